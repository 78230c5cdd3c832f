/*
 * Screen that sizes a popup menu dialog to its widest item and places it above the soft buttons,
 * putting the side padding on the other side when soft buttons are reversed.
 */
package spice.screen;

import unnamed.Command;
import unnamed.ConfirmDialog;
import unnamed.DisplayManager;

final class ItemListLayout extends DisplayManager {
	
	/**
	 * The screen argument is not kept; only the title reaches the base class.
	 */
	ItemListLayout(SettingsMenuScreen screen, String title) {
		super(title);
	}

	// shows the menu dialog sized to its widest item and returns the chosen command
protected final Command showPopupDialog(ConfirmDialog dlg) {
		int maxLength = 0;
		int itemsCount = dlg.getContentPane().getComponentCount();
		for (int i = 0; i < itemsCount; i++) {
			
			int componentLength =
					dlg.getContentPane().getComponentAt(i).getPreferredSize().getWidth();
			if (componentLength > maxLength) {
				maxLength = componentLength;
			}
		}
		
		// The width left beside the widest item, minus 20 and clamped at 0, goes on one side only.
		// For example, width 240 with a widest item of 150 gives 70.
		int xPadding = getWidth() - maxLength - 20;
		if (xPadding < 0) {
			xPadding = 0;
		}
		int leftPadding = 0;
		int rightPadding = xPadding;
		// opposite if RTL
		if (isReverseSoftButtons()) {
			leftPadding = xPadding;
			rightPadding = 0;
		}
		
		int columns = getSoftButtonCount();
		int paddingLeftBuffer = 5;
		
		int dropW = 5;
		int neededHorizontalSpace;
        // For example, an item height of 20 with 2 soft buttons gives 20/2*3=30, plus 5 makes 35;
        // a height of 320 then gives 320-35-5=280 as the first show argument. This needs at least
        // one item and a nonzero soft-button count.
        neededHorizontalSpace = dlg.getContentPane().getComponentAt(0).getPreferredSize().getHeight() / columns * (columns + 1);
		
		neededHorizontalSpace += paddingLeftBuffer;
		
		int remainingHorizontalSpace = getHeight() - neededHorizontalSpace;
		if (remainingHorizontalSpace < 0) {
			remainingHorizontalSpace = 3 * getHeight() / 4;
		}
		
		return dlg.show(remainingHorizontalSpace - dropW, 0, rightPadding, leftPadding, true);
	}
	
}
