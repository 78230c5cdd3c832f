// Stands in for the missing LWUIT-like UI toolkit of MPod: the glass-pane painter.
package unnamed;

public interface Painter {
    /** g is in screen coordinates; r is the form's bounds. */
    void paint(Graphics g, Rectangle r);
}
