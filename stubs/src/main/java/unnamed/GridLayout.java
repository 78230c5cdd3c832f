// Stands in for the missing LWUIT-like UI toolkit of MPod: the grid layout (equal cells, row by row).
package unnamed;

public class GridLayout extends Layout {
    final int rows, cols;

    public GridLayout(int rows, int cols) {
        this.rows = rows;
        this.cols = cols;
    }

    void place(Container c) {
        int cw = innerW(c) / cols, ch = innerH(c) / rows;
        for (int i = 0; i < c.kids.size(); i++) {
            kid(c, i).bounds(c.in(ComponentStyle.LEFT) + i % cols * cw, c.in(ComponentStyle.TOP) + i / cols * ch, cw, ch);
        }
    }

    Size measure(Container c, int innerWidth) {
        int w = 0, h = 0;
        for (int i = 0; i < c.kids.size(); i++) {
            Size s = kid(c, i).getPreferredSize();
            w = Math.max(w, s.getWidth());
            h = Math.max(h, s.getHeight());
        }
        return new Size(w * cols, h * rows);
    }
}
