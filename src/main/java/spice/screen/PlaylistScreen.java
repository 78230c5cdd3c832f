/*
 * Shows a page of songs as a list and turns key presses and menu commands into actions on the
 * selected song. Those actions are calling it through a tel: platform request, recording it as
 * recently played, adding it to a stored playlist, dedicating, sharing, setting it as a hello
 * tune, downloading it, or asking the server for the next or previous page. A constructor stores
 * the context and creates the form, and buildUi must then be called to fill and show it. Server
 * calls cancel a shared static Timer, start a new one polling a ConnectionResponseTask every 400
 * ms, and then run an AppState request. Dialog fields hold whichever dialog is open so that later
 * commands can read its input or dispose it.
 */
package spice.screen;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.rms.RecordStore;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import unnamed.AppState;
import unnamed.ConnectionResponseTask;

/**
 * Listens for both commands and raw keys on the song form and on every dialog it opens, so
 * actionPerformed can tell the sources apart only by key code or command name; a new command must
 * therefore not reuse a name already handled there.
 */
public final class PlaylistScreen extends unnamed.DisplayManager implements unnamed.ActionListener, unnamed.FocusListener
{

	/**
	 * The names store keeps one playlist name per record, and the details store keeps that
	 * playlist's XML song list under the same record id, so both must gain records together, as
	 * createPlaylist does. The recently-played store keeps one XML document at record 1.
	 */
	private String recentlyPlayedStoreName = "recently_played_details";
	private String playlistNamesStoreName = "play_list_names";
	private String playlistDetailsStoreName = "play_list_details";
	/**
	 * Record 3 of this store holds the user's number and record 5 the last check number; an empty
	 * store is treated as not registered.
	 */
	private String settingsStoreName = "settings_details"; 
    /**
     * Each element is a String[] whose index 0 is the song id and index 1 its name. List rows are
     * built from it in order, so a row index is also an index here, including rows labelled
     * "previous" or "next".
     */
    private Vector songs;
 	/**
 	 * Static, so one timer is shared by all instances: sendRequest, sendPostRequest and
 	 * requestAuthentication cancel whatever it was running before they schedule a new poll.
 	 */
 	private static Timer timer;
 	
	/**
	 * Public because the previous-page handling and other screens call show() on it; its concrete
	 * type depends on which constructor ran.
	 */
	public unnamed.DisplayManager form;
 	
 	private MPodMidlet midlet;
 	private unnamed.ConfirmDialog playlistForm;
 	private int songCount;	
	private boolean backEnabled = true;

 	private unnamed.TextInput playlistNameField;
 	/**
 	 * Exactly one of these two is set, by the matching constructor; Back and sendRequest test
 	 * previousScreen for null to pick where to return.
 	 */
 	private MusicBrowseScreen previousScreen = null;
 	private SubcategoryScreen fallbackScreen=null;
 	/**
 	 * These three values are sent unchanged in every paging request, and catId is also sent in the
 	 * Back catalog request.
 	 */
 	private String catId;
 	private String subCatId;
 	private String endRec;

	private unnamed.ConfirmDialog enterNameForm;
 
	private unnamed.ConfirmDialog mobileForm;

 
	private unnamed.ConfirmDialog confirmForm;

	private unnamed.ConfirmDialog infoForm;

	private unnamed.ConfirmDialog feedbackForm;
 
	private unnamed.Image bulletRed;
	private unnamed.Image bulletBlue;
 
	private unnamed.TextInput mobileField;
	private unnamed.Resources resources;
	/**
	 * Modes 4 and 5 make "previous" return straight to previousScreen's form without a server
	 * request; other values page through the server.
	 */
	int mode;
	/**
	 * Holds 0 while the song commands are on the form and 1 while only Select is; the up and down
	 * key handlers switch between the two states.
	 */
	private int menuState = 0;

    /**
     * Commands are matched by name with a case-sensitive equals, so "Ok" from the play notice and
     * "OK" from the feedback dialog reach different branches of actionPerformed.
     */
    private String yesLabel = "Yes";
    private String noLabel = "No";
    private String okLabel = "Ok";

    private unnamed.Command yesCommand = new unnamed.Command(yesLabel);
    private unnamed.Command noCommand = new unnamed.Command(noLabel);
    private unnamed.Command okCommand = new unnamed.Command(okLabel);
    
    private String okButtonLabel="OK";
	private unnamed.Command okButtonCommand = new unnamed.Command(okButtonLabel);
	private int screenWidth;
 	public unnamed.Font style = unnamed.Font.createSystemFont(0, 0, 8);
 	unnamed.Image upIcon, downIcon;
 	/**
 	 * Glass pane drawn over the list; it is rebuilt on every up or down key so that its last two
 	 * flags follow the selected row.
 	 */
 	private IconOverlay paginationBar;

	/**
	 * Stores the context and creates the list form but adds nothing to it; searchText is not kept.
	 */
	public PlaylistScreen(MPodMidlet midlet,MusicBrowseScreen previousScreen, String title, Vector songs,String catId,String subCatId,String searchText,String endRec,int mode)
    {
		this.midlet = midlet;
		this.previousScreen = previousScreen;
		this.songs = songs;
		this.catId=catId;
		this.subCatId=subCatId;
		this.endRec=endRec;
		this.mode=mode;
		this.form = new ScrollableTextList(this,title);

     // Kept so that the share dialog can place itself by the form width rather than by its own
     // width.
     screenWidth = form.getWidth();
     try
     {
     // A failure in any image load skips the loads after it, so later icons stay null while the
     // earlier ones are kept.
     resources = unnamed.Resources.open("/homebutton.res");
     this.bulletBlue = resources.getImage("bullet-blue.png");
	 bulletRed =resources.getImage("bullet-red.png");
	 resources.getImage("focus-tile-transparent.PNG");
	 resources.getImage("focustile");
	 upIcon = resources.getImage("up.PNG");
	 downIcon = resources.getImage("down.PNG");


     }catch(Exception e)
     {
		// missing images leave the icons unset
	 }

	}

/**
 * Same as the other constructor, except that previousScreen stays null, so Back shows
 * fallbackScreen and paging requests report to it.
 */
public PlaylistScreen(MPodMidlet midlet,SubcategoryScreen fallbackScreen, String title, Vector songs,String catId,String subCatId,String searchText,String endRec,int mode)
    {
		this.midlet = midlet;
		this.fallbackScreen=fallbackScreen;
		this.songs = songs;
		this.catId=catId;
		this.subCatId=subCatId;
		this.endRec=endRec;
		this.mode=mode;
		this.form = new ScrollableTextListAlt(this,title);
		screenWidth = form.getWidth();

    
     try
     {
     resources = unnamed.Resources.open("/homebutton.res");
     this.bulletBlue = resources.getImage("bullet-blue.png");
	 bulletRed =resources.getImage("bullet-red.png");
	 resources.getImage("focus-tile-transparent.PNG");
	 resources.getImage("focustile");
	 upIcon = resources.getImage("up.PNG");
	 downIcon = resources.getImage("down.PNG");


     }catch(Exception e)
     {
		// missing images leave the icons unset
	 }

	}



