// Stands in for the missing LWUIT-like UI toolkit of MPod: the focus listener.
package unnamed;

public interface FocusListener {
    void focusGained(Component c);

    void focusLost(Component c);
}
