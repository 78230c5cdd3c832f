/*
 * Places a popup dialog beside the widest content component and near the bottom of the screen,
 * using the content height and the soft button count. For example, a 30-pixel first component with
 * 2 soft buttons gives 30 / 2 * 3 = 45; on a 320-pixel screen the top is 270, and 265 is passed to
 * show.
 */
package spice.screen;

final class ScrollableTextList extends unnamed.DisplayManager {

	ScrollableTextList(PlaylistScreen parent, String title) {
		super(title);

	}

	protected final unnamed.Command showPopupDialog(unnamed.ConfirmDialog dialog) {
		int max = 0;

		int size = dialog.getContentPane().getComponentCount();
		for (int i = 0; i < size; i++) {

			int w;

			if ((w = dialog.getContentPane().getComponentAt(i).getPreferredSize().getWidth()) > max)
				max = w;

		}

		int width = 0;
		int d = getWidth() - max - 20;
		if (d < 0)
			width = 0;
		else
			width = d;

		int x = 0;

		if (isReverseSoftButtons()) {
			x = width;
			width = 0;
		}

		int r = getSoftButtonCount();

		// Needs at least one component and a non-zero soft button count.
		int yes = dialog.getContentPane().getComponentAt(0).getPreferredSize().getHeight() / r * (r + 1);


		int dialogTop = (getHeight() - yes - 5);
		if (dialogTop < getHeight() / 4)
			dialogTop = getHeight() / 4 + 5;
		unnamed.Command after = dialog.show(dialogTop - 5, 0, width, x, true);
		return after;


	}

}
