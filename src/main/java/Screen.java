import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class Screen 
{
	private final ScreenCanvas canvasView;

	// Общие признаки состояния.
	
	/**
	 * Состояние "формируется".
	 */
	public boolean disabled = false;
	
	// Заголовок формы.
	/** Текущий заголовок */
	public String title = null;
	
	// Контекстные кнопки.
	/** Текст левой контекстной кнопки */
	public String leftLabel = null;
	
	/** Текст правой контекстной кнопки */
	public String rightLabel = null;

	// Координаты последней перемещаемой точки.
	private int lastX = 0;
	private int lastY = 0;
	
	// Признак перетаскивания.
	private boolean dragging = false;

	public Screen()
	{
		canvasView = new ScreenCanvas(this);
	}
	
	public void show()
	{
		AppContext.setCurrent(this, canvasView);
	}
	
	/**
	 * The canvas that shows this screen.
	 */
	public final Displayable getDisplayable()
	{
		return canvasView;
	}
	
	public final boolean isCurrent()
	{
		return AppContext.getCurrent() == this;
	}
	
	/**
	 * Выполнить подготовку экрана перед отображением.
	 */
	public void onEnter()
	{
	}
	
	/**
	 * Установить текст заголовка формы.
	 * 
	 * @param value
	 *            Текст заголовка формы.
	 */
	public void setTitle(String value)
	{
		title = value;
		canvasView.setTitle(value);
		canvasView.repaint();
	}
	
	/**
	 * Получить значение признака отображения заголовка.
	 * 
	 * @return <code>true</code>, если заголовок отображается. Иначе <code>false</code>.
	 */
	public final boolean hasTitle()
	{
		return !disabled && ScreenCanvas.drawsOwnTitle() && title != null;
	}
	
	/**
	 * Получить строковое представление (по умолчанию - заголовок).
	 */
	public String toString()
	{
		return (null == title) ? this.getClass().getName() : title;
	}
	
	/**
	 * Установить текст контекстных кнопок.
	 * 
	 * @param left
	 *            Текст левой контекстной кнопки.
	 * @param right
	 *            Текст правой контекстной кнопки.
	 */
	public void setSoftKeyLabels(String left, String right)
	{
		leftLabel = left;
		rightLabel = right;
		canvasView.setSoftKeyLabels(left, right);
		canvasView.repaint();
	}
	
	/**
	 * Получить значение признака отображения строки программных кнопок.
	 * 
	 * @return <code>true</code>, если отображаются контекстные кнопки. Иначе <code>false</code>.
	 */
	public final boolean hasSoftKeys()
	{
		boolean label = (!disabled && (leftLabel != null || rightLabel != null));
		return label && ScreenCanvas.usesScreenSoftKeys();
	}
	
	/**
	 * Получить ширину холста формы.
	 * 
	 * @return Ширина формы.
	 */
	public int getWidth()
	{
		return canvasView.getWidth();
	}
	
	/**
	 * Получить высоту контента формы.
	 * 
	 * @return Текущая доступная высота области формы без учета заголовка и контекстных кнопок.
	 */
	public final int getContentHeight()
	{
		MenuItemRenderer renderer = AppContext.getRenderer();
		
		int height = getCanvasHeight();
		if (hasTitle()) height -= renderer.getTitleHeight();
		if (hasSoftKeys()) height -= renderer.getSoftKeysHeight();
		return height;
	}
	
	/**
	 * Получить ширину холста текущей формы.
	 * 
	 * @return Ширина формы.
	 */
	public final int getCanvasWidth()
	{
		return canvasView.getWidth();
	}
	
	/**
	 * Получить высоту холста текущей формы.
	 * 
	 * @return Высота формы.
	 */
	public final int getCanvasHeight()
	{
		return canvasView.getHeight();
	}
	
	// Обработчики событий.
	/**
	 * Обработка нажатия на левую контекстную кнопку.
	 */
	public void onLeftKey()
	{
	}
	
	/**
	 * Обработка нажатия на правую контекстную кнопку.
	 */
	public void onRightKey()
	{
	}
	
	/**
	 * Обработка нажатия клавиши (коды -21 и -22 - левая и правая контекстные кнопки).
	 * 
	 * @param keyCode
	 *            Код нажатой клавиши.
	 */
	public void onKeyPressed(int keyCode)
	{
		if (keyCode == -21) onLeftKey();
		else if (keyCode == -22) onRightKey();
	}
	
	/**
	 * Обработка отпускания клавиши.
	 * 
	 * @param keyCode
	 *            Код отпущенной клавиши.
	 */
	public void onKeyReleased(int keyCode)
	{
	}
	
	/**
	 * Обработка удержания клавиши.
	 * 
	 * @param keyCode
	 *            Код удержанной клавиши.
	 */
	public void onKeyRepeated(int keyCode)
	{
	}
	
	/**
	 * Обработка нажатия на указатель.
	 * 
	 * @param x
	 *            Экранные координаты указателя.
	 * @param y
	 */
	public void onPointerPressed(int x, int y)
	{
	}
	
	/**
	 * Обработка простого наведения указателя.
	 * 
	 * @param x
	 *            Экранные координаты указателя.
	 * @param y
	 */
	public void onPointerHover(int x, int y)
	{
	}
	
	/**
	 * Сохранить координаты указателя.
	 * 
	 * @param x
	 *            Горизонталь.
	 * @param y
	 *            Вертикаль.
	 */
	public void setLastPointer(int x, int y)
	{
		lastX = x;
		lastY = y;
	}
	
	/**
	 * Обработка отпускания указателя.
	 * 
	 * @param x
	 *            Экранные координаты указателя.
	 * @param y
	 */
	public void onPointerReleased(int x, int y)
	{
	}
	
	/**
	 * Обработка нажатия или кратковременного касания.
	 * 
	 * @param x
	 *            Экранные координаты точки нажатия.
	 * @param y
	 */
	public void handlePointer(int x, int y)
	{
		// dragging end
		if (dragging)
		{
			onDragEnd(x, y);
			dragging = false;
		}
		// user clicked (standart handlers)
		else
		{
			onPointerHover(lastX, lastY);
			if (x != lastX || y != lastY) onPointerDragged(x, y);
			onPointerReleased(x, y);
		}
	}
	
	/**
	 * Стандартный обработчик перетаскивания.
	 * 
	 * @param x
	 *            Текущая горизонталь.
	 * @param y
	 *            Текущая вертикаль.
	 */
	public void onPointerDragged(int x, int y)
	{
	}
	
	/**
	 * Обработка прикосновения и перемещения указателя.
	 * 
	 * @param x
	 *            Текущая горизонталь.
	 * @param y
	 *            Текущая вертикаль.
	 */
	public void handleDrag(int x, int y)
	{
		int shiftX = x - lastX, shiftY = y - lastY;
		
		// продолжение перетаскивания
		if (dragging)
		{
			// двигаем текст
			onDragMove(shiftY);
			
			lastX = x;
			lastY = y;
			return;
		}
		
		// начало перетаскивания
		if (Math.abs(shiftX) > 8 || Math.abs(shiftY) > 8)
		{
			dragging = true;
			onDragStart(lastX, lastY);
			onDragMove(shiftY);
			
			lastX = x;
			lastY = y;
			return;
		}
	}
	
	/**
	 * Обработчик начала перетаскивания.
	 * 
	 * @param x
	 *            Начальная точка перетаскивания (горизонталь).
	 * @param y
	 *            Начальная точка перетаскивания (вертикаль).
	 */
	public void onDragStart(int x, int y)
	{
	}
	
	/**
	 * Обработчик перемещения во время перетаскивания.
	 * 
	 * @param shiftY
	 *            Величина сдвига.
	 */
	public void onDragMove(int shiftY)
	{
	}
	
	/**
	 * Обработчик окончания перетаскивания.
	 * 
	 * @param x
	 *            Конечная точка перетаскивания (горизонталь).
	 * @param y
	 *            Конечная точка перетаскивания (вертикаль).
	 */
	public void onDragEnd(int x, int y)
	{
	}
	
	public final void showFullScreen()
	{
		canvasView.setFullScreenMode(true);
		canvasView.repaint();
	}
	//-----------------------------
	// ФУНКЦИИ ОТРИСОВКИ ЭКРАНА
	//-----------------------------
	public final void repaintRegion(int x, int y, int width, int height)
	{   
		if (hasTitle()) 
		{
			MenuItemRenderer ir = AppContext.getRenderer();
			y += ir.getTitleHeight();
		}
		canvasView.repaint(x, y, width, height);
	}
	
	public void paintChrome(Graphics g)
	{
		MenuItemRenderer ir = AppContext.getRenderer();
		ir.paintBackground(g);
	}
	
	/**
	 * Отрисовка содержимого экрана.
	 * 
	 * @param g
	 *            Графический контекст
	 */
	public abstract void paintContent(Graphics g);
	
	/**
	 * Отображение контекстных кнопок
	 * 
	 * @param g    графический контекст для отрисовки
	 * @param left  левая кнопка
	 * @param right правая кнопка
	 */
	public final void drawSoftKeys(Graphics g, String left, String right, int width, int height, boolean selected)
	{
		drawLabels(g, left, right, width, height, selected, null);
	}
	
	public void drawLabels(Graphics g, String title, String counter, int width, int y, boolean selected, TitleDecoration decoration)
	{
		MenuItemRenderer ir = AppContext.getRenderer();
		ir.drawTitle(g, title, width, y, counter, selected, decoration);
	}
	
	public static void drawLabelPair(Graphics g, String text1, boolean leftActive, String text2, boolean rightActive, int width, int y, boolean single)
	{   
		MenuItemRenderer ir = AppContext.getRenderer(); 
	    
	    if( single )
	    {   
	        ir.drawCaption( g, "", false, text1, leftActive, width, y);
	    }
	    else
	    {
	    	ir.drawCaption(g, text1, leftActive, text2, rightActive, width, y);
	    }
	}
	
	/**
	 * Check if rect intersects the clip.
	 */
	static public boolean intersectsClip(Graphics g, int x, int y, int width, int height)
	{
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipW = g.getClipWidth();
		int clipH = g.getClipHeight();
		
		int clipW2 = clipX + clipW;
		int clipH2 = clipY + clipH;
		
		int x2 = x + width;
		int y2 = y + height;
		
		return (x2 < x || x2 > clipX) && (y2 < y || y2 > clipY)
			&& (clipW2 < clipX || clipW2 > x) && (clipH2 < clipY || clipH2 > y);
	}
	
    /**
     * Сделать снимок экрана.
     * 
     * @return Изображение экрана.
     */
    public final Image createSnapshot()
    {
        Image image = Image.createImage(getCanvasWidth(), getCanvasHeight());
        Graphics g = image.getGraphics();
        canvasView.paint(g);
        return image;
    }
}
