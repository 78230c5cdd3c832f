// Stands in for the missing LWUIT-like UI toolkit of MPod: the border layout ("Center" fills the area, "South" runs along the bottom).
package unnamed;

public class DialogLayout extends Layout {
    public DialogLayout() {
    }

    void place(Container c) {
        int left = c.in(ComponentStyle.LEFT), top = c.in(ComponentStyle.TOP), w = innerW(c), bottom = top + innerH(c);
        for (int i = c.kids.size() - 1; i >= 0; i--) {
            Component k = kid(c, i);
            if (k.south) {
                int h = k.prefHeight(w);
                bottom -= h;
                k.bounds(left, bottom, w, h);
            }
        }
        for (int i = 0; i < c.kids.size(); i++) {
            if (!kid(c, i).south) kid(c, i).bounds(left, top, w, bottom - top);
        }
    }

    Size measure(Container c, int innerWidth) {
        int w = 0, h = 0, south = 0;
        for (int i = 0; i < c.kids.size(); i++) {
            Component k = kid(c, i);
            w = Math.max(w, k.getPreferredSize().getWidth());
            if (k.south) south += k.prefHeight(innerWidth);
            else h = Math.max(h, k.prefHeight(innerWidth));
        }
        return new Size(w, h + south);
    }
}
