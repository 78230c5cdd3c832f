/*
 * Shows a list of song search results on a form and turns key presses and commands on it into
 * per-song actions: dialing the song, adding it to local playlists, dedicating, sharing, the Hello
 * Tune request and opening a download page. The constructor only stores state and loads images.
 * showSearchResults then builds either the list or, when the song Vector is empty, a prompt to
 * search the complete catalog. actionPerformed is the single listener for the form and for every
 * popup dialog this class opens, so those dialogs are kept in fields that later commands dispose.
 * Server requests share one static Timer that polls a ConnectionResponseTask. Local data lives in
 * RecordStores for playlist names, playlist XML, recently played XML and settings.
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

import unnamed.TextBlock;
import unnamed.BasicScroller;
import unnamed.ActionListener;
import unnamed.FocusListener;
import unnamed.XmlParser;
import unnamed.ItemList;
import unnamed.Style;
import unnamed.Resources;
import unnamed.XmlElement;
import unnamed.DisplayManager;
import unnamed.DialogLayout;
import unnamed.ConfirmDialog;
import unnamed.Image;
import unnamed.TextInput;
import unnamed.BoxLayout;
import unnamed.Messages;
import unnamed.CellRenderer;
import unnamed.Button;
import unnamed.Callback;
import unnamed.AppConfig;
import unnamed.Command;
import unnamed.Font;
import unnamed.ConnectionResponseTask;
import unnamed.AppState;
import unnamed.XmlDocument;
import unnamed.CommandEvent;
import unnamed.Component;

/**
 * Implements both listener interfaces, but only actionPerformed does any work; the two focus
 * callbacks only print a line.
 */
public final class SongResultsScreen implements ActionListener,FocusListener{
	
	private MPodMidlet midlet;
	private HomeScreen navigator;
	public DisplayManager form;
	/**
	 * Each element is a String[]. Index 0 is used as the song id, which is dialed, sent to the
	 * server and stored. Index 1 is used as the song name, which is stored in playlist and
	 * recently played XML.
	 */
	private Vector songs;
	/**
	 * Set from songs.size() in showSearchResults and read by other classes through getSongCount;
	 * it stays 0 until that method runs.
	 */
	private int songCount;
	/**
	 * Values 4 and 5 make a previous entry rebuild the screen from midlet.searchSongs instead of
	 * asking the server; the rebuilt screen is given -1.
	 */
	private int searchMode;
	/**
	 * Captured once in the constructor from the main form, then used to place the name and number
	 * popups no matter how tall those dialogs report themselves.
	 */
	private int displayHeight;
	public Font container;

	/**
	 * Nothing is shown here; showSearchResults must be called afterwards. maxRecords is later sent
	 * as endrec on next and previous requests, and searchTerm is sent as the search pattern and
	 * shown in the empty-result prompt.
	 */
	public SongResultsScreen(MPodMidlet midlet,HomeScreen navigator,String title,Vector songs,String searchTerm,String pageNumber,String maxRecords,int searchMode)
	{
		this.container = Font.createSystemFont(0, 0, 8);

		this.midlet = midlet;
		this.navigator = navigator;
		this.songs = songs;
		this.searchTerm = searchTerm;
		this.maxRecords = maxRecords;
		this.searchMode = searchMode;
		this.form = new HalfHeightListForm(this, title);

		// Read right after the form is created, so later popups are positioned from the results
		// form's height.
		this.displayHeight = this.form.getHeight();
		
		// If the resource file or any image fails to load, the empty catch lets construction
		// finish and the remaining image fields stay null; the renderer and arrow painter read
		// them later through the static accessors and fields.
		try {
			this.resources = Resources
					.open("/homebutton.res");
			this.blueBullet=this.resources.getImage("bullet-blue.png");
			this.redBullet=this.resources.getImage("bullet-red.png");
			this.resources.getImage("focus-tile-transparent.PNG");
			this.resources.getImage("focustile");
			this.upArrow = this.resources.getImage("up.PNG");
			this.downArrow = this.resources.getImage("down.PNG");

		}catch(Exception e)
		{
			
		}
			
		
		
}
	/**
	 * Builds and shows one of two layouts, chosen by whether the song Vector is empty, and
	 * registers this object as the listener that receives everything the layout produces.
	 */
	public final void showSearchResults()
	{
		
		
		System.out.println("executing thread"+Thread.currentThread());
         this.songCount=this.songs.size();
		if(songCount>0)
		{	
		
		
	     
			this.form.setLayout(new DialogLayout());
			// One TitleEntry per song, in Vector order, so list index i always maps to
			// songs.elementAt(i); every handler relies on that when it turns getSelectedIndex into
			// song data.
			TitleEntry menuData [] = new TitleEntry[songCount];
			for (int i = 0; i <= songCount - 1; i++) {
				int imageId= 0;
				
				System.out.println("value of i"+i);
				
				menuData[i]=new TitleEntry(this,(String[])songs.elementAt(i));
					
				
			}


			MenuItemRenderer renderer = new MenuItemRenderer(this);
			ItemList menuList = new ItemList(menuData);
			menuList.getStyle().setBgTransparency(0);
			menuList.setRenderer(renderer);
			// Starting at index 0 matches the first glass pane below, which is drawn for the top
			// entry.
			menuList.setSelectedIndex(0);
			menuList.setScrollVisible(false);
			form.addComponent("Center", menuList);
			
			// Command names added here must equal the strings compared in actionPerformed, for
			// example Play Song and Add to Playlist, or the press falls through every branch.
			form.addCommand(Style.BACK);
			form.addCommand(Style.EXIT);
			form.addCommand(Style.PLAY_SONG);
			form.addCommand(Style.ADD_TO_PLAYLIST);
			form.addCommand(Style.DEDICATE_SONG);
			form.addCommand(Style.SHARE_WITH_FRIEND);
			form.addCommand(Style.SET_HELLO_TUNE);
			form.addCommand(Style.DOWNLOAD_FULL_SONG);
			// key codes handled by actionPerformed
			form.addKeyListener(-5,this);
			form.addKeyListener(-1, this);
			form.addKeyListener(-2, this);
			form.addCommandListener(this);
			form.setMenuCellRenderer(new BasicScroller(false));
			form.setScrollable(false);


			// With two or more songs, index 0 is selected, so the painter gets only its last flag
			// set; a single song gets no glass pane until a key moves the selection.
			if(songCount>=2)
			{	
				this.pager = new SongResultsScrollArrowPainter(this, false, false, false, true);
				form.setGlassPane(pager); 
			}
			
			form.show();
		}
		else{
			// emptyState 1 tells the Yes and No handlers that they are answering this empty-result
			// prompt rather than the registration confirmation.
			this.emptyState=1;
			this.form.setLayout(new DialogLayout());
			this.form.getUnselectedStyle().setBgTransparency(0);
			this.form.getSelectedStyle().setBgTransparency(0);
			
			this.formWidth=this.form.getWidth();
			this.formHeight=this.form.getHeight();

			// These are the same No and Yes commands that showConfirmation adds, so emptyState is
			// the only thing that tells the two prompts apart.
			this.form.addCommand(noCommand);
			this.form.addCommand(yesCommand);
			this.form.addCommandListener(this);
			String message=new StringBuffer().append("Your search \"").append(this.searchTerm).append("\" did not match any song. Do you want to search the complete catalog?").toString();
			TextBlock textBox = new TextBlock(10,10);

			Font font = Font.getDefaultFont();
			// The width is measured with the default font on the whole message as one line. That
			// gives a margin only for short messages.
			int width = font.stringWidth(message);
			textBox.setText(message);
			textBox.getStyle().setFgColor(AppConfig.accentColor);
			textBox.getSelectedStyle().setBorder((Callback)null);
			textBox.getUnselectedStyle().setBgTransparency(0);
			textBox.getSelectedStyle().setBgTransparency(0);

			// center the message horizontally
			if(width<this.formWidth)
			{
				// Equal margins go on sides 1 and 3. Example: with a form width of 240 and a text
				// width of 180, each margin is (240-180)/2 = 30. With a text width of 240 or more,
				// no margin is set.
				textBox.getStyle().setMargin(1, (this.formWidth-width)/2);
				textBox.getStyle().setMargin(3, (this.formWidth-width)/2);
			}
			// The message is not focusable, so the only things the user can act on are the No and
			// Yes commands.
			textBox.setFocusable(false);
			textBox.setFocus(false);
			textBox.setEditable(false);
			form.addComponent("Center", textBox);
			form.setScrollable(false);
			form.show();
		}


	}
	
