/*
 * A focusable field that shows a content heading above a single value line and edits the value in
 * a full-screen TextBox. setText fills the WrappedText content drawn first. The hint string is the
 * value painted after the label, masked or formatted according to inputMode. A key or pointer
 * press opens EditorScreen with the text as title and the hint as starting value, and saving
 * writes the edited string back through setHint before the previous screen returns.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;

public class TextField extends Widget {
    
    private WrappedText content;
    private String hint;
    
    /**
     * Passed to the editor as its maximum size; 128 by default.
     */
    public int maxLength;
    /**
     * Holds a TextBox constraint value plus modifier flags; starts at 0.
     */
    private int inputMode;

    public TextField() { 
        this.maxLength = 128; 
        this.inputMode = 0;
    }

    public final String getText() {
        return (content == null ? null : content.text);
    }
    
    public final void setText(String text) {
        // A null text drops the content, so getText returns null and nothing is painted above the
        // label.
        if(text == null) {
            content = null;
        } else {
            if(content == null) {
                content = new WrappedText();
            }
            content.setText(text);            
        }
        invalidateLines();
    }

    public final String getHint() {
        return (hint == null ? "" : hint);
    }

    public void setHint(String hint) {
        this.hint = hint;
        invalidateLines();
    }

    public final void setLatinMode() {
        setMode(javax.microedition.lcdui.TextField.NUMERIC);
    }

    public final boolean isNumericMode() {
        // True for any constraint with either of the two low bits set, such as NUMERIC (2) and
        // PHONENUMBER (3), and false for ANY (0).
        return ((inputMode & 0x00000003) != 0);
    }

    private void setMode(int mode) {
        // Masking with CONSTRAINT_MASK drops modifier flags such as PASSWORD before the new mode
        // is ORed in; from the starting 0 the result is exactly the mode passed.
        inputMode &= javax.microedition.lcdui.TextField.CONSTRAINT_MASK;
        inputMode |= mode;
        invalidateLines();
    }
    
    public final boolean isPassword() {
        return ((inputMode & javax.microedition.lcdui.TextField.PASSWORD) != 0);
    }
    
    public final void paintContent(Graphics g,
                                   Theme thm,
                                   int x,
                                   int y,
                                   boolean selected) {
        int textHeight = 0;
        if(content != null) {
            content.setAlignment(alignment);
            content.paint(g, thm, style, 0, 0, x, y, selected);
            textHeight = content.getContentHeight();
            // The content height is taken off y before the label and hint lay out, and the hint
            // starts that many pixels down.
            y -= textHeight;
        }
        int margin = paintLabel(g, thm, textHeight, x, y, selected);
        if(hint != null) {
            margin += 2;
            int textX = margin;
            int textY = textHeight + margin;
            g.clipRect(textX, textY, x - 2 * margin, y - 2 * margin);
            g.setColor(selected ? thm.highlightColor : thm.normalColor);
            String disp = hint;
            if(isPassword()) {
                // Password mode shows one asterisk per character instead of the stored value.
                int chars = hint.length();
                StringBuffer pb = new StringBuffer(chars);
                for(int i = 0; i < chars; ++i) {
                    pb.append('*');
                }
                disp = pb.toString();
            } else if(isNumericMode() && (disp.length() == 10)) {
                StringBuffer pb = new StringBuffer(15);
                pb.append("(");
                pb.append(disp.substring(0, 3));
                pb.append(") ");
                pb.append(disp.substring(3, 6));
                pb.append("-");
                pb.append(disp.substring(6, 10));
                disp = pb.toString();
            }
            g.drawString(disp, textX, textY, Graphics.LEFT | Graphics.TOP);
        }
    }

    public final int[] measure(Theme thm,
                               int w,
                               int h) {
        // Font height plus 8 pixels for the value line, plus whatever height the content reports
        // at this width.
        int minH = thm.font.getHeight() + 8;
        if(content != null) {
            minH += content.measure(thm, w, h)[1];
        }
        return new int[] {w, minH};
    }
    
    public final void onShow() {
        if(content != null) {
            content.setActive(true);
        }
        super.onShow();
    }
    
    public final void onHide() {
        if(content != null) {
            content.setActive(false);
        }
        super.onHide();
    }

    public final boolean isFocusable() {
        return true;
    }

    public final void onKeyPressed(int key) {
        switch(key) {
            // Keys -21 and -22 are ignored; any positive code or -8 opens the editor, and other
            // negative codes do nothing.
            case -21: // $FALL-THROUGH$
            case -22: {
                break;
            }                
            case -8: // $FALL-THROUGH$
            default: {
                if((key > 0) || (key == -8)) {
                    openEditor();
                }                
            }
        }
    }

    public final void onPointerPressed(int x,
                                       int y) {
        openEditor();
    }

    public final void openEditor() {
        Screen back = AppContext.getCurrent();
        // getText becomes the editor's title and getHint its starting value, so the hint, never
        // null here, is what the user edits.
        EditorScreen ed = new EditorScreen(back, this, getText(), getHint(), maxLength, inputMode);
        AppContext.getDisplay().setCurrent(ed);
    }

    public final void paintFocusBackground(Graphics g,
                                           Theme thm,
                                           int x,
                                           int y,
                                           boolean selected) {
        if(selected) {
            g.setColor(thm.fillColor);
            int textY = 0;
            if(null != content) {
                textY = content.getContentHeight();                    
            }
            // The focus fill starts below the content, so only the value area is tinted.
            g.fillRect(0, textY, x, y - textY);
        }
    }

    /**
     * Editor screen bound to one field; it keeps the screen to return to and its owning field.
     */
    private final class EditorScreen extends TextBox implements CommandListener {
    
        private final Screen back;
        private final TextField owner;
        private final Command cancelCommand;
        private final Command saveCommand;

        public EditorScreen(Screen back,
                            TextField owner,
                            String title,
                            String text,
                            int maxSize,
                            int constraints) {
            
            super(title, text, maxSize, constraints);
            this.back = back;
            this.owner = owner;

            MenuItemRenderer renderer = AppContext.getRenderer();

            String label = renderer.getCancelLabel();
            cancelCommand = new Command(label, Command.CANCEL, 1);
            addCommand(cancelCommand);

            label = renderer.getSaveLabel();
            saveCommand = new Command(label, Command.OK, 2);

            addCommand(saveCommand);
            setCommandListener(this);
            
        }

        public final void commandAction(Command command,
                                        Displayable ignore) {
            
            // Only save copies the edited string into the owner's hint; both commands restore the
            // earlier screen.
            if(command == saveCommand) {
                String text = getString();
                owner.setHint(text);
            }
            
            back.show();
            back.showFullScreen();

        }
    }
}
