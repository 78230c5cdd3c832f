// Stands in for the missing LWUIT-like UI toolkit of MPod: the base component.
package unnamed;

import java.util.Vector;

public class Component {
    int x, y, w, h;
    boolean south;
    Container parent;
    boolean focusable = true;
    boolean focusRequested;
    /** Paint with the selected style although not focused (list rows). */
    boolean selectedLook;
    private final String uiid;
    private String name;
    private ComponentStyle[] styles;
    private final Vector focusListeners = new Vector();

    public Component() {
        this("Component");
    }

    Component(String uiid) {
        this.uiid = uiid;
    }

    // ---- styles: unselected, selected, pressed; getStyle() is the current one ----
    private ComponentStyle style(int i) {
        if (styles == null) {
            styles = new ComponentStyle[] {new ComponentStyle(uiid, false), new ComponentStyle(uiid, true), new ComponentStyle(uiid, true)};
        }
        return styles[i];
    }

    public ComponentStyle getStyle() { return style(hasFocus() || selectedLook ? 1 : 0); }

    public ComponentStyle getUnselectedStyle() { return style(0); }

    public ComponentStyle getSelectedStyle() { return style(1); }

    public ComponentStyle getPressedStyle() { return style(2); }

    // ---- size ----
    /** The preferred size of the content, without margins and padding (LWUIT calcPreferredSize). */
    protected Size createLayout() {
        return new Size(0, 0);
    }

    public Size getPreferredSize() {
        Size s = createLayout();
        return new Size(s.getWidth() + in(ComponentStyle.LEFT) + in(ComponentStyle.RIGHT),
                s.getHeight() + in(ComponentStyle.TOP) + in(ComponentStyle.BOTTOM));
    }

    /** Preferred height when given this width (text wraps); w < 0: unconstrained. */
    int prefHeight(int width) {
        return getPreferredSize().getHeight();
    }

    public int getWidth() { return w; }

    public int getHeight() { return h; }

    // ---- name ----
    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    // ---- focus ----
    public void setFocusable(boolean focusable) { this.focusable = focusable; }

    /** true gives this component the focus of its form (now, or when the form is shown). */
    public void setFocus(boolean focus) {
        // LWUIT's setFocus only changes which style is painted; here true moves the form's focus,
        // and false leaves the focus where it is.
        focusRequested = focus;
        DisplayManager f = form();
        if (focus && f != null && canFocus()) f.setFocused(this);
    }

    public void addFocusListener(FocusListener l) { focusListeners.addElement(l); }

    void fireFocus(boolean gained) {
        for (int i = 0; i < focusListeners.size(); i++) {
            FocusListener l = (FocusListener) focusListeners.elementAt(i);
            if (gained) l.focusGained(this); else l.focusLost(this);
        }
    }

    boolean canFocus() { return focusable; }

    boolean hasFocus() {
        DisplayManager f = form();
        return f != null && f.focused == this;
    }

    /** The form or dialog this component is in. */
    DisplayManager form() {
        Component c = this;
        while (c != null && !(c instanceof DisplayManager)) c = c.parent;
        return (DisplayManager) c;
    }

    // ---- scrolling flags: no scrollbars are drawn, forms scroll to the focus ----
    public void setScrollable(boolean b) { }
    public void setScrollVisible(boolean b) { }
    public void setSmoothScrolling(boolean b) { }

    // ---- painting and keys ----
    public void repaint() {
        if (DisplayInfo.getInstance() != null) DisplayInfo.getInstance().repaint();
    }

    /** Paints the content; g is translated to this component's top-left corner. */
    public void paint(Graphics g) {
    }

    /** A key while this component has the focus (before the form's key listeners). */
    public void onKeyPressed(int keyCode) {
    }

    /** Whether this component uses the key itself (otherwise arrows move the focus). */
    boolean usesKey(int keyCode) { return false; }

    int in(int side) { return getStyle().inset(side); }

    void bounds(int x, int y, int w, int h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    /** Background and border of the current style, then paint(g); g is at this component's origin. */
    void paintComponent(Graphics g) {
        ComponentStyle s = getStyle();
        int[] m = s.margin;
        s.paintBackground(g.g, m[ComponentStyle.LEFT], m[ComponentStyle.TOP], w - m[ComponentStyle.LEFT] - m[ComponentStyle.RIGHT],
                h - m[ComponentStyle.TOP] - m[ComponentStyle.BOTTOM]);
        paint(g);
    }

    /** Paints c at (x, y) of g with size w x h, clipped to it. */
    static void paintAt(Graphics g, Component c, int x, int y, int w, int h) {
        javax.microedition.lcdui.Graphics lg = g.g;
        int cx = lg.getClipX(), cy = lg.getClipY(), cw = lg.getClipWidth(), ch = lg.getClipHeight();
        lg.clipRect(x, y, w, h);
        lg.translate(x, y);
        c.paintComponent(g);
        lg.translate(-x, -y);
        lg.setClip(cx, cy, cw, ch);
    }
}
