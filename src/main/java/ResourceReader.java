import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * Функции для чтения из файлов ресурсов.
 */
public final class ResourceReader {
	/**
	 * Функция возвращает строку с содержимым файла
	 */
	public final static String readTextFile(String fileName)
	{
		return readFile(fileName, -1, false);
	}
	
	/**
	 * Функция возвращает строку с содержимым файла
	 */
	public final static String readBinaryFile(String fileName)
	{
		return readFile(fileName, -1, true);
	}
	
	/**
	 * Функция возвращает строку с заданным номером (нумерация с 0) из файла ресурсов (текстовый
	 * файл)
	 */
	public final static String readTextLine(String fileName, int lineIndex)
	{
		return readFile(fileName, lineIndex, false);
	}
	
	/**
	 * Функция возвращает строку с заданным номером (нумерация с 0) из файла ресурсов (однобайтовая
	 * кодировка или utf8) или весь файл (lineIndex = -1)
	 */
	private static String readFile(String name, int lineIndex, boolean bLatin)
	{
		// Проверка аргумента
		if (null == name) throw new NullPointerException("fileName can't be null");
		if (0 == name.length()) throw new IllegalArgumentException("fileName can't be empty");
		
		String text = null;
		InputStream in = null;
		
		try
		{
			// Источник данных - файл ресурсов.
			in = ResourceReader.class.getResourceAsStream(name);
			
			// Однобайтовая кодировка либо UTF-8.
			if (bLatin) text = readLatinLines(in, lineIndex);
			else text = readTextLines(in, lineIndex);
		}
		catch (Exception ex)
		{
			text = null;
		}
		finally
		{
			if (null != in) try
			{
				in.close();
			}
			catch (IOException ex1)
			{
			}
		}
		
		// Очистить от управляющих символов.
		if ((null != text) && (lineIndex >= 0) && text.endsWith("\r"))
		{
			text = text.substring(0, text.length() - 1);
		}
		
		return text;
		
	}
	
	/**
	 * Чтение из входного потока в кодировке UTF-8.
	 * 
	 * @param in
	 *            Входной поток.
	 * @param lineIdx
	 *            Номер читаемой строки. Значение -1 - все строки.
	 */
	private static final String readTextLines(InputStream in, int lineIdx)
		throws UnsupportedEncodingException, IOException
	{
		// Код %0A является символом разделения строк в UTF-8.
		InputStreamReader reader = new InputStreamReader(in, "UTF-8");
		
		// Для возврата
		StringBuffer content = new StringBuffer();
		
		// Данные для работы с потоком
		final int len = 512;
		char[] buffer = new char[len];
		int curLine = 0, num = -1, idx;
		
		// Чтение данных
		while (-1 != (num = reader.read(buffer)))
		{
			if (-1 == lineIdx) content.append(buffer, 0, num);
			else
			{
				// Эта строка уже пропущена.
				if (curLine > lineIdx) break;
				
				idx = -1;
				String line = new String(buffer, 0, num);
				
				// Пропустить предыдущие строки в буфере (если искомая еще не началась).
				if (curLine != lineIdx)
				{
					while (curLine < lineIdx)
					{
						idx = line.indexOf('\n', idx + 1);
						if (-1 == idx) break;
						curLine++;
					}
					// Перейдем на следующий за разрывом строки символ (если он был найден).
					idx++;
				}
				// Искомая - с нулевого символа.
				else idx = 0;
				
				// Нашли искомую строку?
				if (curLine == lineIdx)
				{
					// Найти ее конец
					int end = line.indexOf('\n', idx);
					if (-1 == end) end = num;
					else curLine++; // если найдена строка при существующем разрыве - надо считать его.
					content.append(line.substring(idx, end));
				}
			}
		}
		
		// Не достигли искомой строки?
		if (curLine < lineIdx) content = null;
		
		return ((null != content) ? content.toString() : null);
	}
	
	/**
	 * Чтение из входного потока в однобайтовой кодировке (байты от 192 - кириллица).
	 * 
	 * @param in
	 *            Входной поток.
	 * @param lineIdx
	 *            Номер читаемой строки. Значение -1 - все строки.
	 */
	private static final String readLatinLines(InputStream in, int lineIdx) throws IOException
	{
		// byte 10 is the symbol for the separation of lines
		
		// Для возврата.
		StringBuffer content = new StringBuffer();
		
		// Данные для работы с потоком
		final int len = 512;
		byte[] buffer = new byte[len];
		int curLine = 0, num = -1, i;
		char ch;
		
		// Чтение данных
		while (-1 != (num = in.read(buffer)))
		{
			for (i = 0; i < num; i++)
			{
				int i1 = ((buffer[i] < 0) ? (buffer[i] + 256) : buffer[i]);
				if (i1 >= 192) i1 += 848;
				ch = (char) i1;
				if (-1 == lineIdx) content.append(ch);
				else if ('\n' == ch) curLine++;
				else if (curLine > lineIdx) break;
				else if (curLine == lineIdx) content.append(ch);
			}
		}
		
		// Не достигли искомой строки?
		if (curLine < lineIdx) content = null;
		
		return ((null != content) ? content.toString() : null);
	}
}
