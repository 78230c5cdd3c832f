/*
 * For field IDs 1 and 2, text in the owner's playlist name field longer than 20 characters is cut
 * to its first 20 and the twenty-character message is shown; a 25-character name keeps 20. Any
 * other ID leaves the field unchanged.
 */
package spice.screen;

final class TextLengthLimiter implements unnamed.TextChangeListener {
	private final PlaylistScreen owner;

	TextLengthLimiter(PlaylistScreen parent) {
		owner = parent;
	}

	public final void onInputChanged(int fieldId, int stringId) {

		System.out.println("..................");
		switch (fieldId) {
		case 1:

			if (owner.getPlaylistNameField().getText().length() > 20) {
				owner.getPlaylistNameField().setText(owner.getPlaylistNameField().getText().substring(0, 20));

				System.out.println("?????????????????????");

				owner.showInfoDialog(unnamed.Messages.MAX_TWENTY_CHARS);
			}
			break;
		case 2:

			if (owner.getPlaylistNameField().getText().length() > 20) {
				owner.getPlaylistNameField().setText(owner.getPlaylistNameField().getText().substring(0, 20));
				System.out.println("/////////////////");

				owner.showInfoDialog(unnamed.Messages.MAX_TWENTY_CHARS);

			}
			break;

		}
	}
}
