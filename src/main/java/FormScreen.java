/*
 * Lays out a vertical list of widgets and keeps one of them selected. layout measures every item
 * into tops and totalHeight, then clamps scrollY to the range 0 to totalHeight minus the visible
 * height. Selection, key moves, drags, taps and painting all call layout first, so their offsets
 * match the current items and width. Up and down select the next focusable item only when it lies
 * within one line of the visible area; otherwise they scroll by a line.
 */
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Graphics;

/**
 * Screen holding a vertical list of widgets with one selected item, scrolled by keys and drags.
 */
public class FormScreen extends Screen
{
	private final Vector items = new Vector();
	/**
	 * Holds -1 when nothing is selected; append, insert and clear keep it in step with items.
	 */
	private int selectedIndex = -1;
	private int scrollY = 0;
	/**
	 * tops[i] is the y of item i in content coordinates. Item i ends where item i+1 starts, or at
	 * totalHeight for the last item.
	 */
	private int[] tops = new int[0];
	private int totalHeight = 0;
	/**
	 * The width last used for measuring, narrowed by the scrollbar when the items overflow;
	 * painting gives each item this width.
	 */
	private int itemWidth = 0;

	public FormScreen()
	{
		super();
	}

	public final void append(Widget widget)
	{
		items.addElement(widget);
		// Only the first focusable item appended becomes selected; later appends leave the
		// selection alone.
		if (selectedIndex < 0 && widget.isFocusable())
			select(items.size() - 1);
	}

	public final void insert(Widget widget, int pos)
	{
		items.insertElementAt(widget, pos);
		// Keeps the same widget selected when a widget is inserted at or before it; e.g. selected
		// 2, insert at 1 gives 3.
		if (selectedIndex >= pos)
			selectedIndex++;
	}

	public final void clear()
	{
		items.removeAllElements();
		// Resets to no selection and to the top of the list; tops is rebuilt on the next layout.
		selectedIndex = -1;
		scrollY = 0;
	}

	public final Enumeration items()
	{
		return items.elements();
	}

	public final Widget getItem(int index)
	{
		if (index < 0 || index >= items.size())
			return null;
		return (Widget)items.elementAt(index);
	}

	public final int getSelectedIndex()
	{
		return selectedIndex;
	}

	/**
	 * Selects the item at index and scrolls it into view.
	 */
	public void select(int index)
	{
		// The old item is blurred only when a different index is chosen, so reselecting the same
		// item does not call onBlur before onFocus.
		Widget old = getItem(selectedIndex);
		if (null != old && index != selectedIndex)
			old.onBlur();
		selectedIndex = index;
		Widget item = getItem(index);
		// An index with no item, such as -1, leaves nothing focused and does not scroll.
		if (null == item)
			return;
		item.onFocus();
		layout();
		int height = getContentHeight();
		// First scrolls down just enough to show the item's bottom, then scrolls up if its top is
		// above the view, so the top wins for a tall item. E.g. with a view height of 100, an item
		// spanning 150 to 180 and scrollY 0, scrollY becomes 80.
		if (bottomOf(index) > scrollY + height)
			scrollY = bottomOf(index) - height;
		if (tops[index] < scrollY)
			scrollY = tops[index];
		refresh();
	}

	public final void focusItem(Widget widget)
	{
		int index = items.indexOf(widget);
		if (index >= 0)
			select(index);
	}

	public final void refresh()
	{
		repaintRegion(0, 0, getCanvasWidth(), getCanvasHeight());
	}

	public final void alertUser()
	{
		AlertType.ERROR.playSound(AppContext.getDisplay());
		AppContext.getDisplay().vibrate(300);
	}

	public void runLeftCommand()
	{
	}

	public void runRightCommand()
	{
	}

	public void onLeftKey()
	{
		runLeftCommand();
	}

	public void onRightKey()
	{
		runRightCommand();
	}

	/**
	 * Up and down move the selection, or scroll by a line where no selectable item comes next;
	 * the soft keys run their commands and any other key goes to the selected item.
	 */
	public void onKeyPressed(int keyCode)
	{
		switch (keyCode)
		{
		case -1:
			moveSelection(-1);
			break;
		case -6:
			moveSelection(1);
			break;
		case -21:
		case -22:
			super.onKeyPressed(keyCode);
			break;
		default:
			Widget item = getItem(selectedIndex);
			if (null != item)
				item.handleKey(keyCode);
		}
		// Repaints after every key, because the selection or the selected item may have changed.
		refresh();
	}

