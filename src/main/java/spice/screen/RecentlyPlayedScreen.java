/*
 * Shows the songs kept in the recently played store as a selectable list, newest first, and
 * carries out the menu actions on the selected song: play, delete one or all, add to a playlist,
 * dedicate or share with a friend, set as hello tune and download. The list is one XML document in
 * record 1, and it is reloaded and rebuilt into a new form after every change. Song actions look
 * up the focused ItemList's selected index in songs, so songs must keep the same order as the
 * rendered songItems. Dedicate, share and hello-tune first read the registration value in record 3
 * of the settings store, and a value of "0" opens a Yes/No prompt whose Yes sends an SMS check
 * number and then an auth request. Dialogs are kept in fields because the command that opens one
 * and the command that handles its buttons arrive in separate calls to actionPerformed.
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

import unnamed.AppConfig;
import unnamed.AppState;
import unnamed.XmlParser;
import unnamed.Callback;
import unnamed.Command;
import unnamed.CommandEvent;
import unnamed.ActionListener;
import unnamed.BoxLayout;
import unnamed.ConfirmDialog;
import unnamed.ConnectionResponseTask;
import unnamed.DialogLayout;
import unnamed.DisplayManager;
import unnamed.ItemList;
import unnamed.Button;
import unnamed.CellRenderer;
import unnamed.Messages;
import unnamed.Image;
import unnamed.Resources;
import unnamed.Component;
import unnamed.BasicScroller;
import unnamed.Style;
import unnamed.TextBlock;
import unnamed.Font;
import unnamed.TextInput;
import unnamed.FocusListener;
import unnamed.XmlDocument;
import unnamed.XmlElement;

/**
 * The main form and every dialog opened here register this object as their command listener, so
 * actionPerformed tells them apart only by label strings; a label shared by several dialogs, such
 * as Cancel, lands in one branch that must close whichever of them is open.
 */
public final class RecentlyPlayedScreen implements ActionListener, FocusListener {

	private MPodMidlet midlet;
	private HomeScreen hs;

	/**
	 * Record store names. recentlyPlayedStore keeps a single XML record at id 1; settingsStore is
	 * read at record 3 for the registered value and written at record 5 for the SMS check number;
	 * playListNames and playListDetails each get one record per playlist in the same call, so
	 * record n of one pairs with record n of the other.
	 */
	private String recentlyPlayedStore = "recently_played_details";
	private String settingsStore = "settings_details";
	private String playListNames = "play_list_names";
	private String playListDetails = "play_list_details";

	/**
	 * Built anew by each showRecentlyPlayed call that finds songs; the song actions cast its
	 * focused component to ItemList, so they rely on the list still having focus after a dialog
	 * closes.
	 */
	public DisplayManager mainForm;
	private int songCount;
	/**
	 * After showRecentlyPlayed it is reordered newest first, to match songItems and so the list's
	 * selected index can be used on it directly.
	 */
	private Vector songs;// is vector of string arrays, each string array has
	// id,song
	private ParsedName[] songItems;
	/**
	 * Polls a ConnectionResponseTask every 400 ms; startRequest and sendSmsAuthRequest each
	 * replace it with a new Timer.
	 */
	private Timer timer;

	private Image redBullet;
	private Image blueBullet;
	/**
	 * Shared by the dedicate and share number dialogs; the Dedicate or Share command disposes
	 * whichever was opened last and reads the mobileField created with it.
	 */
	private ConfirmDialog dedicateForm;
	private ConfirmDialog confirmForm;
	private TextInput mobileField;
	/**
	 * Assigned false only in the constructor and true on the first select key, so the skipped
	 * press happens once per screen object, not once per list shown.
	 */
	private boolean backPressed;

	private Resources resources;
	//add playlist name *an txt field is added
	private TextInput addField;
	/**
	 * Labels double as dispatch keys. okLabel "Ok" belongs to the info dialog and okButtonLabel
	 * "OK" to the message dialog; String.equals is case sensitive, so the two buttons reach
	 * different branches.
	 */
	private String yesLabel = "Yes";
	private String noLabel = "No";
	private String okLabel = "Ok";
	private Command okCommand = new Command(okLabel);
	private Command yesCommand = new Command(yesLabel);
	private Command noCommand=new Command(noLabel);
	/**
	 * Holds the main form's height, set in showRecentlyPlayed and used to place the dialogs opened
	 * from the main form.
	 */
	private int formWidth;
	public Font layoutCenter = Font.createSystemFont(0, 0, 8);
	private ConfirmDialog playlistForm;
	private ConfirmDialog newPlaylistForm;
	private ConfirmDialog infoForm;

	Image upIcon;
	Image downIcon;
	/**
	 * Glass pane drawing the scroll arrows. From the calls in this class, the third flag is true
	 * when an item exists above the selection and the fourth when one exists below.
	 */
	private ListScrollPainter scrollListener;	

	private String okButtonLabel = "OK";
	private Command okButtonCommand = new Command(okButtonLabel);
	private ConfirmDialog messageForm;
	
	/**
	 * Loads the bullet and arrow images from the resource file; any failure is swallowed, so some
	 * or all image fields can stay null, and the accessors at the end then return null.
	 */
	public RecentlyPlayedScreen(MPodMidlet midlet, HomeScreen hs) {
		this.midlet = midlet;
		this.hs = hs;
		backPressed = false; 
		try{ 
			resources = unnamed.Resources.open("/homebutton.res");
			blueBullet = resources.getImage("bullet-blue.png");
			redBullet = resources.getImage("bullet-red.png");
			resources.getImage("focustile");
			upIcon =resources.getImage("up.PNG");
			downIcon =resources.getImage("down.PNG");
		}
		catch (Exception e) {

		}
	}

