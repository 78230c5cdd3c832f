package spice.screen;

import unnamed.ActionListener;
import unnamed.CommandEvent;

public final class SearchActionListener implements ActionListener {

	private final PlaylistScreen3 owner;

	public SearchActionListener(final PlaylistScreen3 owner) {
		this.owner = owner;
	}

	public final void actionPerformed(final CommandEvent ce) {
		final String searchstr = PlaylistScreen3.getPlaylistForm(owner).getFocused()
				.getName();
		owner.handleCommand(searchstr);

	}

}
