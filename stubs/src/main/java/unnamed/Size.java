// Stands in for the missing LWUIT-like UI toolkit of MPod: a dimension (preferred sizes).
package unnamed;

public class Size {
    private final int width, height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }
}
