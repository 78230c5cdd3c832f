// Stands in for the missing LWUIT-like UI toolkit of MPod: the list cell renderer.
package unnamed;

public interface CellRenderer {
    Component getView(Object value, int index, boolean isSelected);

    /** Painted behind the selected row (may be null). */
    Component getEmptyView();
}
