// Stands in for the missing LWUIT-like UI toolkit of MPod: a list whose rows are painted by a CellRenderer.
package unnamed;

/** Up/down move the selection (no wrap); the list scrolls to keep the selected row visible. */
public class ItemList extends Component {
    private final Object[] items;
    private int selected;
    private int scrollTop;
    private CellRenderer renderer;

    public ItemList(Object[] items) {
        super("List");
        this.items = items == null ? new Object[0] : items;
    }

    public void setRenderer(CellRenderer r) { renderer = r; }

    private CellRenderer renderer() {
        if (renderer == null) renderer = new BasicScroller(false);
        return renderer;
    }

    public void setSelectedIndex(int i) { selected = Math.max(0, Math.min(i, items.length - 1)); }

    public int getSelectedIndex() { return selected; }

    public Object getSelectedItem() { return items.length == 0 ? null : items[selected]; }

    public int size() { return items.length; }

    /**
     * Only the raw key codes -1 and -2 move the selection here. LWUIT's List goes by the UP and
     * DOWN game actions instead, so it also follows devices whose keys send other codes.
     */
    boolean usesKey(int keyCode) { return keyCode == -1 || keyCode == -2; }

    public void onKeyPressed(int keyCode) {
        if (keyCode == -1 && selected > 0) selected--;
        if (keyCode == -2 && selected < items.length - 1) selected++;
    }

    private Component row(int i) { return renderer().getView(items[i], i, i == selected); }

    protected Size createLayout() {
        int w = 0, h = 0;
        for (int i = 0; i < items.length; i++) {
            Size s = row(i).getPreferredSize();
            w = Math.max(w, s.getWidth());
            h += s.getHeight();
        }
        return new Size(w, h);
    }

    public void paint(Graphics g) {
        int l = in(ComponentStyle.LEFT), t = in(ComponentStyle.TOP);
        int iw = w - l - in(ComponentStyle.RIGHT), ih = h - t - in(ComponentStyle.BOTTOM);
        int[] hs = new int[items.length];
        int selTop = 0;
        for (int i = 0; i < items.length; i++) {
            hs[i] = row(i).prefHeight(iw);
            if (i < selected) selTop += hs[i];
        }
        if (items.length > 0) {
            if (selTop < scrollTop) scrollTop = selTop;
            if (selTop + hs[selected] > scrollTop + ih) scrollTop = selTop + hs[selected] - ih;
        }
        javax.microedition.lcdui.Graphics lg = g.g;
        int cx = lg.getClipX(), cy = lg.getClipY(), cw = lg.getClipWidth(), ch = lg.getClipHeight();
        lg.clipRect(l, t, iw, ih);
        int y = t - scrollTop;
        for (int i = 0; i < items.length; y += hs[i], i++) {
            if (y + hs[i] <= t || y >= t + ih) continue;
            if (i == selected) {
                Component e = renderer().getEmptyView();
                if (e != null) {
                    e.selectedLook = true;
                    paintRow(g, e, l, y, iw, hs[i]);
                }
            }
            paintRow(g, row(i), l, y, iw, hs[i]);
        }
        lg.setClip(cx, cy, cw, ch);
    }

    private static void paintRow(Graphics g, Component c, int x, int y, int w, int h) {
        c.bounds(x, y, w, h);
        if (c instanceof Container) ((Container) c).doLayout();
        paintAt(g, c, x, y, w, h);
    }
}
