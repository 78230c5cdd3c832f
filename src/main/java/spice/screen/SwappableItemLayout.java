/*
 * Display manager for the home screen that rebuilds the owner's list view whenever its size
 * changes. It places popup dialogs near the bottom of the screen, sized from the widest component
 * in the content pane.
 */
package spice.screen;

import unnamed.Command;
import unnamed.ConfirmDialog;
import unnamed.DisplayManager;

final class SwappableItemLayout extends DisplayManager {
	private final HomeScreen owner;

	SwappableItemLayout(HomeScreen owner) {
		this.owner = owner;
	}

	/**
	 * The list view is rebuilt after super.sizeChanged and repainted last, so it is laid out for
	 * the new size before it is drawn.
	 */
	protected final void sizeChanged(int x, int y) {
		super.sizeChanged(x, y);
		HomeScreen.rebuildListView(owner);
		this.repaint();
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
		// soft buttons it is passed as the fourth argument of show instead of the third.
		if ((diff = getWidth() - maxWidth - 20) < 0)
			diff = 0;
		if (this.isReverseSoftButtons()) {
			topTabHeight = diff;
			diff = 0;
		}
		int gapBelowTabs = 5;
		int rows = this.getSoftButtonCount();
		// With a first component 30 high and 3 soft buttons, 30/3*4+5 = 45. On a 200-high screen
		// the popup top is then 200-45-5 = 150. A negative result instead makes the top 5-5 = 0.
		int tabTop = dialog.getContentPane().getComponentAt(0).getPreferredSize().getHeight()
				/ rows * (rows + 1)
				+ gapBelowTabs;
		// if there's not sufficient room above the component,
		// the popup starts at the top.
		if ((tabTop = this.getHeight() - tabTop) < 0)
			tabTop = gapBelowTabs;
		return dialog.show(-gapBelowTabs + tabTop, 0, diff, topTabHeight, true);
	}
}
