/*
 * Forwards the name of the playlist form's focused component to the playlist screen on any
 * command, without checking which command fired.
 */
package spice.screen;

public final class TextSubmitListener implements unnamed.ActionListener {
	
	public final void actionPerformed(unnamed.CommandEvent cmdEvent) {
		 
		String name = PlaylistScreen.getPlaylistForm(playlistScreen).getFocused().getName();
		
		playlistScreen.handlePlaylistAction(name);
	
	}
    private final PlaylistScreen playlistScreen;
	
	public TextSubmitListener(PlaylistScreen playlistScreen) {
		
		this.playlistScreen = playlistScreen;
		
	}
	
}
