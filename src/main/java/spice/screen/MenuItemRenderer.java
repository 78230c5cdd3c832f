/*
 * Renders rows of the song results list by reconfiguring one shared label inside a single
 * container and returning that container for every row. Ordinary rows show the entry's text with a
 * bullet icon, while the last one or two rows become "Previous...", "Next..." or "More..." labels
 * depending on the owner's search mode and song count. Selected rows get white text and the others
 * the accent color.
 */
package spice.screen;

final class MenuItemRenderer extends unnamed.Container implements unnamed.CellRenderer {
	
		
	/**
	 * Builds the layout once: the item label sits in a box-layout container placed in the center
	 * of this one, and the empty label is kept only for getEmptyView.
	 */
	public MenuItemRenderer(SongResultsScreen screen) {
		
		
		this.owner = screen;
			 
		itemLabel = new unnamed.StringItem("");
		emptyLabel = new unnamed.StringItem("");
		      
		setLayout(new unnamed.DialogLayout());
		unnamed.Container contentContainer = new unnamed.Container(new unnamed.BoxLayout(2));
		itemLabel.getSelectedStyle().setBgTransparency(0);
		contentContainer.addComponent( itemLabel );
		addComponent( "Center" , contentContainer );
	}


	public final unnamed.Component getView(Object item, int index, boolean isSelected) {
		// Every item is cast to TitleEntry before the row type is known, so navigation rows in the
		// model must also be TitleEntry objects; a different type throws ClassCastException.
		TitleEntry song = (TitleEntry) item;

		// Base styling for every row; the font comes from the owner's container field, and any
		// exception from the style calls is ignored so the method goes on to set the text.
		try{     
		if(isSelected){

			itemLabel.getStyle().setBgImage(null);
			itemLabel.getStyle().setBgTransparency( (byte) 1  );
			itemLabel.getStyle().setFgColor( unnamed.AppConfig.whiteColor );
			itemLabel.getStyle().setFont( owner.container  );

		}
		else{

			itemLabel.getStyle().setBgImage(null);
			itemLabel.getStyle().setBgTransparency( (byte) 1  );
			itemLabel.getStyle().setFgColor( unnamed.AppConfig.accentColor );
			itemLabel.getStyle().setFont( owner.container    );

		}

		}catch(Exception e){
		}

		//code to show extra buttons , like next / Previous 

		if( ( index == (   SongResultsScreen.getSongCount(owner) - 2 )) && ( SongResultsScreen.getSearchMode(owner) == 3  )  ) {


			try{
			if(isSelected){

				itemLabel.getStyle().setBgImage(null);
				itemLabel.getStyle().setBgTransparency( (byte) 1  );
				itemLabel.getStyle().setFgColor( unnamed.AppConfig.whiteColor );
			}
			else {

				itemLabel.getStyle().setBgImage(null);
				itemLabel.getStyle().setBgTransparency( (byte) 1  );
				itemLabel.getStyle().setFgColor( unnamed.AppConfig.accentColor );

			}

			}catch(Exception e){}

			// Search mode 3 turns the second-to-last row into "Previous..." and the last into
			// "Next..."; with 12 songs, index 10 and index 11 become these labels.
			itemLabel.setText( "Previous..." );
			// The icon is cleared because the same label may still carry a bullet from an earlier
			// song row.
			itemLabel.setIcon(null);
			
			itemLabel.setAlignment(1);

		}

		else if( ( index == (   SongResultsScreen.getSongCount(owner) - 1 )) && ( SongResultsScreen.getSearchMode(owner) == 3  )  ) {


			try{
			if(isSelected){

				itemLabel.getStyle().setBgImage(null);
				itemLabel.getStyle().setBgTransparency( (byte) 1  );
				itemLabel.getStyle().setFgColor( unnamed.AppConfig.whiteColor );
			}
			else {

				itemLabel.getStyle().setBgImage(null);
				itemLabel.getStyle().setBgTransparency( (byte) 1  );
				itemLabel.getStyle().setFgColor( unnamed.AppConfig.accentColor );

			}

			}catch(Exception e){}

			itemLabel.setText( "Next..." );
			itemLabel.setIcon(null);
			
			itemLabel.setAlignment(1);

		}
		
		else if( ( index == (   SongResultsScreen.getSongCount(owner) - 1 )) && ( SongResultsScreen.getSearchMode(owner) == 2  )  ) {


			try{
			if(isSelected){

				itemLabel.getStyle().setBgImage(null);
				itemLabel.getStyle().setBgTransparency( (byte) 1  );
				itemLabel.getStyle().setFgColor( unnamed.AppConfig.whiteColor );
			}
			else {

				itemLabel.getStyle().setBgImage(null);
				itemLabel.getStyle().setBgTransparency( (byte) 1  );
				itemLabel.getStyle().setFgColor( unnamed.AppConfig.accentColor );

			}

			}catch(Exception e){}

			// Mode 2 has only a backward link, so just the last row becomes "Previous...".
			itemLabel.setText( "Previous..." );
			itemLabel.setIcon(null);
			
			itemLabel.setAlignment(1);

		}
		else if( ( index == (   SongResultsScreen.getSongCount(owner) - 1 )) && ( SongResultsScreen.getSearchMode(owner) == 1  )  ) {


			try{
			if(isSelected){

				itemLabel.getStyle().setBgImage(null);
				itemLabel.getStyle().setBgTransparency( (byte) 1  );
				itemLabel.getStyle().setFgColor( unnamed.AppConfig.whiteColor );
			}
			else {

				itemLabel.getStyle().setBgImage(null);
				itemLabel.getStyle().setBgTransparency( (byte) 1  );
				itemLabel.getStyle().setFgColor( unnamed.AppConfig.accentColor );

			}

			}catch(Exception e){}

			// Mode 1 shows only a forward link on the last row.
			itemLabel.setText( "Next..." );
			itemLabel.setIcon(null);
			
			itemLabel.setAlignment(1);

		}
		else if( ( index == ( SongResultsScreen.getSongCount(owner) - 1 )) && ( SongResultsScreen.getSearchMode(owner) == -1  )  ) {

			try{
			if(isSelected){

				itemLabel.getStyle().setBgImage(null);
				itemLabel.getStyle().setBgTransparency( (byte) 1  );
				itemLabel.getStyle().setFgColor( unnamed.AppConfig.whiteColor );
			}
			else {

				itemLabel.getStyle().setBgImage(null);
				itemLabel.getStyle().setBgTransparency( (byte) 1  );
				itemLabel.getStyle().setFgColor( unnamed.AppConfig.accentColor );

			}

			}catch(Exception e){}

			// Mode -1 turns the last row into a "More..." entry.
			itemLabel.setText( "More..." );
			itemLabel.setIcon(null);
			
			itemLabel.setAlignment(1);

		}

		else if( ( index == ( SongResultsScreen.getSongCount(owner) - 1 )) && ( SongResultsScreen.getSearchMode(owner) == 4  )  ) {

		   	try{
			if(isSelected){

				itemLabel.getStyle().setBgImage(null);
				itemLabel.getStyle().setBgTransparency( (byte) 1  );
				itemLabel.getStyle().setFgColor( unnamed.AppConfig.whiteColor );
			}
			else {


				itemLabel.getStyle().setBgImage(null);
				itemLabel.getStyle().setBgTransparency( (byte) 1  );
				itemLabel.getStyle().setFgColor( unnamed.AppConfig.accentColor );

			}

			}catch(Exception e){}

			// Mode 4, like mode 2, shows only "Previous..." on the last row.
			itemLabel.setText( "Previous..." );
			itemLabel.setIcon(null);
			
			itemLabel.setAlignment(1);

		}
		else if( ( index == ( SongResultsScreen.getSongCount(owner) - 2 )) && ( SongResultsScreen.getSearchMode(owner) == 5  )  ) {

			try{
			if(isSelected){

				itemLabel.getStyle().setBgImage(null);
				itemLabel.getStyle().setBgTransparency( (byte) 1  );
				itemLabel.getStyle().setFgColor( unnamed.AppConfig.whiteColor );
			}
			else {

				itemLabel.getStyle().setBgImage(null);
				itemLabel.getStyle().setBgTransparency( (byte) 1  );
				itemLabel.getStyle().setFgColor( unnamed.AppConfig.accentColor );

			}

			}catch(Exception e){}

			// Mode 5 mirrors mode 3, with both links on the last two rows.
			itemLabel.setText( "Previous..." );
			itemLabel.setIcon(null);
			
			itemLabel.setAlignment(1);

		}

		else if( ( index == ( SongResultsScreen.getSongCount(owner) - 1 )) && ( SongResultsScreen.getSearchMode(owner) == 5  )  ) {

			try{
			if(isSelected){

				itemLabel.getStyle().setBgImage(null);
				itemLabel.getStyle().setBgTransparency( (byte) 1  );
				itemLabel.getStyle().setFgColor( unnamed.AppConfig.whiteColor );
			}
			else {

				itemLabel.getStyle().setBgImage(null);
				itemLabel.getStyle().setBgTransparency( (byte) 1  );
				itemLabel.getStyle().setFgColor( unnamed.AppConfig.accentColor );

			}

			}catch(Exception e){}

			itemLabel.setText( "Next..." );
			itemLabel.setIcon(null);
			
			itemLabel.setAlignment(1);

		}

		else{

			// Song rows are the only ones that use the entry's text; the selected row gets the red
			// bullet and the others the blue one.
			itemLabel.setText(  song.getText()   );
			try{
				if( isSelected  ){
	
					itemLabel.getStyle().setBgImage(null);
					itemLabel.getStyle().setBgTransparency( (byte) 1  );
					
					itemLabel.setIcon(   SongResultsScreen.getRedBullet(owner)   );
					itemLabel.getStyle().setFgColor( unnamed.AppConfig.whiteColor );
			
				}else{
	
					itemLabel.setIcon(   SongResultsScreen.getBlueBullet(owner)    );
					itemLabel.getStyle().setBgImage(null);
					itemLabel.getStyle().setBgTransparency( (byte) 1  );
					itemLabel.getStyle().setFgColor( unnamed.AppConfig.accentColor );
	
				}
	
				}catch(Exception e){}
		
			itemLabel.setAlignment(1);
		}

		// Returns the shared container, so its content reflects only the most recent call.
		return this ;
	}


	/**
	 * Returns the label created with empty text in the constructor.
	 */
	public final unnamed.Component  getEmptyView(){

			return  emptyLabel  ;


	}


	
    /**
     * Screen supplying the song count, search mode, bullet icons and font for each row.
     */
    private final SongResultsScreen owner;
	private unnamed.StringItem itemLabel;
	private unnamed.StringItem emptyLabel;
	
	
}
