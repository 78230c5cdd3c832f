// Stands in for the missing LWUIT-like UI toolkit of MPod: a label (text and icon).
package unnamed;

public class StringItem extends Component {
    private String text;
    Image icon;
    private int align = 1;
    /**
     * Only the value 2 (text below the icon) is told apart here; every other value paints the text
     * right of the icon. LWUIT's Label also places the text left of or above the icon for LEFT and
     * TOP.
     */
    int textPosition = 3;

    public StringItem() {
        this("");
    }

    public StringItem(String text) {
        this("Label", text);
    }

    StringItem(String uiid, String text) {
        super(uiid);
        this.text = text;
        focusable = false;
    }

    public void setText(String text) { this.text = text; }

    public String getText() { return text; }

    public void setIcon(Image icon) { this.icon = icon; }

    /** 1 = left, 3 = right, 4 = centre. */
    public void setAlignment(int align) { this.align = align; }

    Image icon() { return icon; }

    protected Size createLayout() {
        Image ic = icon();
        javax.microedition.lcdui.Font f = getStyle().font().font;
        int iw = ic == null ? 0 : ic.getWidth(), ih = ic == null ? 0 : ic.getHeight();
        int tw = text == null || text.length() == 0 ? 0 : f.stringWidth(text), th = f.getHeight();
        if (textPosition == 2) return new Size(Math.max(iw, tw), ih + (tw > 0 ? th : 0));
        return new Size(iw + tw + (iw > 0 && tw > 0 ? 2 : 0), Math.max(ih, th));
    }

    public void paint(Graphics g) {
        javax.microedition.lcdui.Graphics lg = g.g;
        ComponentStyle s = getStyle();
        Size c = createLayout();
        Image ic = icon();
        int iw = ic == null ? 0 : ic.getWidth(), ih = ic == null ? 0 : ic.getHeight();
        int l = in(ComponentStyle.LEFT), t = in(ComponentStyle.TOP);
        int aw = w - l - in(ComponentStyle.RIGHT), ah = h - t - in(ComponentStyle.BOTTOM);
        int x = l + (align == 4 ? (aw - c.getWidth()) / 2 : align == 3 ? aw - c.getWidth() : 0);
        int y = t + (ah - c.getHeight()) / 2;
        boolean below = textPosition == 2;
        g.drawImage(ic, below ? x + (c.getWidth() - iw) / 2 : x, below ? y : y + (c.getHeight() - ih) / 2);
        if (text != null && text.length() > 0) {
            javax.microedition.lcdui.Font f = s.font().font;
            lg.setFont(f);
            lg.setColor(s.fg);
            int tx = below ? x + (c.getWidth() - f.stringWidth(text)) / 2 : x + iw + (iw > 0 ? 2 : 0);
            g.drawString(text, tx, below ? y + ih : y + (c.getHeight() - f.getHeight()) / 2);
        }
    }
}
