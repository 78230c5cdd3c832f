package spice.screen;

/// <summary>
/// Captures a single label in the labels list
/// </summary>
final class LabelEntry {

    private String text;
    private String[] parts;

    public LabelEntry(SubcategoryScreen sc, String[] parts) {
        this.parts = parts;
        // parts needs at least two entries; the second one becomes the label text.
        text = ((String) this.parts[1]);
    }

    //title 的真实名字
    public final String getText() {
        return text;
    }

    /**
     * Reads the field directly; a null entry throws NullPointerException.
     */
    static String textOf(LabelEntry entry) {
        return entry.text;
    }
}
