/*
 * Keeps the playlist screen's name field within 20 characters as the user edits, resetting its
 * text color on each change and opening an info dialog after trimming.
 */
package spice.screen;

final class MyPlaylistsNameListener implements unnamed.TextChangeListener{
	
	
	// Keeps the field at no more than 20 characters.
	public final void onInputChanged(int type, int index) {
		
		System.out.println("..................");
		 PlaylistScreen2.getNameField(owner).getStyle().setFgColor( unnamed.AppConfig.accentColor );
		 // Change types 1 and 2 apply the same cut; other type values only recolor the field.
		 if(type == 1){
			 if (PlaylistScreen2.getNameField(owner).getText().length() > 20 ) { 
				 PlaylistScreen2.getNameField(owner).setText( PlaylistScreen2.getNameField(owner).getText().substring(0, 20)); 
					 System.out.println("?????????????????????");  
					 // The dialog is raised only when text was actually removed.
					 owner.showInfoDialog( unnamed.Messages.MAX_TWENTY_CHARS );
					 
			}
		 }
		 if(type == 2){
			 
			 if (PlaylistScreen2.getNameField(owner).getText().length() > 20 ) { 
				 PlaylistScreen2.getNameField(owner).setText( PlaylistScreen2.getNameField(owner).getText().substring(0, 20)); 
					 System.out.println("/////////////////");  
					 owner.showInfoDialog( unnamed.Messages.MAX_TWENTY_CHARS );
					 
			}
		 }
     
	}
	
	
    private final PlaylistScreen2 owner;

	MyPlaylistsNameListener(PlaylistScreen2 screen) {
		owner = screen;
	}
}
