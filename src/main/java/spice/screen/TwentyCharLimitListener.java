package spice.screen;

import unnamed.Messages;
import unnamed.AppConfig;
import unnamed.TextChangeListener;

final class TwentyCharLimitListener implements TextChangeListener {
	private final PlaylistScreen3 owner;

	TwentyCharLimitListener(final PlaylistScreen3 owner) {
		this.owner = owner;
	}

	public final void onInputChanged(final int kind, final int type) {
		PlaylistScreen3.getAddField(owner).getStyle().setFgColor(AppConfig.accentColor);
		System.out.println("..................");
		if (kind == 1 && PlaylistScreen3.getAddField(owner).getText().length() > 20) {
			PlaylistScreen3.getAddField(owner).setText(PlaylistScreen3.getAddField(owner).getText().substring(0, 20));
			System.out.println("?????????????????????");
			owner.showMessage(Messages.MAX_TWENTY_CHARS);

		}
		if (kind == 2 && PlaylistScreen3.getAddField(owner).getText().length() > 20) {
			PlaylistScreen3.getAddField(owner).setText(PlaylistScreen3.getAddField(owner).getText().substring(0, 20));
			System.out.println("/////////////////");
			owner.showMessage(Messages.MAX_TWENTY_CHARS);
		}

	}
}
