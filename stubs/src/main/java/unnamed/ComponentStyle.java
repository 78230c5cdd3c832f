// Stands in for the missing LWUIT-like UI toolkit of MPod: a component style (colours, transparency, font, border, insets).
package unnamed;

public class ComponentStyle {
    static final int TOP = 0, LEFT = 1, BOTTOM = 2, RIGHT = 3;
    int fg, bg, alpha;
    private Font font;
    private Callback border;
    final int[] margin = new int[4];
    final int[] padding = new int[4];

    ComponentStyle(String uiid, boolean selected) {
        ThemeManager t = ThemeManager.getInstance();
        boolean opaque = " Form Dialog Title SoftButton TextField Button ".indexOf(" " + uiid + " ") >= 0;
        fg = t.get(uiid, "fgColor", selected, 0x000000);
        bg = t.get(uiid, "bgColor", selected, 0xffffff);
        alpha = t.get(uiid, "transparency", selected, opaque ? 255 : 0);
        int p = t.get(uiid, "padding", selected, 1);
        for (int i = 0; i < 4; i++) padding[i] = p;
    }

    /** Background opacity 0 (none) .. 255 (opaque). */
    public void setBgTransparency(int a) { alpha = a & 255; }

    public void setBgTransparency(byte a) { setBgTransparency(a & 255); }

    /** Gradient backgrounds are not drawn; the bg colour is used. */
    public void setBackgroundType(byte type) {
    }

    /** Background images are not drawn (the project only ever clears them with null). */
    public void setBgImage(Image img) {
    }

    public void setFgColor(int rgb) { fg = rgb; }

    public void setBgColor(int rgb) { bg = rgb; }

    /** null keeps the current font. */
    public void setFont(Font f) {
        if (f != null) font = f;
    }

    /** null means no border. */
    public void setBorder(Callback b) { border = b; }
    public void setBgPainter(Painter p) { setBorder(null); } // the twin clears the border

    /** side 0 = top, 1 = left, 2 = bottom, 3 = right. */
    public void setMargin(int side, int px) { margin[side] = px; }

    public void setInsets(int top, int bottom, int left, int right) {
        padding[TOP] = top;
        padding[BOTTOM] = bottom;
        padding[LEFT] = left;
        padding[RIGHT] = right;
    }

    Font font() {
        if (font == null) font = Font.getDefaultFont();
        return font;
    }

    int inset(int side) { return margin[side] + padding[side]; }

    void paintBackground(javax.microedition.lcdui.Graphics g, int x, int y, int w, int h) {
        if (w <= 0 || h <= 0) return;
        if (alpha >= 255) {
            g.setColor(bg);
            g.fillRect(x, y, w, h);
        } else if (alpha > 0) {
            int[] row = new int[w];
            for (int i = 0; i < w; i++) row[i] = (alpha << 24) | (bg & 0xffffff);
            javax.microedition.lcdui.Image line = javax.microedition.lcdui.Image.createRGBImage(row, w, 1, true);
            for (int j = 0; j < h; j++) g.drawImage(line, x, y + j, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);
        }
        if (border != null) border.paint(g, x, y, w, h);
    }
}
