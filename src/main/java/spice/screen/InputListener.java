/*
 * On a command, reads the name of the component focused in the results screen's playlist form and
 * passes it to handleAction.
 */
package spice.screen;

public final class InputListener implements unnamed.ActionListener {
	
	private final SongResultsScreen owner;
	
	public InputListener(SongResultsScreen screen) {
		this.owner = screen;
	}
	
	public void actionPerformed (unnamed.CommandEvent e) {
		String outcome = SongResultsScreen.getPlaylistForm(owner).getFocused().getName();
		owner.handleAction(outcome);
	}
}
