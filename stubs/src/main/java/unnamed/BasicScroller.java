// Stands in for the missing LWUIT-like UI toolkit of MPod: the default list cell renderer (a label per row).
package unnamed;

public class BasicScroller extends StringItem implements CellRenderer {
    public BasicScroller(boolean showNumbers) {
        super("");
    }

    public Component getView(Object value, int index, boolean isSelected) {
        setText(String.valueOf(value));
        selectedLook = isSelected;
        return this;
    }

    public Component getEmptyView() {
        return null;
    }
}
