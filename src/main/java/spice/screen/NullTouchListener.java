package spice.screen;

import unnamed.SelectionListener;

final class NullTouchListener implements SelectionListener {
	NullTouchListener(HomeScreen homeScreen) {
	}

	public final void selectionChanged(int index, int id) {
	}
}
