package spice.screen;

public final class TextSubmitListener implements unnamed.ah {
	
	public final void actionPerformed(unnamed.y cmdEvent) {
		 
		String name = PlaylistScreen.getPlaylistForm(playlistScreen).a_28().b_6();
		
		playlistScreen.handlePlaylistAction(name);
	
	}
    private final PlaylistScreen playlistScreen;
	
	public TextSubmitListener(PlaylistScreen playlistScreen) {
		
		this.playlistScreen = playlistScreen;
		
	}
	
}
