// Stands in for the missing LWUIT-like UI toolkit of MPod: the text-field data-changed listener.
package unnamed;

public interface TextChangeListener {
    /** type 1 = character added, 2 = character removed; index = its position. */
    void onInputChanged(int type, int index);
}
