// Stands in for the missing LWUIT-like UI toolkit of MPod: a form (title, content, soft-key commands, glass pane).
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Soft keys: -7 (right) fires the first command added; -6 (left) fires the second when there are
 * exactly two, else opens the "Menu" of the other commands through showPopupDialog(menu).
 * Other keys go to the focused component first, then to the key listeners of that key code.
 */
public class DisplayManager extends Container {
    final StringItem title = new StringItem(this instanceof ConfirmDialog ? "DialogTitle" : "Title", "");
    final ComponentStyle softStyle = new ComponentStyle("SoftButton", false);
    /** The theme's background, painted under the form's own (project-set) style. */
    private final ComponentStyle body;
    final Vector commands = new Vector();
    private final Vector commandListeners = new Vector();
    private final Hashtable keyListeners = new Hashtable();
    private CellRenderer menuRenderer;
    private Painter glassPane;
    private Image bgImage;
    private boolean cyclicFocus = true;
    Component focused;
    private int scrollY;
    /** Frame on the screen and the title / soft-bar heights, set by layoutFrame(). */
    int fx, fy, fw, fh, titleH, softH, contentH;

    public DisplayManager() {
        this("");
    }

    public DisplayManager(String title) {
        this("Form", title);
    }

    DisplayManager(String uiid, String title) {
        super(uiid);
        body = new ComponentStyle(uiid, false);
        this.title.setText(title);
        this.title.setAlignment(4);
    }

    public void show() { DisplayInfo.getInstance().setCurrent(this); }

    public void setTitle(String title) {
        this.title.setText(title);
        repaint();
    }
    public Component getTitleComponent() { return title; }
    public ComponentStyle getTitleStyle() { return title.getUnselectedStyle(); }

    /** The form's size is the display's (dialogs included, before they are shown). */
    public int getWidth() { return DisplayInfo.getInstance().getDisplayWidth(); }
    public int getHeight() { return DisplayInfo.getInstance().getDisplayHeight(); }

    public void setBgImage(Image bg) { bgImage = bg; }

    // ---- commands ----
    public void addCommand(Command c) {
        commands.addElement(c);
        repaint();
    }

    public void removeCommand(Command c) {
        commands.removeElement(c);
        repaint();
    }

    /** A listener added again (command or key) is not added twice: one event reaches it once. */
    public void addCommandListener(ActionListener l) {
        if (!commandListeners.contains(l)) commandListeners.addElement(l);
    }

    public void addKeyListener(int keyCode, ActionListener l) {
        Integer k = new Integer(keyCode);
        if (keyListeners.get(k) == null) keyListeners.put(k, new Vector());
        if (!((Vector) keyListeners.get(k)).contains(l)) ((Vector) keyListeners.get(k)).addElement(l);
    }

    /** Renders the rows of the soft-key menu. */
    public void setMenuCellRenderer(CellRenderer r) { menuRenderer = r; }

    /** Painted over the form in screen coordinates. */
    public void setGlassPane(Painter p) {
        glassPane = p;
        repaint();
    }

    public void setCyclicFocus(boolean cyclic) { cyclicFocus = cyclic; }

    public boolean isReverseSoftButtons() { return false; }

    /** Rows of the soft-key menu (the commands other than the first), at least 1. */
    public int getSoftButtonCount() { return Math.max(1, commands.size() - 1); }

    // ---- focus ----
    public Component getFocused() {
        if (focused == null || !focused.canFocus() || focused.form() != this) {
            Vector v = new Vector();
            focusables(v);
            Component f = v.isEmpty() ? null : (Component) v.elementAt(0);
            for (int i = v.size() - 1; i >= 0; i--) {
                if (((Component) v.elementAt(i)).focusRequested) f = (Component) v.elementAt(i);
            }
            focused = null;
            if (f != null) setFocused(f);
        }
        return focused;
    }

    public void setFocused(Component c) {
        Component old = focused;
        if (old == c) return;
        focused = c;
        if (old != null) old.fireFocus(false);
        if (c != null) c.fireFocus(true);
        repaint();
    }

    // ---- callbacks ----
    /** Shows the soft-key menu dialog and returns the command picked, or null. */
    protected Command showPopupDialog(ConfirmDialog menu) {
        Size s = menu.getContentPane().getComponentAt(0).getPreferredSize();
        int h = s.getHeight() + softStyle.font().getHeight() + 8;
        return menu.show(Math.max(0, getHeight() - h), 0, Math.max(0, getWidth() - s.getWidth() - 20), 0, true);
    }

    /** The display size changed. */
    protected void sizeChanged(int w, int h) {
        repaint();
    }

    // ---- events (toolkit event thread) ----
    void keyEvent(int keyCode) {
        if (keyCode == -6 || keyCode == -7) {
            softKey(keyCode);
            return;
        }
        Component f = getFocused();
        if (f != null) {
            boolean used = f.usesKey(keyCode);
            f.onKeyPressed(keyCode);
            if (!used) moveFocus(f, keyCode);
        } else if (keyCode == -1 || keyCode == -2) {
            scrollY += (keyCode == -1 ? -1 : 1) * softStyle.font().getHeight();
        }
        Vector ls = (Vector) keyListeners.get(new Integer(keyCode));
        if (ls != null) fire(ls, new CommandEvent(null, keyCode));
    }

