// Stands in for the missing LWUIT-like UI toolkit of MPod: the box layout (1 = X axis, 2 = Y axis).
package unnamed;

/**
 * Axis 1 places the children in a row at their preferred widths, with the last one filling the
 * rest; any other axis stacks them at full inner width.
 */
public class BoxLayout extends Layout {
    final int axis;

    public BoxLayout(int axis) {
        this.axis = axis;
    }

    void place(Container c) {
        int x = c.in(ComponentStyle.LEFT), y = c.in(ComponentStyle.TOP), iw = innerW(c), ih = innerH(c);
        int n = c.kids.size();
        for (int i = 0; i < n; i++) {
            Component k = kid(c, i);
            if (axis == 1) {
                int kw = i == n - 1 ? Math.max(0, c.in(ComponentStyle.LEFT) + iw - x) : k.getPreferredSize().getWidth();
                k.bounds(x, y, kw, ih);
                x += kw;
            } else {
                int kh = k.prefHeight(iw);
                k.bounds(x, y, iw, kh);
                y += kh;
            }
        }
    }

    Size measure(Container c, int innerWidth) {
        int w = 0, h = 0;
        for (int i = 0; i < c.kids.size(); i++) {
            Component k = kid(c, i);
            Size s = k.getPreferredSize();
            if (axis == 1) {
                w += s.getWidth();
                h = Math.max(h, s.getHeight());
            } else {
                w = Math.max(w, s.getWidth());
                h += k.prefHeight(innerWidth);
            }
        }
        return new Size(w, h);
    }
}
