// Stands in for the missing LWUIT-like UI toolkit of MPod: a rectangle (the painter's bounds).
package unnamed;

public class Rectangle {
    public final int x, y, width, height;

    Rectangle(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
