/*
 * Caps the owner's add field at 20 characters. Every change first restores the accent color. Kinds
 * 1 and 2 truncate longer text to its first 20 characters and show the twenty-character message,
 * and type is ignored.
 */
package spice.screen;

import unnamed.Messages;
import unnamed.AppConfig;
import unnamed.TextChangeListener;

final class TwentyCharLimitListener implements TextChangeListener {
	private final RecentlyPlayedScreen owner;

	TwentyCharLimitListener(final RecentlyPlayedScreen owner) {
		this.owner = owner;
	}

	public final void onInputChanged(final int kind, final int type) {
		RecentlyPlayedScreen.getAddField(owner).getStyle().setFgColor(AppConfig.accentColor);
		System.out.println("..................");
		// Example: 25 characters become the first 20, then the message appears; exactly 20 passes
		// unchanged.
		if (kind == 1 && RecentlyPlayedScreen.getAddField(owner).getText().length() > 20) {
			RecentlyPlayedScreen.getAddField(owner).setText(RecentlyPlayedScreen.getAddField(owner).getText().substring(0, 20));
			System.out.println("?????????????????????");
			owner.showMessage(Messages.MAX_TWENTY_CHARS);

		}
		// Kind 2 gets the same truncation as kind 1.
		if (kind == 2 && RecentlyPlayedScreen.getAddField(owner).getText().length() > 20) {
			RecentlyPlayedScreen.getAddField(owner).setText(RecentlyPlayedScreen.getAddField(owner).getText().substring(0, 20));
			System.out.println("/////////////////");
			owner.showMessage(Messages.MAX_TWENTY_CHARS);
		}

	}
}