	/**
	 * Prints only; registered nowhere in this file, so it runs only if another class adds this
	 * screen as a focus listener.
	 */
	public final void focusGained(Component event)
{
System.out.println("Got focus");

}	
public final void focusLost(Component event)
{
System.out.println("Lost focus");

}

	/**
	 * Shows stored playlist names as buttons in a popup, plus a Create Playlist button while there
	 * is room. Each button's name is the string that handleAction expects: either Create Playlist
	 * or an exact playlist name.
	 */
	private void showPlaylistPicker()
	{
		
		this.playlistForm = new ConfirmDialog("Playlist");
		this.playlistForm.setCyclicFocus(true);
		this.playlistForm.setScrollVisible(false);
		this.playlistForm.setLayout(new BoxLayout(2));
		InputListener il=new InputListener(this);
		try
		{
			RecordStore rs = RecordStore.openRecordStore(this.playlistNamesStore,true);
			int recordNumber=rs.getNumRecords();
			// Create Playlist is offered only while fewer than 10 playlists exist. At exactly 10,
			// focus goes to the first name button instead (see the j==0 check below).
			if(recordNumber<10)
			{
				Button bi = new Button("Create Playlist");
				bi.setName("Create Playlist");
				bi.getUnselectedStyle().setBgColor(AppConfig.accentColor);
				bi.getUnselectedStyle().setFgColor(AppConfig.whiteColor);
				bi.getSelectedStyle().setFgColor(AppConfig.accentColor);
				
				bi.getSelectedStyle().setBgTransparency(0);
				
				this.playlistForm.addComponent(bi);
				bi.addActionListener(il);
				bi.setFocus(true);
			}
			for(int j=0;j<recordNumber;j++)
			{
				// Record ids start at 1, so loop index j reads record j+1; the names are expected
				// to occupy ids 1 to n with no gaps.
				byte[] recordData = rs.getRecord(j+1);
				String playlistName=new String(recordData);
				Button bi = new Button(playlistName);
				bi.setName(playlistName);
				bi.getUnselectedStyle().setBgColor(AppConfig.accentColor);
				bi.getUnselectedStyle().setFgColor(AppConfig.whiteColor);
				bi.getSelectedStyle().setFgColor(AppConfig.accentColor);
				
				bi.getSelectedStyle().setBgTransparency(0);
				
				this.playlistForm.addComponent(bi);
				bi.addActionListener(il);
				if(j==0&&recordNumber==10)
				{
					bi.setFocus(true);
				}
				else{
					bi.setFocus(false);
				}
	
			}
			
			// An exception anywhere above skips this close and leaves the dialog with whatever
			// buttons were added before it.
			rs.closeRecordStore();
		}catch(Exception e)
		{
			
		}
		this.playlistForm.addCommand(Style.CANCEL);
		this.playlistForm.addCommand(Style.SELECT);
		
		this.playlistForm.addCommandListener(this);
		// This dialog's own height decides the popup offset. Heights below 176 use a quarter, for
		// example 160 gives 40. Anything else uses half, for example 320 gives 160.
		int screenHeight = this.playlistForm.getHeight();
		
		int popupY=0;
		if(screenHeight<176)
		{
			popupY=screenHeight/4;
			
		}
		else{
			
			popupY=screenHeight/2;
		}
		this.playlistForm.show(popupY, 0, 0, 0, true, true);

		

	}
		
