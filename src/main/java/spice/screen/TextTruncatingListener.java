package spice.screen;

import unnamed.FieldMode;
import unnamed.SelectionListener;
import unnamed.UiConstants;

final class TextTruncatingListener implements SelectionListener {
	private final SongListController owner;

	TextTruncatingListener(SongListController owner) {
		this.owner = owner;
	}

	public final void selectionChanged(int index, int id) {
		System.out
				.println("..................");
		SongListController.getMobileNumberField(owner).resources().setMode(
				FieldMode.STANDARD);
		if (index == 1
				&& SongListController.getMobileNumberField(owner).dismissCommand()
						.length() > 10) {
			SongListController.getMobileNumberField(owner).showMessage(
					SongListController.getMobileNumberField(owner).dismissCommand().substring(
							0, 10));
			System.out
					.println("?????????????????????");
			owner.updateState(UiConstants.LIMIT_REACHED);
		}

		if (index == 2
				&& SongListController.getMobileNumberField(owner).dismissCommand()
						.length() > 10) {
			SongListController.getMobileNumberField(owner).showMessage(
					SongListController.getMobileNumberField(owner).dismissCommand().substring(
							0, 10));
			System.out
					.println("/////////////////");
			owner.updateState(UiConstants.LIMIT_REACHED);
		}
	}
}
