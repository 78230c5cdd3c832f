package spice.screen;

final class SelectionListener implements unnamed.ah {
	
	private final MPodMidlet midlet;
	
	SelectionListener(MPodMidlet midlet_) {
		midlet = midlet_;
	}
	
	public void actionPerformed (unnamed.y e) {
		
		String outcome = midlet.exitDialog.a_28().b_6();
		
		midlet.buttonSelection(outcome);
	}
}
