// Stands in for the missing LWUIT-like UI toolkit of MPod: a read-only text area that wraps its text.
package unnamed;

import java.util.Vector;

/** Never editable nor focusable; its many boolean setters (editable, wrap, ...) change nothing. */
public class TextBlock extends Component {
    private String text = "";

    public TextBlock(int rows, int cols) {
        this(null, rows, cols);
    }

    /**
     * rows and cols are ignored, and the size comes from the text and display width. LWUIT's
     * TextArea sizes itself from its rows and columns.
     */
    public TextBlock(String text, int rows, int cols) {
        this("TextArea");
        setText(text);
    }

    TextBlock(String uiid) {
        super(uiid);
    }

    public void setText(String text) { this.text = text == null ? "" : text; }

    public String getText() { return text; }

    public void setEditable(boolean b) { }

    boolean canFocus() { return false; }

    javax.microedition.lcdui.Font font() { return getStyle().font().font; }

    protected Size createLayout() {
        int w = Math.min(font().stringWidth(text), DisplayInfo.getInstance().getDisplayWidth());
        return new Size(w, wrap(text, font(), w).size() * font().getHeight());
    }

    int prefHeight(int width) {
        if (width < 0) return super.prefHeight(width);
        int inner = width - in(ComponentStyle.LEFT) - in(ComponentStyle.RIGHT);
        return in(ComponentStyle.TOP) + in(ComponentStyle.BOTTOM) + wrap(text, font(), inner).size() * font().getHeight();
    }

    public void paint(Graphics g) {
        javax.microedition.lcdui.Font f = font();
        Vector lines = wrap(text, f, w - in(ComponentStyle.LEFT) - in(ComponentStyle.RIGHT));
        g.g.setFont(f);
        g.g.setColor(getStyle().fg);
        for (int i = 0; i < lines.size(); i++) {
            g.drawString((String) lines.elementAt(i), in(ComponentStyle.LEFT), in(ComponentStyle.TOP) + i * f.getHeight());
        }
    }

    /** Greedy word wrap at width w; '\n' breaks lines. */
    static Vector wrap(String s, javax.microedition.lcdui.Font f, int w) {
        Vector out = new Vector();
        String[] paras = s.replace('\r', ' ').split("\n", -1);
        for (int p = 0; p < paras.length; p++) {
            String[] words = paras[p].split(" ");
            String line = "";
            for (int i = 0; i < words.length; i++) {
                String t = line.length() == 0 ? words[i] : line + " " + words[i];
                if (line.length() > 0 && f.stringWidth(t) > w) {
                    out.addElement(line);
                    line = words[i];
                } else {
                    line = t;
                }
            }
            out.addElement(line);
        }
        return out;
    }
}
