/*
 * Keeps the owner's number field to 10 characters. Every change recolors the text in the accent
 * color. For key codes 1 and 2, longer text is cut to its first 10 characters and
 * numberTooLongMessage is shown.
 */
package spice.screen;

import unnamed.Messages;
import unnamed.AppConfig;
import unnamed.TextChangeListener;

final class ReferNumberFireKeyListener implements TextChangeListener {
	private final SettingsMenuScreen owner;
	
	ReferNumberFireKeyListener(SettingsMenuScreen owner) {
		this.owner = owner;
	}
	
	public final void onInputChanged(int keycode, int pointer) {
		System.out.println("..................");
		owner.getNumberField().getStyle().setFgColor(AppConfig.accentColor);
		// For example, 12 digits become the first 10. Other key codes never trim.
		if (keycode == 1) {
			if (
					owner.getNumberField().getText().length()
							> 10) {
				owner.getNumberField().setText(owner.getNumberField().getText().substring(0, 10));
				System.out.println("?????????????????????");
				
				owner.showMessage(Messages.numberTooLongMessage);
			}
		}
		if (keycode == 2) {
			if (
					owner.getNumberField().getText().length()
							> 10) {
				owner.getNumberField().setText(owner.getNumberField().getText().substring(0, 10));
				System.out.println("/////////////////");
				
				
				owner.showMessage(Messages.numberTooLongMessage);
			}
		}
	}
	
	
}
