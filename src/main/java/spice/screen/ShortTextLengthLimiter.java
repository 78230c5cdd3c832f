/*
 * On every change, resets the owner's mobile field to the accent colour. For field IDs 1 and 2 it
 * cuts text longer than 10 characters to its first 10 and shows the too-long message; for example,
 * 12 digits become 10. Any other ID only resets the colour.
 */
package spice.screen;

final class ShortTextLengthLimiter implements unnamed.TextChangeListener {
	private final PlaylistScreen owner;

	ShortTextLengthLimiter(PlaylistScreen parent) {
		owner = parent;
	}

	public final void onInputChanged(int fieldId, int stringId) {
		System.out.println("..................");
		owner.getMobileField().getStyle().setFgColor(unnamed.AppConfig.accentColor);

		switch (fieldId) {
		case 1:

			if (owner.getMobileField().getText().length() > 10) {
				owner.getMobileField().setText(owner.getMobileField().getText().substring(0, 10));

				System.out.println("?????????????????????");

				owner.showInfoDialog(unnamed.Messages.numberTooLongMessage);
			}
			break;
		case 2:

			if (owner.getMobileField().getText().length() > 10) {
				owner.getMobileField().setText(owner.getMobileField().getText().substring(0, 10));
				System.out.println("/////////////////");

				owner.showInfoDialog(unnamed.Messages.numberTooLongMessage);

			}
			break;

		}
	}



}
