// Stands in for the missing LWUIT-like UI toolkit of MPod: the graphics context (wraps the MIDP Graphics).
package unnamed;

public class Graphics {
    private static final int TOP_LEFT = javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT;
    final javax.microedition.lcdui.Graphics g;

    Graphics(javax.microedition.lcdui.Graphics g) {
        this.g = g;
    }

    public void drawImage(Image img, int x, int y) {
        if (img != null) g.drawImage(img.image, x, y, TOP_LEFT);
    }

    public void setColor(int rgb) { g.setColor(rgb); }

    public void drawString(String s, int x, int y) { g.drawString(s, x, y, TOP_LEFT); }

    public void setFont(Font f) {
        if (f != null) g.setFont(f.font);
    }
}
