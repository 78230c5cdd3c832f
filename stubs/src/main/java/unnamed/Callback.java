// Stands in for the missing LWUIT-like UI toolkit of MPod: a component border (line border).
package unnamed;

public class Callback {
    private final int thickness;
    private final int color;

    private Callback(int thickness, int color) {
        this.thickness = thickness;
        this.color = color;
    }

    /** Line border of the given thickness and colour. */
    public static Callback create(int thickness, int rgb) {
        return new Callback(thickness, rgb);
    }

    /** Round border (arc width, arc height, colour), drawn as a 1-pixel line; all zeros draws nothing. */
    public static Callback create(int arcWidth, int arcHeight, int rgb) {
        return new Callback(arcWidth > 0 || arcHeight > 0 ? 1 : 0, rgb);
    }

    void paint(javax.microedition.lcdui.Graphics g, int x, int y, int w, int h) {
        g.setColor(color);
        for (int i = 0; i < thickness && w - 2 * i > 0 && h - 2 * i > 0; i++) {
            g.drawRect(x + i, y + i, w - 1 - 2 * i, h - 1 - 2 * i);
        }
    }
}