	 /**
	  * Builds one CategoryItem per songs element, places them in an ItemList in the centre,
	  * attaches the song commands and key listeners, and shows the form. The key listeners make
	  * actionPerformed receive -5, -1 and -2 with a null command.
	  */
	 public final void buildUi()
     {

	  System.out.println("executing thread" +java.lang.Thread.currentThread());

        form.setLayout(new unnamed.DialogLayout());
         // Captured once: later changes to songs do not update it, and the accessors return this
         // value.
         songCount = songs.size();
		 CategoryItem categories[] = new CategoryItem[songCount];
         for(int i = 0; i <= songCount-1; i++)
         {
         System.out.println("value of i"+i);
         // Every element must be a String[], or the cast throws and the form is never shown.
         categories[i] = new CategoryItem(this, (String[])songs.elementAt(i));
         }
         unnamed.ItemList list;
	  list = (new unnamed.ItemList(categories));
	  list.getStyle().setBgTransparency(0);
	  list.setRenderer(new PlaylistItemRenderer(this));

	  list.setSelectedIndex(0);
	  list.setSmoothScrolling(false);	
	  form.addComponent("Center", list);
	  form.addCommand(unnamed.Style.BACK);
	  form.addCommand(unnamed.Style.EXIT);

	  form.addCommand(unnamed.Style.PLAY_SONG);
	  form.addCommand(unnamed.Style.ADD_TO_PLAYLIST);
	  form.addCommand(unnamed.Style.DEDICATE_SONG);
	  form.addCommand(unnamed.Style.SHARE_WITH_FRIEND);
	  form.addCommand(unnamed.Style.SET_HELLO_TUNE);
	  form.addCommand(unnamed.Style.DOWNLOAD_FULL_SONG);

	  // Key -5 acts on the selected row; -1 and -2 update the menu state and the overlay after the
	  // selection moves.
	  form.addKeyListener(-5,this);
	      form.addKeyListener(-1,this);
		  form.addKeyListener(-2,this);

		  form.addCommandListener((unnamed.ActionListener)this);

	 form.setMenuCellRenderer((unnamed.CellRenderer)new unnamed.BasicScroller(false));


        form.setScrollable(false);
	   // With fewer than two songs no overlay is set here, and the first up or down key installs
	   // one. The starting flags (false, true) match row 0.
	   if(songCount>=2)
	   {
	  	   paginationBar = new IconOverlay(this,false,false,false,true);
		   form.setGlassPane(paginationBar);
	   }
         form.show();


    }


	/**
	 * Both focus callbacks only log.
	 */
	public final void focusGained(unnamed.Component poFocusitem)
    {
     System.out.println("Got focus");
	}

	public final void focusLost(unnamed.Component poFocusItem)
    {
     System.out.println("Lost focus");
    }



	/**
	 * Opens a dialog with a Create Playlist button while fewer than 10 names are stored, then one
	 * button per stored name, all sharing one TextSubmitListener.
	 */
	private void showPlaylists()
    {
     playlistForm = new unnamed.ConfirmDialog("playlist");
	 playlistForm.setCyclicFocus(true);
	 playlistForm.setSmoothScrolling(false);

	   playlistForm.setLayout(new unnamed.BoxLayout(2));

	 TextSubmitListener textSubmitListener = new TextSubmitListener(this);

	 try
     {
     	 RecordStore recordStore = RecordStore.openRecordStore(playlistNamesStoreName, true);
         int numRecords = recordStore.getNumRecords();
		 // at most 10 playlists can be created
		 if(numRecords<10)
         {
		 	unnamed.Button playListPlaceholder = new unnamed.Button("Create Playlist");
	    	playListPlaceholder.setName("Create Playlist");
		 	playListPlaceholder.getUnselectedStyle().setBgColor(0xffe264);
	     	playListPlaceholder.getUnselectedStyle().setFgColor(0x000000);
		 	playListPlaceholder.getPressedStyle().setBgColor(0xffff00);
		 	playListPlaceholder.getSelectedStyle().setBgColor(0xffe264);
		 	playListPlaceholder.getSelectedStyle().setFgColor(unnamed.AppConfig.whiteColor);
		 	playListPlaceholder.getSelectedStyle().setBgTransparency(0x000000);
			playlistForm.addComponent(playListPlaceholder);
	 	 	playListPlaceholder.addActionListener(textSubmitListener);
			playListPlaceholder.setFocus(true);
         }
		 for(int i = 0; i < numRecords; i++)
         {
    		// Assumes record ids run from 1 to numRecords with no gaps; a missing id throws, and
    		// the catch leaves the dialog with the buttons built so far.
    		byte[] playListName = recordStore.getRecord(i+1);
			String playList = new String(playListName);
            unnamed.Button playListPlaceholder = new unnamed.Button(playList);
	    	playListPlaceholder.setName(playList);
		 	playListPlaceholder.getUnselectedStyle().setBgColor(0xffe264);
	     	playListPlaceholder.getUnselectedStyle().setFgColor(0x000000);
		 	playListPlaceholder.getPressedStyle().setBgColor(0xffe264);
		 	playListPlaceholder.getSelectedStyle().setBgColor(0xffe264);
		 	playListPlaceholder.getSelectedStyle().setFgColor(unnamed.AppConfig.whiteColor);
		 	playListPlaceholder.getSelectedStyle().setBgTransparency(0x000000);

			playlistForm.addComponent(playListPlaceholder);
		 	playListPlaceholder.addActionListener(textSubmitListener);
			// When there is no create button, that is with 10 names, focus goes to the first
			// playlist instead.
			if(i==0 && numRecords==10)
			{
				playListPlaceholder.setFocus(true);
			}
			else
			{
			playListPlaceholder.setFocus(false);
			}

         }
    
         recordStore.closeRecordStore();
     }
     catch (Exception e)
     {
    }



	// Commands are added even if the store failed, so the dialog still opens.
	playlistForm.addCommand(unnamed.Style.CANCEL);
	playlistForm.addCommand(unnamed.Style.SELECT);

    playlistForm.addCommandListener((unnamed.ActionListener)this);

    int width = playlistForm.getWidth();
	int x;
	// The first argument to show is width/4 on screens narrower than 176 pixels and width/2
	// otherwise; for example, 128 gives 32 and 240 gives 120.
	if(width<176)
	{
		x=width/4;
	}
	else
	{
		x=width/2;
	}	

	playlistForm.show(x,0,0,0,true,true);
    }

	/**
	 * The name "Create Playlist", in exact case, opens the name entry dialog, whose Add command is
	 * handled in actionPerformed; any other name adds the selected song to that playlist.
	 */
	public final void handlePlaylistAction(String playlistName)
	{
			if(playlistName.equals("Create Playlist"))
			{
				 playlistForm.dispose();
				enterNameForm = new unnamed.ConfirmDialog("Enter name");

				 enterNameForm.setCyclicFocus(true);
				 enterNameForm.setSmoothScrolling(false);

				 enterNameForm.setLayout(new unnamed.BoxLayout(2));

				 playlistNameField = new unnamed.TextInput(50);
				 playlistNameField.addDataChangeListener(new TextLengthLimiter(this));
				 playlistNameField.setScrollable(false);
				enterNameForm.addComponent(playlistNameField);
				 enterNameForm.addCommand(unnamed.Style.CANCEL);
				enterNameForm.addCommand(unnamed.Style.ADD);

				enterNameForm.addCommandListener((unnamed.ActionListener)this);

			 	// The dialog stays open after a command fires; Cancel disposes it through
			 	// actionPerformed.
			 	enterNameForm.setAutoDispose(false);

				 int width = enterNameForm.getWidth();
				int x;
				if(width<176)
				{
					x=width/4;
				}
				else
				{
				x=width/2;
				}
				enterNameForm.show(x,0,0,0,true,true);
			}
            else
            {
			playlistForm.dispose();

			String playListNew = playlistName;

            // Stays 0 when no stored name matches, which makes addSongToPlaylist read record 0;
            // that read throws, and its catch shows the could-not-be-added dialog.
            int indexToStore = 0;

				try
				{
 				RecordStore recordStore = RecordStore.openRecordStore(playlistNamesStoreName, true);
    			int numRecords = recordStore.getNumRecords();
				for(int i = 0; i < numRecords; i++)
				{
    				byte[] playListName = recordStore.getRecord(i+1);
				
					String playList = new String(playListName);
					// The match ignores case and the first match wins: choosing "Rock" when record
					// 2 holds "rock" gives indexToStore 2, which is passed on as 1, and
					// addSongToPlaylist reads details record 2.
					if(playList.equalsIgnoreCase(playListNew))
					{
					 indexToStore = i+1;
					 break;
					}
				}


				recordStore.closeRecordStore();

				// The picker has already been disposed, so focus is expected back on the song
				// list.
				unnamed.ItemList list = (unnamed.ItemList) form.getFocused();

				int selectedIndex = list.getSelectedIndex();

				addSongToPlaylist((String[])songs.elementAt(selectedIndex),indexToStore-1,playListNew);


       			}
			catch(Exception e)
			{

			}

			}
	}

