// Stands in for the missing LWUIT-like UI toolkit of MPod: the border layout (only "Center" is used: fill the area).
package unnamed;

public class DialogLayout extends Layout {
    public DialogLayout() {
    }

    void place(Container c) {
        for (int i = 0; i < c.kids.size(); i++) {
            kid(c, i).bounds(c.in(ComponentStyle.LEFT), c.in(ComponentStyle.TOP), innerW(c), innerH(c));
        }
    }

    Size measure(Container c, int innerWidth) {
        int w = 0, h = 0;
        for (int i = 0; i < c.kids.size(); i++) {
            Component k = kid(c, i);
            w = Math.max(w, k.getPreferredSize().getWidth());
            h = Math.max(h, k.prefHeight(innerWidth));
        }
        return new Size(w, h);
    }
}
