/*
 * Loads a list of region codes from the "/reg" resource and shows them as list items, with a
 * single shared instance. The left soft key or key code -8 opens a search screen, and
 * selectByPrefix moves the cursor to the first item whose text starts with a given prefix.
 */
import java.io.DataInputStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Graphics;

public final class RegionCatalog extends ListScreen {
	private RegionSearchScreen searchScreen = null;
	
	private static RegionCatalog instance = null;
	
	/**
	 * Only the first call's parent is used; later calls return the existing instance whatever
	 * parent they pass.
	 */
	public static RegionCatalog getInstance(Screen parent)
	{
		if (null == instance) instance = new RegionCatalog(parent);
		return instance;
	}

	private RegionCatalog(Screen parent) 
	{
		super();
		
		setParent(parent);
		setTitle("Коды регионов");
		setSoftKeyLabels("", "");
		
		searchScreen = new RegionSearchScreen(this);
		loadRegions();
	}
	
	public final void onLeftKey()
	{
		searchScreen.show();
	}
	
	public final void onKeyPressed(int keyCode)
	{
		// The key is still passed on to the base handler after the search screen opens.
		if (-8 == keyCode) searchScreen.show();
		super.onKeyPressed(keyCode);
	}
	
	/**
	 * Загрузить коды регионов из файла ресурсов.
	 */
	private void loadRegions()
	{
		DataInputStream in = null;
		
		try 
		{
			in = new DataInputStream(this.getClass().getResourceAsStream("/reg"));
			
			// The resource holds a short count followed by that many UTF strings; a string "A\tB"
			// gives hint "A" and text "B", and one without a tab is used whole as text.
			short count = in.readShort();
			clear();
			for (int i = 0; i < count; i++)
			{
				ListItem item = new ListItem();
				item.style = Graphics.LEFT;
	
				String s = in.readUTF();
				
				int tab = s.indexOf('\t');
				if (tab >= 0) item.setHint(s.substring(0, tab));
				item.setText(s.substring(tab + 1));
				addItem(item);
			}
		}
		catch (Exception ex) {}
		finally
		{
			if (null != in)
			{
				try { in.close(); }
				catch (Exception ex) {}
			}
		}
	}
	
	/**
	 * Выбрать курсором регион, заголовок которого начинается с заданной последовательности букв.
	 * @param key Искомые буквы начала заголовка региона.
	 */
	public final void selectByPrefix(String key)
	{
		// The cursor is reset to item 0 first, so a null or empty key, or no match, leaves it
		// there.
		select(0);
		show();
		if (null == key) return;
		if (0 == key.length()) return;

		for (Enumeration e = items(); e.hasMoreElements(); )
		{
			Object o = e.nextElement();
			if (o instanceof ListItem)
			{
				ListItem item = (ListItem) o;
				if (item.getText().startsWith(key))
				{
					focusItem(item);
					showFullScreen();
					break;
				}
			}
		}
	}
	
}
