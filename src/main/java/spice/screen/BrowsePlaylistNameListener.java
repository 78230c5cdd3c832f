/*
 * Caps the owner screen's name field at 20 characters as the user edits it, resetting its text
 * color on each change and reporting the cut to the owner.
 */
package spice.screen;

final class BrowsePlaylistNameListener implements unnamed.TextChangeListener {

    private final MusicBrowseScreen owner;

    BrowsePlaylistNameListener(MusicBrowseScreen parent) {
        owner = parent;
    }

    // Keeps the field at no more than 20 characters.
    public final void onInputChanged(int type, int index) {
        System.out.println("..................");

        MusicBrowseScreen.getNameField(owner).getStyle().setFgColor( unnamed.AppConfig.accentColor );
        // Change types 1 and 2 get the same check; for a 23-character entry, substring(0, 20)
        // keeps the first 20 before the owner is told the field is full.
        if(type == 1){
			if (MusicBrowseScreen.getNameField(owner).getText().length() > 20 ) { 
				MusicBrowseScreen.getNameField(owner).setText( MusicBrowseScreen.getNameField(owner).getText().substring(0, 20)); 
				System.out.println("?????????????????????");  
				owner.onFieldFull( unnamed.Messages.MAX_TWENTY_CHARS );
			}
        }
        if(type == 2){
			if (MusicBrowseScreen.getNameField(owner).getText().length() > 20 ) { 
				MusicBrowseScreen.getNameField(owner).setText( MusicBrowseScreen.getNameField(owner).getText().substring(0, 20)); 
				System.out.println("/////////////////");  
				owner.onFieldFull( unnamed.Messages.MAX_TWENTY_CHARS );
			}
        }
    }
}