	public final void showRecentlyPlayed() {
		// Reads the store again on every call, so Delete Song and Delete All only need to call
		// this method to show their result.
		songs = loadRecentlyPlayed();
		if(songs.size() != 0)
		{
		mainForm = new FittedTextScreen(this,"Recently Played");
		formWidth=mainForm.getHeight();

		//setting layout
		mainForm.setLayout(new DialogLayout());
		songCount = songs.size();
		songItems = new ParsedName[songCount];
		int i;
		int ind;
		//add all strings to different components, newest first
		Vector newestFirst = new Vector(songCount);
		// Reverses the stored order, which is oldest first because saveRecentlyPlayed appends.
		// With stored [A, B, C], i=2 gives ind 0 and C, and i=0 gives ind 2 and A, so both
		// songItems and newestFirst end as [C, B, A].
		for (i = songCount - 1; i >= 0; i--) {
			ind = songCount - 1 - i;
			System.out.println("value of i" + i);
			songItems[ind] = new ParsedName(this,((String[]) songs.elementAt(i)));
			newestFirst.addElement(songs.elementAt(i));
		}
		songs = newestFirst; // the actions index songs by the list's selected index

					DetailRowForm rowListener = new DetailRowForm(this);
					ItemList il_item=new ItemList(songItems);
					
					il_item.getStyle().setBgTransparency(0);
					il_item.setRenderer(rowListener);
				
				// Starting at index 0 gives the actions a valid selection before any key is
				// pressed, and it matches the down-only arrow set below.
				il_item.setSelectedIndex(0);	
				il_item.setScrollVisible(false);
				mainForm.addComponent("Center",il_item);
			   
		        mainForm.addCommand(Style.BACK);
				mainForm.addCommand(Style.EXIT);
				mainForm.addCommand(Style.PLAY_SONG);
				mainForm.addCommand(Style.DELETE_ALL);
				mainForm.addCommand(Style.DELETE_SONG);
				mainForm.addCommand(Style.SHARE_WITH_FRIEND);
				mainForm.addCommand(Style.SET_HELLO_TUNE);
				mainForm.addCommand(Style.DOWNLOAD_FULL_SONG);
				mainForm.addCommand(Style.ADD_TO_PLAYLIST);
				mainForm.addCommand(Style.DEDICATE_TO_FRIEND);
				// These key codes reach actionPerformed with a null command: -1 and -2 redraw the
				// arrows, and -5 leads to the info step.
				mainForm.addKeyListener(-5,this); 
				mainForm.addKeyListener(-1,this);
				mainForm.addKeyListener(-2,this);
				mainForm.addCommandListener((ActionListener) this);
				mainForm.setMenuCellRenderer((CellRenderer) new BasicScroller(false));
				mainForm.setScrollable(false);
				// With a single song no glass pane is set here.
				if(songCount>=2){
					// only the down arrow while the first song is selected
					scrollListener=new ListScrollPainter(this,false,false,false,true);
					mainForm.setGlassPane(scrollListener);
				}
				
				mainForm.show();
		}
		
	else
	{
		
		// create an empty form saying(no data)
		final DisplayManager dm=new DisplayManager("Recently Played");
	    // Reached when loadRecentlyPlayed returns an empty Vector, which also happens when the
	    // store could not be opened or parsed.
	    dm.setLayout(new DialogLayout());
		dm.getStyle().setBgTransparency(0);
		dm.getSelectedStyle().setBgTransparency(0);
		int w=dm.getWidth();
       int h_new=dm.getHeight();
		TextBlock textBlock = new TextBlock(2,40);
		textBlock.setText("(No Data)");	
		textBlock.getStyle().setFgColor(AppConfig.accentColor);
		textBlock.getSelectedStyle().setBorder((Callback) null);
		textBlock.getStyle().setBgTransparency(0);
		textBlock.getSelectedStyle().setBgTransparency(0);		
		
		// Centres "(No Data)" through margin side 1: with w=240 and a text width of 60, the margin
		// is 120-30=90. Screens at least 170 high also get a margin of a third of the height on
		// side 0, e.g. 100 for h_new=300.
		if(h_new<170){	
		textBlock.getStyle().setMargin(1,w/2-Font.getDefaultFont().stringWidth("(No Data)")/2);
		}else {
			textBlock.getStyle().setMargin(0,h_new/3);
			textBlock.getStyle().setMargin(1,w/2-Font.getDefaultFont().stringWidth("(No Data)")/2);
		}
		textBlock.setEditable(false);
		textBlock.setFocusable(false);	
		textBlock.setEditable(false);
		dm.addComponent("Center",textBlock);
		dm.setScrollable(false);
		dm.addCommand(Style.BACK);
		dm.addCommand(Style.EXIT);
		dm.addCommandListener((ActionListener) this);
		dm.show();	 					
	}
	}

	public final void focusGained(Component screen) {}

	public final void focusLost(Component screen) {}

	/**
	 * Lists one button per saved playlist name, plus a Create Playlist button while fewer than 10
	 * exist; all buttons share one SearchActionListener. handleCommand treats the label "Create
	 * Playlist" as the create action and any other string as a playlist name.
	 */
	private void showPlaylists() {
		playlistForm = new ConfirmDialog("Playlist");
		playlistForm.setCyclicFocus(true);
		playlistForm.setScrollVisible(false);
		//setting layout
		playlistForm.setLayout(new BoxLayout(2));
		int i;
		int j;
		SearchActionListener dialer=new SearchActionListener(this);
		try {
			RecordStore liststore = RecordStore
			.openRecordStore(playListNames, true);
			int len = liststore.getNumRecords();
			//at most 10 playlists can be created
			if (len < 10) {
				Button t = new Button("Create Playlist");
				t.setText("Create Playlist");
				t.getStyle().setBgColor(
						AppConfig.accentColor);
				t.getStyle().setFgColor(
						AppConfig.whiteColor);
				t.getPressedStyle().setBgColor(
						AppConfig.accentColor);
				t.getSelectedStyle().setFgColor(
						AppConfig.accentColor);
				t.getSelectedStyle().setBgTransparency(0);
				playlistForm.addComponent(t);
				t.addActionListener(dialer);
				// The Create button takes focus; with exactly 10 playlists it is absent, and the
				// first playlist button takes focus instead.
				t.setFocus(true);

			}
			for (i = 0; i < len; i++) {
				// Record ids start at 1, so this reads ids 1 to len and relies on the names store
				// having no gaps from deleted records.
				byte[] rec = liststore.getRecord(i+1);
				String data = new String(rec);
				Button t = new Button(data);
				t.setText(data);
				t.getStyle().setBgColor(AppConfig.accentColor);
				t.getStyle().setFgColor(
						AppConfig.whiteColor);
				t.getPressedStyle().setBgColor(
						AppConfig.accentColor);
				t.getSelectedStyle().setFgColor(
						AppConfig.accentColor);
				t.getSelectedStyle().setBgTransparency(0);
				playlistForm.addComponent(t);
				t.addActionListener( dialer);
				if (i == 0 && len == 10)
					t.setFocus(true);
				else
					t.setFocus(false);	
			}
			liststore.closeRecordStore();
		} catch (Exception e) {
		}		
		playlistForm.addCommand(Style.CANCEL);
		playlistForm.addCommand(Style.SELECT);
		playlistForm.addCommandListener((ActionListener) this);
		// Offset from the dialog's own height: below 176 it is a quarter, otherwise a half, e.g.
		// 320 gives 160.
		int h_new=playlistForm.getHeight();
		 int bottomx ;
		if(h_new<176){
			 bottomx = h_new /4;
		}
		else{
			 bottomx = h_new / 2;
	}
		playlistForm.show(bottomx,0,0,0,true,true);
	}


