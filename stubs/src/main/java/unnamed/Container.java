// Stands in for the missing LWUIT-like UI toolkit of MPod: a container laid out by a Layout.
package unnamed;

import java.util.Vector;

/**
 * Keeps child components in order and measures, places and paints them through its Layout. In this
 * stub the default layout is a vertical BoxLayout, unlike LWUIT, whose default is FlowLayout.
 */
public class Container extends Component {
    final Vector kids = new Vector();
    Layout layout = new BoxLayout(2);

    public Container() {
        this("Container");
    }

    public Container(Layout layout) {
        this();
        setLayout(layout);
    }

    Container(String uiid) {
        super(uiid);
        focusable = false;
    }

    public void setLayout(Layout layout) { this.layout = layout; }

    public void addComponent(Component c) { addComponentAt(kids.size(), c); }

    /** The constraints the layouts know: "Center" (fill the area) and "South" (along the bottom). */
    public void addComponent(Object constraint, Component c) {
        addComponent(c);
        c.south = "South".equals(constraint);
    }

    public void addComponentAt(int index, Component c) {
        kids.insertElementAt(c, Math.min(index, kids.size()));
        c.parent = this;
    }

    public void removeAll() {
        for (int i = 0; i < kids.size(); i++) ((Component) kids.elementAt(i)).parent = null;
        kids.removeAllElements();
    }

    public int getComponentCount() { return kids.size(); }

    public Component getComponentAt(int i) { return (Component) kids.elementAt(i); }

    protected Size createLayout() {
        return layout.measure(this, -1);
    }

    int prefHeight(int width) {
        if (width < 0) return super.prefHeight(width);
        return in(ComponentStyle.TOP) + in(ComponentStyle.BOTTOM)
                + layout.measure(this, width - in(ComponentStyle.LEFT) - in(ComponentStyle.RIGHT)).getHeight();
    }

    /** Places the children (recursively) inside this container's bounds. */
    void doLayout() {
        layout.place(this);
        for (int i = 0; i < kids.size(); i++) {
            Object k = kids.elementAt(i);
            if (k instanceof Container) ((Container) k).doLayout();
        }
    }

    public void paint(Graphics g) {
        for (int i = 0; i < kids.size(); i++) {
            Component k = (Component) kids.elementAt(i);
            paintAt(g, k, k.x, k.y, k.w, k.h);
        }
    }

    /** Focusable components inside, in layout order. */
    void focusables(Vector out) {
        for (int i = 0; i < kids.size(); i++) {
            Component k = (Component) kids.elementAt(i);
            if (k.canFocus()) out.addElement(k);
            if (k instanceof Container) ((Container) k).focusables(out);
        }
    }
}
