// Stands in for the missing LWUIT-like UI toolkit of MPod: the layout manager supertype.
package unnamed;

public abstract class Layout {
    /** Sets the bounds of c's children inside c's bounds less its insets. */
    abstract void place(Container c);

    /** Size of c's children area when it is innerWidth wide (innerWidth < 0: unconstrained). */
    abstract Size measure(Container c, int innerWidth);

    static int innerW(Container c) { return c.w - c.in(ComponentStyle.LEFT) - c.in(ComponentStyle.RIGHT); }

    static int innerH(Container c) { return c.h - c.in(ComponentStyle.TOP) - c.in(ComponentStyle.BOTTOM); }

    static Component kid(Container c, int i) { return (Component) c.kids.elementAt(i); }
}
