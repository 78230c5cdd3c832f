package spice.screen;

import unnamed.AppConfig;
import unnamed.TextChangeListener;
import unnamed.Messages;

final class TextTruncatingListenerCopy implements TextChangeListener {
	private final SongListController owner;

	TextTruncatingListenerCopy(SongListController owner) {
		this.owner = owner;
	}

	public final void onInputChanged(int index, int id) {
		System.out
				.println("..................");
		SongListController.getMobileNumberField(owner).resources().setMode(
				AppConfig.accentColor);
		if (index == 1
				&& SongListController.getMobileNumberField(owner).dismissCommand()
						.length() > 10) {
			SongListController.getMobileNumberField(owner).showMessage(
					SongListController.getMobileNumberField(owner).dismissCommand().substring(
							0, 10));
			System.out
					.println("?????????????????????");
			owner.updateState(Messages.numberTooLongMessage);
		}

		if (index == 2
				&& SongListController.getMobileNumberField(owner).dismissCommand()
						.length() > 10) {
			SongListController.getMobileNumberField(owner).showMessage(
					SongListController.getMobileNumberField(owner).dismissCommand().substring(
							0, 10));
			System.out
					.println("/////////////////");
			owner.updateState(Messages.numberTooLongMessage);
		}
	}
}
