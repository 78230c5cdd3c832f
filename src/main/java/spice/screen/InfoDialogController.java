package spice.screen;

public final class InfoDialogController implements unnamed.ActionListener {
	public final void actionPerformed(unnamed.CommandEvent cmdEvent) {
		    String result = cmdEvent.a_3().a_2();
		    
		    if (result.equals("OK") || result.equals("Cancel")) {
			  
		    	if(this.ciScreen != null ){
		    		this.ciScreen.form.v();
		    	}
		    	else if(this.bbScreen != null){
		    		this.bbScreen.form.v();
		    	}
		    	else if(this.dScreen != null){
		    		this.dScreen.mainForm.v();
		    	}
		    	else if( this.avScreen != null){
					this.avScreen.form.v();
				} else if( this.lScreen != null){
					this.lScreen.showSettings();
				} else if( this.wScreen != null){
					
					this.wScreen.reloadView();
					
				} else if( this.ahScreen != null){
					
					this.ahScreen.form.v();
				
				}
				else if( this.buScreen != null){
								
								this.buScreen.form.v();
				
				}
				else if( this.aeScreen != null){
					
					this.aeScreen.screen.v();
				
				}
				else if( this.bcScreen != null){
					
					this.bcScreen.showPlaylists();
				
				}
		    }
        }

		private MusicBrowseScreen ciScreen;
		private CategoryScreen buScreen;
		private SubcategoryScreen aeScreen;
		private String text;
		private unnamed.DisplayManager form;
		private int formWidth;
		private int formHeight;
		private PlaylistScreen bbScreen;
		private PlaylistScreen3 dScreen;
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
		public InfoDialogController(PlaylistScreen3 screen,String _text){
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

	    private void buildInfoForm(){
	    	try{
	    		form = new unnamed.DisplayManager( "Info"  );
	    		
    			form.a( new unnamed.DialogLayout() );
		    	
		    	form.c_6().c(0);
		    	form.b_5().c(0);
	    		
		    	this.formWidth = this.form.g();
				this.formHeight = this.form.h();
				
		    	form.e( unnamed.Style.CANCEL );
		    	form.e( unnamed.Style.OK );
		    	
		    	form.a(this);
		    	
		    	
		    	unnamed.TextBlock textBox = new unnamed.TextBlock(10 , 10);
		    	unnamed.Font font =  unnamed.Font.a_4() ;
		    	int textWidth =	font.a_3(this.text);
		    	textBox.a(text);
				textBox.a_11().b( unnamed.AppConfig.accentColor );
				textBox.b_5().a( (unnamed.Callback) null );
		    	textBox.c_6().c(0);
		    	textBox.b_5().c(0);
		    	
		    	// Centers the text when it is narrower than the form.
		    	if( textWidth < this.formWidth){
		    		textBox.a_11().a( 1 , ( this.formWidth - textWidth) / 2 );
		    		textBox.a_11().a( 3 , ( this.formWidth - textWidth) / 2 );
		    	}
		    	
		    	textBox.g(false);
		    	textBox.j(false);
		    	textBox.b(false);

		    	form.a( "Center" , textBox);	
		    	form.d(false);
		    	form.v();
	    	}
	    	catch (Exception e) {
	      		System.out.println(e);
			}
	    }
	}
