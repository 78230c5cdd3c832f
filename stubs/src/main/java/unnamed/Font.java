// Stands in for the missing LWUIT-like UI toolkit of MPod: a font (wraps the MIDP font).
package unnamed;

public class Font {
    final javax.microedition.lcdui.Font font;

    Font(javax.microedition.lcdui.Font font) {
        this.font = font;
    }

    /** face, style and size take the MIDP values (0 = system/plain/medium, 8 = small, 16 = large). */
    public static Font createSystemFont(int face, int style, int size) {
        return new Font(javax.microedition.lcdui.Font.getFont(face, style, size));
    }

    public static Font getDefaultFont() {
        return new Font(javax.microedition.lcdui.Font.getDefaultFont());
    }

    public int stringWidth(String s) { return font.stringWidth(s); }

    public int getHeight() { return font.getHeight(); }

    /** A font has no colour; the colour is the Graphics' (kept for DirectionalArrows' call). */
    public void setColor(int rgb) {
    }
}
