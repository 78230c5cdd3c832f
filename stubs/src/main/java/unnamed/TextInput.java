// Stands in for the missing LWUIT-like UI toolkit of MPod: an editable one-line text field.
package unnamed;

import java.util.Vector;

/**
 * Positive key codes type characters (only digits in "123" mode), -8 or 8 deletes the last one;
 * each edit is reported to the TextChangeListeners (1 = added, 2 = removed), setText is not.
 */
public class TextInput extends TextBlock {
    private final int maxSize;
    private boolean numeric;
    private final Vector listeners = new Vector();

    public TextInput(int maxSize) {
        super("TextField");
        this.maxSize = maxSize;
    }

    public void addDataChangeListener(TextChangeListener l) { listeners.addElement(l); }

    public void setInputModeOrder(String[] modes) { setInputMode(modes.length > 0 ? modes[0] : "abc"); }

    /** "123" accepts digits only. */
    public void setInputMode(String mode) { numeric = "123".equals(mode); }

    /** These never stop editing here. */
    public void setReplaceMenu(boolean b) { }
    public void setTraversable(boolean b) { }
    public void setUseSoftkeys(boolean b) { }

    boolean canFocus() { return focusable; }

    boolean usesKey(int keyCode) { return keyCode > 0 || keyCode == -8; }

    public void onKeyPressed(int keyCode) {
        String t = getText();
        if (keyCode == -8 || keyCode == 8) {
            if (t.length() == 0) return;
            setText(t.substring(0, t.length() - 1));
            fire(2, t.length() - 1);
        } else if (keyCode > 0 && t.length() < maxSize && (!numeric || (keyCode >= '0' && keyCode <= '9'))) {
            setText(t + (char) keyCode);
            fire(1, t.length());
        }
    }

    private void fire(int type, int index) {
        Object[] ls = new Object[listeners.size()];
        listeners.copyInto(ls);
        for (int i = 0; i < ls.length; i++) ((TextChangeListener) ls[i]).onInputChanged(type, index);
    }

    protected Size createLayout() {
        return new Size(font().stringWidth("W") * 8, font().getHeight());
    }

    int prefHeight(int width) {
        return getPreferredSize().getHeight();
    }

    /** One line; the end of a long text stays visible; a cursor while focused. */
    public void paint(Graphics g) {
        javax.microedition.lcdui.Font f = font();
        int l = in(ComponentStyle.LEFT), aw = w - l - in(ComponentStyle.RIGHT);
        String t = getText();
        int x = Math.min(l, l + aw - 2 - f.stringWidth(t));
        g.g.setFont(f);
        g.g.setColor(getStyle().fg);
        g.drawString(t, x, in(ComponentStyle.TOP));
        if (hasFocus()) {
            int cx = x + f.stringWidth(t) + 1;
            g.g.drawLine(cx, in(ComponentStyle.TOP), cx, in(ComponentStyle.TOP) + f.getHeight() - 1);
        }
    }
}
