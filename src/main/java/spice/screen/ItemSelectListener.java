package spice.screen;

import unnamed.CommandEvent;
import unnamed.ActionListener;

public final class ItemSelectListener implements ActionListener {
private final MusicBrowseScreen screen;

   /**
     * Initializes the listener with a reference to the music browse screen.
     *
     * @param screen the reference to the music browse screen.
     */
    public ItemSelectListener(final MusicBrowseScreen screen) {
        super();
        this.screen = screen;
    }
        /**
         * Uses the name of the component that has focus in the playlist form, whatever command
         * fired the event.
         */
        public final void  actionPerformed(final CommandEvent evt) {
        final String item = MusicBrowseScreen.getPlaylistForm(screen).getFocused().getName();

            screen.onPlaylistSelected(item);


        
    }
}
