/*
 * Caps the owner's mobile field at 10 characters. Every change first restores the accent color.
 * Kinds 1 and 2 truncate longer text to its first 10 characters and show the too-long message, and
 * type is ignored.
 */
package spice.screen;

import unnamed.Messages;
import unnamed.AppConfig;
import unnamed.TextChangeListener;

final class TenCharLimitKeyListener implements TextChangeListener {
	private final RecentlyPlayedScreen owner;

	TenCharLimitKeyListener(final RecentlyPlayedScreen owner) {
		this.owner = owner;
	}

	public final void onInputChanged(final int kind, final int type) {
		System.out.println("..................");
		RecentlyPlayedScreen.getMobileField(owner).getStyle().setFgColor(AppConfig.accentColor);

		// Example: "12345678901" becomes "1234567890" before the message shows.
		if (kind == 1 && RecentlyPlayedScreen.getMobileField(owner).getText().length() > 10) {
			RecentlyPlayedScreen.getMobileField(owner).setText(RecentlyPlayedScreen.getMobileField(owner).getText().substring(0, 10));
			System.out.println("?????????????????????");
			owner.showMessage(Messages.numberTooLongMessage);

		}
		// Kind 2 gets the same limit as kind 1.
		if (kind == 2 && RecentlyPlayedScreen.getMobileField(owner).getText().length() > 10) {
			RecentlyPlayedScreen.getMobileField(owner).setText(RecentlyPlayedScreen.getMobileField(owner).getText().substring(0, 10));
			System.out.println("/////////////////");
			owner.showMessage(Messages.numberTooLongMessage);
		}

	}
}