	/**
	 * Branches on the key code when the event carries no command, and on the command name
	 * otherwise. After any command branch, backEnabled is set to true.
	 */
	public final void actionPerformed(unnamed.CommandEvent ae)
	{

		
		int buttonId = ae.getKeyCode();
		if((unnamed.Command)ae.getCommand()==null )
		{
			  if((int)buttonId == -1)
			  {
					unnamed.ItemList list = (unnamed.ItemList) form.getFocused();
					CategoryItem item = (CategoryItem)list.getSelectedItem();

					System.out.println("selected item"+item.getLabel());

			

				 // Runs only in state 1 and restores the song commands when the newly selected row
				 // is a song.
				 if(menuState!=0&& menuState==1)
					 {

							if(!item.getLabel().equalsIgnoreCase("previous") && !item.getLabel().equalsIgnoreCase("next"))
							{
								// a song is focused again: bring back the song commands
								form.addCommand(unnamed.Style.PLAY_SONG);
							    form.addCommand(unnamed.Style.ADD_TO_PLAYLIST);
							    form.addCommand(unnamed.Style.DEDICATE_SONG);
							    form.addCommand(unnamed.Style.SHARE_WITH_FRIEND);
							    form.addCommand(unnamed.Style.SET_HELLO_TUNE);
							    form.addCommand(unnamed.Style.DOWNLOAD_FULL_SONG); 
								form.removeCommand(unnamed.Style.SELECT);
								form.addCommandListener((unnamed.ActionListener)this);
							   menuState = 0;
							}
					 }
				// The overlay flags come from songs.size() and the selected index. For 5 songs,
				// index 0 gives (false, true), index 4 gives (true, false) and index 2 gives
				// (true, true); a single song gives all false.
				int ind=list.getSelectedIndex();
				System.out.println("ind:::"+ind+"size"+songs.size());				
				if(songs.size()==1)
				{
					 paginationBar = new IconOverlay(this,false,false,false,false);
					 form.setGlassPane(paginationBar);
				}
				else if(ind==0 )
				{
					  paginationBar = new IconOverlay(this,false,false,false,true);
					  form.setGlassPane(paginationBar);
				} 
				else if(ind==songs.size()-1)
				{
					 paginationBar = new IconOverlay(this,false,false,true,false);
				  	 form.setGlassPane(paginationBar);
				}
				else
				{
					  paginationBar = new IconOverlay(this,false,false,true,true);
					form.setGlassPane(paginationBar);
				}
			  
			  }
			   else if((int)buttonId == -2)
				{
					unnamed.ItemList list = (unnamed.ItemList) form.getFocused();
					CategoryItem item = (CategoryItem)list.getSelectedItem();

					System.out.println("selected item"+item.getLabel());
					 // Runs only in state 0 and swaps the song commands for Select when the newly
					 // selected row is a navigation row.
					 if(menuState!=1 && menuState==0)
					 {

							if(item.getLabel().equalsIgnoreCase("previous") || item.getLabel().equalsIgnoreCase("next"))
							{
								// a navigation item is focused: only offer Select
								form.removeCommand(unnamed.Style.PLAY_SONG);
							    form.removeCommand(unnamed.Style.ADD_TO_PLAYLIST);
							    form.removeCommand(unnamed.Style.DEDICATE_SONG);
							    form.removeCommand(unnamed.Style.SHARE_WITH_FRIEND);
							    form.removeCommand(unnamed.Style.SET_HELLO_TUNE);
							    form.removeCommand(unnamed.Style.DOWNLOAD_FULL_SONG); 
								form.addCommand(unnamed.Style.SELECT);
								form.addCommandListener((unnamed.ActionListener)this);
							   menuState = 1;
							}

					 }
				int ind=list.getSelectedIndex();
				System.out.println("ind:::"+ind+"size"+songs.size());				
				if(songs.size()==1)
				{
					 paginationBar = new IconOverlay(this,false,false,false,false);
					 form.setGlassPane(paginationBar);
				}
				else if(ind==0 )
				{
					  paginationBar = new IconOverlay(this,false,false,false,true);
					  form.setGlassPane(paginationBar);
				} 
				else if(ind==songs.size()-1)
				{
					 paginationBar = new IconOverlay(this,false,false,true,false);
				  	 form.setGlassPane(paginationBar);
				}
				else
				{
					  paginationBar = new IconOverlay(this,false,false,true,true);
					form.setGlassPane(paginationBar);
				}


				}
				else if(buttonId == -5)
				{
					unnamed.ItemList list = (unnamed.ItemList) form.getFocused();
					CategoryItem item = (CategoryItem)list.getSelectedItem();
			
				
					System.out.println("selected item"+item.getLabel());

					if(item.getLabel().equalsIgnoreCase("next"))
					{
						System.out.println("called next");

						try
						{
							// Paging also works without registration: with an empty settings store
							// the request carries msisdn=0.
							String mobileNumber ="0";
							RecordStore recordStore = RecordStore.openRecordStore(settingsStoreName, true);
							int numRecords = recordStore.getNumRecords();
							if(numRecords==0)
							{
								recordStore.closeRecordStore();
							}
							else
							{
								mobileNumber = ""; // the stored number replaces the fallback
								byte[] userName = recordStore.getRecord(3);
								recordStore.closeRecordStore();

								// Each byte is cast to a char, which reads ASCII as it is; a
								// negative byte becomes a char from U+FF80 upward, for example -61
								// becomes U+FFC3.
								for(int i = 0; i <= userName.length-1; i++) 
								{  
				                   int charCode = (int)userName[i];
				                   char b = (char)charCode;
								   mobileNumber = mobileNumber + String.valueOf(b);
								} 

							}
							// Values are joined as they are: catId "12", subCatId "3", endRec "20"
							// and an empty store give
							// action=moresong&catid=12&subcatid=3&pagereq=next&endrec=20&msisdn=0.
							sendRequest("action=moresong&catid="+catId+"&subcatid="+subCatId+"&pagereq=next"+"&endrec="+endRec+"&msisdn="+mobileNumber);	
						}catch(Exception e)
						{

						}
					}
					else if(item.getLabel().equalsIgnoreCase("previous"))
						{
							// In modes 4 and 5 the earlier screen is shown again without a
							// request, so previousScreen must be set in those modes.
							if(mode==4 ||mode==5)
							{
								previousScreen.form.show();
							}
						else{

						try
						{
							String mobileNumber ="0";
							RecordStore recordStore = RecordStore.openRecordStore(settingsStoreName, true);
							int numRecords = recordStore.getNumRecords();
							if(numRecords==0)
							{
								recordStore.closeRecordStore();
							}
							else
							{
								mobileNumber = ""; // the stored number replaces the fallback
								byte[] userName = recordStore.getRecord(3);
								recordStore.closeRecordStore();

								for(int i = 0; i <= userName.length-1; i++) 
								{  
				                   int charCode = (int)userName[i];
				                   char b = (char)charCode;
								   mobileNumber = mobileNumber + String.valueOf(b);
								} 
							}
							
							System.out.println("called previous");
							// Same request as "next" but with pagereq=prev; endRec is the same
							// value in both.
							sendRequest("action=moresong&catid="+catId+"&subcatid="+subCatId+"&pagereq=prev"+"&endrec="+endRec+"&msisdn="+mobileNumber);	

						}catch(Exception e)
						{

						}
						}	
						}
						else
						{
							showSoundCheck();


						}

				
				 
				}
			
		}
		else
		{

        String command  = ae.getCommand().getCommandName();


			// With previousScreen set, Back starts a local Timer that polls a task for that screen
			// every 400 ms after 50 ms, then asks for the catalog of catId. This timer is not the
			// static one, so later requests do not cancel it. Without previousScreen,
			// fallbackScreen is shown directly.
			if(command.equals("Back") && backEnabled)
			{
				if(previousScreen!=null)
				{

					Timer timer = new Timer();

					ConnectionResponseTask connResponseTask = new ConnectionResponseTask(midlet,previousScreen);
					timer.schedule(connResponseTask, 50, 400);

					new unnamed.CatalogRequest(midlet, previousScreen.mainScreen,1,catId,connResponseTask);
	
				}
				else
				{
				fallbackScreen.screen.show();	
				}

			}
			else if(command.equals("Exit"))
			{
				midlet.exitConfirmation();
			}
			else if(command.equals(okLabel))
			{	 		       
				System.out.println("Adding to recently playlist");
					    unnamed.ItemList list = (unnamed.ItemList) form.getFocused();

						
					    int selectedIndex = list.getSelectedIndex();

						String[] songRecord = (String[])songs.elementAt(selectedIndex);


                        // Recorded before dialling, so the entry is kept even if the call cannot
                        // start.
                        addToRecentlyPlayed(songRecord);


		        try
 				   {
					
					  // Dials the song id as a number; for example, id "5678" becomes "tel:5678".
					  midlet.platformRequest("tel:"+songRecord[0]);

				   }
				   catch(Exception e)
				   {
			  	   new InfoDialogController(this,"Coud not call");


				   }


			  }
			  else if(command.equals("Play Song"))
			  {

				showSoundCheck();
			
			  }
			  else if(command.equals("Dedicate song to friend"))
			  {
		try
		{
			
			RecordStore recordStore = RecordStore.openRecordStore(settingsStoreName, true);
			int numRecords = recordStore.getNumRecords();
			if(numRecords==0)
			{
				recordStore.closeRecordStore();
				new InfoDialogController(this,"plz visit settings page.\n Register and Subscribe first.\n");
				System.out.println("plz visit settings page first");

			}
			else
			{
				byte[] userName = recordStore.getRecord(3);
				recordStore.closeRecordStore();
		
				String mobileNumber="";
				for(int i = 0; i <= userName.length-1; i++) 
				{
					 int a = (int)userName[i];
					 char b = (char)a;
				 	 mobileNumber = mobileNumber + String.valueOf(b);
									
				}

			// a stored number of "0" means the user is not registered yet
			if(mobileNumber.equalsIgnoreCase("0"))
			{
			     showSettingsPrompt();
			}
			else
			{
				
				mobileForm = new unnamed.ConfirmDialog("Enter mobile number");

				mobileForm.setCyclicFocus(true);
				mobileForm.setSmoothScrolling(false);

				mobileForm.setLayout(new unnamed.BoxLayout(2));

				mobileField = new unnamed.TextInput(50);
				 // Restricts the field to the numeric input mode.
				 String[] abc = {"123"};
				 mobileField.setInputModeOrder(abc);
				mobileField.addDataChangeListener(new TrimKeyHandler(this));

				mobileField.setScrollable(false);
				mobileForm.addComponent(mobileField);
				mobileForm.addCommand(unnamed.Style.CANCEL);
				mobileForm.addCommand(unnamed.Style.DEDICATE);

				mobileForm.addCommandListener((unnamed.ActionListener)this);
				mobileForm.setAutoDispose(false);
				int width = mobileForm.getWidth();
				int x;
				// Three width ranges: below 176 pixels x is width/4, from 176 to 269 it is
				// width/2, and from 270 up it is width*3/4; for example, 320 gives 240.
				if(width<176)
				{
					x=width/4;
				}
				else if(width>=176 && width<270)
				{
					x=width/2;
				}
				else
				{
					x=width*3/4;
				}
				mobileForm.show(x,0,0,0,true,true);
				}	
			 }	}catch (Exception exp)
			 {
			 }	    
			  }
			  else if(command.equals("Download Full Song"))
			  {
				 try
 				   {
				unnamed.ItemList list = (unnamed.ItemList) form.getFocused();
					
				int selectedIndex = list.getSelectedIndex();

				String[] songRecord = (String[])songs.elementAt(selectedIndex);
				String songString = songRecord[0];
				System.out.println("song string"+songString + "length" + songString.length());

				// fails for song ids shorter than expected
				songString.substring(8,13);
				songString.substring(6,8);
				
		RecordStore recordStore = RecordStore.openRecordStore(settingsStoreName, true);
		int numRecords = recordStore.getNumRecords();
		if(numRecords==0)
		{
			 recordStore.closeRecordStore();
			 new InfoDialogController(this,"plz visit settings page.\n Register and Subscribe first.\n");
			 System.out.println("plz visit settings page first");

		}
		else
		{
			byte[] userName = recordStore.getRecord(3);
			recordStore.closeRecordStore();

			String mobileNumber = "";
			for(int i = 0; i <= userName.length-1; i++) 
			{  
				 int charCode = (int)userName[i];
				 char b = (char)charCode;
				 mobileNumber = mobileNumber + String.valueOf(b);
			} 	

				// With song id X and number N, this is serverUrl followed by
				// songportal/song?songid=X&msisdn=N&reqfrom=LWUIT.
				String serverCallStr=MPodMidlet.serverUrl + "songportal/song?songid="+songString+"&msisdn="+mobileNumber+"&reqfrom=LWUIT";
				midlet.platformRequest(serverCallStr);

		}
			  	}catch (Exception exp)
				{
					System.out.println("Exception"+exp);
				}	    
			  }
			else if(command.equals("Dedicate"))
			{
				mobileForm.dispose();
				 try
 				   {
				String mobileNo;
				 mobileNo = mobileField.getText();
				//checking for the digits of mobile no
				int LEN = mobileNo.length();
				 if(LEN<10)
				 {
				 	new InfoDialogController(this,"Mobile Number must have 10 digits.");
				 }
				 else
				 {
					// Keeps the last 10 characters, so "551234567890" (12 characters) becomes
					// "1234567890". Unlike Share, no prefix is added.
					if(mobileNo.length()>10)
					{
						int len = mobileNo.length();
						mobileNo =mobileNo.substring(len-10);
					}
					System.out.println("mobile no for the operator:::"+mobileNo);
				unnamed.ItemList list = (unnamed.ItemList) form.getFocused();
					
				int selectedIndex = list.getSelectedIndex();

				String[] songRecord = (String[])songs.elementAt(selectedIndex);
				String songString = songRecord[0];
				System.out.println("song string"+songString + "length" + songString.length());

				songString.substring(8,13);
				songString.substring(6,8);
				
				RecordStore recordStore = RecordStore.openRecordStore(settingsStoreName, true);
				int numRecords = recordStore.getNumRecords();
				if(numRecords==0)
				{
					 recordStore.closeRecordStore();
					 new InfoDialogController(this,"plz visit settings page.\n Register and Subscribe first.\n");
					 System.out.println("plz visit settings page first");

				}
				else
				{
					byte[] userName = recordStore.getRecord(3);
					recordStore.closeRecordStore();

					String mobileNumber = "";
					for(int i = 0; i <= userName.length-1; i++) 
					{
						 int charCode = (int)userName[i];
						 char b = (char)charCode;
						 mobileNumber = mobileNumber + String.valueOf(b);
					}
					if(mobileNumber.equalsIgnoreCase("0"))
					{
					     showSettingsPrompt();
					}
					else
					{
						// Sent through sendPostRequest, whose task reports back to this screen.
						sendPostRequest("action=dedicate"+"&msisdn="+mobileNumber+"&songid="+songString+"&friendmsisdn="+mobileNo);
					}
				}
				}
			  	}catch (Exception exp)
				{
				}	    
			}
			else if(command.equals("Set as Hello Tunes"))
			 {
		try
		{
				unnamed.ItemList list = (unnamed.ItemList) form.getFocused();

											
				int selectedIndex = list.getSelectedIndex();

				String[] songRecord = (String[])songs.elementAt(selectedIndex);
				String songString = songRecord[0];
				System.out.println("song string"+songString + "length" + songString.length());

				songString.substring(8,13);
				songString.substring(6,8);
				
		RecordStore recordStore = RecordStore.openRecordStore(settingsStoreName, true);
		int numRecords = recordStore.getNumRecords();
		if(numRecords==0)
		{
			recordStore.closeRecordStore();
			new InfoDialogController(this,"plz visit settings page.\n Register and Subscribe first.\n");
			System.out.println("plz visit settings page first");

		}
		else
		{
			byte[] userName = recordStore.getRecord(3);
			recordStore.closeRecordStore();

			String mobileNumber = "";
			for(int i = 0; i <= userName.length-1; i++) 
			{
				 int charCode = (int)userName[i];
				 char b = (char)charCode;
				 mobileNumber = mobileNumber + String.valueOf(b);
			}
			if(mobileNumber.equalsIgnoreCase("0"))
			{
			     showSettingsPrompt();
			}
			else
			{
			    sendPostRequest("action=crbt"+"&songid="+songString+"&msisdn="+mobileNumber);
			}
		}
			 }
			catch(Exception e)
			{
			}
			
				
			}
			 else if(command.equals("Share with friend"))
			{
			try
		{
			
			RecordStore recordStore = RecordStore.openRecordStore(settingsStoreName, true);
			int numRecords = recordStore.getNumRecords();
			if(numRecords==0)
			{
				recordStore.closeRecordStore();
				new InfoDialogController(this,"plz visit settings page.\n Register and Subscribe first.\n");
				System.out.println("plz visit settings page first");

			}	
			else
			{	   

		
				byte[] userName = recordStore.getRecord(3);
				recordStore.closeRecordStore();
		
				String mobileNumber="";
				for(int i = 0; i <= userName.length-1; i++) 
				{
					 int a = (int)userName[i];
					 char b = (char)a;
				 	 mobileNumber = mobileNumber + String.valueOf(b);
									
				}

		    if(mobileNumber.equalsIgnoreCase("0"))
			{
			     showSettingsPrompt();
			}
			else
			{
			mobileForm = new unnamed.ConfirmDialog("Enter mobile number");

		    	mobileForm.setCyclicFocus(true);
				mobileForm.setSmoothScrolling(false);

		    	mobileForm.setLayout(new unnamed.BoxLayout(2));

				mobileField = new unnamed.TextInput(50);
				String[] abc = {"123"};
				 mobileField.setInputModeOrder(abc);
				mobileField.addDataChangeListener(new ShortTextLengthLimiter(this));

				mobileField.setScrollable(false);
				mobileForm.addComponent(mobileField);
				mobileForm.addCommand(unnamed.Style.CANCEL);
				mobileForm.addCommand(unnamed.Style.SHARE);

				mobileForm.addCommandListener((unnamed.ActionListener)this);
				mobileForm.setAutoDispose(false);
				// Uses the form width captured in the constructor, while the dedicate dialog
				// measures its own width.
				int width = screenWidth;
				int x;
				if(width<176)
				{
						x=width/4;
				}
				else if(width>=176 && width<270)
				{
						x=width/2;
				}
				else
				{
						x=width*3/4;
				}
				mobileForm.show(x,0,0,0,true,true);
			}	
		    }
			   	}catch (Exception exp)
				{

				}	  
   			}
			else if(command.equals("Share"))
			{
				mobileForm.dispose();
				 try
 				   {


				String mobileNo;
				 mobileNo = mobileField.getText();
				//checking for the digits of mobile no
				int LEN = mobileNo.length();
				 if(LEN<10)
				 {
				 	new InfoDialogController(this,"Mobile Number must have 10 digits.");
				 }
				 else
				 {
				if(mobileNo.length()>10)
				{
					int len = mobileNo.length();
					mobileNo =mobileNo.substring(len-10);
				}
				
				mobileNo="91"+mobileNo;
				
					System.out.println("mobile no for the operator:::"+mobileNo);
					unnamed.ItemList list = (unnamed.ItemList) form.getFocused();
					
				int selectedIndex = list.getSelectedIndex();

				String[] songRecord = (String[])songs.elementAt(selectedIndex);
				String songString = songRecord[0];
				System.out.println("song string"+songString + "length" + songString.length());

				songString.substring(8,13);
				songString.substring(6,8);
				
				RecordStore recordStore = RecordStore.openRecordStore(settingsStoreName, true);
				int numRecords = recordStore.getNumRecords();
				if(numRecords==0)
				{
					 recordStore.closeRecordStore();
					 new InfoDialogController(this,"plz visit settings page.\n Register and Subscribe first.\n");
					 System.out.println("plz visit settings page first");

				}
				else
				{
					byte[] userName = recordStore.getRecord(3);
					recordStore.closeRecordStore();

					String mobileNumber = "";
					for(int i = 0; i <= userName.length-1; i++) 
					{
						 int charCode = (int)userName[i];
						 char b = (char)charCode;
						 mobileNumber = mobileNumber + String.valueOf(b);
					}
					if(mobileNumber.equalsIgnoreCase("0"))
					{
					     showSettingsPrompt();
					}
					else
					{
					sendPostRequest("action=share"+"&msisdn="+mobileNumber+"&songid="+songString+"&friendmsisdn="+mobileNo);
					}
				}

				}
			  	}catch (Exception exp)
				{
				}	    
   			}
			else if(command.equals("Add to Playlist"))
			{
				showPlaylists();

   			}
			else if(command.equals("Add"))
			{
				
				unnamed.ItemList list = (unnamed.ItemList) form.getFocused();
					
				int selectedIndex = list.getSelectedIndex();

				String[] songString = (String[])songs.elementAt(selectedIndex);

				String playListName = playlistNameField.getText();
            
				int alreadyExists;
               alreadyExists = createPlaylist(playListName,songString);
				if(alreadyExists < 0)
				{
					new InfoDialogController(this,"Playlist "+playListName+" could not be created");
				}
				else
				if(alreadyExists == 0)
				{					
					new InfoDialogController(this,"Succesfully created playlist "+playListName);
				}
				else
				{
			   		new InfoDialogController(this,"Playlist "+playListName+" already exists");
				}
		

			}

			else if(command.equals("Cancel"))
			{
				 if(playlistForm!=null)
				 {
				 	playlistForm.dispose();
			     	playlistForm = null;
				 }

				 if(enterNameForm!=null)
				 {
				 	enterNameForm.dispose();
			    	enterNameForm = null;
				 }
				 if(enterNameForm!=null)
				 {
				 	enterNameForm.dispose();
			   	 	enterNameForm = null;
				 }
				 if(mobileForm!=null)
				 {						
				 	mobileForm.dispose();
			     	mobileForm = null;
				 }
				 if(confirmForm!=null)
				 {
				 	confirmForm.dispose();
				 	confirmForm = null;
				 }
				 if(infoForm!=null)
				 {
				 	infoForm.dispose();
				 	infoForm = null;

				 }
			}	
			else if(command.equals(yesLabel))
			{
				 confirmForm.dispose();
			     requestAuthentication();
			}
			else if(command.equals(noLabel))
			{
			     confirmForm.dispose();

				 form.show();
			}
			else if(command.equals(okButtonLabel))
			{
			     feedbackForm.dispose();
			}
			 else if(command.equals("Select"))
			 {
				unnamed.ItemList list = (unnamed.ItemList) form.getFocused();
				CategoryItem item = (CategoryItem)list.getSelectedItem();

			
				System.out.println("selected item"+item.getLabel());
				
				if(item.getLabel().equalsIgnoreCase("next"))
				{
					try
					{
						String mobileNumber ="0";
						RecordStore recordStore = RecordStore.openRecordStore(settingsStoreName, true);
						int numRecords = recordStore.getNumRecords();
						if(numRecords==0)
						{
							recordStore.closeRecordStore();
						}
						else
						{
							mobileNumber = ""; // the stored number replaces the fallback
							byte[] userName = recordStore.getRecord(3);
							recordStore.closeRecordStore();

							for(int i = 0; i <= userName.length-1; i++) 
							{  
				               int charCode = (int)userName[i];
				               char b = (char)charCode;
							   mobileNumber = mobileNumber + String.valueOf(b);
							} 
						}
						sendRequest("action=moresong&catid="+catId+"&subcatid="+subCatId+"&pagereq=next"+"&endrec="+endRec+"&msisdn="+mobileNumber);	
						}catch(Exception e)
						{

						}

				}
				else if(item.getLabel().equalsIgnoreCase("previous"))
				{
					try
					{
						String mobileNumber ="0";
						RecordStore recordStore = RecordStore.openRecordStore(settingsStoreName, true);
						int numRecords = recordStore.getNumRecords();
						if(numRecords==0)
						{
							recordStore.closeRecordStore();
						}
						else
						{
							mobileNumber = ""; // the stored number replaces the fallback
							byte[] userName = recordStore.getRecord(3);
							recordStore.closeRecordStore();

							for(int i = 0; i <= userName.length-1; i++) 
							{  
				                int charCode = (int)userName[i];
				                char b = (char)charCode;
							    mobileNumber = mobileNumber + String.valueOf(b);
							} 
						}
						System.out.println("called previous");
						sendRequest("action=moresong&catid="+catId+"&subcatid="+subCatId+"&pagereq=prev"+"&endrec="+endRec+"&msisdn="+mobileNumber);	
					}catch(Exception e)
					{

					}
				}
				else
				{
					TextSubmitListener submit = new TextSubmitListener(this);
					submit.actionPerformed(ae);			


				}
			}
			// Runs after every command branch.
			backEnabled = true;
		}

	}



