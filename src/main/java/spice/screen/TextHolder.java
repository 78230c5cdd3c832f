/*
 * Immutable holder of one string; the playlist screen argument is ignored.
 */
package spice.screen;

final class TextHolder {
    private String text;
   
    public TextHolder(PlaylistScreen2 playlistScreen,String t) {
        this.text = t;
    }
   

    public final String getText() {
        return text;
    }
}
