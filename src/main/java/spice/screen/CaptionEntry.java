/*
 * Holds one caption row from a split string array, keeping element 1 as its text, so the array
 * needs at least two elements.
 */
package spice.screen;

final class CaptionEntry {

        private String text;
        private String[] parts;
        public CaptionEntry(MusicBrowseScreen sc, String[] parts) {
            this.parts = parts;
            text = ((String) this.parts[1]);

        }

        //title的真实名字
        public final String getText() {
            return text;
        }
    }