	/**
	 * Works in two phases. The first seeds record 1 with an empty list when the store is new. The
	 * second parses that record, removes any entry with the same id, drops the oldest at 20
	 * entries, appends the song and writes the whole document back. A failure in the first phase
	 * is only logged; the second phase opens without creating the store, so it then fails and is
	 * logged too.
	 */
	private void addToRecentlyPlayed(String[] songRecord)
    {
	   try
	   {
		 	RecordStore recordStore = RecordStore.openRecordStore(recentlyPlayedStoreName, true);

			int numRecords = recordStore.getNumRecords();
			if(numRecords == 0)
			{

				// The seed gives the parser a root element with no children.
				String initialSettings = "<list></list>"; 
				byte[] initMsg = initialSettings.getBytes();
				recordStore.addRecord(initMsg, 0, initMsg.length); 

			}
			recordStore.closeRecordStore();


	   }
         catch (Exception e)
         {
	   System.out.println("Exception"+e);

        }

	   try
       {
	
		
		   RecordStore recordStore = RecordStore.openRecordStore(recentlyPlayedStoreName, false);
               
			int recordId = 1;
            byte[] temp  = recordStore.getRecord(recordId);
           

			InputStream is = new ByteArrayInputStream(temp);
            unnamed.XmlParser reader = null;
				
            reader = new unnamed.XmlParser(new InputStreamReader(is), 300);
				
            unnamed.XmlDocument doc = new unnamed.XmlDocument();
            doc.parse(reader);
					
            unnamed.XmlElement node = doc.getRootElement();

				int size = node.getChildCount();	



				for(int loop=0;loop<size;loop++)
				{
					unnamed.XmlElement firstChild = null;
					unnamed.XmlElement idInfo = null;

					if(node.getChild(loop) != null)
					{
					
						firstChild = node.getChild(loop);		
						idInfo = firstChild.getElement("id");
					
						String id = idInfo.getText();
			      		 
					    // Ids compare ignoring case; the loop stops after the removal because the
					    // indices after it shift.
					    if(id.equalsIgnoreCase(songRecord[0]))
						{
				             	System.out.println("match found");	

							    node.removeChild(loop);
								// the song is appended again below, which moves it to the last position
								break;
					  }				

					}
				
				}
				// keep at most 20 entries: drop the oldest one
				if(node.getChildCount()>=20)
				{
				 // With 20 entries and a new song, index 0 is removed and the append restores 20.
				 // If the song was already there, its removal leaves 19, so nothing else is
				 // dropped.
				 node.removeChild(0);
				}
			
					unnamed.XmlElement songElem =  null;

				 songElem = node.createElement("","song");								
				node.addChild(4,fillSongElement(songElem,songRecord));
				
				// The whole document replaces record 1.
				byte[] updatedXmlBytes  = doc.toString().getBytes();

				recordStore.setRecord(recordId,updatedXmlBytes,0,updatedXmlBytes.length);

				recordStore.closeRecordStore();
				
			}
			catch (Exception e)
			{		

			 System.out.println("Exception1"+e);

			}			
	}