	/**
	 * Resolves a playlist name to its record id by a case-insensitive scan of the names store,
	 * then passes it on as a zero-based index, which addSongToPlaylist turns back into an id by
	 * adding 1. If no name matches, record stays 0, so index -1 becomes record 0; RecordStore
	 * rejects that id, and the failure message is shown.
	 */
	public final void handleCommand( String action) {
		if (action.equals("Create Playlist")) {				
			// The playlist dialog is closed before the name dialog opens, so only one of the two
			// is on screen.
			playlistForm.dispose();
			newPlaylistForm = new ConfirmDialog("Enter name");
			newPlaylistForm.setCyclicFocus(true);
			newPlaylistForm.setScrollVisible(false);
			//setting layout
			newPlaylistForm.setLayout(new BoxLayout(2));
			addField = new TextInput(50);
			// The text typed here is what the Add command later reads through addField and passes
			// to savePlaylist.
			addField.addDataChangeListener(new TwentyCharLimitListener(this));
			addField.setTraversable(false);
			newPlaylistForm.addComponent(addField);
				newPlaylistForm.addCommand(Style.CANCEL);
				newPlaylistForm.addCommand(Style.ADD);
				newPlaylistForm.addCommandListener((ActionListener) this);	
				newPlaylistForm.setAutoDispose(false);
				// Placed from the main form's stored height: below 176 it is a quarter, otherwise
				// a half, e.g. 240 gives 120.
				int h_new=formWidth;
				 int bottomx ;
				if(h_new<176){
					 bottomx = h_new /4;
				}
				else{
					 bottomx = h_new / 2;
				}
				newPlaylistForm.show(bottomx,0,0,0,true,true);	
		} 
		else {
			playlistForm.dispose();
			String playlistName = action;
			int record = 0;
			try {
				RecordStore liststore = RecordStore
				.openRecordStore(playListNames, true);
				int len = liststore.getNumRecords();
				for (int i = 0; i < len; i++) {
					byte[] rec = liststore.getRecord(i + 1);
					String data = new String(rec);
					if(data.equalsIgnoreCase(playlistName)){
						record = i + 1;							
						break;
					}
				}
				liststore.closeRecordStore();
				// The selected song is read only after the playlist dialog is gone, from the list
				// that is focused again on mainForm.
				ItemList il = (ItemList) mainForm.getFocused();
				int ind = il.getSelectedIndex();
				addSongToPlaylist(((String[]) songs.elementAt(ind)),record-1,
						playlistName);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Handles both key events, which carry no command, and command labels from the main form and
	 * every dialog opened here; each command branch is chosen by comparing the label text.
	 */
	public final void actionPerformed(CommandEvent evt) {
		int code= evt.getKeyCode();
		System.out.println("triggering key" + code);
		if (evt.getCommand() == null) {

			// Chooses the arrows for the new selection: one song gives none, index 0 gives down
			// only, the last index gives up only, and anything between gives both. With 3 songs
			// and index 1, the last two flags are both true. The -2 branch below uses the same
			// table.
			if (code == -1) {
				// refresh the up/down arrows for the new selection
				ItemList il = (ItemList) mainForm.getFocused();
				int ind = il.getSelectedIndex();
				System.out.println("ind:::"+ind+"size:"+songs.size());
				if (songs.size() == 1)
				{
					scrollListener=new ListScrollPainter(this,false,false,false,false);
					mainForm.setGlassPane(scrollListener);
				}
				else if(ind == 0)
				{
					scrollListener=new ListScrollPainter(this,false,false,false,true);
					mainForm.setGlassPane(scrollListener);
				}
				else if(ind != songs.size() -1){
					scrollListener=new ListScrollPainter(this,false,false,true,true);
					mainForm.setGlassPane(scrollListener);
				}
				else if(ind == songs.size() -1){
					scrollListener=new ListScrollPainter(this,false,false,true,false);
					mainForm.setGlassPane(scrollListener);
				}

			}	

			else if (code == -2) {
				// refresh the up/down arrows for the new selection
				ItemList il = (ItemList) mainForm.getFocused();
				int ind = il.getSelectedIndex();
				System.out.println("ind:::"+ind+"size:"+songs.size());
				if (songs.size() == 1)
				{
					scrollListener=new ListScrollPainter(this,false,false,false,false);
					mainForm.setGlassPane(scrollListener);
				}
				else if(ind == 0)
				{
					scrollListener=new ListScrollPainter(this,false,false,false,true);
					mainForm.setGlassPane(scrollListener);
				}
				else if(ind != songs.size() -1){
					scrollListener=new ListScrollPainter(this,false,false,true,true);
					mainForm.setGlassPane(scrollListener);
				}
				else if(ind == songs.size() -1){
					scrollListener=new ListScrollPainter(this,false,false,true,false);
					mainForm.setGlassPane(scrollListener);
				}
			}
			else if (code == -5) {
				// the first press of the select key is ignored
				if(!backPressed)
				{
					backPressed = true;
					return;
				}
				showInfo();
			}	
		} 
		else {
			Command newCommand = evt.getCommand();
			String commandLabel = newCommand.getCommandName();
			// Returns to the home screen's form without disposing mainForm.
			if (commandLabel.equals("Back")) {				
				hs.form.show();
			}
			else if(commandLabel.equals("Exit")) {
				midlet.exitConfirmation();
			}
			else if (commandLabel.equals("Cancel")) {
				// Closes every open dialog this screen tracks and clears its field, so a later
				// command never disposes a stale dialog; closing the info dialog returns at once.
				if(playlistForm!=null)
				{
					playlistForm.dispose();
					playlistForm=null;	
				}					
				if(newPlaylistForm!=null){	
					newPlaylistForm.dispose();
					newPlaylistForm = null;
				}
				if(newPlaylistForm!=null){	
					newPlaylistForm.dispose();
					newPlaylistForm = null;
				}
				if(dedicateForm!=null)
				{
					dedicateForm.dispose();
					dedicateForm= null;	
				}					
				if(confirmForm!=null)
				{
					confirmForm.dispose();
					confirmForm= null;	
				}
				if(infoForm!=null){	
					infoForm.dispose();
					infoForm = null;
					return;
				}
			}
			else if(commandLabel.equals(okLabel))		
		    {
		    	
		    	// The info dialog's Ok records the song as played, which moves it to the newest
		    	// position in the store, then asks the platform to open a tel: URI built from the
		    	// song id. The visible list keeps its order until it is shown again.
		    	System.out.println("Adding to recently playlist");
		    	ItemList il = (ItemList) mainForm.getFocused();
		        int ind = il.getSelectedIndex();
		        String item[] = ((String[]) songs.elementAt(ind)); 
		        saveRecentlyPlayed(item);
		        try {
		        	midlet.platformRequest("tel:" + item[0]);
		        }
		        catch (Exception e) {
		        	new InfoDialogController(this,"Coud not call");
		        	return;
		        }
		    }
			else if (commandLabel.equals("Select")) {
				// Select from the playlist dialog is handed, with the same event, to a fresh
				// SearchActionListener.
				SearchActionListener dialer=new SearchActionListener(this);
				dialer.actionPerformed(evt);
			}
			else if (commandLabel.equals("Play Song")) {
				showInfo();
			}
			else if(commandLabel.equals("Dedicate song to friend"))
			{
				// Needs a settings store with records and a registration value other than "0";
				// otherwise it shows a message or the registration prompt instead of the number
				// dialog.
				try {
					int m;
					RecordStore recordstore;
					recordstore = RecordStore.openRecordStore(settingsStore, true);
					int len = recordstore.getNumRecords();
					if(len == 0)
					{
						recordstore.closeRecordStore();
						new InfoDialogController(this,"plz visit settings page.\n Register and Subscribe first.\n");
						System.out.println("plz visit settings page first");
						return;
					}

					// record 3 of the settings holds the registered number, "0" if not registered
					byte[] record = recordstore.getRecord(3);
					recordstore.closeRecordStore();
					String regFlag = "";
					// Rebuilds the stored value one byte per char, which matches the stored text
					// only for single-byte characters.
					for (m = 0; m <= record.length - 1; m++) {
						regFlag = regFlag + String.valueOf((char) record[m]);
					}
					if (regFlag.equalsIgnoreCase("0")) {
										
						showRegistrationPrompt();						
						return;
					}
					
					dedicateForm = new ConfirmDialog("Enter mobile number");
					dedicateForm.setCyclicFocus(true);
					dedicateForm.setScrollVisible(false);
					//setting layout
					dedicateForm.setLayout(new BoxLayout(2));
					mobileField = new TextInput(50);
					mobileField.setInputModeOrder(new String[]{"123"});
					mobileField.addDataChangeListener(new TenCharLimitKeyListener(this));
					mobileField.setTraversable(false);
					dedicateForm.addComponent(mobileField);
					dedicateForm.addCommand(Style.CANCEL);
					dedicateForm.addCommand(Style.DEDICATE);
					dedicateForm.addCommandListener((ActionListener) this);	
					// Placed from the main form's stored height in three bands: below 176 a
					// quarter, 176 to 269 a half, and 270 and up three quarters, e.g. 300 gives
					// 225.
					int h_new=formWidth;
					 int bottomx ;
					if(h_new<176){
						 bottomx = h_new /4;
					}
					else if(h_new >=176 && h_new < 270){
						 bottomx = h_new /2;
					}
					else
					{
						bottomx = 3 * h_new /4;
					}
					dedicateForm.show(bottomx,0,0,0,true,true);				
				} 
				catch (Exception e) {
					return;
				}

			}
			else if(commandLabel.equals("Add to Playlist"))
			{
				showPlaylists();
			}
			// Labels of Dialogs
			else if (commandLabel.equals("Add"))
			{
				ItemList il = (ItemList) mainForm.getFocused();
				int ind = il.getSelectedIndex();
				String item[] =  ((String[]) songs.elementAt(ind));
				String pName = addField.getText();
				// savePlaylist returns 0 after creating the playlist with this song, 1 when the
				// name is already taken (compared without case) and -1 when the stores failed.
				int saved = savePlaylist(pName , item);
				if(saved < 0)// nothing could be stored
				{
					new InfoDialogController(this,"Playlist " + pName + " could not be created");
					return;
				}
				if(saved!=0)//zero will be returned if playlist is created successfully
				{
					new InfoDialogController(this,"Playlist "+pName+" already exists");		
					return;
				}		

				new InfoDialogController(this,"Succesfully created playlist  " + pName);				
			}

			else if(commandLabel.equals("Download Full Song"))
			{
				// Sends the song id and the value of settings record 3 to the download URL through
				// platformRequest; this action does not check for the "0" value.
				try{
					ItemList il = (ItemList) mainForm.getFocused();
					int ind = il.getSelectedIndex();
					String item[] =  ((String[]) songs.elementAt(ind));
					String songId=item[0];
					System.out.println("song string"+songId+"length"+songId.length());
					// These throw when the id is shorter than 13 characters, which ends the action
					// in the catch below with only a log line.
					songId.substring(8,13);
					songId.substring(6,8);
					int no=0;
					RecordStore recordstore;
					recordstore = RecordStore.openRecordStore(settingsStore, true);
					int len = recordstore.getNumRecords();
					if(len == 0)
					{
						recordstore.closeRecordStore();
						new InfoDialogController(this,"plz visit settings page.\n Register and Subscribe first.\n");
						System.out.println("plz visit settings page first");
						return;
					}

					byte[] record = recordstore.getRecord(3);
					recordstore.closeRecordStore();
					String regFlag = "";
					for (no = 0; no <= record.length - 1; no++) {
						regFlag = regFlag + String.valueOf((char) record[no]);
					}

					String req =MPodMidlet.serverUrl + "songservice/song?songid="+songId+"&msisdn="+regFlag+"&reqfrom=LWUIT";

					midlet.platformRequest(req);
				}
				catch(Exception e)
				{
					System.out.println("Exception"+e);
				}


			}

			else if(commandLabel.equals("Dedicate"))
			{
				
				// The number dialog is closed before validation, so a rejected number means
				// opening the dialog again.
				dedicateForm.dispose();
				try{
					

					String mobileNo = mobileField.getText();
					int len = mobileNo.length();			
					// Input with fewer than 10 characters is rejected; longer input keeps only its
					// last 10, e.g. "001234567890" becomes "1234567890".
					if(len < 10)
					{
						new InfoDialogController(this,"Mobile Number must have 10 digits.");
						return;
					}			
					mobileNo = mobileNo.substring(len - 10);

					System.out.println("mobile no for the operator:::"+mobileNo);
					ItemList il = (ItemList) mainForm.getFocused();
					int ind = il.getSelectedIndex();
					String item[] =  ((String[]) songs.elementAt(ind));
					String songId=item[0];
					System.out.println("song string"+songId+"length"+songId.length());
					int no=0;
					RecordStore recordstore;
					recordstore = RecordStore.openRecordStore(settingsStore, true);
					int recordCount = recordstore.getNumRecords();
					if(recordCount == 0)
					{
						recordstore.closeRecordStore();
						new InfoDialogController(this,"plz visit settings page.\n Register and Subscribe first.\n");
						System.out.println("plz visit settings page first");
						return;
					}

					byte[] record = recordstore.getRecord(3);
					recordstore.closeRecordStore();
					String regFlag = "";
					for (no = 0; no <= record.length - 1; no++) {
						regFlag = regFlag + String.valueOf((char) record[no]);
					}
					if (regFlag.equalsIgnoreCase("0")) {
											
						showRegistrationPrompt();						
						return;
					}
					
					// startRequest appends this query to AppConfig.serviceUrl, and the
					// ConnectionResponseTask it schedules handles the reply.
					startRequest("action=dedicate&msisdn="+regFlag+"&songid="+songId+"&friendmsisdn="+mobileNo);
				}
				catch(Exception e)
				{
					new InfoDialogController(this,"Could not dedicate the song");

				}
			}
			else if(commandLabel.equals("Set as Hello Tunes"))
			{
				// Runs the same registration checks as the dedicate action, then makes one server
				// request with the song id and the registered value; any exception ends the action
				// silently.
				try{
					ItemList il = (ItemList) mainForm.getFocused();
					int ind = il.getSelectedIndex();
					String item[] =  ((String[]) songs.elementAt(ind));
					String songId=item[0];
					System.out.println("song string"+songId+"length"+songId.length());
					int no=0;
					RecordStore recordstore;
					recordstore = RecordStore.openRecordStore(settingsStore, true);
					int len = recordstore.getNumRecords();
					if(len == 0)
					{
						recordstore.closeRecordStore();
						new InfoDialogController(this,"plz visit settings page.\n Register and Subscribe first.\n");
						System.out.println("plz visit settings page first");
						return;
					}

					byte[] record = recordstore.getRecord(3);
					recordstore.closeRecordStore();
					String regFlag = "";
					for (no = 0; no <= record.length - 1; no++) {
						regFlag = regFlag + String.valueOf((char) record[no]);
					}

					if (regFlag.equalsIgnoreCase("0")) {
											
						showRegistrationPrompt();						
						return;
					}
					startRequest("action=crbt&songid="+songId+"&msisdn="+regFlag);			
				}
				catch(Exception e)
				{

				}
			}
			else if(commandLabel.equals("Share with friend"))
			{
				// Opens the same number dialog as the dedicate action, stored in the same
				// dedicateForm and mobileField, but with a Share command and its own input
				// listener.
				try {
					RecordStore recordstore;
					recordstore = RecordStore.openRecordStore(settingsStore, true);
					int len = recordstore.getNumRecords();
					if(len == 0)
					{
						recordstore.closeRecordStore();
						new InfoDialogController(this,"plz visit settings page.\n Register and Subscribe first.\n");
						System.out.println("plz visit settings page first");
						return;
					}
					int m;
					byte[] record = recordstore.getRecord(3);
					recordstore.closeRecordStore();
					String regFlag = "";
					for (m = 0; m <= record.length - 1; m++) {
						regFlag = regFlag + String.valueOf((char) record[m]);
					}
					if (regFlag.equalsIgnoreCase("0")) {
											
						showRegistrationPrompt();						
						return;
					}
					
					dedicateForm = new ConfirmDialog("Enter mobile number ");
					dedicateForm.setCyclicFocus(true);
					dedicateForm.setScrollVisible(false);
					//setting layout
					dedicateForm.setLayout(new BoxLayout(2));
					mobileField = new TextInput(50);
					mobileField.setInputModeOrder(new String[]{"123"});
					mobileField.addDataChangeListener(new TenCharLimitInputListener(this));
					mobileField.setTraversable(false);
					dedicateForm.addComponent(mobileField);
					dedicateForm.addCommand(Style.CANCEL);
					dedicateForm.addCommand(Style.SHARE);
					dedicateForm.addCommandListener((ActionListener) this);	
					int h_new=formWidth;
					 int bottomx ;
					if(h_new<176){
						 bottomx = h_new /4;
					}
					else if(h_new >=176 && h_new < 270){
						 bottomx = h_new /2;
					}
					else
					{
						bottomx = 3 * h_new /4;
					}
					dedicateForm.show(bottomx,0,0,0,true,true);				

				}
				catch(Exception e)
				{

				}
			}

			else if(commandLabel.equals("Share"))		
			{
				dedicateForm.dispose();
				try{
					
					String mobileNo = mobileField.getText();
					int len = mobileNo.length();			
					if(len < 10)
					{
						new InfoDialogController(this,"Mobile Number must have 10 digits.");
				
						return;
					}			
					// Keeps the last 10 characters as Dedicate does, then puts the fixed "91"
					// before them, so valid input always yields a 12-character friend number.
					mobileNo = mobileNo.substring(len - 10);
					
					mobileNo = "91"+mobileNo;
					System.out.println("mobile no for the operator:::"+mobileNo);
					ItemList il = (ItemList) mainForm.getFocused();
					int ind = il.getSelectedIndex();
					String item[] =  ((String[]) songs.elementAt(ind));
					String songId=item[0];
					System.out.println("song string"+songId+"length"+songId.length());
					int no=0;
					RecordStore recordstore;
					recordstore = RecordStore.openRecordStore(settingsStore, true);
					int recordCount = recordstore.getNumRecords();
					if(recordCount == 0)
					{
						recordstore.closeRecordStore();
						new InfoDialogController(this,"plz visit settings page.\n Register and Subscribe first.\n");
						System.out.println("plz visit settings page first");
						return;
					}

					byte[] record = recordstore.getRecord(3);
					recordstore.closeRecordStore();
					String regFlag = "";
					for (no = 0; no <= record.length - 1; no++) {
						regFlag = regFlag + String.valueOf((char) record[no]);
					}
											
					if (regFlag.equalsIgnoreCase("0")) {
											
						showRegistrationPrompt();						
						return;
					}					
					startRequest("action=share&msisdn="+regFlag+"&songid="+songId+"&friendmsisdn="+mobileNo);
				}
				catch(Exception e)
				{

				}

			}
			else if (commandLabel.equals("Delete Song")) {

				// Removes the selected song by id, then rebuilds the screen from the store so the
				// list and songs stay in step.
				ItemList il = (ItemList) mainForm.getFocused();
				int ind = il.getSelectedIndex();
				String item[] = ((String[]) songs.elementAt(ind));
				removeSongFromRecent(1,item[0]);
				showRecentlyPlayed();
			}
			else if(commandLabel.equals("Delete All")){
				RecordStore listStore;

				byte[] recPointer;
				String emptyListXml;

				try {
					// Overwrites record 1 with an empty list instead of deleting the store, so
					// later saves still find record 1; the rebuild then shows the (No Data) form.
					listStore = RecordStore.openRecordStore(recentlyPlayedStore, false);					
					emptyListXml = "<list></list>";

					recPointer = emptyListXml.getBytes();
					listStore.setRecord(1, recPointer, 0, recPointer.length);
					listStore.closeRecordStore();

				} catch (Exception e) {
					System.out.println("Exception " + e);
					hs.form.show();
				}	
				showRecentlyPlayed();
			}
			else if(commandLabel.equals(yesLabel))
			{
				// Yes on the registration prompt sends the SMS check number; No below returns to
				// the list.
				confirmForm.dispose();
				sendSmsAuthRequest();
			}
			else if(commandLabel.equals(noLabel))
			{
				confirmForm.dispose();	
				mainForm.show();
			}
			else if(commandLabel.equals(okButtonLabel))
			{
				// OK on the message dialog only closes it.
				messageForm.dispose();
				
			}		

		}
	}

	/**
	 * Parses record 1, removes the first song whose id equals id ignoring case, and writes the
	 * whole document back; with no match the document is written back with its songs unchanged.
	 * Any failure is logged, and the home form is shown.
	 */
	private void removeSongFromRecent(int rec, String id) {
		try {
			RecordStore recentlyPlayedStore;
			recentlyPlayedStore = RecordStore.openRecordStore(this.recentlyPlayedStore, false);

			byte[] xml = recentlyPlayedStore.getRecord(1);//will always go into 1st rstore
			InputStream bis = new ByteArrayInputStream(xml);
			XmlParser reader = new XmlParser(
					new InputStreamReader(bis), 300);
			XmlDocument xmlnstance = new XmlDocument();
			xmlnstance.parse(reader);

			XmlElement top = xmlnstance.getRootElement();
			int count = top.getChildCount();
			XmlElement song, idEle;
			String sid;
			for (int i = 0; i < count; i++) {
				if(top.getChild(i)!=null){
					song = top.getChild(i);  //<song><id>..</id><name>..</name></song>
					idEle = song.getElement("id");
					sid = idEle.getText();
					if(sid.equalsIgnoreCase(id))
					{
						top.removeChild(i);
						break;
					}
				}
			}

			byte[] recPointer = xmlnstance.toString().getBytes();
			recentlyPlayedStore.setRecord(1, recPointer, 0, recPointer.length);

			recentlyPlayedStore.closeRecordStore();
			bis.close();
		} catch (Exception e) {
			System.out.println("Exception " + e);
			hs.form.show();
		}			

	}

	/**
	 * Returns one String[2] {id, name} per song child in stored order, oldest first. On any
	 * failure it logs, shows the home form and returns the songs read so far, often none.
	 */
	private Vector loadRecentlyPlayed() {
		Vector recentSongs = new Vector(0);
		try {
			RecordStore recentlyPlayedStore;
			recentlyPlayedStore = RecordStore.openRecordStore(this.recentlyPlayedStore, false);

			byte[] xml = recentlyPlayedStore.getRecord(1);//will always go into 1st rstore
			ByteArrayInputStream bis = new ByteArrayInputStream(xml);
			XmlParser reader = new XmlParser(
					new InputStreamReader(bis), 300);
			XmlDocument xmlnstance = new XmlDocument();
			xmlnstance.parse(reader);
			XmlElement top = xmlnstance.getRootElement();
			int count = top.getChildCount();
			XmlElement song, idEle, nameEle;
			String sid;
			String sname;
			for (int i = 0; i < count; i++) {
				// Allocated for each child, so every Vector element is a separate array.
				String songItem[] = new String[2];
				if(top.getChild(i)!=null){
					song = top.getChild(i);
					idEle = song.getElement("id");
					nameEle = song.getElement("name");
					sid = idEle.getText();
					sname = nameEle.getText();
					songItem[0] = sid;
					songItem[1] = sname;
					System.out.println("id" + songItem[0] + "name"
							+ songItem[1]);
					recentSongs.addElement(songItem);
				}
			}
			recentlyPlayedStore.closeRecordStore();

		} catch (Exception e) {
			System.out.println("Exception " + e);
			hs.form.show();
		}
		return recentSongs;
	}

	/**
	 * Keeps at most 20 songs, with the newest at the end. The first pass creates the store with an
	 * empty list if it has no records, so the second pass can open it without create and read
	 * record 1.
	 */
	private void saveRecentlyPlayed(String[] item) {
		
		try{
		RecordStore recentlyPlayedStore;
		recentlyPlayedStore = RecordStore.openRecordStore(this.recentlyPlayedStore, true);
		if( recentlyPlayedStore.getNumRecords()==0){
			byte[] recPointer;
			String		emptyListXml = "<list></list>";
	
			recPointer = emptyListXml.getBytes();
	
			recentlyPlayedStore.addRecord(recPointer, 0, recPointer.length);
		}
		recentlyPlayedStore.closeRecordStore();
		
		
		}
		catch(Exception e)
		{
	
			System.out.println("Exception" + e);
		}
		
		int rec = 1;
		try {
			RecordStore recentlyPlayedStore;
			recentlyPlayedStore = RecordStore.openRecordStore(this.recentlyPlayedStore, false);

			byte[] xml = recentlyPlayedStore.getRecord(rec);//will always go into 1st rstore
			ByteArrayInputStream bis = new ByteArrayInputStream(xml);
			XmlParser reader = new XmlParser(
					new InputStreamReader(bis), 300);
			XmlDocument xmlnstance = new XmlDocument();
			xmlnstance.parse(reader);
			XmlElement top = xmlnstance.getRootElement();
			int count = top.getChildCount();

			XmlElement song, idEle;
			String sid;
			for (int i = 0; i < count; i++) {
				if(top.getChild(i)!=null){
					song = top.getChild(i);
					idEle = song.getElement("id");
					sid = idEle.getText();
					// does removal of existing ele & adding of new one @ the
					// last
					if (sid.equalsIgnoreCase(item[0])) {
						System.out.println("match found");
						top.removeChild(i);
						break;
					}
				}
			}

			//if size>=20, remove top child and add new song at end			
			if (top.getChildCount() >= 20)
				top.removeChild(0);
			// Worked numbers: 20 songs and a new id drop the oldest and append, leaving 20; 20
			// songs with the id already present drop that one to 19, skip the removal above and
			// append, leaving 20.
			XmlElement newSong = top.createElement("","song");
			newSong = addSongElement(newSong, item);

			top.addChild(4, newSong);
			byte[] recPointer = xmlnstance.toString().getBytes();
			recentlyPlayedStore.setRecord(rec, recPointer, 0, recPointer.length);
			System.out.println("written to record store");
			recentlyPlayedStore.closeRecordStore();
		} catch (Exception e) {
			System.out.println("Exception1" + e);
		}		
	}

	/**
	 * Fills listElement with id and name child elements holding item[0] and item[1] as text, and
	 * returns the same element.
	 */
	private static XmlElement addSongElement(XmlElement listElement, String item[]) {
		XmlElement idTag, nameTag;
		idTag = listElement.createElement("","id");
		nameTag = listElement.createElement("","name");

		idTag.addChild(128, item[0]);
		System.out.println("id:" + item[0] + ":name" + item[1]);
		nameTag.addChild(128, item[1]);

		listElement.addChild(4, idTag);
		listElement.addChild(4, nameTag);
		return listElement;
	}

	/**
	 * Starts polling a new response task every 400 ms from now, then starts an AppState request
	 * for serviceUrl plus the query; the task is created with 0 here and with 1 in
	 * sendSmsAuthRequest.
	 */
	private void startRequest(String smsAuthReq) {
		timer = new Timer();
		ConnectionResponseTask crt =new ConnectionResponseTask(midlet, this, 0);
		timer.schedule(
				crt,
				0, 400);

		AppState as = new AppState(midlet, crt,AppConfig.serviceUrl + smsAuthReq, (byte) 0);
		as.start();
	}

	// asks for confirmation; Yes starts the SMS registration
	private void showRegistrationPrompt() {
		try {
				confirmForm = new ConfirmDialog("Confirm");	       
	        confirmForm.setLayout(new DialogLayout());
			 confirmForm.getStyle().setBgTransparency(0);
			 confirmForm.getSelectedStyle().setBgTransparency(0);			
				TextBlock textBlock = new TextBlock(2,10);
				textBlock.setText(Messages.confirmationText);
				textBlock.getSelectedStyle().setBorder((Callback) null);
				textBlock.getStyle().setBgTransparency(0);
				textBlock.getSelectedStyle().setBgTransparency(0);
				textBlock.setEditable(true);
				textBlock.setFocusable(true);
				textBlock.setEditable(false);
				textBlock.getStyle().setBorder((Callback) null);
				textBlock.getStyle().setFgColor(AppConfig.accentColor);
				textBlock.getSelectedStyle().setFgColor(AppConfig.accentColor);
				textBlock.setScrollVisible(false);
				confirmForm.addComponent("Center", textBlock);
				confirmForm.addCommand(noCommand);
				confirmForm.addCommand(yesCommand);
				confirmForm.addCommandListener((ActionListener) this);
				confirmForm.setScrollable(true);
				confirmForm.setScrollVisible(false);
			    // Offset from the dialog height: below 176 it is a quarter, otherwise a third,
			    // e.g. 300 gives 100.
			    int h_new=confirmForm.getHeight();
				 int bottomx ;
				if(h_new<176){
					 bottomx = h_new /4;
				}
				else{
					 bottomx = h_new /3;
				}
				confirmForm.show(bottomx,0,0,0,true,true);			
	        } catch (Throwable tr) {
	        	System.out.println("Exp4" + tr);
	        }
	}
	/**
	 * Sends an SMS holding a check number to the access code, storing that number in settings
	 * record 5 before sending, then reads it back and sends it in an auth request to serviceUrl.
	 * The response task is scheduled first so the failure path can hand it a reply.
	 */
	private void sendSmsAuthRequest() {
		timer = new Timer();
		ConnectionResponseTask crt = new ConnectionResponseTask(midlet, this, 1);
		timer.schedule(
				crt,
				0, 400);
		try {
			String auth_req;
			int RND;
			Random random = new Random(); 
			// nextInt gives 0 up to checkNumberRange-1, and draws below checkNumberMin get the
			// minimum added, so with a minimum of 1000 a draw of 250 becomes 1250. The current
			// time in milliseconds is then appended as digits.
			RND=(int)random.nextInt(AppConfig.checkNumberRange);	
			if (RND < AppConfig.checkNumberMin) { 
				RND = AppConfig.checkNumberMin + RND;
			}
			System.currentTimeMillis();
			String randomno=String.valueOf(RND)+String.valueOf(System.currentTimeMillis());

			final String serverUrl = "sms://" + AppConfig.accessCode;
			
			MessageConnection smsconn = null;
			boolean smsFailed = false;

			try {
				smsconn = (MessageConnection) Connector.open(serverUrl);
				TextMessage txt = (TextMessage) smsconn
				.newMessage(MessageConnection.TEXT_MESSAGE);
				txt.setAddress(serverUrl);
				System.out.println("Address::"+serverUrl);			
				System.out.println("Random no::"+randomno);
				// the check number is kept in record 5 of the settings
				RecordStore 	rs=RecordStore.openRecordStore(settingsStore, false);
				byte[] rec = randomno.getBytes();
				// The write needs an existing settings store with at least 5 records; otherwise it
				// throws before sending, and the catch below treats that as an SMS failure.
				rs.setRecord(5, rec, 0, rec.length);
				rs.closeRecordStore();
				txt.setPayloadText("MPOD INTGRANDOM "+ randomno + " LWIT");	
				smsconn.send(txt);

			} catch (Throwable t) {
				System.out.println("Send caught: ");
				t.printStackTrace();
				smsFailed = true;
			}

			// The connection is closed whether or not sending worked.
			if (smsconn != null) {
				try {
					smsconn.close();
				} catch (IOException e) {
					System.out.println("Closing connection caught: ");
					e.printStackTrace();
				}
			}
			// On failure the task receives the failure reply directly and the polling timer stops;
			// no auth request is made.
			if (smsFailed) {
				crt.handleResponse(Messages.smsFailedReply, -1);
				timer.cancel();
				return;
			}
			// Reads back the stored value rather than using randomno, so the auth request carries
			// whatever record 5 holds, one byte per char.
			RecordStore 	rs=RecordStore.openRecordStore(settingsStore, false);
			byte[] record = rs.getRecord(5);
			rs.closeRecordStore();
			String checkNo = "";
			int k;
			for (k = 0; k <= record.length - 1; k++) {
				checkNo = checkNo + String.valueOf((char) record[k]);
			}
			System.out.println("check no"+checkNo);
			auth_req = "action=auth&checkno="+checkNo;
			AppState as = new AppState(midlet, crt,AppConfig.serviceUrl + auth_req);
			as.start();

		}
		catch (Exception e) {
			
			System.out.println("Exception::"+e);
		}
	}

	/**
	 * Adds a song to the playlist stored at record recordStoreNo+1 of the details store, unless a
	 * song with the same id (compared without case) is already there. The size check runs before
	 * adding, so a list holding 100 songs still accepts one more.
	 */
	private void addSongToPlaylist( String songArray[], int recordStoreNo,String pName) {
		int i;
		RecordStore playListDeatilsStore = null;
		try {
			boolean isPresent = false;
			playListDeatilsStore = RecordStore
			.openRecordStore(playListDetails, false);
			byte[] data = playListDeatilsStore.getRecord(recordStoreNo+1);
			InputStream bis = new ByteArrayInputStream(data);
			XmlParser reader = new XmlParser(
					new InputStreamReader(bis), 300);
			XmlDocument xmlD = new XmlDocument();
			xmlD.parse(reader);
			bis.close();
			XmlElement newSong;
			XmlElement top = xmlD.getRootElement();
			int count = top.getChildCount();

			if (count <= 100) {

				XmlElement idEle, song;
				String sid;
				//check for duplicates
				for (i = 0; i < count; i++) {
					if(top.getChild(i)!=null){
						song = top.getChild(i);
						idEle = song.getElement("id");
						sid = idEle.getText();
						if ( sid.equalsIgnoreCase(songArray[0])) {
							isPresent = true;

							break;
						}
					}
				}
				if(!isPresent)
				{
					newSong = top.createElement("","song");
					newSong = addSongElement(newSong, songArray);
					top.addChild(4, newSong);//child added
					data = xmlD.toString().getBytes();
					playListDeatilsStore.setRecord(recordStoreNo+1, data, 0, data.length);
					System.out.println("written to record store");
					new InfoDialogController(this, "Song Successfully added to Playlist"+pName);
				}
				else
				{
					new InfoDialogController(this,"Song already exists in Playlist"+pName);
				}

			}
			else
			{

		ConfirmDialog.show("Sorry", "playlist full,PLz remove some songs before adding more songs",
				"OK", " ");

			}
			playListDeatilsStore.closeRecordStore();
		} catch (Exception e) {

			// the playlist's record could not be read or written: nothing was added
			new InfoDialogController(this, "Song could not be added to Playlist "+pName);
			MPodMidlet.closeStore(playListDeatilsStore);
		}

	}

	/**
	 * Creates a playlist only when no stored name equals pName ignoring case: it adds the name to
	 * the names store and a one-song XML list to the details store, keeping their record ids
	 * paired. Returns 0 on creation, 1 when the name exists and -1 on any store failure.
	 */
	private int savePlaylist(String pName,String songArray[]) 
	{
		int i,j;
		int recExists = 0;
		RecordStore playListstore = null, playListDeatilsStore = null;
		try
		{
			playListstore = RecordStore.openRecordStore(playListNames, true);
			playListDeatilsStore = RecordStore
			.openRecordStore(playListDetails, true);

			int len = playListstore.getNumRecords();
			
			for (i = 1; i <= len; i++) {
				byte[] rec = playListstore.getRecord(i);
				String data = new String(rec);
				//check for same record already exists
				if(data.equalsIgnoreCase(pName)){
					recExists = 1;	
				}
			}
			if (recExists==0) {
				//add a record for the playlist name and one for its details
				String xmlDetails = "<list><song><id>"+XmlElement.escape(songArray[0])+"</id><name>"+XmlElement.escape(songArray[1])+"</name></song></list>";
				System.out.println("details::"+xmlDetails);
				byte[] details = pName.getBytes();
				byte[] xmlNewPlaylist = xmlDetails.getBytes();
				playListstore.addRecord(details, 0, details.length);
				playListDeatilsStore.addRecord(xmlNewPlaylist, 0, xmlNewPlaylist.length);
				System.out.println("playlist created and details added");							
			}
			playListstore.closeRecordStore();
			playListDeatilsStore.closeRecordStore();
		}
		catch(Exception e)
		{

			recExists = -1; // nothing was stored
			MPodMidlet.closeStore(playListstore);
			MPodMidlet.closeStore(playListDeatilsStore);
		}
		return recExists;
	}
	
	/**
	 * The first call shows the info dialog and sets midlet.soundCheck; every later call skips the
	 * dialog and goes straight to saving the song and requesting its tel: URI, the same steps the
	 * dialog's Ok takes.
	 */
	private void showInfo() {
		try {
				infoForm = new ConfirmDialog("Info");	         
	        infoForm.setLayout(new DialogLayout());
	        infoForm.getStyle().setBgTransparency(0);
	        infoForm.getSelectedStyle().setBgTransparency(0);
				TextBlock textBlock = new TextBlock(2,10);
				textBlock.setText(Messages.infoText);
				textBlock.getSelectedStyle().setBorder((Callback) null);
				textBlock.getStyle().setBgTransparency(0);
				textBlock.getSelectedStyle().setBgTransparency(0);
				textBlock.setEditable(true);
				textBlock.setFocusable(true);
				textBlock.setEditable(false);
				textBlock.setEditable(false);
				textBlock.getStyle().setBorder((Callback) null);
				textBlock.getStyle().setFgColor(AppConfig.accentColor);
				textBlock.getSelectedStyle().setFgColor(AppConfig.accentColor);
				textBlock.setScrollVisible(false);
				infoForm.addComponent("Center", textBlock);
				infoForm.addCommand(Style.DIALOG_CANCEL);
				infoForm.addCommand(okCommand);
				infoForm.addCommandListener((ActionListener) this);
				infoForm.setScrollable(true);
			
				// Offset from the dialog height: below 176 it is a quarter, otherwise a half.
				int h_new=infoForm.getHeight();
				 int bottomx ;
				if(h_new<176){
					 bottomx = h_new /4;
				}
				else{
					 bottomx = h_new /2;
				}
				// the info dialog is shown only once, afterwards the song is requested directly
				if(!midlet.soundCheck)
				{
					infoForm.show(bottomx,0,0,0,true,true);	
					midlet.soundCheck = true;
				}
				else if(midlet.soundCheck)
				{
					                	
					        ItemList il = (ItemList) mainForm.getFocused();
					        int ind = il.getSelectedIndex();
					        String item[] = ((String[]) songs.elementAt(ind));
					       
					        saveRecentlyPlayed(item);
					        try {
					        	midlet.platformRequest("tel:" + item[0]);
					        }
					        catch (Exception e) {
					        	new InfoDialogController(this,"could not call");
					        }
				}
	        } catch (Throwable tr) {
	        	System.out.println("Exp4" + tr);
	        }
		
	}
	/**
	 * Shows text s in a dialog whose OK closes it; it is placed a quarter down on heights below
	 * 176 and three quarters otherwise, e.g. 240 gives 180.
	 */
	final void showMessage(String s) {
		try {
			messageForm = new ConfirmDialog();	       
	        messageForm.setLayout(new DialogLayout());
	        messageForm.getStyle().setBgTransparency(0);
	        messageForm.getSelectedStyle().setBgTransparency(0);		
				TextBlock textBlock = new TextBlock(2,10);
				textBlock.setText(s);
				textBlock.getSelectedStyle().setBorder((Callback) null);
				textBlock.getStyle().setBgTransparency(0);
				textBlock.getSelectedStyle().setBgTransparency(0);
				textBlock.setEditable(true);
				textBlock.setFocusable(true);
				textBlock.setEditable(false);
				textBlock.setEditable(false);
				textBlock.getStyle().setBorder((Callback) null);
				textBlock.getStyle().setFgColor(AppConfig.accentColor);
				textBlock.getSelectedStyle().setFgColor(AppConfig.accentColor);
				textBlock.setScrollVisible(false);
				messageForm.addComponent("Center", textBlock);
				messageForm.addCommand(Style.DIALOG_CANCEL);
				messageForm.addCommand(okButtonCommand);
				messageForm.addCommandListener((ActionListener) this);
				messageForm.setScrollable(true);
				messageForm.setScrollVisible(false);
				int h_new=messageForm.getHeight();
				 int bottomx ;
				if(h_new<176){
					 bottomx = h_new /4;
				}
				else{
					 bottomx = h_new *3/4;
				}
				messageForm.show(bottomx,0,0,0,true,true);				
	        } catch (Throwable tr) {
	        	System.out.println("Exp4" + tr);
	        }
	}
	
	         
/**
 * Static accessors give other classes in the package the current field values; each can be null
 * before its image loads or its dialog or field is created.
 */
static Image getRedBullet(RecentlyPlayedScreen screen) {
	return screen.redBullet;
}

static Image getBlueBullet(RecentlyPlayedScreen screen) {
	return screen.blueBullet;
}

static ConfirmDialog getPlaylistForm(RecentlyPlayedScreen screen) {
	return screen.playlistForm;
}

static TextInput getAddField(RecentlyPlayedScreen screen) {
	return screen.addField;
}

static TextInput getMobileField(RecentlyPlayedScreen screen) {
	return screen.mobileField;
}

}
