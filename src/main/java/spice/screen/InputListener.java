package spice.screen;

public final class InputListener implements unnamed.ah {
	
	private final SongResultsScreen owner;
	
	public InputListener(SongResultsScreen screen) {
		this.owner = screen;
	}
	
	public void actionPerformed (unnamed.y e) {
		String outcome = SongResultsScreen.getPlaylistForm(owner).a_28().b_6();
		owner.handleAction(outcome);
	}
}
