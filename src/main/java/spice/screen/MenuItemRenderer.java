package spice.screen;

final class MenuItemRenderer extends unnamed.Container implements unnamed.CellRenderer {
	
		
	public MenuItemRenderer(SongResultsScreen screen) {
		
		
		this.owner = screen;
			 
		itemLabel = new unnamed.StringItem("");
		emptyLabel = new unnamed.StringItem("");
		      
		a(new unnamed.DialogLayout());
		unnamed.Container contentContainer = new unnamed.Container(new unnamed.BoxLayout(2));
		itemLabel.b_5().c(0);
		contentContainer.c( itemLabel );
		a( "Center" , contentContainer );
	}


	public final unnamed.Component getView(Object item, int index, boolean isSelected) {
		TitleEntry song = (TitleEntry) item;

		try{     
		if(isSelected){

			itemLabel.a_11().a( (unnamed.Image) null   );
			itemLabel.a_11().a( (byte) 1  );
			itemLabel.a_11().b( unnamed.AppConfig.whiteColor );
			itemLabel.a_11().a( owner.container  );

		}
		else{

			itemLabel.a_11().a( (unnamed.Image)  null   );
			itemLabel.a_11().a( (byte) 1  );
			itemLabel.a_11().b( unnamed.AppConfig.accentColor );
			itemLabel.a_11().a( owner.container    );

		}

		}catch(Exception e){
		}

		//code to show extra buttons , like next / Previous 

		if( ( index == (   SongResultsScreen.getSongCount(owner) - 2 )) && ( SongResultsScreen.getSearchMode(owner) == 3  )  ) {


			try{
			if(isSelected){

				itemLabel.a_11().a( (unnamed.Image)   null   );
				itemLabel.a_11().a( (byte) 1  );
				itemLabel.a_11().b( unnamed.AppConfig.whiteColor );
			}
			else {

				itemLabel.a_11().a( (unnamed.Image)   null   );
				itemLabel.a_11().a( (byte) 1  );
				itemLabel.a_11().b( unnamed.AppConfig.accentColor );

			}

			}catch(Exception e){}

			itemLabel.a( "Previous..." );
			itemLabel.a(  (unnamed.Image)   null  );
			
			itemLabel.j(1);

		}

		else if( ( index == (   SongResultsScreen.getSongCount(owner) - 1 )) && ( SongResultsScreen.getSearchMode(owner) == 3  )  ) {


			try{
			if(isSelected){

				itemLabel.a_11().a( (unnamed.Image)   null   );
				itemLabel.a_11().a( (byte) 1  );
				itemLabel.a_11().b( unnamed.AppConfig.whiteColor );
			}
			else {

				itemLabel.a_11().a( (unnamed.Image)   null   );
				itemLabel.a_11().a( (byte) 1  );
				itemLabel.a_11().b( unnamed.AppConfig.accentColor );

			}

			}catch(Exception e){}

			itemLabel.a( "Next..." );
			itemLabel.a(  (unnamed.Image)   null  );
			
			itemLabel.j(1);

		}
		
		else if( ( index == (   SongResultsScreen.getSongCount(owner) - 1 )) && ( SongResultsScreen.getSearchMode(owner) == 2  )  ) {


			try{
			if(isSelected){

				itemLabel.a_11().a( (unnamed.Image)  null   );
				itemLabel.a_11().a( (byte) 1  );
				itemLabel.a_11().b( unnamed.AppConfig.whiteColor );
			}
			else {

				itemLabel.a_11().a( (unnamed.Image)   null   );
				itemLabel.a_11().a( (byte) 1  );
				itemLabel.a_11().b( unnamed.AppConfig.accentColor );

			}

			}catch(Exception e){}

			itemLabel.a( "Previous..." );
			itemLabel.a(  (unnamed.Image)    null  );
			
			itemLabel.j(1);

		}
		else if( ( index == (   SongResultsScreen.getSongCount(owner) - 1 )) && ( SongResultsScreen.getSearchMode(owner) == 1  )  ) {


			try{
			if(isSelected){

				itemLabel.a_11().a( (unnamed.Image)    null   );
				itemLabel.a_11().a( (byte) 1  );
				itemLabel.a_11().b( unnamed.AppConfig.whiteColor );
			}
			else {

				itemLabel.a_11().a( (unnamed.Image)   null   );
				itemLabel.a_11().a( (byte) 1  );
				itemLabel.a_11().b( unnamed.AppConfig.accentColor );

			}

			}catch(Exception e){}

			itemLabel.a( "Next..." );
			itemLabel.a(  (unnamed.Image)   null  );
			
			itemLabel.j(1);

		}
		else if( ( index == ( SongResultsScreen.getSongCount(owner) - 1 )) && ( SongResultsScreen.getSearchMode(owner) == -1  )  ) {

			try{
			if(isSelected){

				itemLabel.a_11().a( (unnamed.Image)    null   );
				itemLabel.a_11().a( (byte) 1  );
				itemLabel.a_11().b( unnamed.AppConfig.whiteColor );
			}
			else {

				itemLabel.a_11().a( (unnamed.Image)   null   );
				itemLabel.a_11().a( (byte) 1  );
				itemLabel.a_11().b( unnamed.AppConfig.accentColor );

			}

			}catch(Exception e){}

			itemLabel.a( "More..." );
			itemLabel.a(  (unnamed.Image)    null  );
			
			itemLabel.j(1);

		}

		else if( ( index == ( SongResultsScreen.getSongCount(owner) - 1 )) && ( SongResultsScreen.getSearchMode(owner) == 4  )  ) {

		   	try{
			if(isSelected){

				itemLabel.a_11().a( (unnamed.Image)   null   );
				itemLabel.a_11().a( (byte) 1  );
				itemLabel.a_11().b( unnamed.AppConfig.whiteColor );
			}
			else {


				itemLabel.a_11().a( (unnamed.Image)    null   );
				itemLabel.a_11().a( (byte) 1  );
				itemLabel.a_11().b( unnamed.AppConfig.accentColor );

			}

			}catch(Exception e){}

			itemLabel.a( "Previous..." );
			itemLabel.a(  (unnamed.Image)   null  );
			
			itemLabel.j(1);

		}
		else if( ( index == ( SongResultsScreen.getSongCount(owner) - 2 )) && ( SongResultsScreen.getSearchMode(owner) == 5  )  ) {

			try{
			if(isSelected){

				itemLabel.a_11().a( (unnamed.Image)    null   );
				itemLabel.a_11().a( (byte) 1  );
				itemLabel.a_11().b( unnamed.AppConfig.whiteColor );
			}
			else {

				itemLabel.a_11().a( (unnamed.Image)    null   );
				itemLabel.a_11().a( (byte) 1  );
				itemLabel.a_11().b( unnamed.AppConfig.accentColor );

			}

			}catch(Exception e){}

			itemLabel.a( "Previous..." );
			itemLabel.a(  (unnamed.Image)   null  );
			
			itemLabel.j(1);

		}

		else if( ( index == ( SongResultsScreen.getSongCount(owner) - 1 )) && ( SongResultsScreen.getSearchMode(owner) == 5  )  ) {

			try{
			if(isSelected){

				itemLabel.a_11().a( (unnamed.Image)   null   );
				itemLabel.a_11().a( (byte) 1  );
				itemLabel.a_11().b( unnamed.AppConfig.whiteColor );
			}
			else {

				itemLabel.a_11().a( (unnamed.Image)    null   );
				itemLabel.a_11().a( (byte) 1  );
				itemLabel.a_11().b( unnamed.AppConfig.accentColor );

			}

			}catch(Exception e){}

			itemLabel.a( "Next..." );
			itemLabel.a(  (unnamed.Image)    null  );
			
			itemLabel.j(1);

		}

		else{

			itemLabel.a(  song.getText()   );
			try{
				if( isSelected  ){
	
					itemLabel.a_11().a( (unnamed.Image)  null    );
					itemLabel.a_11().a( (byte) 1  );
					
					itemLabel.a(   SongResultsScreen.getRedBullet(owner)   );
					itemLabel.a_11().b( unnamed.AppConfig.whiteColor );
			
				}else{
	
					itemLabel.a(   SongResultsScreen.getBlueBullet(owner)    );
					itemLabel.a_11().a( (unnamed.Image)  null   );
					itemLabel.a_11().a( (byte) 1  );
					itemLabel.a_11().b( unnamed.AppConfig.accentColor );
	
				}
	
				}catch(Exception e){}
		
			itemLabel.j(1);
		}

		return this ;
	}


	public final unnamed.Component  getEmptyView(){

			return  emptyLabel  ;


	}


	
    private final SongResultsScreen owner;
	private unnamed.StringItem itemLabel;
	private unnamed.StringItem emptyLabel;
	
	
}