    private void softKey(int keyCode) {
        int n = commands.size();
        if (keyCode == -7 && n > 0) {
            fireCommand((Command) commands.elementAt(0));
        } else if (keyCode == -6 && n == 2) {
            fireCommand((Command) commands.elementAt(1));
        } else if (keyCode == -6 && n > 2) {
            Object[] others = new Object[n - 1];
            for (int i = 1; i < n; i++) others[i - 1] = commands.elementAt(i);
            ItemList list = new ItemList(others);
            list.setRenderer(menuRenderer != null ? menuRenderer : new BasicScroller(false));
            ConfirmDialog menu = new ConfirmDialog();
            menu.setLayout(new DialogLayout());
            menu.addComponent("Center", list);
            menu.menu = list;
            menu.addCommand(new Command("Cancel"));
            menu.addCommand(menu.menuSelect = new Command("Select"));
            Command c = showPopupDialog(menu);
            if (c != null) fireCommand(c);
        }
    }

    /** The command's own actionPerformed first, then the command listeners unless consumed. */
    void fireCommand(Command c) {
        CommandEvent e = new CommandEvent(c, 0);
        c.actionPerformed(e);
        if (!e.isConsumed()) fire(commandListeners, e);
    }

    private static void fire(Vector listeners, CommandEvent e) {
        Object[] ls = new Object[listeners.size()];
        listeners.copyInto(ls);
        for (int i = 0; i < ls.length && !e.isConsumed(); i++) ((ActionListener) ls[i]).actionPerformed(e);
    }

    /** Arrows move the focus: within a grid by cell, else to the previous/next focusable (left/right only in X boxes). */
    private void moveFocus(Component f, int keyCode) {
        Container p = f.parent;
        if (p != null && p.layout instanceof GridLayout) {
            int cols = ((GridLayout) p.layout).cols, i = p.kids.indexOf(f);
            int j = keyCode == -1 ? i - cols : keyCode == -2 ? i + cols
                    : keyCode == -3 && i % cols > 0 ? i - 1 : keyCode == -4 && i % cols < cols - 1 ? i + 1 : -1;
            if (j >= 0 && j < p.kids.size() && p.getComponentAt(j).canFocus()) setFocused(p.getComponentAt(j));
            return;
        }
        boolean xAxis = p != null && p.layout instanceof BoxLayout && ((BoxLayout) p.layout).axis == 1;
        int d = keyCode == -1 || (xAxis && keyCode == -3) ? -1 : keyCode == -2 || (xAxis && keyCode == -4) ? 1 : 0;
        if (d == 0) return;
        Vector v = new Vector();
        focusables(v);
        int i = v.indexOf(f) + d;
        if (i < 0 || i >= v.size()) {
            if (!cyclicFocus) return;
            i = (i + v.size()) % v.size();
        }
        setFocused((Component) v.elementAt(i));
    }

    // ---- layout and painting (on the canvas) ----
    /** Sets the frame; dialogs override it with their placement. */
    void frame(int screenW, int screenH) {
        fx = 0;
        fy = 0;
        fw = screenW;
        fh = screenH;
    }

    boolean titleShown() {
        return title.getText() != null && title.getText().length() > 0;
    }

    void layoutFrame(int screenW, int screenH) {
        frame(screenW, screenH);
        titleH = titleShown() ? title.getPreferredSize().getHeight() : 0;
        softH = commands.isEmpty() ? 0 : softStyle.font().getHeight() + 4;
        int ch = contentH = Math.max(0, Math.min(fy + fh, screenH - softH) - fy - titleH);
        boolean scrolls = layout instanceof BoxLayout && ((BoxLayout) layout).axis == 2;
        int ph = scrolls ? Math.max(ch, prefHeight(fw)) : ch;
        bounds(fx, 0, fw, ph);
        doLayout();
        Component f = getFocused();
        if (f != null) {
            int top = 0;
            for (Component c = f; c != this && c != null; c = c.parent) top += c.y;
            if (top + f.h > scrollY + ch) scrollY = top + f.h - ch;
            if (top < scrollY || f.h > ch) scrollY = top;
        }
        scrollY = Math.max(0, Math.min(scrollY, ph - ch));
        y = fy + titleH - scrollY;
    }

    /** Paints this form (or dialog over its parent) on the screen. */
    void paintScreen(javax.microedition.lcdui.Graphics lg, int screenW, int screenH) {
        layoutFrame(screenW, screenH);
        Graphics g = new Graphics(lg);
        lg.setClip(fx, fy, fw, fh);
        body.paintBackground(lg, fx, fy, fw, fh);
        getUnselectedStyle().paintBackground(lg, fx, fy, fw, fh);
        g.drawImage(bgImage, fx, fy);
        if (titleH > 0) {
            title.bounds(fx, fy, fw, titleH);
            paintAt(g, title, fx, fy, fw, titleH);
        }
        lg.clipRect(fx, fy + titleH, fw, contentH);
        lg.translate(x, y);
        paint(g);
        lg.translate(-x, -y);
        lg.setClip(0, 0, screenW, screenH);
        if (softH > 0) { // the soft-key bar is at the bottom of the screen
            int n = commands.size(), sy = screenH - softH;
            softStyle.paintBackground(lg, 0, sy, screenW, softH);
            lg.setColor(softStyle.fg);
            lg.setFont(softStyle.font().font);
            String right = commands.elementAt(0).toString();
            String left = n == 2 ? commands.elementAt(1).toString() : n > 2 ? "Menu" : "";
            g.drawString(left, 2, sy + 2);
            g.drawString(right, screenW - 2 - softStyle.font().stringWidth(right), sy + 2);
        }
        if (glassPane != null) glassPane.paint(g, new Rectangle(fx, fy, fw, fh));
    }
}