	/**
	 * Receives a picker button name. Create Playlist replaces the picker with a name prompt. Any
	 * other string is treated as a playlist name, and the currently selected song is appended to
	 * that playlist.
	 */
	public final void handleAction(String command)
	{
		
		if(command.equals("Create Playlist"))
		{
			// The picker is disposed before the prompt is built, so only one popup is on screen.
			this.playlistForm.dispose();				
			this.newPlaylistForm = new ConfirmDialog("Enter name");
			this.newPlaylistForm.setCyclicFocus(true);
			this.newPlaylistForm.setScrollVisible(false);
			this.newPlaylistForm.setLayout(new BoxLayout(2));
			this.nameField = new TextInput(50);

			this.nameField.addDataChangeListener(new MenuTextListener(this));
			this.nameField.setScrollable(false);
			this.newPlaylistForm.addComponent(nameField);
			

			this.newPlaylistForm.addCommand(Style.CANCEL);
			this.newPlaylistForm.addCommand(Style.ADD);
			
			this.newPlaylistForm.addCommandListener(this);
			// Auto dispose is off, so the prompt stays open after its commands fire until
			// something disposes it, as the Cancel branch does.
			this.newPlaylistForm.setAutoDispose(false);

			// Uses the results form height from the constructor rather than this dialog's height.
			// The bands match showPlaylistPicker: below 176 a quarter, otherwise half.
			int screenHeight = this.displayHeight;
			
			int popupY=0;
			if(screenHeight<176)
			{
				popupY=screenHeight/4;
				
			}
			else{
				
				popupY=screenHeight/2;
			}
			this.newPlaylistForm.show(popupY, 0, 0, 0, true, true);

		}	
		else
		{
			this.playlistForm.dispose();
			String playlist=command;
			// Filled with the 1-based record id of the first name that matches case-insensitively,
			// the same comparison createPlaylist uses to reject duplicates.
			int playlistId=0;
			try
			{
				RecordStore rs = RecordStore.openRecordStore(this.playlistNamesStore,true);
				int recordNumber=rs.getNumRecords();
				for(int j=0;j<recordNumber;j++)
				{
					byte[] recordData = rs.getRecord(j+1);
					String playlistName=new String(recordData);
					
					if(playlistName.equalsIgnoreCase(playlist))
					{
						playlistId=j+1;
						break;
					}
		
				}
				rs.closeRecordStore();
				// The cast expects the results list to hold focus again once the picker is
				// disposed; any other focused component throws, and the empty catch then drops the
				// request silently.
				ItemList menuList = (ItemList) form.getFocused();
				int selectedIndex = menuList.getSelectedIndex();
				
				String[]titleData=(String[])this.songs.elementAt(selectedIndex);
				// Passes a 0-based index; addSongToPlaylist adds 1 back, so the name record and
				// the detail record with the same id stay paired.
				this.addSongToPlaylist(titleData,playlistId-1,playlist);
				
			}catch(Exception e)
			{
				
			}
			
		}
	}

/**
 * Raw key events carry no command and are routed by key code. Everything else is matched by
 * command name, and only that path re-enables Back at the end.
 */
public final void actionPerformed(CommandEvent event) {

	Command command = null;

	System.out.println("triggering key"+event.getKeyCode());
	// A null command means a key from the listeners registered in showSearchResults for codes -1,
	// -2 and -5.
	if (event.getCommand() == null) {
		// Keys -1 and -2 both toggle the command set and redraw the arrows. pageState 0 means the
		// six song commands are on the form. pageState 1 means only Select is there, while a
		// previous, next or more entry is selected.
		if (event.getKeyCode() == -1) {
			ItemList menuList = (ItemList) this.form.getFocused();
			TitleEntry selectedItem= (TitleEntry)menuList.getSelectedItem();
			
			
			System.out.println("selected item"+selectedItem.getTitle());
			if (this.pageState==0) {
			} else if (this.pageState==1) {
				// Moving from a paging entry onto a song restores the song commands and removes
				// Select. Moving between two paging entries changes nothing.
				if (selectedItem.getTitle().equalsIgnoreCase("previous")
						|| selectedItem.getTitle().equalsIgnoreCase("next")
						|| selectedItem.getTitle().equalsIgnoreCase("more")) {
				} else {
					this.form.addCommand(Style.PLAY_SONG);
					this.form.addCommand(Style.ADD_TO_PLAYLIST);
					this.form.addCommand(Style.DEDICATE_SONG);
					this.form.addCommand(Style.SHARE_WITH_FRIEND);
					this.form.addCommand(Style.SET_HELLO_TUNE);
					this.form.addCommand(Style.DOWNLOAD_FULL_SONG);
					this.form.removeCommand(Style.SELECT);
					this.form.addCommandListener(this);
					this.pageState = 0;
				}
			}
			// The arrow glass pane is rebuilt for the new index. One song gets no flags. Index 0
			// gets only the last flag. The final index gets only the fourth flag. Any index in
			// between gets both. Example: with 5 entries, index 4 equals size-1, so only the
			// fourth flag is set.
			int selectedIndex = menuList.getSelectedIndex();
			if(this.songs.size()==1)
			{
				this.pager = new SongResultsScrollArrowPainter(this, false, false, false, false);
				this.form.setGlassPane(this.pager);
			}
			else if (selectedIndex == 0) {
				this.pager = new SongResultsScrollArrowPainter(this, false, false, false, true);
				this.form.setGlassPane(this.pager);
			} else if (selectedIndex == this.songs.size() - 1) {
				this.pager = new SongResultsScrollArrowPainter(this, false, false, true, false);
				this.form.setGlassPane(this.pager);
			} else {
				this.pager = new SongResultsScrollArrowPainter(this, false, false, true, true);
				this.form.setGlassPane(this.pager);
			}
		} else if (event.getKeyCode() == -2) {
			ItemList menuList = (ItemList) this.form.getFocused();
			TitleEntry selectedItem= (TitleEntry)menuList.getSelectedItem();
			
			System.out.println("selected item"+selectedItem.getTitle());
			
			
			
			if (this.pageState==1) {
			} else if (this.pageState==0) {
				// Entering a paging entry from a song swaps the song commands for Select;
				// pageState 1 keeps this from being repeated on the next key.
				if ((selectedItem.getTitle().equalsIgnoreCase("previous")
						|| selectedItem.getTitle().equalsIgnoreCase("next") || selectedItem
						.getTitle().equalsIgnoreCase("more"))) {
					this.form.removeCommand(Style.PLAY_SONG);
					this.form.removeCommand(Style.ADD_TO_PLAYLIST);
					this.form.removeCommand(Style.DEDICATE_SONG);
					this.form.removeCommand(Style.SHARE_WITH_FRIEND);
					this.form.removeCommand(Style.SET_HELLO_TUNE);
					this.form.removeCommand(Style.DOWNLOAD_FULL_SONG);
					this.form.addCommand(Style.SELECT);
					this.form.addCommandListener(this);
					this.pageState = 1;
				} else {
				}
			}
			int selectedIndex = menuList.getSelectedIndex();
			if(this.songs.size()==1)
			{
				//dont show any arrows
				this.pager = new SongResultsScrollArrowPainter(this, false, false, false, false);
				this.form.setGlassPane(this.pager);
			}
			else if (selectedIndex == 0) {

				this.pager = new SongResultsScrollArrowPainter(this, false, false, false, true);
				this.form.setGlassPane(this.pager);
			} else if (selectedIndex == this.songs.size() - 1) {
				this.pager = new SongResultsScrollArrowPainter(this, false, false, true, false);
				this.form.setGlassPane(this.pager);
			} else {

				this.pager = new SongResultsScrollArrowPainter(this, false, false, true, true);
				this.form.setGlassPane(this.pager);
			}
		} else if (event.getKeyCode() == -5)
		{
			

			// Key -5 acts on the selected entry. next, previous and more issue a search request;
			// any other title plays the song. The Select branch further down repeats the same
			// dispatch for the paging entries.
			ItemList menuList = (ItemList) this.form.getFocused();
			TitleEntry selectedItem= (TitleEntry)menuList.getSelectedItem();
			int selectedIndex = 0;
			
			
			if (selectedItem.getTitle().equalsIgnoreCase("next")) 
			{
				
				try
				{
					// msisdn stays the string 0 when the settings store has no records. Otherwise
					// it is rebuilt from record 3 one byte at a time, each byte cast to a char, so
					// only single-byte characters come through intact. The same read appears in
					// every branch that needs msisdn.
					String msisdn = "0";
					
					RecordStore rs = RecordStore.openRecordStore(
							this.settingsStore, true);
					int recordNumber = rs.getNumRecords();
					if (recordNumber == 0) {
						rs.closeRecordStore();
					}
					else
					{

						msisdn = "";
						byte[] recordData = rs.getRecord(3);
						rs.closeRecordStore();

						for (int i = 0; i <= recordData.length - 1; i++) {

							String ch = String.valueOf((char) recordData[i]);
							msisdn += ch;

						}
					}
						
					System.out.println("called next");
					String str=SongResultsScreen.encodeQuery(this.searchTerm);

					// next and previous send maxRecords as endrec with pagereq next or prev; more
					// and the Yes retry start over with pagereq=start and endrec=0.
					this.fetchSearch("action=search"+"&searchpattern="+str+"&pagereq=next"+"&endrec="+this.maxRecords+"&msisdn="+msisdn);
	
				}catch(Exception e)
				{
				}
	
			} else if (selectedItem.getTitle().equalsIgnoreCase("previous")) {
				
	
				// In modes 4 and 5, previous does not contact the server. A new screen is built
				// from midlet.searchSongs with mode -1 and shown, so pressing previous again on
				// that screen goes to the server.
				if(this.searchMode==4||this.searchMode==5)
				{
					
	
					SongResultsScreen song = new SongResultsScreen(this.midlet, this.navigator,"Search Results" , midlet.searchSongs,this.searchTerm,"0","0",-1);
	
					song.showSearchResults();
					
					
		
	
				}
				else{	

					try
					{
						String msisdn = "0";
						RecordStore rs = RecordStore.openRecordStore(
								this.settingsStore, true);
						int recordNumber = rs.getNumRecords();
						if (recordNumber == 0) {
							rs.closeRecordStore();
						}
						else
						{
	
							msisdn = "";
							byte[] recordData = rs.getRecord(3);
							rs.closeRecordStore();
	
							for (int i = 0; i <= recordData.length - 1; i++) {
	
								String ch = String.valueOf((char) recordData[i]);
								msisdn += ch;
	
							}
						}
							
						
						System.out.println("called previous");
						String str=SongResultsScreen.encodeQuery(this.searchTerm);

						this.fetchSearch("action=search"+"&searchpattern="+str+"&pagereq=prev"+"&endrec="+this.maxRecords+"&msisdn="+msisdn);

					}catch(Exception e)
					{
						
						
					}
				}
			}
			
			else if (selectedItem.getTitle().equalsIgnoreCase("more")) 
			{
				
				
				try
				{
					String msisdn = "0";
					
					RecordStore rs = RecordStore.openRecordStore(
							this.settingsStore, true);
					int recordNumber = rs.getNumRecords();
					if (recordNumber == 0) {
						rs.closeRecordStore();
					}
					else
					{

						msisdn = "";
						byte[] recordData = rs.getRecord(3);
						rs.closeRecordStore();

						for (int i = 0; i <= recordData.length - 1; i++) {

							String ch = String.valueOf((char) recordData[i]);
							msisdn += ch;

						}
					}
						
					System.out.println("called more");
					String str=SongResultsScreen.encodeQuery(this.searchTerm);

					this.fetchSearch("action=search"+"&searchpattern="+str+"&pagereq=start"+"&endrec=0&msisdn="+msisdn);
	
				}catch(Exception e)
				{
				}
	
			}
			
			else 
			{
				this.playSong();
			}
	
		}
	} else {
		command = event.getCommand();
		String commandString = command.getCommandName();
	// Back hands control to the navigator: it sets the navigator's return-focus flag before asking
	// it to reload its view.
	if (commandString.equals("Back") && this.backEnabled) {
		this.navigator.focusButtonOnReturn=true;
		this.navigator.reloadView();

	} else if (commandString.equals("Exit")) {
		this.midlet.exitConfirmation();
	}
	else if (commandString.equals(this.okLabel)) {
		System.out.println("Adding to recently playlist");
		ItemList menuList = (ItemList) this.form.getFocused();
		int selectedIndex = menuList.getSelectedIndex();
		String[]titleData=(String[]) this.songs.elementAt(selectedIndex);
		this.saveRecentlyPlayed(titleData);
		
		try
		{
			
			// Dialing tel: plus the song id hands the call to the platform; any exception becomes
			// a could not call message.
			midlet.platformRequest("tel:" + titleData[0]);

		} catch (Exception ex) {
			new InfoDialogController(this, "could not call");

		}
	}else if (commandString.equals("Play Song")) {
		
		
		this.playSong();
	}
	else if (commandString.equals("Add to Playlist")) {

		
		this.showPlaylistPicker();
		
	} else if (commandString.equals("Add")) {
		
		ItemList menuList = (ItemList) this.form.getFocused();
		int selectedIndex = menuList.getSelectedIndex();
		 
		String[]titleData=(String[])this.songs.elementAt(selectedIndex);
		
		String playlist=this.nameField.getText();
		int result=this.createPlaylist(playlist,titleData);
		if(result==0)
		{
			new InfoDialogController(this,"Succesfully created playlist " +" "+ playlist);
		}
		else if(result<0)
		{
			new InfoDialogController(this,"Playlist "+playlist+" could not be created");
		}
		else
		{
			new InfoDialogController(this,"Playlist "+playlist+" already exists");
			
		}

	}else if (commandString.equals("Dedicate song to friend")) {
		// Dedicate song to friend, Share with friend, Set as Hello Tunes and Download Full Song
		// all need a settings record. With none, the user is told to register. For the first
		// three, an msisdn of 0 opens showConfirmation, which leads to the SMS auth request.
		try
		{
			RecordStore rs = RecordStore.openRecordStore(this.settingsStore,true);
			int recordNumber=rs.getNumRecords();
			
			if(recordNumber==0)
			{
				rs.closeRecordStore();
				new InfoDialogController(this, "plz visit settings page.\n Register and Subscribe first.\n");
				System.out.println("plz visit settings page first");
			}
			else
			{
				
                byte[] recordData = rs.getRecord(3);
				rs.closeRecordStore();
				String msisdn="";
				for(int i=0;i<=recordData.length-1;i++)
				{
					String ch=String.valueOf((char)recordData[i]);
					msisdn +=ch;
				}
				if(msisdn.equalsIgnoreCase("0"))
				{
					//request for reg/subsc..
					this.showConfirmation();
					
				}
			
				else
				{
					this.numberForm = new ConfirmDialog("Enter mobile number");
					this.numberForm.setCyclicFocus(true);
					this.numberForm.setScrollVisible(false);
					this.numberForm.setLayout(new BoxLayout(2));
					// The number prompt is reused by Dedicate and by Share. Only the 123 input
					// mode is offered, and a listener sees each change.
					this.numberField = new TextInput(50);

					this.numberField.setInputModeOrder(new String[]{"123"});
					this.numberField.addDataChangeListener(new MenuKeyListener(this));
					this.numberField.setScrollable(false);
					this.numberForm.addComponent(this.numberField);
					

					this.numberForm.addCommand(Style.CANCEL);
					this.numberForm.addCommand(Style.DEDICATE);
					
					this.numberForm.addCommandListener(this);
					this.numberForm.setAutoDispose(false);

					// Three bands for the popup offset: below 176 uses a quarter, 176 to 269 uses
					// half, and 270 or more uses three quarters. For example, 320 gives 320*3/4 =
					// 240.
					int screenHeight = this.displayHeight;
					
					int popupY=0;
					if(screenHeight<176)
					{
						popupY=screenHeight/4;
						
					}
					else if(screenHeight>=176 && screenHeight<270)
					{
						
						popupY=screenHeight/2;
					}
					else
					{
						popupY=screenHeight*3/4;

					}
					this.numberForm.show(popupY, 0, 0, 0, true, true);

				}
					
			} 	
				
			}catch(Exception ce){
		}
		

	}
	
	else if (commandString.equals("Download Full Song")) {
		try 
		{
			// Reads the selected song before the settings check, so a missing record still shows
			// the register message only after the song data is fetched.
			ItemList menuList = (ItemList) this.form.getFocused();
			int selectedIndex = menuList.getSelectedIndex();
			String[]titleData=(String[])this.songs.elementAt(selectedIndex);

			String songData=titleData[0];
			System.out.println("song string"+songData+"length"+songData.length());


			String songStringId=songData.substring(8, 13);
			String songStringLabel=null;
			String songStringRingback=songData.substring(6, 8);
                    

			RecordStore rs = RecordStore.openRecordStore(this.settingsStore,true);

			int recordNumber=rs.getNumRecords();
			if(recordNumber==0)
			{
				rs.closeRecordStore();
				new InfoDialogController(this, "plz visit settings page.\n Register and Subscribe first.\n");
				System.out.println("plz visit settings page first");
			}
			else
			{


				

				byte[] recordData = rs.getRecord(3);
				rs.closeRecordStore();
				String msisdn="";

				for(int i=0;i<=recordData.length-1;i++)
				{

					String ch=String.valueOf((char)recordData[i]);
					msisdn +=ch;


				}
				// Built from the server base URL on MPodMidlet plus the full song id and msisdn,
				// then opened through platformRequest; any exception is only printed.
				String url = MPodMidlet.serverUrl + "mpodlwit/song?songid="+songData+"&msisdn="+msisdn+"&reqfrom=LWUIT";

				midlet.platformRequest(url);


			}
		}catch(Exception e)
		{
			System.out.println("Exception"+e);
		}
		


		
	}
	else if (commandString.equals("Dedicate")) {
		
		// Runs when the number prompt is confirmed. The prompt is disposed first, so a number that
		// is too short leaves only the info message on screen.
		this.numberForm.dispose();
		
		try
		{			
			String mobileNo=this.numberField.getText();
			int length=mobileNo.length();
			if(length<10)
			{
				new InfoDialogController(this, "Mobile Number must have 10 digits.");
				
			}
			else{
				
				// Only the last 10 characters are kept. Example: a 13-character entry drops its
				// first 3 characters. Fewer than 10 characters are rejected above.
				mobileNo=mobileNo.substring(length-10);
				System.out.println("mobile no for the operator:::"+mobileNo);
				
				ItemList menuList = (ItemList) this.form.getFocused();
				int selectedIndex = menuList.getSelectedIndex();
				String[]titleData=(String[])this.songs.elementAt(selectedIndex);

				String songData=titleData[0];
				System.out.println("song string"+songData+"length"+songData.length());
				

				RecordStore rs = RecordStore.openRecordStore(this.settingsStore,true);

				int recordNumber=rs.getNumRecords();
				if(recordNumber==0)
				{
					rs.closeRecordStore();
					new InfoDialogController(this, "plz visit settings page.\n Register and Subscribe first.\n");
					System.out.println("plz visit settings page first");
				}
				else
				{


					

					byte[] recordData = rs.getRecord(3);
					rs.closeRecordStore();
					String msisdn="";

					for(int i=0;i<=recordData.length-1;i++)
					{

						String ch=String.valueOf((char)recordData[i]);
						msisdn +=ch;


					}
					if(msisdn.equalsIgnoreCase("0"))
					{
						//request for reg/subsc..
						this.showConfirmation();
						
					}

					else
					{


					// fetchAction polls for the server reply; the dedication carries the sender
					// msisdn, the song id and the 10-character friend number.
					this.fetchAction("action=dedicate&msisdn="+msisdn+"&songid="+songData+"&friendmsisdn="+mobileNo);

				
				}



			} 	
				
			}


		}
		catch(Exception e)
		{
			
			
		}
		


		
	} 
	else if(commandString.equals("Set as Hello Tunes"))
		{
		
			try
			{

				ItemList menuList = (ItemList) this.form.getFocused();
				int selectedIndex = menuList.getSelectedIndex();
				String[]titleData=(String[])this.songs.elementAt(selectedIndex);

				String songData=titleData[0];
				System.out.println("song string"+songData+"length"+songData.length());
				RecordStore rs = RecordStore.openRecordStore(this.settingsStore,true);

				int recordNumber=rs.getNumRecords();
				if(recordNumber==0)
				{
					rs.closeRecordStore();
					new InfoDialogController(this, "plz visit settings page.\n Register and Subscribe first.\n");
					System.out.println("plz visit settings page first");
				}
				else
				{


					

					byte[] recordData = rs.getRecord(3);
					rs.closeRecordStore();
					String msisdn="";

					for(int i=0;i<=recordData.length-1;i++)
					{

						String ch=String.valueOf((char)recordData[i]);
						msisdn +=ch;


					}
					if(msisdn.equalsIgnoreCase("0"))
					{
						//request for reg/subsc..
						this.showConfirmation();
						
					}

					else
					{

				// Sends the song id and msisdn with action=crbt; the reply is handled by the
				// polling task that fetchAction starts.
				this.fetchAction("action=crbt"+"&songid="+songData+"&msisdn="+msisdn);

					
					
				}

    			}

			} 	
				
			catch(Exception e)
		{
				
		}
	}
	else if(commandString.equals("Share with friend"))
	{
		try
		{
			RecordStore rs = RecordStore.openRecordStore(this.settingsStore,true);
			int recordNumber=rs.getNumRecords();
			if(recordNumber==0)
			{
				rs.closeRecordStore();
				new InfoDialogController(this, "plz visit settings page.\n Register and Subscribe first.\n");
				System.out.println("plz visit settings page first");
			}
			else
			{
				
                byte[] recordData = rs.getRecord(3);
				rs.closeRecordStore();
				String msisdn="";
				for(int i=0;i<=recordData.length-1;i++)
				{
					String ch=String.valueOf((char)recordData[i]);
					msisdn +=ch;
				}
				if(msisdn.equalsIgnoreCase("0"))
				{
					//request for reg/subsc..
					this.showConfirmation();
					
				}
			
				else
				{
					//share action fetched after get mobile number..

					this.numberForm = new ConfirmDialog("Enter mobile number ");
					this.numberForm.setCyclicFocus(true);
					this.numberForm.setScrollVisible(false);
					this.numberForm.setLayout(new BoxLayout(2));
					this.numberField = new TextInput(50);

					this.numberField.setInputModeOrder(new String[]{"123"});
					// Same prompt as Dedicate, but it is confirmed with the SHARE command and uses
					// a different change listener, so the later Share branch handles it.
					this.numberField.addDataChangeListener(new SearchShareNumberListener(this));

					this.numberField.setScrollable(false);

					this.numberForm.addComponent(this.numberField);
					
					

					this.numberForm.addCommand(Style.CANCEL);
					this.numberForm.addCommand(Style.SHARE);
					
					this.numberForm.addCommandListener(this);
					this.numberForm.setAutoDispose(false);

					int screenHeight = this.displayHeight;
				
					int popupY=0;
					if(screenHeight<176)
					{
						popupY=screenHeight/4;
						
					}
					else if(screenHeight>=176 && screenHeight<270)
					{
						
						popupY=screenHeight/2;
					}
					else
					{
						popupY=screenHeight*3/4;

					}
				
					this.numberForm.show(popupY, 0, 0, 0, true, true);

				}
					
			} 	
				
		}catch(Exception ce){}
	}
	else if (commandString.equals("Share")) {
		
		this.numberForm.dispose();
		
		try
		{
			String mobileNo=this.numberField.getText();

			
			int length=mobileNo.length();
			if(length<10)
			{
				new InfoDialogController(this, "Mobile Number must have 10 digits.");
				
			}
			else{
				
				mobileNo=mobileNo.substring(length-10);
				
				// Unlike Dedicate, Share prefixes the 10 kept characters with 91 before sending
				// them as friendmsisdn.
				String fullMobileNo="91"+mobileNo;
				System.out.println("mobile no for the operator:::"+fullMobileNo);
				
				ItemList menuList = (ItemList) this.form.getFocused();
				int selectedIndex = menuList.getSelectedIndex();
				String[]titleData=(String[])this.songs.elementAt(selectedIndex);

				String songData=titleData[0];
				System.out.println("song string"+songData+"length"+songData.length());
				

				RecordStore rs = RecordStore.openRecordStore(this.settingsStore,true);

				int recordNumber=rs.getNumRecords();
				if(recordNumber==0)
				{
					rs.closeRecordStore();
					new InfoDialogController(this, "plz visit settings page.\n Register and Subscribe first.\n");
					System.out.println("plz visit settings page first");
				}
				else
				{


					

					byte[] recordData = rs.getRecord(3);
					rs.closeRecordStore();
					String msisdn="";

					for(int i=0;i<=recordData.length-1;i++)
					{

						String ch=String.valueOf((char)recordData[i]);
						msisdn +=ch;


					}
					if(msisdn.equalsIgnoreCase("0"))
					{
						//request for reg/subsc..
						this.showConfirmation();
						
					}

					else
					{	

						this.fetchAction("action=share"+"&msisdn="+msisdn+"&songid="+songData+"&friendmsisdn="+fullMobileNo);

					
					
					}



				} 	
				
			}

		
			
		}
		catch(Exception e)
		{
			
			
		}
		
		
	}

	else if (commandString.equals("Cancel")) {
		// Cancel comes from every popup this class opens, so it disposes whichever dialog fields
		// are set and clears them. That way a later Cancel never disposes the same dialog twice.
		if (this.playlistForm != null) {
			this.playlistForm.dispose();
			this.playlistForm = null;
		}
		if (this.newPlaylistForm != null) {
			this.newPlaylistForm.dispose();
			this.newPlaylistForm = null;
		}
		if (this.newPlaylistForm != null) {
			this.newPlaylistForm.dispose();
			this.newPlaylistForm = null;
		}
		if (this.numberForm != null) {
			this.numberForm.dispose();
			this.numberForm = null;
			
		}
		if (this.confirmDialog != null) {
			this.confirmDialog.dispose();
			this.confirmDialog = null;
			
		}
		if (this.infoDialog != null) {
			this.infoDialog.dispose();
			this.infoDialog = null;
			
		}
		
	}else if (commandString.equals(yesLabel)) {
			// emptyState 0 means Yes answered showConfirmation: that dialog is closed and
			// requestAuth sends the SMS. emptyState 1 means Yes answered the empty-result prompt:
			// the search is rerun from the start with endrec 0.
			if (this.emptyState==0) {
				this.confirmDialog.dispose();

				this.requestAuth();

			}
			else{
				
				try
				{
					
					
					
					String msisdn = "0";
					
					RecordStore rs = RecordStore.openRecordStore(
							this.settingsStore, true);
					int recordNumber = rs.getNumRecords();
					if (recordNumber == 0) {
						rs.closeRecordStore();
					}
					else
					{

						msisdn = "";
						byte[] recordData = rs.getRecord(3);
						rs.closeRecordStore();

						for (int i = 0; i <= recordData.length - 1; i++) {

							String ch = String.valueOf((char) recordData[i]);
							msisdn += ch;

						}
					}
						
					
					
					
					String str=SongResultsScreen.encodeQuery(this.searchTerm);

					this.fetchSearch("action=search"+"&searchpattern="+str+"&pagereq=start"+"&endrec="+0+"&msisdn="+msisdn);
					
				}catch(Exception e)
				{
				}
				
				
			}
			


		}
	else if (commandString.equals(noLabel)) {
		// On the registration prompt, No closes the dialog and reshows the results form. On the
		// empty-result prompt, No returns to the navigator's form.
		if (this.emptyState==0) {
			this.confirmDialog.dispose();
			this.form.show();

		}
		else{
			
			this.navigator.form.show();
			
			
		}

	}
	else if (commandString.equals(this.confirmLabel)) {

		// confirmLabel is OK, the accept command of the showMessage dialog; pressing it only
		// disposes that dialog. Label comparisons are case-sensitive, so this branch never catches
		// Ok.
		this.messageDialog.dispose();			

	}
	else if (commandString.equals("OK")) {
		try
		{
			
			
			

			String msisdn = "0";
			
			RecordStore rs = RecordStore.openRecordStore(
					this.settingsStore, true);
			int recordNumber = rs.getNumRecords();
			if (recordNumber == 0) {
				rs.closeRecordStore();
			}
			else
			{

				msisdn = "";
				byte[] recordData = rs.getRecord(3);
				rs.closeRecordStore();

				for (int i = 0; i <= recordData.length - 1; i++) {

					String ch = String.valueOf((char) recordData[i]);
					msisdn += ch;

				}
			}
				
			
			
			
			String str=SongResultsScreen.encodeQuery(this.searchTerm);

			this.fetchSearch("action=search"+"&searchpattern="+str+"&pagereq=start"+"&endrec="+0+"&msisdn="+msisdn);
			
		}catch(Exception e)
		{
		}
		
	}

	else if (commandString.equals("Select")) {
		
		// Select is added to the results form in paging mode and to the playlist picker. Paging
		// titles are handled here, and anything else goes to a new InputListener with the same
		// event.
		ItemList menuList = (ItemList) this.form.getFocused();
		TitleEntry selectedItem = (TitleEntry)menuList.getSelectedItem();
		System.out.println("selected item"+selectedItem.getTitle());
				
				if (selectedItem.getTitle().equalsIgnoreCase("next")) 
				{
					
					
					try
					{
						String msisdn = "0";
						
						RecordStore rs = RecordStore.openRecordStore(
								this.settingsStore, true);
						int recordNumber = rs.getNumRecords();
						if (recordNumber == 0) {
							rs.closeRecordStore();
						}
						else
						{

							msisdn = "";
							byte[] recordData = rs.getRecord(3);
							rs.closeRecordStore();

							for (int i = 0; i <= recordData.length - 1; i++) {

								String ch = String.valueOf((char) recordData[i]);
								msisdn += ch;

							}
						}
							
						
						
						
						String str=SongResultsScreen.encodeQuery(this.searchTerm);

						this.fetchSearch("action=search"+"&searchpattern="+str+"&pagereq=next"+"&endrec="+this.maxRecords+"&msisdn="+msisdn);
	
					}catch(Exception e)
					{
					}
	
				} 
				else if (selectedItem.getTitle().equalsIgnoreCase("previous")) {

					if(this.searchMode==4||this.searchMode==5)
					{

						SongResultsScreen song = new SongResultsScreen(this.midlet, this.navigator,"Search Results" , midlet.searchSongs,this.searchTerm,"0","0",-1);

						song.showSearchResults();

					}
					else{	

						try
						{
							String msisdn = "0";
							RecordStore rs = RecordStore.openRecordStore(
									this.settingsStore, true);
							int recordNumber = rs.getNumRecords();
							if (recordNumber == 0) {
								rs.closeRecordStore();
							}
							else
							{

								msisdn = "";
								byte[] recordData = rs.getRecord(3);
								rs.closeRecordStore();

								for (int i = 0; i <= recordData.length - 1; i++) {

									String ch = String.valueOf((char) recordData[i]);
									msisdn += ch;

								}
							}
								
							
							
							String str=SongResultsScreen.encodeQuery(this.searchTerm);

							this.fetchSearch("action=search"+"&searchpattern="+str+"&pagereq=prev"+"&endrec="+this.maxRecords+"&msisdn="+msisdn);
	
						}catch(Exception e)
						{
							
							
						}


					}
					

				}
				else if (selectedItem.getTitle().equalsIgnoreCase("more")) 
				{
					try
					{
						String msisdn = "0";
						
						RecordStore rs = RecordStore.openRecordStore(
								this.settingsStore, true);
						int recordNumber = rs.getNumRecords();
						if (recordNumber == 0) {
							rs.closeRecordStore();
						}
						else
						{

							msisdn = "";
							byte[] recordData = rs.getRecord(3);
							rs.closeRecordStore();

							for (int i = 0; i <= recordData.length - 1; i++) {

								String ch = String.valueOf((char) recordData[i]);
								msisdn += ch;

							}
						}
							
						
						
						
						String str=SongResultsScreen.encodeQuery(this.searchTerm);

						this.fetchSearch("action=search"+"&searchpattern="+str+"&pagereq=start"+"&endrec="+0+"&msisdn="+msisdn);
						
					}catch(Exception e)
					{
					}
		
				}
				else
				{	
					InputListener il=new InputListener(this);
					il.actionPerformed(event);
				}

	}
	
	// Reached after every command, but not after raw key events, which return from the key-code
	// branch above.
	this.backEnabled = true;

	}
}
// Joins the words of the query with '$'.
private static String encodeQuery(String query) 
{
	
	// Walks the trimmed query from space to space. Trace for a b c: the first word is a; the next
	// space gives a$b; the last piece is trimmed and followed by a space, giving a$b$c with a
	// trailing space that the final trim removes. A query with no inner space is returned as it
	// is. Two spaces in a row give an empty word, for example a$$b.
	int indexOfWhitespace=0;
	String encodedQuery=null;


	try
	{
		query=query.trim();
		indexOfWhitespace=query.indexOf(' ');
		if(indexOfWhitespace>0)
		{
			encodedQuery=query.substring(0, indexOfWhitespace);
		}
		else
		{
			encodedQuery=query;
		}

		while(indexOfWhitespace>=0)
		{
			// Searching from one past the current space finds the next separator; a result of -1
			// marks the last word and ends the loop.
			int nextIndexOfWhitespace=query.indexOf(' ', indexOfWhitespace+1);
			if(nextIndexOfWhitespace>0)
			{
				encodedQuery+="$"+query.substring(indexOfWhitespace+1,
						nextIndexOfWhitespace);

			}
			else
			{
				encodedQuery+="$"+query.substring(indexOfWhitespace+1).trim()+" ";

			}
			indexOfWhitespace=nextIndexOfWhitespace;
		}
	}catch(Exception ce)
	{
		System.out.println("Exception");
	}
	System.out.println("String"+encodedQuery.trim());
	return encodedQuery.trim();
}
	/**
	 * Sets emptyState to 0 before showing, so the shared Yes and No commands are read as answers
	 * to this registration prompt. Heights below 176 place it at a quarter; anything else uses a
	 * third.
	 */
	private void showConfirmation() {
		try {
			this.emptyState=0;
			this.confirmDialog = new ConfirmDialog("Confirm");
			this.confirmDialog.setLayout(new DialogLayout());

			this.confirmDialog.getUnselectedStyle().setBgTransparency(0);

			this.confirmDialog.getSelectedStyle().setBgTransparency(0);
			TextBlock textBox=new TextBlock(2,10);
			textBox.setText(Messages.confirmationText);
			textBox.getSelectedStyle().setBorder((Callback) null);
			textBox.getUnselectedStyle().setBgTransparency(0);
			textBox.getSelectedStyle().setBgTransparency(0);

			textBox.setFocusable(true);
			textBox.setFocus(true);
			textBox.setEditable(false);
			textBox.getStyle().setBorder((Callback) null);
			textBox.getUnselectedStyle().setFgColor(AppConfig.accentColor);
			textBox.getSelectedStyle().setFgColor(AppConfig.accentColor);

			textBox.setScrollVisible(false);


			this.confirmDialog.addComponent("Center",textBox);

			this.confirmDialog.addCommand(this.noCommand);
			this.confirmDialog.addCommand(this.yesCommand);
			this.confirmDialog.addCommandListener(this);
			this.confirmDialog.setScrollable(true);
			this.confirmDialog.setScrollVisible(false);
			int screenHeight = this.confirmDialog.getHeight();
			
			int popupY=0;
			if(screenHeight<176)
			{
				popupY=screenHeight/4;
				
				}
			else{
				
				popupY=screenHeight/3;
			}
			this.confirmDialog.show(popupY, 0, 0, 0, true, true);

		} catch (Throwable t) {
			System.out.println("Exp4" + t);
		}
	}
	private String searchTerm;
	private String maxRecords;
	private int formWidth;
	private int formHeight;
	private Image redBullet;
	private Image blueBullet;

