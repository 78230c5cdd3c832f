// Stands in for the missing LWUIT-like UI toolkit of MPod: a button (fire fires its action listeners).
package unnamed;

import java.util.Vector;

public class Button extends StringItem {
    private Image pressedIcon;
    private final Vector listeners = new Vector();

    public Button() {
        this("");
    }

    public Button(String text) {
        super("Button", text);
        focusable = true;
    }

    public Button(Image icon) {
        this("");
        setIcon(icon);
    }

    /** Without a name, the name is the text. */
    public String getName() {
        String n = super.getName();
        return n != null ? n : getText();
    }

    /** Shown while the button has the focus. */
    public void setPressedIcon(Image icon) { pressedIcon = icon; }

    /** 2 = text below the icon, 3 = right of it. */
    public void setTextPosition(int position) { textPosition = position; }

    public void addActionListener(ActionListener l) { listeners.addElement(l); }

    Image icon() {
        return pressedIcon != null && hasFocus() ? pressedIcon : icon;
    }

    boolean usesKey(int keyCode) { return keyCode == -5; }

    public void onKeyPressed(int keyCode) {
        if (keyCode != -5) return;
        CommandEvent e = new CommandEvent(null, keyCode);
        Object[] ls = new Object[listeners.size()];
        listeners.copyInto(ls);
        for (int i = 0; i < ls.length; i++) ((ActionListener) ls[i]).actionPerformed(e);
    }
}
