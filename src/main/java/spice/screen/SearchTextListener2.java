package spice.screen;

final class SearchTextListener2 implements unnamed.TextChangeListener{
	
	
	// Keeps the field at no more than 20 characters.
	public final void onInputChanged(int param, int param1) {
		
		System.out.println("..................");
		 PlaylistScreen2.getNameField(owner).a_11().b( unnamed.AppConfig.accentColor );
		 if(param == 1){
			 if (PlaylistScreen2.getNameField(owner).d_4().length() > 20 ) { 
				 PlaylistScreen2.getNameField(owner).a( PlaylistScreen2.getNameField(owner).d_4().substring(0, 20)); 
					 System.out.println("?????????????????????");  
					 owner.showInfoDialog( unnamed.Messages.MAX_TWENTY_CHARS );
					 
			}
		 }
		 if(param == 2){
			 
			 if (PlaylistScreen2.getNameField(owner).d_4().length() > 20 ) { 
				 PlaylistScreen2.getNameField(owner).a( PlaylistScreen2.getNameField(owner).d_4().substring(0, 20)); 
					 System.out.println("/////////////////");  
					 owner.showInfoDialog( unnamed.Messages.MAX_TWENTY_CHARS );
					 
			}
		 }
     
	}
	
	
    private final PlaylistScreen2 owner;

	SearchTextListener2(PlaylistScreen2 screen) {
		owner = screen;
	}
}
