/*
 * Places popup dialogs from the widest content component and the first component's height, but
 * never lets the popup top rise above a quarter of the screen height.
 */
package spice.screen;

import unnamed.Command;
import unnamed.ConfirmDialog;
import unnamed.DisplayManager;

final class MinHeightLayout extends DisplayManager {
	/**
	 * The owner argument is not used; only the title is passed to the superclass.
	 */
	MinHeightLayout(SongListController owner, String title) {
		super(title);
	}

	protected final Command showPopupDialog(ConfirmDialog dialog) {
		int maxWidth = 0;
		int diff = 0;
		int temp = 0;
		int topTabHeight = 0;
		int componentCount = dialog.getContentPane().getComponentCount();

		for (int i = 0; i < componentCount; i++) {
			temp = dialog.getContentPane().getComponentAt(i).getPreferredSize().getWidth();
			if (temp > maxWidth)
				maxWidth = temp;
		}
		// The margin is the width minus the widest component minus 20, floored at 0. With reversed
		// soft buttons it moves from the third argument of show to the fourth.
		if ((diff = getWidth() - maxWidth - 20) < 0)
			diff = 0;
		if (this.isReverseSoftButtons()) {
			topTabHeight = diff;
			diff = 0;
		}
		int gapBelowTabs = 5;
		int rows = this.getSoftButtonCount();
		int tabTop = dialog.getContentPane().getComponentAt(0).getPreferredSize().getHeight()
				/ rows * (rows + 1)
				+ gapBelowTabs;
		// the minimum acceptable top position of the popup
		int minimumTabTop = getHeight() / 4;
		if ((tabTop = this.getHeight() - tabTop) < minimumTabTop)
			tabTop = minimumTabTop + gapBelowTabs;
		return dialog.show(-gapBelowTabs + tabTop, 0, diff, topTabHeight, true);
	}
}
