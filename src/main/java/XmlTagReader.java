public final class XmlTagReader {
	/** Текст исходного документа. */
	private String xmlText = null;
	
	/** Текущая позиция в тексте. */
	private int offset = 0;
	
	/** Текущий тег (либо <code>null</code>, если не установлен). */
	private String currentTag = null;
	
	public XmlTagReader(String text)
	{
		if (null == text) throw new NullPointerException("xmlText can't be null");
		if (0 == text.length()) throw new IllegalArgumentException("xmlText can't be empty");
		
		xmlText = text;
		offset = 0;
	}
	
	public final int enterTag(String tag)
	{
		int i = xmlText.indexOf("<" + tag + ">", offset);
		if (-1 == i)
		{
			currentTag = null;
			return -1;
		}
		
		offset = i + tag.length() + 2;
		currentTag = tag;
		return offset;
	}
	
	public final int currentElementEnd()
	{
		if (null == currentTag) throw new IllegalStateException("no current tag is selected");
		
		return findClosingTag(currentTag);
	}
	
	private int findClosingTag(String name)
	{
		if (null == name) throw new NullPointerException("tagName can't be null");
		
		final String closingTag = "</" + name + ">";
		
		final int len = closingTag.length();
		int pos = 0;
		int closing = xmlText.indexOf(closingTag, offset);
		if (-1 == closing) return -1;
		
		// Позиция курсора парсинга.
		int ofs = offset - 1;
		// Счетчик вложенных тегов (включая сам искомый).
		int count = 0;
		// Индикатор открытости тега.
		boolean open = true;
		
		while (count > 1 || ofs != closing)
		{
			if (1 == (count & 1))
			{
				// Ищем конец тега.
				pos = xmlText.indexOf('>', ofs + 1);
			}
			else
			{
				// Ищем начало следующего тега.
				pos = xmlText.indexOf('<', ofs + 1);
				open = xmlText.charAt(pos + 1) != '/';
			}
			
			if (-1 == pos) return -1;
			ofs = pos;
			
			if (open)
			{
				count++;
				continue; // Нашли открытый тег.
			}

			// Найден закрытый тег.
			if (1 != --count) continue; // вложенный закрытый тег.
			
			// Найден закрытый тег на верхнем уровне.
			
			// Если найденное вхождение искомого тега уже пропущено или закрывает вложенный элемент,
			// ищем следующее.
			while (closing <= pos)
			{
				closing = xmlText.indexOf(closingTag, closing + 1);
				if (-1 == closing) return -1;
			}
		}
		
		offset = closing + len;
		return offset;
	}
	
	public final String getCurrentText()
	{
		if (null == currentTag) throw new IllegalStateException("no current tag is selected");
		
		int start = offset;
		int end = currentElementEnd();
		if (-1 == end) throw new IllegalStateException("can't find closing tag");
		offset = start;
		
		int tlen = currentTag.length();
		return xmlText.substring(offset, end - tlen - 3);
	}
}
