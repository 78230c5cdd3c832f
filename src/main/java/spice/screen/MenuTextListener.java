/*
 * Limits the owner screen's name field to 20 characters during editing, recoloring the field on
 * every change and showing a message whenever text is cut back.
 */
package spice.screen;

final class MenuTextListener implements unnamed.TextChangeListener{
	
	
	// Keeps the field at no more than 20 characters.
	public final void onInputChanged(int type, int index) {
		
		System.out.println("..................");
		 SongResultsScreen.getNameField(owner).getStyle().setFgColor( unnamed.AppConfig.accentColor );
		 if(type == 1){
			 // A 25-character name is cut to its first 20 by substring(0, 20); shorter text is
			 // left untouched and no message appears.
			 if (SongResultsScreen.getNameField(owner).getText().length() > 20 ) { 
				 SongResultsScreen.getNameField(owner).setText( SongResultsScreen.getNameField(owner).getText().substring(0, 20)); 
					 System.out.println("?????????????????????");  
					 owner.showMessage( unnamed.Messages.MAX_TWENTY_CHARS );
					 
			}
		 }
		 if(type == 2){
			 
			 if (SongResultsScreen.getNameField(owner).getText().length() > 20 ) { 
				 SongResultsScreen.getNameField(owner).setText( SongResultsScreen.getNameField(owner).getText().substring(0, 20)); 
					 System.out.println("/////////////////");  
					 owner.showMessage( unnamed.Messages.MAX_TWENTY_CHARS );
					 
			}
		 }
     
	}
	
	
    private final SongResultsScreen owner;

	MenuTextListener(SongResultsScreen _owner) {
		owner = _owner;
	}
}