	/**
	 * Adds id and name children from songRecord[0] and songRecord[1] and returns the same element,
	 * so callers can append it in one call.
	 */
	private static unnamed.XmlElement fillSongElement(unnamed.XmlElement songElem,String[] songRecord)
	{

		  unnamed.XmlElement idElement =  songElem.createElement("","id");
		  unnamed.XmlElement nameElement =  songElem.createElement("","name");


		  idElement.addChild(128,songRecord[0]);
		  System.out.println("id:"+songRecord[0]+":name"+songRecord[1]);
		  nameElement.addChild(128,songRecord[1]);

		  songElem.addChild(4, idElement);
		  songElem.addChild(4, nameElement);

		  return songElem;


	}



	/**
	 * ind is zero-based: record id ind+1 of the details store holds the playlist chosen in the
	 * picker. The song is appended unless its id is already there, ignoring case.
	 */
	private void addSongToPlaylist(String[] songRecord,int ind, String playlistName)
	{					
	   RecordStore recordStore = null;
	   try
	   {
			 
			boolean alreadyExists = false;
			// Opened without creating, so a missing details store goes to the catch.
			recordStore = RecordStore.openRecordStore(playlistDetailsStoreName, false);
				int id;
				id = ind + 1;
	            byte[] temp  = recordStore.getRecord(id);
	           InputStream is = new ByteArrayInputStream(temp);
	           unnamed.XmlParser reader = null;
				
	           reader = new unnamed.XmlParser(new InputStreamReader(is), 300);
				
	           unnamed.XmlDocument doc = new unnamed.XmlDocument();
	           doc.parse(reader);
					
	           is.close();

	           unnamed.XmlElement node = doc.getRootElement();
			  
			 	    int size = node.getChildCount();
				
					// A list of 100 songs still passes this check and grows to 101; the full
					// message is shown only from 101 on.
					if(size<= 100)
					{
				

		 				for(int loop=0;loop<size;loop++)
						{

						    unnamed.XmlElement firstChild = null;
						    unnamed.XmlElement idInfo = null;

							if(node.getChild(loop) != null)
							{
					
								firstChild = node.getChild(loop);		
								idInfo = firstChild.getElement("id");
					
								String existingId = idInfo.getText();
			      		 
						    	if(existingId.equalsIgnoreCase(songRecord[0]))
								{
										alreadyExists = true;
										break;
				  				}				

							}
				
						}
						if(!alreadyExists)
						{
					
					 		unnamed.XmlElement songElem = node.createElement("","song");								
						
							node.addChild(4, fillSongElement(songElem,songRecord));
							temp  = doc.toString().getBytes();
  							recordStore.setRecord(id,temp,0,temp.length);

			 		 		System.out.println("written to record store");
					 		new InfoDialogController(this,"Song Successfully added to Playlist"+playlistName);
							
						}
						else
						{
							 new InfoDialogController(this,"Song already exists in Playlist"+playlistName);

						}
					}
					else
					{
						unnamed.ConfirmDialog.show("Sorry", "playlist full,PLz remove some songs before adding more songs", "OK", " ");
					}

					// Closed on both the added and the full paths; the catch closes it on failure.
					recordStore.closeRecordStore();

        }
	   catch(Exception e){
			// the playlist's record could not be read or written: nothing was added
			new InfoDialogController(this,"Song could not be added to Playlist "+playlistName);
			MPodMidlet.closeStore(recordStore);
	   }
	}