	/**
	 * Cancels any earlier polling, then schedules a new ConnectionResponseTask every 400 ms from
	 * time 0 while AppState runs the request against the service URL. This task also receives the
	 * navigator, unlike the one in fetchAction.
	 */
	private void fetchSearch(String str)
	{
		try{
			
			// timer is static, so starting a request on any screen of this class stops polling
			// started by another.
			if (this.timer != null) this.timer.cancel();
			this.timer=new Timer();
			ConnectionResponseTask task = new ConnectionResponseTask(
					this.midlet, this,this.navigator);
			this.timer.schedule(task, 0,400);
			AppState appState = new AppState(
					this.midlet,task,AppConfig.serviceUrl+str,(byte)0);
			appState.execute();
		}
		catch(Exception exp)
		{
			System.out.println("Exception");
		}
	}
	/**
	 * Same polling setup as fetchSearch, except the task receives the int 0 instead of the
	 * navigator and exceptions are not caught here.
	 */
	private void fetchAction(String str)
	{

		if (this.timer != null) this.timer.cancel();
		this.timer=new Timer();
		ConnectionResponseTask task = new ConnectionResponseTask(
				this.midlet, this,0);
		this.timer.schedule(task, 0,400);
		AppState appState = new AppState(
				this.midlet,task,AppConfig.serviceUrl+str,(byte)0);
		appState.execute();
	}

