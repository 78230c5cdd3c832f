/*
 * When a command fires, passes the name of the exit dialog's focused component to the midlet's
 * buttonSelection.
 */
package spice.screen;

final class SelectionListener implements unnamed.ActionListener {
	
	private final MPodMidlet midlet;
	
	SelectionListener(MPodMidlet midlet_) {
		midlet = midlet_;
	}
	
	public void actionPerformed (unnamed.CommandEvent e) {
		
		String outcome = midlet.exitDialog.getFocused().getName();
		
		midlet.buttonSelection(outcome);
	}
}