	/**
	 * Returns 0 after adding the name and a details record holding the song, 1 if the name exists
	 * ignoring case, and -1 on any store error. Adding one record to each store keeps the nth name
	 * paired with the nth details record.
	 */
	private int createPlaylist(String playListName,String[] songStringRecord)
	{
		int playListAlreadyExists = 0;
		RecordStore recordStore = null, detailsStore = null;

		try
            {
                recordStore = RecordStore.openRecordStore(playlistNamesStoreName, true);
				detailsStore = RecordStore.openRecordStore(playlistDetailsStoreName, true);

                int numRecords = recordStore.getNumRecords();
				
				// The scan does not stop at a match; the result is the same, since the flag only
				// ever moves to 1.
				for(int i=1; i <= numRecords; i++) 
				{
					byte[] playList = recordStore.getRecord(i);
					String nameItem = new String(playList);
								
					if(nameItem.equalsIgnoreCase(playListName))  //  to avoid duplicates
					{
						playListAlreadyExists = 1;
					}
				}
				if(playListAlreadyExists == 0)  // not existing
				{
				
					// Id and name are escaped so that characters such as < or & stay valid XML.
					String details = "<list><song><id>"+unnamed.XmlElement.escape(songStringRecord[0])+"</id><name>"+unnamed.XmlElement.escape(songStringRecord[1])+"</name></song></list>";

					System.out.println("details::"+details);
					byte[] playlistbytes = playListName.getBytes();
					byte[] detailbytes = details.getBytes();

					recordStore.addRecord(playlistbytes, 0, playlistbytes.length);
					detailsStore.addRecord(detailbytes, 0, detailbytes.length);

					System.out.println("playlist created and details added");

				}				
				
		       
				recordStore.closeRecordStore();	
				detailsStore.closeRecordStore();	

            }
            catch (Exception e) 
            {
				playListAlreadyExists = -1; // nothing was stored
				MPodMidlet.closeStore(recordStore);
				MPodMidlet.closeStore(detailsStore);
            }


		return playListAlreadyExists;
	}



