/*
 * Builds and shows a small transparent "Info" form carrying a message with OK and Cancel commands,
 * then returns to the screen it was created from when either command fires. Each constructor
 * stores exactly one screen reference together with the text before building the form, so on a
 * command only that screen's branch is taken. The form sends its own commands back to this object.
 */
package spice.screen;

public final class InfoDialogController implements unnamed.ActionListener {
	public final void actionPerformed(unnamed.CommandEvent cmdEvent) {
		    String result = cmdEvent.getCommand().getCommandName();
		    
		    // Commands with any other name are ignored; the screens are checked in a fixed order
		    // and the first non-null one is redisplayed, some by showing their form and others
		    // through a reload or show method.
		    if (result.equals("OK") || result.equals("Cancel")) {
			  
		    	if(this.ciScreen != null ){
		    		this.ciScreen.form.show();
		    	}
		    	else if(this.bbScreen != null){
		    		this.bbScreen.form.show();
		    	}
		    	else if(this.dScreen != null){
		    		this.dScreen.mainForm.show();
		    	}
		    	else if( this.avScreen != null){
					this.avScreen.form.show();
				} else if( this.lScreen != null){
					this.lScreen.showSettings();
				} else if( this.wScreen != null){
					
					this.wScreen.reloadView();
					
				} else if( this.ahScreen != null){
					
					this.ahScreen.form.show();
				
				}
				else if( this.buScreen != null){
								
								this.buScreen.form.show();
				
				}
				else if( this.aeScreen != null){
					
					this.aeScreen.screen.show();
				
				}
				else if( this.bcScreen != null){
					
					this.bcScreen.showPlaylists();
				
				}
		    }
        }

		/**
		 * Exactly one of these screen references is set, by whichever constructor was used; the
		 * rest stay null.
		 */
		private MusicBrowseScreen ciScreen;
		private CategoryScreen buScreen;
		private SubcategoryScreen aeScreen;
		private String text;
		private unnamed.DisplayManager form;
		private int formWidth;
		private int formHeight;
		private PlaylistScreen bbScreen;
		private RecentlyPlayedScreen dScreen;
		private SongListController avScreen;
		private SettingsMenuScreen lScreen;
		private HomeScreen wScreen;
		private SongResultsScreen ahScreen;
		private PlaylistScreen2 bcScreen;

		public InfoDialogController(HomeScreen screen,String text){
			this.wScreen = screen; 
			this.text = text;
			buildInfoForm();
		}
		
		public InfoDialogController(CategoryScreen screen,String text){
			this.buScreen = screen; 
			this.text = text;
			buildInfoForm();
		}
		
		public InfoDialogController(SubcategoryScreen screen,String text){
			this.aeScreen = screen; 
			this.text = text;
			buildInfoForm();
		}
		
		public InfoDialogController(SongResultsScreen screen,String text){
			this.ahScreen = screen; 
			this.text = text;
			buildInfoForm();
		}
		public InfoDialogController(SettingsMenuScreen screen,String text){
			this.lScreen = screen; 
			this.text = text;
			buildInfoForm();
		}
		
		public InfoDialogController(MusicBrowseScreen screen,String _text){
			this.ciScreen = screen;
			this.text = _text;
			buildInfoForm();
			
		}
		
		
		public InfoDialogController(PlaylistScreen screen,String _text){
			this.bbScreen = screen;
			this.text = _text;
			buildInfoForm();
			
		}
		public InfoDialogController(RecentlyPlayedScreen screen,String _text){
			this.dScreen = screen;
			this.text = _text;
			buildInfoForm();
			
		}
		public InfoDialogController(SongListController screen,String _text){
			this.avScreen = screen;
			this.text = _text;
			buildInfoForm();
			
		}
		public InfoDialogController(PlaylistScreen2 screen,String _text){
			this.bcScreen = screen;
			this.text = _text;
			buildInfoForm();
			
		}

	    /**
	     * Called from every constructor after the screen and text are stored; it also shows the
	     * form, so constructing the controller displays the dialog.
	     */
	    private void buildInfoForm(){
	    	try{
	    		form = new unnamed.DisplayManager( "Info"  );
	    		
    			form.setLayout( new unnamed.DialogLayout() );
		    	
		    	form.getUnselectedStyle().setBgTransparency(0);
		    	form.getSelectedStyle().setBgTransparency(0);
	    		
		    	// Width and height are read right after construction, before the form is shown.
		    	this.formWidth = this.form.getWidth();
				this.formHeight = this.form.getHeight();
				
		    	form.addCommand( unnamed.Style.CANCEL );
		    	form.addCommand( unnamed.Style.OK );
		    	
		    	form.addCommandListener(this);
		    	
		    	
		    	unnamed.TextBlock textBox = new unnamed.TextBlock(10 , 10);
		    	unnamed.Font font =  unnamed.Font.getDefaultFont() ;
		    	int textWidth =	font.stringWidth(this.text);
		    	textBox.setText(text);
				textBox.getStyle().setFgColor( unnamed.AppConfig.accentColor );
				textBox.getSelectedStyle().setBorder(null);
		    	textBox.getUnselectedStyle().setBgTransparency(0);
		    	textBox.getSelectedStyle().setBgTransparency(0);
		    	
		    	// Centers the text when it is narrower than the form.
		    	if( textWidth < this.formWidth){
		    		// Margins at positions 1 and 3 each take half the spare width; a 100-pixel
		    		// text on a 240-pixel form gets 70 on each side.
		    		textBox.getStyle().setMargin( 1 , ( this.formWidth - textWidth) / 2 );
		    		textBox.getStyle().setMargin( 3 , ( this.formWidth - textWidth) / 2 );
		    	}
		    	
		    	textBox.setFocusable(false);
		    	textBox.setFocus(false);
		    	textBox.setEditable(false);

		    	form.addComponent( "Center" , textBox);	
		    	form.setScrollable(false);
		    	form.show();
	    	}
	    	catch (Exception e) {
	      		// Any failure while building is printed and swallowed, so the constructor still
	      		// returns normally.
	      		System.out.println(e);
			}
	    }
	}
