/*
 * Paints the panel chrome with fixed color schemes and images loaded once from the application's
 * resources: a title bar, a bottom caption with two labels, a highlight strip and a scroll bar.
 * The constructor sets the colors of the inherited theme fields and loads the images. The drawing
 * methods then combine the inherited drawBlend and drawColorBands helpers, and drawTitle and
 * drawCaption call drawBackgroundBar and drawHighlight for their backgrounds.
 */
import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScrollPanel extends BasePanel {

    private Theme theme;

    /** Image for scroll up button */
    public Image scrollUpImage;
    /** Image for scroll down button */
    public Image scrollDownImage;
    /** Image for scroll middle button */
    public Image scrollMiddleImage;
    
    /**
     * initBase runs before any theme field is touched, and theme is built from baseTheme before
     * baseTheme's own colors are assigned further down.
     */
    public ScrollPanel() {
        theme = null;
        scrollUpImage = null;
        scrollDownImage = null;
        scrollMiddleImage = null;
        initBase();
        theme = new Theme(baseTheme);
        theme.normalColor = 0xFFFFFF;
        theme.highlightColor = 0x09719F;
        theme.accentColor = 0x3D9EC3;
        theme.fillColor = 0xFFFFFF;
        theme.lineColor = 0xFFFFFF;
        mainTheme.accentColor = 0x0000FF;
        mainTheme.fillColor = 0x0080FF;
        mainTheme.normalColor = 0xFEFB03;
        mainTheme.lineColor = 0xFFFFFF;
        mainTheme.font = defaultFont;
        labelTheme.accentColor = 0x2B92BD;
        labelTheme.fillColor = 0xC5FE00;
        labelTheme.normalColor = 0x000000;
        labelTheme.lineColor = 0xFFFFFF;
        labelTheme.highlightColor = 0xFFFFFF;
        labelTheme.font = defaultFont;
        scrollTheme.accentColor = 0x90908F;
        scrollTheme.fillColor = 0x90908F;
        scrollTheme.lineColor = 0xFFFFFF;
        scrollTheme.normalColor = 0xFFFFFF;
        scrollTheme.highlightColor = 0x98C6DD;
        baseTheme.accentColor = 0xFFFFFF;
        baseTheme.fillColor = 0xFFFFFF;
        baseTheme.lineColor = 0xFFFFFF;
        baseTheme.normalColor = 0x66FF33;

        // The four loads share one try: an IOException at any step leaves the images after it null
        // and scrollbarWidth unchanged, while the images loaded before it are kept.
        try {
            backgroundImage = Image.createImage("/images/bg.png");
            scrollDownImage = Image.createImage("/images/scrollDown.png");
            scrollMiddleImage = Image.createImage("/images/scrollMiddle.png");
            scrollUpImage = Image.createImage("/images/scrollUp.png");
            scrollbarWidth = scrollMiddleImage.getWidth();
        } catch(IOException iex) {}
       
    }

    public final Theme getTheme() {
        return theme;
    }

    public final void paintBackground(Graphics g,
                                      int x,
                                      int y,
                                      int w,
                                      int h) {
    }

    /**
     * Fills the scroll bar area with bands in the scroll theme's normal and highlight colors. It
     * then draws the up image 2 pixels below the top and the down image with its top 5 pixels
     * above the bottom edge, both centered horizontally.
     */
    public final void drawShadow(Graphics g,
                                     int x,
                                     int y,
                                     int w,
                                     int h) {
        int c0;
        int c1;
        int rowX;
        int rowY;

        c0 = scrollTheme.normalColor;
        c1 = scrollTheme.highlightColor;
        drawColorBands(g, x, y, w, h, false, new int[] {c0, c1});
        g.drawImage(scrollUpImage, x + (w/2), y + 2, Graphics.HCENTER | Graphics.TOP);
        g.drawImage(scrollDownImage, x + (w/2), h + y - 5, Graphics.HCENTER | Graphics.TOP);
        rowX = x + (w/2);
        rowY = y + (h/2);

        // Draws three copies of the middle image, at offsets of −3, 0 and +3 pixels from the
        // vertical center.
        for(int i=-3; i<4 ; i+=3){
            g.drawImage(scrollMiddleImage, rowX, rowY + i, Graphics.HCENTER | Graphics.VCENTER);
        }

    }

    public final void drawTitle(Graphics g,
                                      String text,
                                      int w,
                                      int h,
                                      String label,
                                      boolean selected,
                                      TitleDecoration icon) {

        Theme thm = mainTheme;

        drawBackgroundBar(g, 0, 0, w, h);
        g.setColor(thm.lineColor);
        g.drawLine(0, h - 1, w, h - 1);

        int textX = 0;
        int textWidth = w;

        if(selected) {
            Theme lbl = labelTheme;
            Font fnt = lbl.font;
            // The label takes its own width plus one space off the right. With w 176, a 30-pixel
            // label band and a 16-pixel icon with a 4-pixel gap, textWidth becomes 146 and the
            // icon is painted at x 146. textWidth then drops to 126 and textX becomes 16, so the
            // text centers at 16 + 63 = 79.
            textWidth -= fnt.stringWidth(" " + label);
            g.setFont(fnt);
            g.setColor(0x000000);
            // Each string is drawn twice, first in black one pixel higher and then in the theme
            // color, which gives a one-pixel shadow; the title text below also shifts its black
            // copy one pixel right.
            g.drawString(label, w, 0, Graphics.RIGHT | Graphics.TOP);
            g.setColor(lbl.highlightColor);
            g.drawString(label, w, 1, Graphics.RIGHT | Graphics.TOP);
        }

        if(null != icon) {
            int iconx = icon.getWidth();
            int iconWidth = iconx + icon.getGap();
            icon.paint(g, textWidth, h);
            textWidth = textWidth - iconWidth;
            textX = iconx;
        }
        g.setFont(thm.font);
        // This clip is not restored before returning, so later drawing on the same Graphics stays
        // inside the text area.
        g.setClip(textX, 0, textWidth, h);
        g.setColor(0x000000);
        g.drawString(text, textX + (textWidth >> 1) + 1, 0, Graphics.HCENTER | Graphics.TOP);
        g.setColor(thm.normalColor);
        g.drawString(text, textX +(textWidth >> 1), 1, Graphics.HCENTER | Graphics.TOP);

    }

    public final void drawCaption(Graphics g,
                                    String leftText,
                                    boolean leftSelected,
                                    String rightText,
                                    boolean rightSelected,
                                    int w,
                                    int h) {

        Theme thm = labelTheme;
        Font fnt;
        int adj;

        // An empty left text shifts the highlight right by half the width, so only the right half
        // is covered. A null left text is not equal to "", so it gets the full-width highlight.
        if(!"".equals(leftText)) {
            drawHighlight(g, 0, 0, w, h);
        } else {
            drawHighlight(g, w >> 1, 0, w, h);
        }

        g.setColor(thm.lineColor);
        g.drawLine(0, 0, w, 0);

        int c0 = thm.normalColor;
        int c1 = thm.highlightColor;
        fnt = thm.font;
        g.setFont(fnt);
        adj = fnt.charWidth(' ') / 2;

        if(null != leftText) {
            // Selection decides which of the two colors goes to the offset copy and which to the
            // main copy; the left and right labels use opposite pairings for the same flag value.
            g.setColor(leftSelected ? c0 : c1);
            g.drawString(leftText, adj - 1, h - 1, Graphics.LEFT | Graphics.BOTTOM);
            g.setColor(leftSelected ? c1 : c0);
            g.drawString(leftText, adj, h, Graphics.LEFT | Graphics.BOTTOM);
        }

        if(null != rightText) {
            g.setColor(rightSelected ? c1 : c0);
            g.drawString(rightText, w - adj + 1, h - 1, Graphics.RIGHT | Graphics.BOTTOM);
            g.setColor(rightSelected ? c0 : c1);
            g.drawString(rightText, w - adj, h, Graphics.RIGHT | Graphics.BOTTOM);
        }
    }

    public final void drawHighlight(Graphics g,
                                     int x,
                                     int y,
                                     int w,
                                     int h) {

        Theme thm = labelTheme;

        int accentColor = thm.accentColor;
        int fillColor = thm.fillColor;

        int halfW = w >> 1;
        int halfH = h >> 1;

        // The left half gets two stacked blends over the top and bottom halves of the height. The
        // right half gets vertical color bands over the height rounded down to even, since halfH
        // << 1 drops an odd last row.
        drawBlend(g, x, y, halfW, halfH, false, 0xE2FB3F, 0xB9DF3E, 0.1);
        drawBlend(g, x, y + halfH, halfW, halfH, false, fillColor, 0x72C600, 0.1);

        drawColorBands(g, x + halfW, y, halfW, halfH << 1, true, new int[] {0x55ACD0, accentColor});

    }

    public final void drawBackgroundBar(Graphics g,
                                         int x,
                                         int y,
                                         int w,
                                         int h) {
        int topColor;
        int bottomColor;
        int halfH;
        
        topColor = 0x58AFD3;
        bottomColor = 0x7FC2DF;
        // With an odd h the two blends cover h − 1 rows; for h 21 they paint rows 0 to 19, and
        // drawTitle's rule then fills row 20.
        halfH = h >> 1;
        drawBlend(g, x, y, w, halfH, false, topColor, bottomColor, .5);
        drawBlend(g, x, y + halfH, w, halfH, false, 0x2E92BC, bottomColor, .5);

    }

}
