/*
 * Shared painting routines and abstract theme accessors for the menu screens. Subclasses supply
 * the themes, icon and labels. The concrete methods draw the background, soft-key bar, title bar
 * and scrollbar from those themes. The gradient effects are built from drawBlend, which draws one
 * line per pixel whose colour depends on the distance from a chosen position. Each renderer also
 * creates a slide-right TransitionCanvas at construction.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class MenuItemRenderer
{
    /**
     * These fonts are static and shared by every renderer and by screens such as AboutScreen.
     */
    public static Font boldFont =
        Font.getFont(Font.FACE_SYSTEM,
            Font.STYLE_BOLD,
            Font.SIZE_MEDIUM);

    public static Font smallFont = 
    			Font.getFont(
    					Font.FACE_SYSTEM,
    					Font.STYLE_PLAIN,
    					Font.SIZE_SMALL);

    public static Font smallBoldFont = 
    			Font.getFont(
    				Font.FACE_SYSTEM,
    				Font.STYLE_BOLD,
    				Font.SIZE_SMALL);

    public abstract Image getIcon();

    public abstract String getSaveLabel();

    public abstract Theme getTitleTheme();

    public abstract Theme getDisabledTheme();

    public abstract Theme getNormalTheme();

    public abstract Theme getSoftKeysTheme();

    public abstract String getCancelLabel();
    
    public abstract Theme 
    										getScrollbarTheme();

    public abstract void setIcon(Image img);

    /**
     * Animation canvas created for this renderer. TransitionCanvas.create(1) yields a rightward
     * SlideTransition.
     */
    public TransitionCanvas canvas;

    /**
     * Draws bands of the given colours one line at a time, across h lines when bVert is set and
     * across w lines otherwise. The first and last lines are drawn separately with the first and
     * last colours.
     */
    public static void drawColorBands(
                                Graphics g,
                        int x, int y, int w, int h,
                        boolean bVert, int[] colors)
    {
        int count = (bVert?h:w);
        int step = count/(colors.length);
        count--;
        g.setColor(colors[0]);
        if (bVert)
            g.drawLine(x-1,y,x+w-1,y);
        else
            g.drawLine(x,y+1,x,y+h-1);
        int color = 0;
        int i= 1;
        for(; i < count; ++i)
        {
            // Moves to the next colour at each band boundary; lines left over by the integer
            // division take the last colour.
            if (i == step*(color+1) && color < colors.length-1)
                color++;
            g.setColor(colors[color]);
            if (bVert)
                g.drawLine(x,y+i,x+w,y+i);
            else
                g.drawLine(x+i,y,x+i,
                    y+h);
        }
        g.setColor(colors[colors.length-1]);
        if (bVert)
            g.drawLine(x-1,y+i,x+w-1,y+i);
        else g.drawLine(x+i,y+1,x+i,y+h-1);
    }
    
    /**
     * Fills a gradient one line at a time. Each line mixes the two RGB colours by how far its
     * position i/stripes lies from fpos. The line at fpos gets exactly the "to" colour, and lines
     * farther away move toward "from".
     */
    public static void drawBlend(
        Graphics g,         int x, int y, int w, int h,
                boolean bVert,
                int from, int to,
            double fpos
        )
    {
            /*diff colors*/
            int lR = (from&0xFF0000) >> 16;
            int lG = (from&0xFF00) >> 8;
            int lB = (from&0xFF);
            int hR = (to&0xFF0000) >> 16;
            int hG = (to&0xFF00) >> 8;
            int hB = (to&0xFF);
        double factor;
        
        int stripes = 
                (bVert?h:w);

	    for (int i = 0; i < stripes; ++i)
    	{
            factor = Math.abs(fpos - 
                (double)(i)/stripes);
            double f2 = 1 - factor;
            double rc_from = 
                lR*factor + hR*f2;
            double gc_from = lG*factor + 
						hG*f2;
            double bc_from = lB*factor + 
						hB*f2;
            g.setColor(
                    (int)rc_from, 
                    (int)gc_from, 
                    (int)bc_from);
            if (bVert)
                g.drawLine(x,y+i,x+w,y+i);
            else
                g.drawLine(x+i,y,x+i,y+h);
        }
    }

    public boolean enabled = true;

    public MenuItemRenderer()
    {
        // Type 1 is the rightward slide, and create throws for any type outside 1 to 4.
        canvas = TransitionCanvas.create(
                            1 /*slide right*/);
    }

    /**
     * Bar heights are the theme font height plus 2 pixels of padding.
     */
    public final int getSoftKeysHeight()
    {
        return this.getSoftKeysTheme()
                                            .font.getHeight()+2;
    }

    /**
     * The title bar uses the same font height plus 2 pixels rule as the soft-key bar.
     */
    public final int getTitleHeight()
    {
        return this.getTitleTheme()
                .font.getHeight()+2;
    }

    /**
     * Subclasses can override this. drawScrollbar uses it for both the track width and the thumb's
     * minimum height.
     */
    public int getScrollbarWidth()
    {
        return 6;
    }   

    /**
     * Repaints only the current clip rectangle, so callers can clip to the damaged area first.
     */
    public final void paintBackground(
                                Graphics g)
    {
        int color = this.getNormalTheme().backgroundColor;
        int x=g.getClipX();
        int y=g.getClipY();
        int w=g.getClipWidth();
        int h=g.getClipHeight();
        
        g.setColor(color);
        g.fillRect(x,y,w,h);
    }

    /**
     * raiseY is the bar height. It is used as the highlight height and as the bottom baseline for
     * both captions.
     */
    public void drawCaption(
                    Graphics g, 
                    String leftCaption, 
                        boolean bLeftFocused, 
                        String rightCaption,
                        boolean bRightFocused,
                        int screenW,
                        int raiseY)
    {
        Theme theme = this.getSoftKeysTheme();

			// With an empty left caption, only the right half of the bar is highlighted.
			if ("".equals(leftCaption))
		        drawHighlight(g, 
		            screenW>>1, 0, 
		            screenW, 
		            raiseY
	            );
			else
			    drawHighlight(g, 0, 0, screenW, 
			            raiseY     );

            //draw top line
            g.setColor(theme.lineColor);
            g.drawLine(0,0,screenW,0);

        // Captions sit half a space width in from the screen edges.
        int fg = theme.textColor;
        int bg = theme.accentColor;
        Font font = theme.font;
        g.setFont(font);
        int edge = font.charWidth(' ')/2;
        
        //draw left caption
        if (null != leftCaption)
        {
            // A focused left caption uses accentColor and an unfocused one textColor. A null
            // caption is skipped.
            g.setColor(
                bLeftFocused?bg:fg);
            g.drawString(leftCaption, edge,
                raiseY, 
                Graphics.BOTTOM|Graphics.LEFT
                                    );
        }
        //draw right caption
        if (null != rightCaption)
        {
            // The right caption uses the opposite mapping: textColor when focused and accentColor
            // otherwise.
            g.setColor(
                bRightFocused?fg:bg);
            g.drawString(rightCaption, 
                screenW-edge, raiseY,
                Graphics.BOTTOM|Graphics.RIGHT
                    );
        }
    }

    public void drawHighlight(
        Graphics g, 
        int x, 
        int y, 
        int w, 
        int h
        )
    {

                // Blends vertically with fpos 0.1, so the gradient colour sits near the top of the
                // bar.
                drawBlend(g,
                    x,y,w,h,
                    true,
                    getSoftKeysTheme().backgroundColor,                 
                    getSoftKeysTheme().gradientColor,
                    0.1
                    );
    }

    public void drawShadow(Graphics g, 
            int x, int y,
            int w, int h)
    {
        // Draws the scrollbar track as a horizontal blend peaking near its right side, at fpos
        // 0.8.
        drawBlend(
            g,x,y,w,h,/*hor*/false,
            getScrollbarTheme().backgroundColor,
            getScrollbarTheme().gradientColor,
            0.8);
    }


    /**
     * Draws the bar, then the bottom line, then an optional counter right-aligned in the soft-key
     * font, then an optional decoration. The title is centred in the width that remains.
     */
    public void drawTitle(Graphics g, 
        String text,
        int screenW, int titleHeight,
        String counter, boolean bCounter,
        TitleDecoration d)
    {
        int dCounter = 0;
        int centerX= 0;
        Theme theme = this.getTitleTheme();
        drawBackgroundBar(g,0,0,screenW,
            titleHeight);

        g.setColor(theme.lineColor);
        g.drawLine(0,titleHeight-1,
            screenW, titleHeight-1);

        if (!bCounter)
            dCounter = 0;
        else
        {
            theme = this.getSoftKeysTheme();
            Font font = theme.font;
            // The reserved width includes a leading space, so the title keeps a gap from the
            // counter.
            dCounter = font.stringWidth(
                " " + counter);
            g.setFont(font);
            g.setColor(theme.textColor);
            g.drawString(counter, screenW, 1,
                    Graphics.TOP|Graphics.RIGHT);
        }
        // With screenW 176, a counter 30 wide and a decoration 20 wide with a gap of 4: w1 becomes
        // 176-30-24=122, centerX becomes 20, and the text is centred at x=81.
        int w1 = screenW-dCounter; //final width for text
        if (d != null)
        {
            int contLen = d.getWidth();
            int fullLen = contLen+d.getGap();
            d.paint(g, w1, titleHeight);//draw content
            w1 -= fullLen;//reduce width
            centerX += contLen;//move center for text
        }
        theme = this.getTitleTheme();
        g.setFont(theme.font);
        g.setColor(theme.textColor);
        g.setClip(centerX, 0, w1, titleHeight);
        g.drawString(text, (w1>>1)+centerX, 1
                        , Graphics.HCENTER
                        |Graphics.TOP);
    }

    /**
     * Blends the title theme colours vertically, with the "to" colour at mid-height (fpos 0.5).
     */
    public void drawBackgroundBar(Graphics g, int x, int y, int w,
        int h)
    {

        /*left to right*/
            drawBlend(
            g,0,0,w,h,
                    true,
                   getTitleTheme().backgroundColor,
                    getTitleTheme().gradientColor,
                    0.5);

    }

    public void drawBorder(
                Graphics g, 
            int x, int y, 
            int w, int h)
    {
        drawBlend(g,x,y,w,h,
						false,
                            getScrollbarTheme().textColor,
                            getScrollbarTheme().accentColor,
                            0.8        );
    }
    
    /**
     * Paints the track, then a thumb whose size and position reflect the visible part. Example:
     * h=100, allHeight=400 and fromTop=150 give thumb height 25 (at least 2*scrW=12) and shift 12.
     * The centre is y+12+round(0.5*76)=y+50, so the thumb is drawn from y+38.
     */
    public final void drawScrollbar(
				Graphics g, 
				int x, int y, 
                int w, int h, 
				int fromTop, int allHeight)
    {
		int scrW = this.getScrollbarWidth();
		int scrbarX = x+w-scrW;
		drawShadow(g,scrbarX,y,scrW,h);
		int tall = allHeight-h;
        int scrollH = (int)MathUtil.round(
							h*((double)h/allHeight));
        int minscrollH = 2*scrW;
		if (scrollH < minscrollH)
			scrollH = minscrollH;
		int shift = scrollH>>1;
        int scPos = y + shift + 
					(int)MathUtil.round(((double)fromTop/tall)*(h-shift*2));
        drawBorder(g,scrbarX,
											scPos-shift,
											scrW,scrollH);
	}
}
