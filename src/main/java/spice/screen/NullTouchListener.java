/*
 * Text-change listener that ignores every change; its constructor also ignores its argument.
 */
package spice.screen;

import unnamed.TextChangeListener;

final class NullTouchListener implements TextChangeListener {
	NullTouchListener(HomeScreen homeScreen) {
	}

	public final void onInputChanged(int index, int id) {
	}
}