	private Resources resources;
	private static Timer timer;


	private SongResultsScrollArrowPainter pager;
	/**
	 * 0 while the six song commands are on the form, 1 while only Select is; the toggling is done
	 * by the -1 and -2 key handlers.
	 */
	private int pageState=0;
	/**
	 * These labels are compared with equals in actionPerformed. Ok and OK differ only in case, so
	 * they reach different branches.
	 */
	private String yesLabel = "Yes";
	private String noLabel = "No";
	private String okLabel = "Ok";
	private Command yesCommand = new Command(this.yesLabel);
	private Command noCommand = new Command(this.noLabel);
	private Command okCommand=new Command(this.okLabel);
	private boolean backEnabled = true;
	/**
	 * 0 while the registration confirmation owns the Yes and No commands, 1 after the empty-result
	 * prompt has been shown.
	 */
	private int emptyState=0;
	private ConfirmDialog confirmDialog;
	private ConfirmDialog infoDialog;
	Image upArrow ;
	Image downArrow ;
	private ConfirmDialog newPlaylistForm;
	private TextInput nameField;
	
	private String confirmLabel = "OK";
	private Command confirmCommand = new Command(this.confirmLabel);

	private ConfirmDialog playlistForm;


	private TextInput numberField;

	private ConfirmDialog numberForm;
	private String recentPlayedStore="recently_played_details";
	private ConfirmDialog messageDialog;

