/*
 * Trims the owner screen's number field to at most 10 characters during edits, recoloring it on
 * every change and reporting through the owner's message display when text is removed.
 */
package spice.screen;

final class SearchShareNumberListener implements unnamed.TextChangeListener{
	
	
	// Keeps the field at no more than 10 characters.
	public final void onInputChanged(int type, int index) {
		
		System.out.println("..................");
		SongResultsScreen.getNumberField(owner).getStyle().setFgColor( unnamed.AppConfig.accentColor );
		 // Type values other than 1 and 2 skip the length check.
		 if(type == 1){
			 // Exactly 10 characters pass unchanged; at 11 or more, substring(0, 10) drops
			 // everything from the 11th on.
			 if (SongResultsScreen.getNumberField(owner).getText().length() > 10 ) { 
				 SongResultsScreen.getNumberField(owner).setText( SongResultsScreen.getNumberField(owner).getText().substring(0, 10)); 
					 System.out.println("?????????????????????");  
					 owner.showMessage( unnamed.Messages.numberTooLongMessage );
					 
			}
		 }
		 if(type == 2){
			 
			 if (SongResultsScreen.getNumberField(owner).getText().length() > 10 ) { 
				 SongResultsScreen.getNumberField(owner).setText( SongResultsScreen.getNumberField(owner).getText().substring(0, 10)); 
					 System.out.println("/////////////////");  
					 owner.showMessage( unnamed.Messages.numberTooLongMessage );
					 
			}
		 }
	}
	
    private final SongResultsScreen owner;

	SearchShareNumberListener(SongResultsScreen _owner) {
		owner = _owner;
	}
}
