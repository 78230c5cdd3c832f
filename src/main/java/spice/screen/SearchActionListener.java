/*
 * On any command, passes the name of the component focused in the owner's playlist form to the
 * owner's handleCommand, ignoring the event itself.
 */
package spice.screen;

import unnamed.ActionListener;
import unnamed.CommandEvent;

public final class SearchActionListener implements ActionListener {

	private final RecentlyPlayedScreen owner;

	public SearchActionListener(final RecentlyPlayedScreen owner) {
		this.owner = owner;
	}

	public final void actionPerformed(final CommandEvent ce) {
		final String searchstr = RecentlyPlayedScreen.getPlaylistForm(owner).getFocused()
				.getName();
		owner.handleCommand(searchstr);

	}

}
