package spice.screen;

final class MenuTextListener implements unnamed.TextChangeListener{
	
	
	// Keeps the field at no more than 20 characters.
	public final void onInputChanged(int param, int param1) {
		
		System.out.println("..................");
		 SongResultsScreen.getNameField(owner).a_11().b( unnamed.AppConfig.accentColor );
		 if(param == 1){
			 if (SongResultsScreen.getNameField(owner).d_4().length() > 20 ) { 
				 SongResultsScreen.getNameField(owner).a( SongResultsScreen.getNameField(owner).d_4().substring(0, 20)); 
					 System.out.println("?????????????????????");  
					 owner.onFieldFull( unnamed.Messages.MAX_TWENTY_CHARS );
					 
			}
		 }
		 if(param == 2){
			 
			 if (SongResultsScreen.getNameField(owner).d_4().length() > 20 ) { 
				 SongResultsScreen.getNameField(owner).a( SongResultsScreen.getNameField(owner).d_4().substring(0, 20)); 
					 System.out.println("/////////////////");  
					 owner.onFieldFull( unnamed.Messages.MAX_TWENTY_CHARS );
					 
			}
		 }
     
	}
	
	
    private final SongResultsScreen owner;

	MenuTextListener(SongResultsScreen _owner) {
		owner = _owner;
	}
}