	/**
	 * Keeps the recently played list as one XML document in record 1. The first block seeds an
	 * empty list element when the store is new. The second block removes any entry with the same
	 * id, drops the oldest entry at 20 and appends the song at the end.
	 */
	private void saveRecentlyPlayed(String[] progDetails)
	{

		try 
		{


			RecordStore rs = RecordStore.openRecordStore(this.recentPlayedStore,true);

			int recordNumber=rs.getNumRecords();
			if(recordNumber==0)
			{
				String recentPlayedData="<list></list>";
				byte[] data = recentPlayedData.getBytes();
				rs.addRecord(data, 0, data.length);
			}


			rs.closeRecordStore();
		}catch(Exception e)
		{
			System.out.println("Exception"+e);
		}


		RecordStore rs=null;
		try 
		{

			byte[] recordData;
			int recordId=0;
			// Opened without create, relying on the first block having made the store and record
			// 1.
			rs = RecordStore.openRecordStore(this.recentPlayedStore,false);

			recordData= rs.getRecord(1);

			InputStream is = new ByteArrayInputStream(recordData);

			XmlParser classic = new XmlParser(new InputStreamReader(is),300);
			XmlDocument parser = new XmlDocument();
			parser.parse(classic);
			XmlElement root =parser.getRootElement();

			int childNodes=root.getChildCount();
			for(int i=0;i<childNodes;i++)
			{
				if(root.getChild(i)!=null)
				{
					XmlElement child=root.getChild(i);
					XmlElement child_child=child.getElement("id");
					String id=child_child.getText();
					// The id match is case-insensitive and stops at the first hit, so replaying a
					// listed song moves it to the end instead of duplicating it.
					if(id.equalsIgnoreCase(progDetails[0]))
					{
						System.out.println("match found");

						root.removeChild(i);
						break;
					}
				}

			}
			// keep at most 20 recently played songs
			if(root.getChildCount()>=20)
			{
				// Index 0 holds the oldest entry because new songs are appended. Example: with 20
				// entries and no match, one is removed and one is added, leaving 20.
				root.removeChild(0);
			}
			XmlElement songItem=root.createElement("","song");
			songItem=SongResultsScreen.addSongElement(songItem,progDetails);

			root.addChild(4, songItem);

			byte[] data = parser.toString().getBytes();
			// The whole document is serialized and written back over record 1.
			rs.setRecord(1, data, 0, data.length);
			System.out.println("written to record store");

			rs.closeRecordStore();
		}catch(Exception e)
		{
			System.out.println("Exception1"+e);
			// The normal close was skipped when the exception was thrown, so the store is closed
			// here instead.
			MPodMidlet.closeStore(rs);
		}


	}
	/**
	 * Adds id and name children, filled from progDetails[0] and [1] and appended in that order,
	 * then returns the same node; readers look up the id child by name.
	 */
	private static XmlElement addSongElement(XmlElement elemNode,String[] progDetails)
	{
		XmlElement songIdNode=elemNode.createElement("","id");
		XmlElement songNameNode=elemNode.createElement("","name");
		songIdNode.addChild(128, progDetails[0]);
		System.out.println("id:"+progDetails[0]+":name"+progDetails[1]);

		songNameNode.addChild(128, progDetails[1]);
		elemNode.addChild(4, songIdNode);
		elemNode.addChild(4, songNameNode);

		return elemNode;

	}
	/**
	 * Polling starts before the SMS is sent. The check number is stored as settings record 5 and
	 * sent by SMS; then record 5 is read back and sent to the server with action=auth, and the
	 * task handles the reply.
	 */
	private void requestAuth() {
		if (this.timer != null) this.timer.cancel();
		this.timer=new Timer();
		ConnectionResponseTask task = new ConnectionResponseTask(
				this.midlet, this,1);
		this.timer.schedule(task, 0,400);
		try {

			byte[] recordData;
			String randomNo;
			
			Random randomNumberGenerator= new Random();
			// nextInt returns 0 up to the range minus 1, and values below checkNumberMin are
			// shifted up by it. Example with a range of 1000 and a minimum of 100: 42 becomes 142,
			// and 500 stays 500.
			int randomNumber= randomNumberGenerator.nextInt(AppConfig.checkNumberRange);
			if(randomNumber<AppConfig.checkNumberMin )
			{
				randomNumber=AppConfig.checkNumberMin+randomNumber;

			}
			// The current time in milliseconds is appended as digits, so the string is the number
			// immediately followed by the time.
			randomNo=String.valueOf(randomNumber)+String.valueOf(System.currentTimeMillis());
			String recipient = "sms://" + AppConfig.accessCode;
			MessageConnection conn = null;
			boolean smsFailed = false;
			try {
				conn = (MessageConnection) Connector.open(recipient);

				TextMessage textMsg=null;
				textMsg = (TextMessage) conn
						.newMessage("text");
				textMsg.setAddress(recipient);


				// The number is written before sending, so record 5 holds it even when the send
				// then fails; create is false, so the settings store must already exist.
				RecordStore rs = RecordStore.openRecordStore(SongResultsScreen.this.settingsStore,false);
				byte[] recBuf = randomNo.getBytes();
				rs.setRecord(5, recBuf, 0, recBuf.length);
				rs.closeRecordStore();


				textMsg.setPayloadText("MPOD INTGRANDOM "+randomNo+" LWIT");
				conn.send(textMsg);

			} catch (Throwable t) {
				System.out.println("Send caught: ");
				t.printStackTrace();
				smsFailed = true;
			}
			if(null != conn){

				try {
					conn.close();
				} catch (IOException e) {
					System.out.println("Closing connection caught: ");
					e.printStackTrace();
				}

			}
			// On a failed send, the task receives the failure message with -1, polling stops and
			// no auth request is made.
			if(smsFailed)
			{
				task.handleResponse(Messages.smsFailedReply, -1);
				this.timer.cancel();
				return;
			}




			RecordStore rs = RecordStore.openRecordStore(SongResultsScreen.this.settingsStore,false);

			recordData= rs.getRecord(5);
			rs.closeRecordStore();
			String str="";

			// Rebuilt byte by byte as chars, the same way msisdn is read, so it matches the ASCII
			// digits written above.
			for(int i=0;i<=recordData.length-1;i++)
			{

				String ch=String.valueOf((char)recordData[i]);
				str +=ch;


			}
			System.out.println("check no"+str);
			String message="action=auth" +  "&checkno=" + str;


			AppState appState = new AppState(this.midlet,task,AppConfig.serviceUrl+message);

			appState.execute();


		}catch(Exception e)
		{
			System.out.println("Exception::"+e);
		}


	}
	/**
	 * recordNumber is 0-based. Record recordNumber+1 in the details store holds that playlist's
	 * XML and shares its id with the name record.
	 */
	private void addSongToPlaylist(String[] titleData,int recordNumber,String playlist)
	{
		RecordStore rs=null;
		try{
			int duplicate=0;
			rs = RecordStore.openRecordStore(this.playlistDetailsStore,false);
			byte[] recordData = rs.getRecord(recordNumber+1);
			InputStream is = new ByteArrayInputStream(recordData);
			XmlParser classic = new XmlParser(new InputStreamReader(is),300);	
			XmlDocument parser = new XmlDocument();
			parser.parse(classic);
			
			is.close();
			XmlElement root =parser.getRootElement();
			int childNodes=root.getChildCount();
			
			int listSize=childNodes;
			// Adding is allowed while the list holds at most 100 songs, so a list at 100 can grow
			// to 101.
			if(listSize<=100)
			{
				
				for(int i=0;i<childNodes;i++)
				{
					if(root.getChild(i)!=null)
					{
						XmlElement child=root.getChild(i);
						XmlElement child_child=child.getElement("id");
						String id=child_child.getText();
						// Ids are compared case-insensitively; a match leaves the record unchanged
						// and only shows a message.
						if(id.equalsIgnoreCase(titleData[0]))
						{
							
							duplicate=1;
							break;
						}
					}

				}
				if(duplicate==0)
				{					
					XmlElement songItem=root.createElement("","song");
					songItem=SongResultsScreen.addSongElement(songItem,titleData);
					root.addChild(4, songItem);
					byte[] data = parser.toString().getBytes();
					rs.setRecord(recordNumber+1, data, 0, data.length);
					System.out.println("written to record store");
					new InfoDialogController(this,"Song Successfully added to Playlist "+playlist);
				}
				else
				{
					
					new InfoDialogController(this,"Song already exists in Playlist "+playlist);
					
				}
			}
			else
			{
				// A static dialog is shown for a full list, and the store is still closed on the
				// line after.
				ConfirmDialog.show("Sorry","playlist full,PLz remove some songs before adding more songs","OK"," ");
				
			}
			
			rs.closeRecordStore();
			
			
		}catch(Exception e)
		{
			// Any failure, including a missing store or record, closes the store and reports that
			// the song could not be added.
			MPodMidlet.closeStore(rs);
			new InfoDialogController(this,"Song could not be added to Playlist "+playlist);
			
		}
	}
	private String playlistNamesStore="play_list_names";
	private String playlistDetailsStore="play_list_details";
	private String settingsStore="settings_details";
	/**
	 * Returns 0 after creating the playlist, 1 when the name already exists (ignoring case) and -1
	 * when a store operation throws. The name and a one-song XML list are added as new records in
	 * two stores in the same order, which keeps their ids paired while both adds succeed.
	 */
	private int createPlaylist(String playlist,String[] titleData)
	{
		int duplicate=0;
		RecordStore rsForNames=null;
		RecordStore rsForDetails=null;
		try{
			rsForNames = RecordStore.openRecordStore(this.playlistNamesStore,true);

			rsForDetails = RecordStore.openRecordStore(this.playlistDetailsStore,true);
			
			
			int recordNumber=rsForNames.getNumRecords();
			for(int j=1;j<=recordNumber;j++)
			{
				byte[] recordData = rsForNames.getRecord(j);
				String playlistName=new String(recordData);
				if(playlistName.equalsIgnoreCase(playlist))
				{
					duplicate=1;
					break;
				}
	
			}
			if(duplicate==0)
			{
				StringBuffer sb = new StringBuffer();
				sb.append("<list>");
				sb.append("<song>");
				// The id and name are escaped before being inserted into hand-built XML, so
				// characters such as < in a title do not break the document.
				sb.append("<id>").append(XmlElement.escape(titleData[0])).append("</id>");
				sb.append("<name>").append(XmlElement.escape(titleData[1])).append("</name>");
				
				sb.append("</song>");
				sb.append("</list>");
				String details = sb.toString();
				System.out.println("details::"+details);
				byte[] recPlaylistData = playlist.getBytes();
				byte[] recPlaylistDetails = details.getBytes();
				// The name is written before the details. If the second add fails, the catch
				// returns -1 after the name record has already been added.
				rsForNames.addRecord(recPlaylistData, 0, recPlaylistData.length);
				rsForDetails.addRecord(recPlaylistDetails, 0, recPlaylistDetails.length);
				
				System.out.println("playlist created and details added");
				
			}
			
			
			
			rsForNames.closeRecordStore();
			rsForDetails.closeRecordStore();
		} catch (Exception e) 
		{
			duplicate=-1;
			MPodMidlet.closeStore(rsForNames);
			MPodMidlet.closeStore(rsForDetails);
		}

		return duplicate;
	}
	