	 /**
	  * Cancels the last poll, starts a new one right away every 400 ms for the screen to return
	  * to, then runs the request against serviceUrl. Exceptions are only logged.
	  */
	 private void sendRequest(String request)
     {
      try
      {
	      if (timer != null) timer.cancel();
	      timer = new Timer();
 
	  	    ConnectionResponseTask doTask = null;
			if(previousScreen!=null)
			{
				doTask = new ConnectionResponseTask(midlet,previousScreen);	    
			}
			else
			{			
				doTask = new ConnectionResponseTask(midlet,fallbackScreen);	    
			}		
	    	timer.schedule(doTask, (long)0, 400);
	


		  AppState ContentDownloadRequest = 					 
		  new AppState(midlet,doTask,unnamed.AppConfig.serviceUrl+request,(byte)0);
	      ContentDownloadRequest.execute();

      }catch(Exception e)
      {

	 		 System.out.println("Exception");
      }
	}


	 /**
	  * Like sendRequest, but the task is bound to this screen with 0 and nothing is caught here;
	  * the callers' catch blocks absorb failures.
	  */
	 private void sendPostRequest(String request)
     {
      
	      if (timer != null) timer.cancel();
	      timer = new Timer();
 

	  	
	  	    ConnectionResponseTask doTask = null;
				
	    	doTask = new ConnectionResponseTask(midlet,this,0);	
	    	timer.schedule(doTask, (long)0, 400);
	


		  AppState ContentDownloadRequest = 					 
		  new AppState(midlet,doTask,unnamed.AppConfig.serviceUrl+request,(byte)0);
	      ContentDownloadRequest.execute();

     
	}


	/**
	 * Opens a Yes/No confirmation: Yes starts requestAuthentication and No returns to the song
	 * list, both through actionPerformed.
	 */
	private void showSettingsPrompt()
    {
		try
		{

		confirmForm = new unnamed.ConfirmDialog("Confirmation");
		confirmForm.setLayout(new unnamed.DialogLayout());
		confirmForm.getUnselectedStyle().setBgTransparency(0);
		confirmForm.getSelectedStyle().setBgTransparency(0);

		unnamed.TextBlock mobileLabel = new unnamed.TextBlock(10,10);

		mobileLabel.setText(unnamed.Messages.confirmationText);
		mobileLabel.getSelectedStyle().setBgPainter((unnamed.Painter) null);
		mobileLabel.getUnselectedStyle().setBgTransparency(0);
		mobileLabel.getSelectedStyle().setBgTransparency(0);
		mobileLabel.setFocusable(true);
		mobileLabel.setFocus(true);
		mobileLabel.setEditable(false);
		mobileLabel.getStyle().setBgPainter((unnamed.Painter)null);
		mobileLabel.getUnselectedStyle().setFgColor(unnamed.AppConfig.accentColor);
		mobileLabel.getSelectedStyle().setFgColor(unnamed.AppConfig.accentColor);
		confirmForm.addComponent("Center",mobileLabel);


		confirmForm.addCommand(noCommand);
		confirmForm.addCommand(yesCommand);	

		confirmForm.addCommandListener((unnamed.ActionListener)this);
		confirmForm.setScrollable(true);

		confirmForm.setSmoothScrolling(false);

		int width = confirmForm.getWidth();

		int x;
		// x is width/4 below 176 pixels and width/3 otherwise; for example, 240 gives 80.
		if(width<176)
		{
			x=width/4;
		}
		else
		{
			x=width/3;
		}
		
		
		confirmForm.show(x,0,0,0,true,true);

		}catch(Throwable e)
		{
		System.out.println("Exp4"+e);
		}

	}

