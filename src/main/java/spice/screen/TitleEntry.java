package spice.screen;

/**
 * Captures a single music item in the category/music list
 */
final class TitleEntry {

    private String text;
    private String[] parts;
    public TitleEntry(SongResultsScreen sc, String[] parts) {
        this.parts = parts;
        // parts needs at least two entries. getText and getTitle both return the second one.
        text = ((String) this.parts[1]);

    }

    //title 的真实名字
    public final String getText() {
        return text;
    }

    public final String getTitle() { return text; }
}