	/**
	 * The first call after soundCheck is cleared shows the info dialog and sets the flag; its Ok
	 * command then records and dials the song. Every later call skips the dialog and does both at
	 * once.
	 */
	private void playSong()
	{
		try
		{
			
			
			
			this.infoDialog = new ConfirmDialog("Info");
			this.infoDialog.setLayout(new DialogLayout());
			this.infoDialog.getUnselectedStyle().setBgTransparency(0);

			this.infoDialog.getSelectedStyle().setBgTransparency(0);
			TextBlock textBox=new TextBlock(2,10);
			textBox.setText(Messages.infoText);
			textBox.getSelectedStyle().setBorder((Callback) null);
			textBox.getUnselectedStyle().setBgTransparency(0);
			textBox.getSelectedStyle().setBgTransparency(0);

			textBox.setFocusable(true);
			textBox.setFocus(true);
			textBox.setEditable(false);
			textBox.setEditable(false);

			textBox.getStyle().setBorder((Callback) null);
			textBox.getUnselectedStyle().setFgColor(AppConfig.accentColor);
			textBox.getSelectedStyle().setFgColor(AppConfig.accentColor);

			textBox.setScrollVisible(false);

			this.infoDialog.addComponent("Center",textBox);

			this.infoDialog.addCommand(Style.CANCEL);
			this.infoDialog.addCommand(this.okCommand);
			this.infoDialog.addCommandListener(this);
			this.infoDialog.setScrollable(true);
			int screenHeight = this.infoDialog.getHeight();
			
			int popupY=0;
			if(screenHeight<176)
			{
				popupY=screenHeight/4;
				
				}
			else{
				
				popupY=screenHeight/2;
			}
			
			// the info dialog is shown only the first time
			if(!midlet.soundCheck)
			{
			
			this.infoDialog.show(popupY, 0, 0, 0, true, true);
			midlet.soundCheck=true;
			
			}
			else if(midlet.soundCheck)
			{
				//add to recently played
				ItemList menuList = (ItemList) this.form.getFocused();
				// The selected index maps directly into songs because the list entries were built
				// in Vector order.
				int selectedIndex = menuList.getSelectedIndex();
				String[]titleData=(String[]) this.songs.elementAt(selectedIndex);
				this.saveRecentlyPlayed(titleData);
				
				//starting the call activity for the selected song 
				
				try
				{
				
				midlet.platformRequest("tel:" + titleData[0]);

				} catch (Exception ex) {
					new InfoDialogController(this, "could not call");

				}
				
				
			}

		} catch (Throwable t) {
			System.out.println("Exp4" + t);
		}
	}
	/**
	 * Shows infoMsg in a dialog with Cancel and OK; both commands only dispose it. Heights below
	 * 176 place it at a quarter; anything else uses three quarters, for example 320 gives 240.
	 */
	final void showMessage(String infoMsg)
	{
		try
		{
			
			
			
			this.messageDialog = new ConfirmDialog();
			this.messageDialog.setLayout(new DialogLayout());
			this.messageDialog.getUnselectedStyle().setBgTransparency(0);
			this.messageDialog.getSelectedStyle().setBgTransparency(0);
			TextBlock messagebox=new TextBlock(2,10);
			messagebox.setText(infoMsg);
			messagebox.getSelectedStyle().setBorder((Callback) null);
			messagebox.getUnselectedStyle().setBgTransparency(0);
			messagebox.getSelectedStyle().setBgTransparency(0);
			
			messagebox.setFocusable(true);
			messagebox.setFocus(true);
			messagebox.setEditable(false);
			messagebox.setEditable(false);
		
			messagebox.getStyle().setBorder((Callback) null);
			messagebox.getUnselectedStyle().setFgColor(AppConfig.accentColor);
			messagebox.getSelectedStyle().setFgColor(AppConfig.accentColor);
			
			messagebox.setScrollVisible(false);

			this.messageDialog.addComponent("Center", messagebox);
			this.messageDialog.addCommand(Style.CANCEL);
			this.messageDialog.addCommand(confirmCommand);
			this.messageDialog.addCommandListener(this);
			this.messageDialog.setScrollable(true);
			
			this.messageDialog.setScrollVisible(false);
			int screenHeight = this.displayHeight;
			
			int popupY=0;
			if(screenHeight<176)
			{
				popupY=screenHeight/4;
				
				}
			else{
				
				popupY=screenHeight*3/4;
			}
			this.messageDialog.show(popupY, 0, 0, 0, true, true);
				

		} catch (Throwable t) {
			System.out.println("Exp4" + t);
		}
		
		
	}
	
	/**
	 * These static accessors take the screen as an argument and expose its private state to other
	 * classes in the package, such as the renderer and the listeners built on this screen.
	 */
	static int getSongCount(SongResultsScreen sr) 
	{
		return sr.songCount;
	}
	static int getSearchMode(SongResultsScreen sr)
	{
		return sr.searchMode;
	}
	static Image getRedBullet(SongResultsScreen sr)
	{
		return sr.redBullet;
	}

	static Image getBlueBullet(SongResultsScreen sr)
	{
		return sr.blueBullet;
	}
	static ConfirmDialog getPlaylistForm(SongResultsScreen sr)
	{
		return sr.playlistForm;
	}
	static TextInput getNameField(SongResultsScreen sr)
	{
		return sr.nameField;
	}
	static TextInput getNumberField(SongResultsScreen sr)
	{
		return sr.numberField;
	}
	
}
