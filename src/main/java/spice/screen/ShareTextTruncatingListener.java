/*
 * Limits the owner's mobile number field to 10 characters. On every change it sets the field's
 * foreground to the accent colour. When the index is 1 or 2 and the text is longer than 10
 * characters, it keeps the first 10 and shows the number-too-long message.
 */
package spice.screen;

import unnamed.AppConfig;
import unnamed.TextChangeListener;
import unnamed.Messages;

final class ShareTextTruncatingListener implements TextChangeListener {
	private final SongListController owner;

	ShareTextTruncatingListener(SongListController owner) {
		this.owner = owner;
	}

	public final void onInputChanged(int index, int id) {
		System.out
				.println("..................");
		SongListController.getMobileNumberField(owner).getStyle().setFgColor(
				AppConfig.accentColor);
		// Index values other than 1 and 2 only recolour the field. For example, text "12345678901"
		// becomes "1234567890" and the message is shown.
		if (index == 1
				&& SongListController.getMobileNumberField(owner).getText()
						.length() > 10) {
			SongListController.getMobileNumberField(owner).setText(
					SongListController.getMobileNumberField(owner).getText().substring(
							0, 10));
			System.out
					.println("?????????????????????");
			owner.showMessage(Messages.numberTooLongMessage);
		}

		// This branch does the same truncation as the one above, reached when the index is 2.
		if (index == 2
				&& SongListController.getMobileNumberField(owner).getText()
						.length() > 10) {
			SongListController.getMobileNumberField(owner).setText(
					SongListController.getMobileNumberField(owner).getText().substring(
							0, 10));
			System.out
					.println("/////////////////");
			owner.showMessage(Messages.numberTooLongMessage);
		}
	}
}