    // registers by SMS with a random check number, then asks the server to verify it
    private void requestAuthentication()
    {

     // The poll starts before the SMS so that a send failure can be reported through the same
     // task.
     if (timer != null) timer.cancel();
     timer = new Timer();
	ConnectionResponseTask doTask  = new ConnectionResponseTask(midlet,this,1);
		timer.schedule(doTask, (long)0, 400);
			 
	try
	{

	 Random gen = new Random();
	 // A draw below checkNumberMin is shifted up by checkNumberMin, so the result is never below
	 // the minimum; the current time in milliseconds is then appended as decimal digits.
	 int randno = gen.nextInt(unnamed.AppConfig.checkNumberRange);	

		if(randno < unnamed.AppConfig.checkNumberMin)
		{
			randno = unnamed.AppConfig.checkNumberMin+randno;
		}
		
		System.currentTimeMillis();

		String randomNumber = String.valueOf(randno)+String.valueOf(System.currentTimeMillis());
		
	 String operatornumber = "sms://"+unnamed.AppConfig.accessCode;

			MessageConnection messageConnection = null;
			boolean smsFailed = false;

				    try
					{
						messageConnection = (MessageConnection)Connector.open(operatornumber);
   						TextMessage message = (TextMessage)messageConnection.newMessage(MessageConnection.TEXT_MESSAGE);
    					message.setAddress(operatornumber);

					System.out.println("Address::"+operatornumber);
						
					System.out.println("Random no generated");
						
						// The check number is stored in record 5 before sending; the store is
						// opened without creating it, and setRecord needs record 5 to exist
						// already.
						RecordStore recordStore = RecordStore.openRecordStore(settingsStoreName, false);
						byte[] randomNumberBytes = randomNumber.getBytes();
                        recordStore.setRecord(5,randomNumberBytes,0,randomNumberBytes.length);
						recordStore.closeRecordStore();
					
   						message.setPayloadText("MPOD"+" INTGRANDOM "+randomNumber + " LWIT");
		    			messageConnection.send(message);                
                    
					}
					catch (Throwable t)
					{
    					System.out.println("Send caught: ");
    					t.printStackTrace();
    					smsFailed = true;
	  				}
					if (messageConnection != null) 
					{
					   		try
					   	   	{
					        	messageConnection.close();
					   		} 
					   	   	catch (IOException e)
					   		{
					         	System.out.println("Closing connection caught: ");
					         	e.printStackTrace();
					    	}
				 	}	
			// On a failed send the task gets the failure reply with -1, the poll stops, and no
			// server request is made.
			if (smsFailed)
			{
				doTask.handleResponse(unnamed.Messages.smsFailedReply, -1);
				timer.cancel();
				return;
			}

			// Reads the stored value back, so the server is sent exactly what was saved.
			RecordStore recordStore = RecordStore.openRecordStore(settingsStoreName, false);
			byte[] random = recordStore.getRecord(5);
			recordStore.closeRecordStore();


			String randomNo = "";
		
			for(int i = 0; i <= random.length-1; i++) 
			{  
			   int a = (int)random[i];
			   char b = (char)a;
			   randomNo = randomNo + String.valueOf(b);
			} 

			String request = "action=auth"+"&checkno="+randomNo;
			AppState authRequest = new AppState(midlet,doTask,unnamed.AppConfig.serviceUrl+request);
			authRequest.execute();
	}catch(Exception e)
	{
		System.out.println("Exception::"+e);
	}
			

	}
	

	/**
	 * Uses the midlet's flag, so only the first play in the session shows the notice, whose Ok
	 * command then dials from actionPerformed.
	 */
	private void showSoundCheck()
	{
		if(!midlet.soundCheck)
		{
			try
			{
				infoForm = new unnamed.ConfirmDialog("Info");
				infoForm.setLayout(new unnamed.DialogLayout());
				infoForm.getUnselectedStyle().setBgTransparency(0);
				infoForm.getSelectedStyle().setBgTransparency(0);
				
				unnamed.TextBlock mobileLabel = new unnamed.TextBlock(5,10);

				mobileLabel.setText(unnamed.Messages.infoText);
				mobileLabel.getSelectedStyle().setBgPainter((unnamed.Painter) null);
				mobileLabel.getUnselectedStyle().setBgTransparency(0);
				mobileLabel.getSelectedStyle().setBgTransparency(0);
				mobileLabel.setFocusable(true);
				mobileLabel.setFocus(true);
				mobileLabel.setEditable(false);
				mobileLabel.setScrollVisible(false);
				mobileLabel.getStyle().setBgPainter((unnamed.Painter)null);
				mobileLabel.getUnselectedStyle().setFgColor(unnamed.AppConfig.accentColor);
				mobileLabel.getSelectedStyle().setFgColor(unnamed.AppConfig.accentColor);
				mobileLabel.setSmoothScrolling(false);

				infoForm.addComponent("Center",mobileLabel);
				
				infoForm.addCommand(unnamed.Style.DISMISS);


				infoForm.addCommand(okCommand);	

				infoForm.addCommandListener((unnamed.ActionListener)this);
				infoForm.setScrollable(true);

				int width = infoForm.getWidth();

				int x;
				// x is width/4 below 176 pixels and width/2 otherwise.
				if(width<176)
				{
					x=width/4;
				}
				else
				{
				x=width/2;
				}
				infoForm.show(x,0,0,0,true,true);

				// the notice is shown only once per session
				midlet.soundCheck = true;

			}catch(Throwable e)
			{
			System.out.println("Exp4"+e);
			}

		}
		else
		{
			// later plays call straight away, as the OK of the notice does
			String[] songRecord = (String[])songs.elementAt(((unnamed.ItemList) form.getFocused()).getSelectedIndex());
			addToRecentlyPlayed(songRecord);
			try
			{
				midlet.platformRequest("tel:"+songRecord[0]);
			}
			catch(Exception e)
			{
				new InfoDialogController(this,"Coud not call");
			}
		}
	}

	/**
	 * Shows messageToDisplay in a dialog with Dismiss and OK, and OK disposes it in
	 * actionPerformed. feedbackForm keeps only the latest dialog, so OK closes that one.
	 */
	final void showInfoDialog(String messageToDisplay)
    {
		try
		{
		feedbackForm  = new unnamed.ConfirmDialog( );
		feedbackForm.setLayout(new unnamed.DialogLayout());

		feedbackForm.getUnselectedStyle().setBgTransparency(0);
		feedbackForm.getSelectedStyle().setBgTransparency(0);

		unnamed.TextBlock mobileLabel = new unnamed.TextBlock(2,10);

		mobileLabel.setText(messageToDisplay);
			
		mobileLabel.getSelectedStyle().setBgPainter((unnamed.Painter) null);
		mobileLabel.getUnselectedStyle().setBgTransparency(0);
		mobileLabel.getSelectedStyle().setBgTransparency(0);
		mobileLabel.setFocusable(true);
		mobileLabel.setFocus(true);
		mobileLabel.setEditable(false);
		mobileLabel.setScrollVisible(false);
		mobileLabel.getStyle().setBgPainter((unnamed.Painter)null);
		mobileLabel.getUnselectedStyle().setFgColor(unnamed.AppConfig.accentColor);
		mobileLabel.getSelectedStyle().setFgColor(unnamed.AppConfig.accentColor);
		
		mobileLabel.setSmoothScrolling(false);

		feedbackForm.addComponent("Center", mobileLabel);

		feedbackForm.addCommand(unnamed.Style.DISMISS);

		feedbackForm.addCommand(okButtonCommand);	

		feedbackForm.addCommandListener((unnamed.ActionListener)this);

		feedbackForm.setScrollable(true);
		feedbackForm.setSmoothScrolling(false);
			
		int width = feedbackForm.getWidth();

		int x;
		// x is width/4 below 176 pixels and width*3/4 otherwise; for example, 240 gives 180.
		if(width<176)
		{
			x=width/4;
		}
		else
		{
			x=width*3/4;
		}

		feedbackForm.show(x,0,0,0,true,true);
		
		}catch(Throwable e)
		{
			System.out.println("Exp4"+e);
		}
	
	}

	/**
	 * These static accessors take the screen as an argument; the instance accessors at the end
	 * return the same fields.
	 */
	static int getSongCount(PlaylistScreen screen)
	{
		return screen.songCount;
	}

	static unnamed.Image getBulletRed(PlaylistScreen screen)
	{
		return screen.bulletRed;
	}

	static unnamed.Image getBulletBlue(PlaylistScreen screen)
	{
		return screen.bulletBlue;
	}

	static unnamed.ConfirmDialog getPlaylistForm(PlaylistScreen screen)
	{
		return screen.playlistForm;
	}

	static unnamed.TextInput getPlaylistNameField(PlaylistScreen screen)
	{
		return screen.playlistNameField;
	}

	static unnamed.TextInput getMobileField(PlaylistScreen screen)
	{
		return screen.mobileField;
	}

	unnamed.TextInput getMobileField() { return mobileField; }
	unnamed.TextInput getPlaylistNameField() { return playlistNameField; }
	int getSongCount() { return songCount; }
	unnamed.Image getBulletRed() { return bulletRed; }
	unnamed.Image getBulletBlue() { return bulletBlue; }

}