	private void moveSelection(int step)
	{
		layout();
		int line = AppContext.getRenderer().getNormalTheme().font.getHeight();
		int height = getContentHeight();
		int next = selectedIndex + step;
		// Skips non-focusable items and stops at the first focusable one, or past either end,
		// where getItem returns null.
		while (null != getItem(next) && !getItem(next).isFocusable())
			next += step;
		if (null != getItem(next) && (step > 0 ? tops[next] < scrollY + height + line
				: bottomOf(next) > scrollY - line))
			select(next);
		else
			scrollBy(step * line);
	}

	private void scrollBy(int shift)
	{
		// Clamps scrollY to 0 at the top and to totalHeight minus the view at the bottom. When
		// everything fits, that upper bound is negative and max yields 0.
		scrollY = Math.max(0, Math.min(scrollY + shift, totalHeight - getContentHeight()));
		refresh();
	}

	public void onDragMove(int shiftY)
	{
		layout();
		// A positive shift, dragging down, moves the content down, so scrollY falls by that
		// amount.
		scrollBy(-shiftY);
	}

	/**
	 * A tap selects the item under it and passes the tap on to it.
	 */
	public void onPointerReleased(int x, int y)
	{
		// y is relative to the content area; taps outside it, or below the last item, are ignored.
		if (y < 0 || y > getContentHeight())
			return;
		layout();
		if (y + scrollY >= totalHeight)
			return;
		// Walks back from the last item to the first one whose top is at or above the tap, in
		// content coordinates.
		int index = tops.length - 1;
		while (index >= 0 && tops[index] > y + scrollY)
			index--;
		Widget item = getItem(index);
		if (null == item || !item.isFocusable())
			return;
		select(index);
		// The item receives the tap in its own coordinates, measured from its top.
		item.onPointerPressed(x, y + scrollY - tops[index]);
	}

	/**
	 * Measures every item for the screen width, less the scrollbar when they do not fit.
	 */
	private void layout()
	{
		Theme theme = AppContext.getRenderer().getNormalTheme();
		int width = getWidth();
		int height = getContentHeight();
		measureAll(theme, width, height);
		// When the first pass overflows the view, the items are measured again at a width reduced
		// by the scrollbar, which can change their heights.
		if (totalHeight > height)
			measureAll(theme, width - AppContext.getRenderer().getScrollbarWidth(), height);
		// scrollY is clamped again because the item heights may have changed.
		scrollY = Math.max(0, Math.min(scrollY, totalHeight - height));
	}

	private int bottomOf(int index)
	{
		return index + 1 < tops.length ? tops[index + 1] : totalHeight;
	}

	private void measureAll(Theme theme, int width, int height)
	{
		// tops is reallocated on every pass, so it always has exactly one entry per item.
		tops = new int[items.size()];
		int y = 0;
		for (int i = 0; i < tops.length; i++)
		{
			tops[i] = y;
			y += getItem(i).measure(theme, width, height)[1];
		}
		totalHeight = y;
		itemWidth = width;
	}

	public void paintContent(Graphics g)
	{
		MenuItemRenderer renderer = AppContext.getRenderer();
		Theme theme = renderer.getNormalTheme();
		layout();
		int height = getContentHeight();
		// The clip is saved so each item can be clipped to its own rectangle, with the full clip
		// restored afterwards.
		int clipX = g.getClipX(), clipY = g.getClipY();
		int clipW = g.getClipWidth(), clipH = g.getClipHeight();
		for (int i = 0; i < tops.length; i++)
		{
			int top = tops[i] - scrollY;
			int itemHeight = bottomOf(i) - tops[i];
			// Items lying wholly above or below the visible area are not painted.
			if (top + itemHeight < 0 || top > height)
				continue;
			g.clipRect(0, top, itemWidth, itemHeight);
			Widget item = getItem(i);
			item.paint(g, theme, item.style, 0, top, itemWidth, itemHeight, i == selectedIndex);
			g.setClip(clipX, clipY, clipW, clipH);
		}
		// The scrollbar appears only when the content is taller than the view, and is drawn from
		// scrollY and totalHeight.
		if (totalHeight > height)
			renderer.drawScrollbar(g, 0, 0, getWidth(), height, scrollY, totalHeight);
	}
}
