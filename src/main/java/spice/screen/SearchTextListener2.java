package spice.screen;

final class SearchTextListener2 implements unnamed.j{
	
	
	// Keeps the field at no more than 20 characters.
	public final void a(int param, int param1) {
		
		System.out.println("..................");
		 PlaylistScreen2.getNameField(owner).a_11().b( unnamed.bl.c );
		 if(param == 1){
			 if (PlaylistScreen2.getNameField(owner).d_4().length() > 20 ) { 
				 PlaylistScreen2.getNameField(owner).a( PlaylistScreen2.getNameField(owner).d_4().substring(0, 20)); 
					 System.out.println("?????????????????????");  
					 owner.onFieldFull( unnamed.b.e );
					 
			}
		 }
		 if(param == 2){
			 
			 if (PlaylistScreen2.getNameField(owner).d_4().length() > 20 ) { 
				 PlaylistScreen2.getNameField(owner).a( PlaylistScreen2.getNameField(owner).d_4().substring(0, 20)); 
					 System.out.println("/////////////////");  
					 owner.onFieldFull( unnamed.b.e );
					 
			}
		 }
     
	}
	
	
    private final PlaylistScreen2 owner;

	SearchTextListener2(PlaylistScreen2 screen) {
		owner = screen;
	}
}
