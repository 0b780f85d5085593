/*
 * Wraps a string into display lines for a given width, then draws or measures them with a chosen
 * font and color. wrapText splits on newlines, carriage returns and width overflow, marking
 * paragraph gaps with null entries. paintContent and measure share the cached lines array, which
 * is rebuilt whenever it is null or the width differs from wrapWidth, and both count a null entry
 * as half a line. setText and setFont clear the cache through invalidateLines.
 */
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class WrappedText extends Widget {

    public String text;
    private String[] lines;
    private int wrapWidth;
    /**
     * Total height from the last paint or measure, with null lines counted at half height.
     */
    private int contentHeight;
    private Font font;

    /** Text color; a negative value uses the theme's normal color */
    public int color;

    public WrappedText() { 
        this.color = -1; 
    }

    public WrappedText(String text) {
        this.color = -1;
        setText(text);
    }

    public final void invalidateLines() {
        this.lines = null;
        super.invalidateLines();
    }

    public final synchronized void setText(String text) {
        this.text = text;
        invalidateLines();
    }

    private Font pickFont(Theme thm) {
        return font != null ? font : thm.font;
    }

    public final synchronized void setFont(Font font) {
        this.font = font;
        invalidateLines();
    }

    private int pickColor(Theme thm) {
        return color >= 0 ? color : thm.normalColor;
    }

    public void paintFocusBackground(Graphics g,
                                     Theme thm,
                                     int x,
                                     int y,
                                     boolean selected) {}

    public synchronized void paintContent(Graphics g,
                                          Theme thm,
                                          int x,
                                          int y,
                                          boolean selected) {
        if(text != null) {
            Font font = pickFont(thm);
            g.setFont(font);
            g.setColor(pickColor(thm));
            int lineH = font.getHeight();
            int halfH = lineH / 2;
            // Drawing begins at the top whatever y was passed; from here on y tracks the running
            // line position.
            y = 0;
            int textAnchor = this.alignment | Graphics.TOP;
            int textX;
            
            // LEFT anchors at the left edge, HCENTER at the middle, and anything else at the
            // right edge.
            switch(this.alignment) {
                case Graphics.LEFT: {
                    textX = 0;                    
                    break;
                }
                case Graphics.HCENTER: {
                    textX = x / 2;                    
                    break;
                }
                default:
                case Graphics.RIGHT: {
                    textX = x;                    
                } 
            }
            
            if((lines == null) || (wrapWidth != x)) {
                lines = wrapText(font, text, x);
                wrapWidth = x;
            }
            // Only lines that overlap the clip are drawn, but every line still advances y, so
            // contentHeight covers the whole text; clipH holds the clip's bottom edge, not its
            // height.
            int clipY = g.getClipY();
            int clipH = clipY + g.getClipHeight();
            int i = 0;
            for(; i < lines.length; ++i) {
                if(lines[i] == null) {
                    y += halfH;
                } else {
                    if(((y + lineH) >= clipY) && (y <= clipH)) {
                        g.drawString(lines[i], textX, y, textAnchor);
                    }
                    y += lineH;
                }
            }
            contentHeight = y;
        }
    }

    public int[] measure(final Theme thm,
                         final int w,
                         final int h) {

        int minW = 0;
        contentHeight = 0;
        if(text != null) {
            Font font = pickFont(thm);            
            // Wrapping uses the measure width w, so a later paint at a different width rewraps.
            if((lines == null) || (wrapWidth != w)) {
                lines = wrapText(font, text, w);
                wrapWidth = w;
            }
            int lineH = font.getHeight();
            int halfH = lineH >> 1;
            int stringWidth;
            for(int i = 0; i < lines.length; ++i) {
                if(lines[i] == null) {
                    contentHeight += halfH;
                } else {
                    stringWidth = font.stringWidth(lines[i]);
                    if(stringWidth > minW) {
                        minW = stringWidth;
                    }
                    contentHeight += lineH;
                }
            }
        }
        // Returns the widest line's pixel width and the total height; with null text both are 0.
        return new int[] {minW, contentHeight};
    }
    
    public final int getContentHeight() {
        // Until the lines are rebuilt after an invalidation, the height from the superclass's
        // getContentHeight is used instead of the last computed value.
        return (lines == null ? super.getContentHeight() : contentHeight);
    }
    
    public static String[] wrapText(Font font,
                                    String text,
                                    int width) {
        
        String[] wrappedText = null;
        if(text != null) {
            Vector lines = new Vector();
            char[] chars = text.toCharArray();
            int startIdx = 0;
            int lastNonWhite = 0;
            int breakIdx = 0;
            
            // One 'W' width is reserved, so lines end at least one wide character short of the
            // given width; a narrower width leaves none.
            width = Math.max(width - font.charWidth('W'), 0);
            
            for(int i = 0; i < chars.length; i++) {
                boolean forcedBreak = (chars[i] == '-') || (chars[i] == '/');
                boolean whitespace = (chars[i] == ' ');
                boolean newline = (chars[i] == '\n');
                boolean carriageReturn = (chars[i] == '\r');
                boolean lineBreak = newline || carriageReturn;
                // Measures only the characters from the line start up to, but not including,
                // character i.
                boolean addingAnotherCharWouldMakeTheLineTooLong = font.charsWidth(chars, startIdx,
                        i - startIdx) > width;
                if(lineBreak || addingAnotherCharWouldMakeTheLineTooLong) {                   
                    int endIdx;
                    if(lineBreak) {
                        endIdx = i;
                    } else {                        
                        // A break point after the line start ends the line there; otherwise the
                        // line is cut just before character i − 1, which then starts the next
                        // line.
                        if(breakIdx > startIdx) {
                            endIdx = breakIdx;
                        } else { 
                            endIdx = i - 1;
                        }
                    }
                    // Each line is trimmed, so spaces at a break vanish.
                    lines.addElement(text.substring(startIdx, endIdx).trim());
                    if(lineBreak) {
                        startIdx = endIdx + 1;
                        // A carriage return ends a line without the half-height gap; only a
                        // newline adds the null spacer.
                        if(newline) {
                            // Start a new paragraph with an empty line
                            lines.addElement(null);
                        }
                    } else {
                        startIdx = endIdx;
                    }
                }
                if(forcedBreak) {
                    // A hyphen or slash sets the break point just after itself, so it stays at the
                    // end of its line.
                    breakIdx = i + 1;
                }
                if(whitespace) {
                    // A space moves the break point to just after the last non-space character
                    // seen.
                    breakIdx = lastNonWhite + 1;
                } else {
                    lastNonWhite = i;
                }
            }
            // The remainder after the last break always becomes the final line, even when empty,
            // so non-null text yields at least one entry.
            lines.addElement(text.substring(startIdx).trim());
            wrappedText = new String[lines.size()];
            int i = 0;
            for(Enumeration e = lines.elements(); e.hasMoreElements(); ) {
                wrappedText[i++] = (String) e.nextElement();
            }
        }
        return wrappedText;
    }
}
