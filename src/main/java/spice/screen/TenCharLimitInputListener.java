package spice.screen;

import unnamed.Messages;
import unnamed.AppConfig;
import unnamed.TextChangeListener;

final class TenCharLimitInputListener implements TextChangeListener {
	private final PlaylistScreen3 owner;

	TenCharLimitInputListener(final PlaylistScreen3 owner) {
		this.owner = owner;
	}

	public final void onInputChanged(final int kind, final int type) {
		System.out.println("..................");
		PlaylistScreen3.getMobileField(owner).getStyle().setFgColor(AppConfig.accentColor);

		if (kind == 1 && PlaylistScreen3.getMobileField(owner).getText().length() > 10) {
			PlaylistScreen3.getMobileField(owner).setText(PlaylistScreen3.getMobileField(owner).getText().substring(0, 10));
			System.out.println("?????????????????????");
			owner.showMessage(Messages.numberTooLongMessage);

		}
		if (kind == 2 && PlaylistScreen3.getMobileField(owner).getText().length() > 10) {
			PlaylistScreen3.getMobileField(owner).setText(PlaylistScreen3.getMobileField(owner).getText().substring(0, 10));
			System.out.println("/////////////////");
			owner.showMessage(Messages.numberTooLongMessage);
		}

	}
}
