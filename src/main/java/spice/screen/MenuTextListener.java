package spice.screen;

final class MenuTextListener implements unnamed.j{
	
	
	// Keeps the field at no more than 20 characters.
	public final void a(int param, int param1) {
		
		System.out.println("..................");
		 SongResultsScreen.getNameField(owner).a_11().b( unnamed.bl.c );
		 if(param == 1){
			 if (SongResultsScreen.getNameField(owner).d_4().length() > 20 ) { 
				 SongResultsScreen.getNameField(owner).a( SongResultsScreen.getNameField(owner).d_4().substring(0, 20)); 
					 System.out.println("?????????????????????");  
					 owner.onFieldFull( unnamed.b.e );
					 
			}
		 }
		 if(param == 2){
			 
			 if (SongResultsScreen.getNameField(owner).d_4().length() > 20 ) { 
				 SongResultsScreen.getNameField(owner).a( SongResultsScreen.getNameField(owner).d_4().substring(0, 20)); 
					 System.out.println("/////////////////");  
					 owner.onFieldFull( unnamed.b.e );
					 
			}
		 }
     
	}
	
	
    private final SongResultsScreen owner;

	MenuTextListener(SongResultsScreen _owner) {
		owner = _owner;
	}
}
