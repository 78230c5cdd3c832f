/*
 * Caps the owner screen's mobile field at 10 characters while it is edited, resetting its text
 * color first and asking the owner to report a too-long number after trimming.
 */
package spice.screen;

final class ShortTextListener implements unnamed.TextChangeListener {

    private final MusicBrowseScreen owner;

    ShortTextListener(MusicBrowseScreen parent) {
        owner = parent;
    }

    // Keeps the field at no more than 10 characters.
    public final void onInputChanged(int type, int index) {
        System.out.println("..................2222");

        MusicBrowseScreen.getMobileField(owner).getStyle().setFgColor( unnamed.AppConfig.accentColor );
		
        // Change types 1 and 2 share one rule; a 12-character entry keeps its first 10 via
        // substring(0, 10).
        if(type == 1){
			if (MusicBrowseScreen.getMobileField(owner).getText().length() > 10 ) { 
				MusicBrowseScreen.getMobileField(owner).setText( MusicBrowseScreen.getMobileField(owner).getText().substring(0, 10)); 
				System.out.println("?????????????????????");  
				owner.onFieldFull( unnamed.Messages.numberTooLongMessage );
			}
        }
        if(type == 2){
			if (MusicBrowseScreen.getMobileField(owner).getText().length() > 10 ) { 
				MusicBrowseScreen.getMobileField(owner).setText( MusicBrowseScreen.getMobileField(owner).getText().substring(0, 10)); 
				System.out.println("/////////////////");  
				owner.onFieldFull( unnamed.Messages.numberTooLongMessage );
			}
        }

    }
}
