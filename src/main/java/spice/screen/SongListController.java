/*
 * Shows the songs of one stored playlist and handles the keys and commands on that screen.
 * showSongList reads the playlist record's XML into songs as id/name pairs, wraps each in a
 * ParsedRecord and shows them in an ItemList, or shows a "(No Data)" screen when there are none.
 * actionPerformed then routes key presses and commands by name. Playing opens a tel: request and
 * updates the recently played store. Deleting rewrites the playlist record and rebuilds the
 * screen. Share, dedicate and hello-tune read the user's number from settings record 3 and then
 * call requestServer; when that number is "0", the Yes button of a confirm dialog leads to
 * sendAuthCheck, which texts a check number and then queries the server with it.
 */
package spice.screen;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Random;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.rms.RecordStore;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import unnamed.ActionListener;
import unnamed.AppConfig;
import unnamed.BoxLayout;
import unnamed.BasicScroller;
import unnamed.Image;
import unnamed.Style;
import unnamed.FocusListener;
import unnamed.TextInput;
import unnamed.ItemList;
import unnamed.Messages;
import unnamed.ConfirmDialog;
import unnamed.ConnectionResponseTask;
import unnamed.DialogLayout;
import unnamed.Resources;
import unnamed.DisplayManager;
import unnamed.AppState;
import unnamed.TextBlock;
import unnamed.Font;
import unnamed.Callback;
import unnamed.Command;
import unnamed.Component;
import unnamed.CommandEvent;
import unnamed.XmlDocument;
import unnamed.XmlElement;
import unnamed.XmlParser;

/**
 * Registered as the listener on its own forms and dialogs, so one actionPerformed receives key
 * presses, list-screen commands and dialog buttons alike, and tells them apart only by command
 * name.
 */
public final class SongListController implements ActionListener,FocusListener {
	
	private MPodMidlet midlet;
	private PlaylistScreen2 parent;
	/**
	 * Id of the record in the playlist store whose XML list holds this playlist's songs; loading,
	 * single delete and delete-all all read or overwrite this same record.
	 */
	private int recordId;
	private String playListStoreName = "play_list_details";
	private String recentlyPlayedStoreName = "recently_played_details";
	private String settingsStoreName = "settings_details";
	public DisplayManager form;
	private int songCount;
	/**
	 * One ParsedRecord per element of songs, in the same order, so a list index picks the same
	 * song in both.
	 */
	private ParsedRecord[] songItems;
	/**
	 * Each element is a String[2] of id then name. Handlers index it with the list's selected
	 * index, so it must stay in step with the list on screen, which is why every change to storage
	 * is followed by showSongList.
	 */
	private Vector songs;
	/**
	 * Replaced on each server request or auth check; it runs the ConnectionResponseTask every 400
	 * ms.
	 */
	private Timer timer;
	private Image redBullet;
	private Image blueBullet;
	/**
	 * Shared by the dedicate and share flows; the Dedicate and Share commands dispose it and read
	 * mobileNumberField, so this dialog must have been shown before either command arrives.
	 */
	private ConfirmDialog mobileNumberDialog;
	private ConfirmDialog confirmDialog;
	private TextInput mobileNumberField;
	private Resources resources;
	/**
	 * These labels double as routing keys, because actionPerformed compares command names with
	 * them. String.equals is case-sensitive, so the info dialog's "Ok" and the message dialog's
	 * "OK" (dismissLabel) take different branches.
	 */
	private String yesLabel = "Yes";
	private String noLabel = "No";
	private String okLabel = "Ok";
	private Command yesCommand = new Command(yesLabel);
	private Command noCommand = new Command(this.noLabel);
	private Command okCommand = new Command(okLabel);
	/**
	 * Height of the song form, set in showSongList and used to place the mobile-number dialog; it
	 * stays 0 if only the no-data screen has been built.
	 */
	private int screenHeight;
	public Font style = Font.createSystemFont(0, 0, 8);
	private String title;
	private ConfirmDialog infoDialog;
	Image upArrow;
	Image downArrow;
	private SongListScrollArrowPainter navigationListener;
	private String dismissLabel = "OK";
	private Command dismissCommand = new Command(dismissLabel);
	private ConfirmDialog messageDialog;

	/**
	 * Any failure while opening the resource bundle or reading an image is swallowed, which leaves
	 * that image and any later ones null.
	 */
	public SongListController(MPodMidlet midlet, PlaylistScreen2 parent, int recordId,
			String title) { 
		this.midlet = midlet;
		this.parent = parent;
		this.title = title;
		this.recordId = recordId;
		try {
			this.resources = Resources.open("/homebutton.res");
			this.blueBullet = this.resources.getImage("bullet-blue.png");

			this.redBullet = this.resources.getImage("bullet-red.png");
			this.resources.getImage("focustile");

			this.upArrow = this.resources.getImage("up.PNG");
			this.downArrow = this.resources.getImage("down.PNG");

		} catch (Exception e) {
		}
	}

	/**
	 * Rebuilds the whole screen from storage on every call, so this is also how the screen
	 * refreshes after a delete; the previous form is replaced, not updated.
	 */
	public final void showSongList() {

		// On a storage or parse error loadSongs shows the main screen itself and returns whatever
		// it had collected, possibly nothing, which leads to the no-data branch below.
		this.songs = loadSongs(this.recordId); 

		if (this.songs.size() != 0) {
			this.form = new MinHeightLayout(this, title);
			// Read before show and kept for placing dialogs later.
			this.screenHeight = this.form.getHeight();
			this.form.setLayout(new DialogLayout());

			this.songCount = this.songs.size();

			this.songItems = new ParsedRecord[this.songCount];

			for (int i = 0; i <= this.songCount - 1; i++) {

				System.out.println(new StringBuffer().append(
						"value of i").append(i).toString());
				this.songItems[i] = new ParsedRecord(this, (String[]) this.songs.elementAt(i));
			}

			
			DisplayManager form = this.form;
			ParsedRecord[] songItems = this.songItems;
			DetailCellRenderer renderer=new DetailCellRenderer(this);
			// i is 0, so the list background transparency is set to 0.
			int i=0;
			ParsedRecord[] listItems = songItems;
			ItemList list;
			(list = new ItemList(listItems)).getStyle().setBgTransparency(i);

			list.setRenderer(renderer);
			// Selection starts at the first song, which matches the glass pane set below, whose
			// last flag alone is true.
			list.setSelectedIndex(0);
			list.setSmoothScrolling(false);

			form.addComponent("Center", list);

			form.addCommand(Style.BACK);
			form.addCommand(Style.EXIT);
			form.addCommand(Style.DELETE_ALL);
			form.addCommand(Style.DELETE_SONG);
			form.addCommand(Style.SHARE_WITH_FRIEND);
			form.addCommand(Style.SET_HELLO_TUNE);
			form.addCommand(Style.DOWNLOAD_FULL_SONG);
			form.addCommand(Style.DEDICATE_SONG);
			form.addCommand(Style.PLAY_SONG);

			// Registering these key codes makes actionPerformed receive them with a null command:
			// -1 and -2 rebuild the glass pane, and -5 goes to showInfoDialog.
			form.addKeyListener(-5, this);
			form.addKeyListener(-1, this);
			form.addKeyListener(-2, this);
			form.addCommandListener(this);
			form.setMenuCellRenderer(new BasicScroller(false));

			form.setScrollable(false);

			// With a single song no glass pane is set here; the key handler sets an all-false pane
			// for that case.
			if (this.songCount >= 2) {
				this.navigationListener = new SongListScrollArrowPainter(this, false, false, false, true);
				form.setGlassPane(this.navigationListener);
			}

			form.show();

		}else{
			
			// The record holds no songs: show a placeholder screen
			DisplayManager noDataForm = new DisplayManager(title);
			// Shown only with Back and Exit, so no song command can reach actionPerformed from
			// this screen.
			noDataForm.setLayout(new DialogLayout());
			noDataForm.getUnselectedStyle().setBgTransparency(0);
			noDataForm.getSelectedStyle().setBgTransparency(0);
			int formWidth = noDataForm.getWidth();
			int formHeight = noDataForm.getHeight();
			TextBlock noDataBox = new TextBlock(2,
					40);
			noDataBox.setText("(No Data)");
			noDataBox.getStyle().setFgColor(AppConfig.accentColor);
			noDataBox.getSelectedStyle().setBorder((Callback) null);
			noDataBox.getUnselectedStyle().setBgTransparency(0);
			noDataBox.getSelectedStyle().setBgTransparency(0);
			// Only margin slot 1 is set on short screens: half the form width minus half the text
			// width, e.g. a 240-wide form and a 60-wide text give 90, which lines up the text's
			// middle with the form's middle.
			if(formHeight<170){		
				noDataBox.getStyle().setMargin(1, formWidth/2-Font.getDefaultFont().stringWidth("(No Data)")/2);
			}else{
				// Taller screens also get margin slot 0 set to a third of the form height, e.g.
				// 100 for a form 300 high.
				noDataBox.getStyle().setMargin(0, formHeight/3);
				noDataBox.getStyle().setMargin(1, formWidth/2-Font.getDefaultFont().stringWidth("(No Data)")/2);
			}
			noDataBox.setFocusable(false);
			noDataBox.setEditable(false);
			noDataBox.setScrollVisible(false);
			noDataForm.addComponent("Center", noDataBox);
			noDataForm.setScrollable(false);
			noDataForm.addCommand(Style.BACK);
			noDataForm.addCommand(Style.EXIT);
			noDataForm.addCommandListener(this);
			noDataForm.show();

		}

	}

	public final void focusGained(Component component) {
		System.out.println("Got focus");
	}

	public final void focusLost(Component component) {
		System.out.println("Lost focus");
	}

	/**
	 * Events with no command come from the key listeners registered in showSongList. All other
	 * events are matched by command name in one if-else chain, so the first equal label wins and a
	 * name that matches nothing is ignored.
	 */
	public final void actionPerformed(CommandEvent actionEvent) {
		int keyCode = actionEvent.getKeyCode();
		if (actionEvent.getCommand() == null) {
			if (keyCode == -1) {

				ItemList list;
				// The focused component is taken to be the ItemList; every branch reads the
				// current selection through this same cast.
				int select = (list = (ItemList) this.form.getFocused()).getSelectedIndex();

				// The last two flags follow the position: a single song gives false, false; the
				// first song false, true; the last song true, false; any song in between true,
				// true. With 5 songs and index 4 the third branch runs.
				if (this.songs.size() == 1) {
					this.navigationListener = new SongListScrollArrowPainter(this, false, false, false, false);
					this.form.setGlassPane(this.navigationListener);
				} else if (select == 0) {

					this.navigationListener = new SongListScrollArrowPainter(this, false, false, false, true);
					this.form.setGlassPane(this.navigationListener);
				} else if (select == this.songs.size() - 1) {

					this.navigationListener = new SongListScrollArrowPainter(this, false, false, true,
							false);
					this.form.setGlassPane(this.navigationListener);
				} else {

					this.navigationListener = new SongListScrollArrowPainter(this, false, false, true, true);
					this.form.setGlassPane(this.navigationListener);
					return;

				}

			} else if (keyCode == -2) {

				ItemList list;
				// Same mapping from selection to flags as in the -1 branch, recomputed after the
				// list has moved.
				int select = (list = (ItemList) this.form.getFocused()).getSelectedIndex();

				if (this.songs.size() == 1) {
					this.navigationListener = new SongListScrollArrowPainter(this, false, false, false, false);
					this.form.setGlassPane(this.navigationListener);
				} else if (select == 0) {

					this.navigationListener = new SongListScrollArrowPainter(this, false, false, false, true);
					this.form.setGlassPane(this.navigationListener);
				} else if (select == this.songs.size() - 1) {

					this.navigationListener = new SongListScrollArrowPainter(this, false, false, true,
							false);
					this.form.setGlassPane(this.navigationListener);
				} else {

					this.navigationListener = new SongListScrollArrowPainter(this, false, false, true, true);
					this.form.setGlassPane(this.navigationListener);
					return;

				}

			} else if (keyCode == -5) {

				showInfoDialog();
				return;
			}
		}

		else {
			Command command;
			if ((command = actionEvent.getCommand()).getCommandName()
					.equals("Back")) {
				// Back leaves this screen without touching storage.
				this.parent.showPlaylists();
				return;
			} else if (command.getCommandName()
					.equals("Exit")) {

				this.midlet.exitConfirmation();

				return;
			} 
			else if (command.getCommandName()
					.equals(okLabel)) {

				// Reached from the info dialog's Ok button. The selected song is written to
				// recently played first, then its id goes to platformRequest as a tel: address; if
				// that throws, an InfoDialogController message is shown.
				ItemList list;
				int select = (list = (ItemList) this.form.getFocused()).getSelectedIndex();

				String[] selectedSong = (String[]) this.songs
				.elementAt(select);

				addRecentlyPlayed(selectedSong);

				try {

						this.midlet.platformRequest(new StringBuffer()
						.append("tel:").append(selectedSong[0]).toString());
					} 
					catch (Exception e) {
						InfoDialogController alert = new InfoDialogController(this, "Coud not call");
						
					}
				
			}else if (command.getCommandName().equals("Play Song")) {

				// Play Song goes through showInfoDialog, which either shows the info dialog or
				// calls straight away.
				showInfoDialog();
				
			}
			else if (command.getCommandName().equals("Dedicate song to friend")) {

				// Needs the settings store to hold records: an empty store means the user has not
				// registered, so a message is shown and nothing else happens.
				try {
				RecordStore settingsStore = RecordStore.openRecordStore(
						this.settingsStoreName, true /* createIfNecessary */);
				int settingsRecordCount = settingsStore.getNumRecords();
				if (settingsRecordCount == 0) {  
					InfoDialogController alert=new InfoDialogController(this,"plz visit settings page.\n Register and Subscribe first.\n");
					System.out.println("plz visit settings page first");
					settingsStore.closeRecordStore();
					return;
			
				} 
				else {
					
					// Record 3 holds the user's number; each byte is widened to a char on its own,
					// so only single-byte text comes back unchanged.
					byte[] loadBytes = settingsStore.getRecord(3);
					settingsStore.closeRecordStore();

					String mobileNumber = "";
					for (int i = 0; i <= loadBytes.length - 1; i++) {
						mobileNumber =new StringBuffer().append(mobileNumber).append(String.valueOf((char)loadBytes[i])).toString();
					}
					// A stored "0" sends the user to the confirm dialog, whose Yes starts
					// sendAuthCheck, in place of the dedicate dialog.
					if (mobileNumber.equalsIgnoreCase("0")) {

						showConfirmDialog();
						return;
					} 
					else {

						this.mobileNumberDialog = new ConfirmDialog("Enter mobile number");
						this.mobileNumberDialog.setCyclicFocus(true);
						this.mobileNumberDialog.setSmoothScrolling(false);

						this.mobileNumberDialog
								.setLayout(new BoxLayout(2));

						// Takes up to 50 characters in numeric input mode, and
						// TextTruncatingListener is told of every change.
						this.mobileNumberField = new TextInput(50);

						this.mobileNumberField.setInputModeOrder(new String[] { "123" });

						this.mobileNumberField.addDataChangeListener(new TextTruncatingListener(this));

						this.mobileNumberField.setReplaceMenu(false);

						this.mobileNumberDialog.addComponent(this.mobileNumberField);

						this.mobileNumberDialog.addCommand(Style.CANCEL);
						this.mobileNumberDialog.addCommand(Style.DEDICATE);
						this.mobileNumberDialog.addCommandListener(this);

						// Placement by screen height: 160 gives 40, 200 gives 100, 320 gives 240,
						// passed as the first argument to show.
						int x = 0;
						if (this.screenHeight < 176) {
							x = this.screenHeight / 4;

						} else if ((this.screenHeight >= 176)
								&& (this.screenHeight < 270)) {
							x = this.screenHeight / 2;

						} else {
							x = 3 * this.screenHeight / 4;

						}
						// The dialog's Dedicate button comes back into this method as the
						// "Dedicate" command.
						this.mobileNumberDialog.show(x, 0, 0, 0, true, true);

					}

				}
			}
				catch(Exception e){

				}
			
			} 
			else if (command.getCommandName().equals("Download Full Song")) {

				// Unlike the other server actions, this one does not check for "0" and opens the
				// request with platformRequest rather than requestServer.
				try {

					ItemList list;
					int select = (list = (ItemList) this.form.getFocused()).getSelectedIndex();

					String[] downLoadSong=(String[])this.songs
					.elementAt(select);
					String songToDownload=downLoadSong[0];	
					System.out.println(new StringBuffer().append("song string").append(songToDownload).append("length").append(songToDownload.length()).toString()); 
					// substring(8, 13) throws when the id has fewer than 13 characters, which ends
					// in the catch with only a log line.
					String songId=songToDownload.substring(8, 13);
					String songPrefix=null;
					
					songId=songToDownload.substring(6,8); 
					RecordStore settingsStore = RecordStore.openRecordStore(
							this.settingsStoreName, true /* createIfNecessary */);
					int settingsRecordCount = settingsStore.getNumRecords();
					if (settingsRecordCount == 0) {  
						InfoDialogController alert=new InfoDialogController(this,"plz visit settings page.\n Register and Subscribe first.\n");
						System.out.println("plz visit settings page first");
						settingsStore.closeRecordStore();
						return;
				
					} 
					else {
						
						byte[] loadBytes = settingsStore.getRecord(3);
						settingsStore.closeRecordStore();

						String mobileNumber = "";
						for (int i = 0; i <= loadBytes.length - 1; i++) {
							mobileNumber =new StringBuffer().append(mobileNumber).append(String.valueOf((char)loadBytes[i])).toString();
						}

						// Built from serverUrl, the song id and the stored number, in that order.
						String url=new StringBuffer().append(MPodMidlet.serverUrl + "mpodlwit/song?songid=").append(songToDownload).append("&msisdn=").append(mobileNumber).append("&reqfrom=LWUIT").toString(); 
						
						this.midlet.platformRequest(url);
					
					}
					
				}				
				catch(Exception e){
					System.out.println(new StringBuffer().append("Exception").append(e).toString());
				}
			}			
				else if (command.getCommandName()
						.equals("Dedicate")) {
					// The dialog is disposed before the number is checked, so a number that is too
					// short closes it and the user must start again from the menu.
					this.mobileNumberDialog.dispose();
					try {

						final String mobileStr = this.mobileNumberField.getText();

						int lenDedicate = mobileStr.length();

						if (lenDedicate < 10) {
							InfoDialogController alert = new InfoDialogController(this,
									"Mobile Number must have 10 digits.");

							return;
						}

						// Keeps the last ten characters, e.g. "+919876543210" (13 long) becomes
						// "9876543210".
						String partialStr = mobileStr.substring(lenDedicate
								- 10);

						ItemList list;
						int selectDedicate = (list = (ItemList) this.form
								.getFocused()).getSelectedIndex();

						final String[] selectedSongDedicate = (String[]) this.songs
						.elementAt(selectDedicate);

						String songToDownload = selectedSongDedicate[0];

						// Throws for ids shorter than 13 characters, which ends in the silent
						// catch.
						String songId = songToDownload.substring(8, 13);

						songId = songToDownload.substring(6, 8);

						RecordStore settingsStore = RecordStore.openRecordStore(
								this.settingsStoreName, true /* createIfNecessary */);
						int settingsRecordCount = settingsStore.getNumRecords();
						if (settingsRecordCount == 0) { 

							InfoDialogController alert=new InfoDialogController(this,"plz visit settings page.\n Register and Subscribe first.\n");
							System.out.println("plz visit settings page first");
							settingsStore.closeRecordStore();
							return; 
				
						} 
						else {

							byte[] loadBytes = settingsStore.getRecord(3);
							settingsStore.closeRecordStore();

							String mobileNumber = "";
							for (int i = 0; i <= loadBytes.length - 1; i++) {
								mobileNumber =new StringBuffer().append(mobileNumber).append(String.valueOf((char)loadBytes[i])).toString();
							}
							if (mobileNumber.equalsIgnoreCase("0")) {					
								showConfirmDialog();
								return;
							} 
							else {

								// The friend number is the last ten digits as typed, with no
								// prefix, unlike Share.
								String queryString = "action=dedicate&msisdn="
									+ mobileNumber + "&songid=" + songToDownload
									+ "&friendmsisdn=" + partialStr;

								// The reply is handled by the ConnectionResponseTask that
								// requestServer schedules.
								requestServer(queryString);

							}

						}
					} 
					catch (Exception e) {

					}

				}

				else if (command.getCommandName()
						.equals("Set as Hello Tunes")) {

					// Same settings check and "0" rule as dedicate, but needs no friend number, so
					// the query is sent at once.
					try {

						ItemList list;
						int select = (list = (ItemList) this.form.getFocused()).getSelectedIndex();

						String[] selectedSong = (String[]) this.songs
						.elementAt(select);
						String songToDownload = selectedSong[0];

						System.out.println(new StringBuffer().append("song string").append(songToDownload).append("length").append(songToDownload.length()).toString()); 
						// A song id shorter than 13 characters throws here and nothing is sent.
						String songId = songToDownload.substring(8, 13);

						String songPrefix = null;

						songId = songToDownload.substring(6, 8);

						RecordStore settingsStore = RecordStore.openRecordStore(
								this.settingsStoreName, true /* createIfNecessary */);
						int settingsRecordCount = settingsStore.getNumRecords();
						if (settingsRecordCount == 0) { 
							InfoDialogController alert=new InfoDialogController(this,"plz visit settings page.\n Register and Subscribe first.\n");
							System.out.println("plz visit settings page first");
							settingsStore.closeRecordStore();
							return; 
				
						} 
						else {

							byte[] loadBytes = settingsStore.getRecord(3);
							settingsStore.closeRecordStore();

							String mobileNumber = "";
							for (int i = 0; i <= loadBytes.length - 1; i++) {
								mobileNumber =new StringBuffer().append(mobileNumber).append(String.valueOf((char)loadBytes[i])).toString();
							}
							if (mobileNumber.equalsIgnoreCase("0")) {
							
								showConfirmDialog();
								return;
							} 
							else {

								// Only the song id and the user's own number go to the server.
								String queryString = "action=crbt&songid="
									+ songToDownload + "&msisdn=" 
									+ mobileNumber;

								requestServer(queryString);

							}

						}
					} 
					catch (Exception e) {
					}
				
				}
				else if (command.getCommandName().equals("Share with friend")) {

					// Same settings check as dedicate; it opens the number dialog, whose Share
					// button comes back as the "Share" command.
					try {
					RecordStore settingsStore = RecordStore.openRecordStore(
							this.settingsStoreName, true /* createIfNecessary */);
					int settingsRecordCount = settingsStore.getNumRecords();
					if (settingsRecordCount == 0) {  
						InfoDialogController alert=new InfoDialogController(this,"plz visit settings page.\n Register and Subscribe first.\n");
						System.out.println("plz visit settings page first");
						settingsStore.closeRecordStore();
						return;
				
					} 
					else {
						
						byte[] loadBytes = settingsStore.getRecord(3);
						settingsStore.closeRecordStore();

						String mobileNumber = "";
						for (int i = 0; i <= loadBytes.length - 1; i++) {
							mobileNumber =new StringBuffer().append(mobileNumber).append(String.valueOf((char)loadBytes[i])).toString();
						}
						if (mobileNumber.equalsIgnoreCase("0")) {

							showConfirmDialog();
							return;
						} 
						else {

							this.mobileNumberDialog = new ConfirmDialog("Enter mobile number");
							this.mobileNumberDialog.setCyclicFocus(true);
							this.mobileNumberDialog.setSmoothScrolling(false);

							this.mobileNumberDialog
									.setLayout(new BoxLayout(2));

							this.mobileNumberField = new TextInput(50);

							this.mobileNumberField.setInputModeOrder(new String[] { "123" });

							// Uses ShareTextTruncatingListener in place of the dedicate one.
							this.mobileNumberField.addDataChangeListener(new ShareTextTruncatingListener(this));

							this.mobileNumberField.setReplaceMenu(false);

							this.mobileNumberDialog.addComponent(this.mobileNumberField);

							this.mobileNumberDialog.addCommand(Style.CANCEL);
							this.mobileNumberDialog.addCommand(Style.SHARE);
							this.mobileNumberDialog.addCommandListener(this);

							int x = 0;
							if (this.screenHeight < 176) {
								x = this.screenHeight / 4;

							} else if ((this.screenHeight >= 176)
									&& (this.screenHeight < 270)) {
								x = this.screenHeight / 2;

							} else {
								x = 3 * this.screenHeight / 4;

							}
							this.mobileNumberDialog.show(x, 0, 0, 0, true, true);

						}

					}
				}
					catch(Exception e){

					}
					
				} 
				else if (command.getCommandName().equals("Share")) {

					this.mobileNumberDialog.dispose();
					try {

						final String mobileStr = this.mobileNumberField.getText();

						int lenShare = mobileStr.length();

						if (lenShare < 10) {
							InfoDialogController alert = new InfoDialogController(this,
									"Mobile Number must have 10 digits.");

							return;
						}
						// Takes the last ten characters, e.g. "09876543210" (11 long) becomes
						// "9876543210", and "919876543210" after the prefix below.
						String partialStr = mobileStr
						.substring(lenShare - 10);

						// last ten digits with the country code in front
						String friendNumber = "91"+partialStr;

						System.out.println(new StringBuffer().append("mobile no for the operator:::").append(friendNumber).toString());

						ItemList list;
						int selectShare = (list = (ItemList) this.form
								.getFocused()).getSelectedIndex();

						final String[] selectedSongShare = (String[]) this.songs
						.elementAt(selectShare);

						String songToDownload = selectedSongShare[0];
						System.out.println(new StringBuffer().append("song string").append(songToDownload).append("length").append(songToDownload.length()).toString()); 
						String songId = songToDownload.substring(8, 13);

						songId = songToDownload.substring(6, 8);

						RecordStore settingsStore = RecordStore.openRecordStore(
								this.settingsStoreName, true /* createIfNecessary */);
						int settingsRecordCount = settingsStore.getNumRecords();
						if (settingsRecordCount == 0) {  
							InfoDialogController alert=new InfoDialogController(this,"plz visit settings page.\n Register and Subscribe first.\n");
							System.out.println("plz visit settings page first");
							settingsStore.closeRecordStore();
							return;
					
						} 
						else {
							
							byte[] loadBytes = settingsStore.getRecord(3);
							settingsStore.closeRecordStore();

							String mobileNumber = "";
							for (int i = 0; i <= loadBytes.length - 1; i++) {
								mobileNumber =new StringBuffer().append(mobileNumber).append(String.valueOf((char)loadBytes[i])).toString();
							}
							// A "0" returns after showing the confirm dialog; otherwise control
							// falls through to the query, as there is no else here.
							if (mobileNumber.equalsIgnoreCase("0")) {

								showConfirmDialog();
								return;
							}

						String queryString = "action=share&msisdn="
							+ mobileNumber + "&songid=" 
							+ songToDownload + "&friendmsisdn=" + friendNumber;

						requestServer(queryString);

					}
				} 
					catch (Exception e) {

					}
			} else if (command.getCommandName()
					.equals("Delete Song")) {

				// The selected song's id is the key removeSong matches on.
				ItemList list;
				int select = (list = (ItemList) this.form.getFocused()).getSelectedIndex();

				String[] selectedSong = (String[]) this.songs
				.elementAt(select);

				String song = selectedSong[0];

				// After the removal, showSongList rebuilds the form so list indices match songs
				// again.
				removeSong(this.recordId, song);

				showSongList();

			} else if (command.getCommandName()
					.equals("Delete All")) {
				// Overwrites the record with an empty list, so the record id stays valid for later
				// loads. The store is opened without create; if it is missing, the catch shows the
				// main screen, and showSongList still runs after it.
				try {
					
					int recordId = this.recordId;
					SongListController songListController = this;
					RecordStore playlistStore = RecordStore.openRecordStore(songListController.playListStoreName,false);

					String emptyListXml = "<list></list>";
					byte[] updateBytes = emptyListXml.getBytes();
					playlistStore.setRecord(recordId, updateBytes, 0, updateBytes.length);

					playlistStore.closeRecordStore();
				} catch (Exception e) {
					System.out.println(new StringBuffer().append(
					"Exceptionhere1 ").append(e).toString());
					this.parent.mainScreen.show();
				}

				showSongList();

			}

			else if (command.getCommandName().equals(this.yesLabel)){

				// Yes on the confirm dialog starts the SMS check.
				this.confirmDialog.dispose();
				sendAuthCheck();

			}
			else if (command.getCommandName().equals(this.noLabel)) {

				// No returns to the song form.
				this.confirmDialog.dispose();

				this.form.show();

			}
			else if (command.getCommandName().equals(this.dismissLabel)) {

				// Closes the message dialog opened by showMessage.
				this.messageDialog.dispose();

			} 
			else if (command.getCommandName()
					.equals("Cancel")) {
				// Cancel is shared by the number, confirm and info dialogs, so each one that is
				// still set is disposed and cleared.
				if (this.mobileNumberDialog != null) {
					this.mobileNumberDialog.dispose();
					this.mobileNumberDialog = null;
				}
				if (this.confirmDialog != null) {
					this.confirmDialog.dispose();
					this.confirmDialog = null;
				}
				if (this.infoDialog != null) {
					this.infoDialog.dispose();
					this.infoDialog = null;
				}

			}
		}
	}

	/**
	 * Removes only the first entry whose id equals SongId ignoring case, then writes the whole
	 * document back into the same record. Any failure logs and shows the main screen; the record
	 * is unchanged unless setRecord had already run.
	 */
	private void removeSong(int recordId, String SongId)  {
		try {
			RecordStore playlistStore = RecordStore.openRecordStore(
					this.playListStoreName, false /* createIfNecessary */);
			System.out.println("entered delete");
			byte[] songsByte = playlistStore.getRecord(recordId);

			ByteArrayInputStream bais = new ByteArrayInputStream(songsByte);
			XmlParser reader = new XmlParser(
					new InputStreamReader(bais), 300);
			XmlDocument parser = new XmlDocument();
			parser.parse(reader);
			XmlElement root = parser.getRootElement();	
			int rootCount = root.getChildCount();
			for(int i=0;i<rootCount;i++){
				// getChild may return null for a position, and those positions are skipped.
				if(root.getChild(i)!=null){
					XmlElement songObj = root.getChild(i);
					XmlElement	songId = songObj.getElement("id");
					String songIdString = songId.getText();
					if(songIdString.equalsIgnoreCase(SongId)){
						System.out.println("match found");
						root.removeChild(i);
						break;
					}
				}
			}
			
			// The text of the parsed document, after removal, is what gets written back.
			String updatedXml = parser.toString();

			byte[] dataBytes = updatedXml.getBytes();
			playlistStore.setRecord(recordId, dataBytes, 0, dataBytes.length);
			playlistStore.closeRecordStore();

			bais.close();
		} catch (Exception e) {
			System.out.println(new StringBuffer().append("Exceptionhere2 ")
					.append(e).toString());

			this.parent.mainScreen.show();
		}
	}

	/**
	 * Returns a Vector of String[2] {id, name} in document order, one per non-null child of the
	 * root.
	 */
	private Vector loadSongs(int recordId) {
		Vector loadSongsVector = new Vector(0);
		try {

			RecordStore songsRs = RecordStore.openRecordStore(
					this.playListStoreName, false);
			byte[] loadBytesSongs = songsRs.getRecord(recordId);
			ByteArrayInputStream bais = new ByteArrayInputStream(loadBytesSongs);
			XmlParser reader = new XmlParser(
					new InputStreamReader(bais), 300);
			XmlDocument parser = new XmlDocument();
			parser.parse(reader);
			XmlElement root = parser.getRootElement();	
			int rootCount = root.getChildCount();
			for(int i=0;i<rootCount;i++){
				if(root.getChild(i)!=null){
					XmlElement songObj = root.getChild(i);
					String[] songDetail = new String[2];
					XmlElement	songId = songObj.getElement("id");
					XmlElement songName = songObj.getElement("name");

					// Each song element must have both id and name children; if one is missing the
					// exception ends the loop, and the songs read so far are returned.
					songDetail[0]=songId.getText();
					songDetail[1]=songName.getText();
					System.out.println(new StringBuffer().append("id")
							.append(songDetail[0]).append("name")
							.append(songDetail[1]).toString());
					loadSongsVector.addElement(songDetail);
				}
			}
			songsRs.closeRecordStore();

		} catch (Exception e) {
			System.out.println(new StringBuffer().append("Exception ").append(e).toString());
			this.parent.mainScreen.show();
		}
		return loadSongsVector;
	}

	/**
	 * Works in two passes. The first makes sure the store holds a record, seeding it with an empty
	 * list. The second reads and rewrites record 1, the id RMS gives to the first record added to
	 * a store.
	 */
	private void addRecentlyPlayed(String[] songDetails) {
		try {

			RecordStore recentSongsRs = RecordStore.openRecordStore(
					this.recentlyPlayedStoreName,true);

			int recordCount = recentSongsRs.getNumRecords();

			if (recordCount == 0) {

				String emptyListXml = "<list></list>";
				byte[] dataBytes = emptyListXml.getBytes();
				recentSongsRs.addRecord(dataBytes, 0, dataBytes.length);

			}

			recentSongsRs.closeRecordStore();

		} catch (Exception e) {
			System.out.println(new StringBuffer().append("Exception").append(e).toString());
		}

		try {
			RecordStore recentlyPlayedStore = RecordStore.openRecordStore(
					this.recentlyPlayedStoreName,
					false /* createIfNecessary */);

			byte[] recentXmlBytes = recentlyPlayedStore.getRecord(1);

			ByteArrayInputStream bais = new ByteArrayInputStream(recentXmlBytes);
			XmlParser reader = new XmlParser(
					new InputStreamReader(bais), 300);
			XmlDocument parser = new XmlDocument();
			parser.parse(reader);
			XmlElement root = parser.getRootElement();	

			int rootCount = root.getChildCount();
			for(int i=0;i<rootCount;i++){
				if(root.getChild(i)!=null){
					XmlElement songObj = root.getChild(i);
					XmlElement	songId = songObj.getElement("id");
					String songIdString = songId.getText();
					// An existing entry with the same id, ignoring case, is removed so the song
					// appears only once.
					if(songIdString.equalsIgnoreCase(songDetails[0])){
						root.removeChild(i);
						break;
					}
				}
			}
			// drop the oldest entry once the list is full
			if(root.getChildCount()>=20)
				root.removeChild(0);
			// Trace: with 20 stored songs and a new id, entry 0 is dropped and the new song is
			// appended, leaving 20. Replaying a song already stored removes its old copy first, so
			// it moves to the end and no other entry is dropped.
			XmlElement tempElem = root.createElement("","song");
			XmlElement idElem = tempElem.createElement("","id");
			XmlElement nameElem = tempElem.createElement("","name");
			idElem.addChild(128,songDetails[0]);
			System.out.println(new StringBuffer().append("id:").append(songDetails[0]).append(":name").append(songDetails[1]).toString());
			nameElem.addChild(128,songDetails[1]);
			tempElem.addChild(4,idElem);
			tempElem.addChild(4,nameElem);
			root.addChild(4,tempElem);
			String updatedXml = parser.toString();

			byte[] updateBytes = updatedXml.getBytes();
			recentlyPlayedStore.setRecord(1, updateBytes, 0, updateBytes.length);

			recentlyPlayedStore.closeRecordStore();

		} catch (Exception e) {
			System.out.println(new StringBuffer().append("Exception1").append(e).toString());
		}

	}

	/**
	 * Starts a timer that runs a type-0 ConnectionResponseTask now and every 400 ms, then starts
	 * an AppState fetch of serviceUrl plus the query, which is given that same task.
	 */
	private void requestServer(String queryString) {

		this.timer = new Timer();
		ConnectionResponseTask timerTask = new ConnectionResponseTask(this.midlet, this, 0);

		this.timer.schedule(timerTask, 0L, 400L);

		AppState downloads = new AppState(this.midlet,
				timerTask, AppConfig.serviceUrl + queryString, (byte) 0);

		downloads.start();
	}

	/**
	 * Builds a Yes/No dialog with Messages.confirmationText; its buttons return to
	 * actionPerformed, where Yes calls sendAuthCheck and No shows the song form again.
	 */
	private void showConfirmDialog() {
		try{
			this.confirmDialog = new ConfirmDialog("Confirm");

			this.confirmDialog.setLayout(new DialogLayout());

			this.confirmDialog.getUnselectedStyle().setBgTransparency(0);
			this.confirmDialog.getSelectedStyle().setBgTransparency(0);

			TextBlock infoContainer = new TextBlock(2, 10);

			infoContainer.setText(Messages.confirmationText);

			infoContainer.getSelectedStyle().setBorder((Callback) null);
			infoContainer.getUnselectedStyle().setBgTransparency(0);
			infoContainer.getSelectedStyle().setBgTransparency(0);

			infoContainer.setFocusable(true);
			infoContainer.setEditable(true);
			infoContainer.setScrollVisible(false);

			infoContainer.getStyle().setBorder((Callback) null);
			infoContainer.getUnselectedStyle().setFgColor(AppConfig.accentColor);
			infoContainer.getSelectedStyle().setFgColor(AppConfig.accentColor);
			infoContainer.setSmoothScrolling(false);

			this.confirmDialog.addComponent("Center", infoContainer);

			this.confirmDialog.addCommand(this.noCommand);
			this.confirmDialog.addCommand(this.yesCommand);

			this.confirmDialog.addCommandListener(this);
			this.confirmDialog.setScrollable(true);

			this.confirmDialog.setSmoothScrolling(false);

			int x;
			int height = this.confirmDialog.getHeight();

			// A height of 160 gives 40 and 300 gives 100.
			if (height < 176) {
				x = height / 4;
			} else {
				x = height / 3;
			}
			this.confirmDialog.show(x, 0, 0, 0, true, true);

		}catch(Throwable tEx){
			System.out.println(new StringBuffer().append("Exp4").append(tEx).toString());

		}
	}

	/**
	 * Runs a type-1 ConnectionResponseTask, sends a check number by SMS to AccessCode, and on
	 * success sends the same number to the server as an auth query.
	 */
	private void sendAuthCheck() {

		this.timer = new Timer();
		ConnectionResponseTask timerTask = new ConnectionResponseTask(this.midlet, this, 1);

		this.timer.schedule(timerTask, 0L, 400L);

		try {
			
			SongListController songListController = this;
			int rand = 0;
			Random r = new Random();
			// If the range were 1000 and the minimum 100, a draw of 42 would become 142 and a draw
			// of 500 would stay 500, so the result is never below the minimum.
			int randomNum = r.nextInt(AppConfig.checkNumberRange);
			if (randomNum < AppConfig.checkNumberMin) {
				rand = AppConfig.checkNumberMin
						+ randomNum;
			} else {
				rand =  randomNum;
			}
			long tempTime = System.currentTimeMillis();

			// The check number is rand followed by the current time in milliseconds as digits,
			// e.g. 142 then the clock value.
			String intGRandom = new StringBuffer().append(String.valueOf(rand)).append(String.valueOf(System.currentTimeMillis())).toString();

			String destination = new StringBuffer().append("sms://").append(AppConfig.accessCode).toString(); 
			
			MessageConnection conn = null;
			boolean smsFailed = false;
			try {
				conn = (MessageConnection) Connector.open(destination);

				TextMessage msg = (TextMessage) conn.newMessage(MessageConnection.TEXT_MESSAGE);
				msg.setAddress(destination);

				// Saved in settings record 5 before sending, so it is stored even if sending
				// fails; the store is opened without create, and record 5 must already exist.
				RecordStore settingsRs=RecordStore.openRecordStore(songListController.settingsStoreName,false);
				byte[] authStatusBytes=intGRandom.getBytes();
				settingsRs.setRecord(5, authStatusBytes, 0, authStatusBytes.length);
				settingsRs.closeRecordStore();

				msg.setPayloadText(new StringBuffer().append("MPOD INTGRANDOM ").append(intGRandom).append(" LWIT").toString());
				conn.send(msg);
				
			} catch (Throwable t) {
				System.out.println("Send caught: ");				
				t.printStackTrace();
				smsFailed = true;
			}

			// The connection is closed whether or not the send worked.
			if (conn != null) {
				try {
					conn.close();
				} catch (IOException ioe) {
					System.out.println("Closing connection caught: ");					
					ioe.printStackTrace();
				}
			}
			// On a failed SMS the task gets Messages.smsFailedReply with -1 directly, and the
			// timer is cancelled so no server request is made.
			if (smsFailed) {
				timerTask.handleResponse(Messages.smsFailedReply, -1);
				this.timer.cancel();
				return;
			}

			// The check number is read back from record 5 rather than taken from memory; the
			// byte-to-char loop gives the same digits.
			RecordStore settingsRs=RecordStore.openRecordStore(songListController.settingsStoreName,false);
			byte[] bytesSetting=settingsRs.getRecord(5);
			settingsRs.closeRecordStore();
			String checkNo="";
			for (int k = 0; k <= bytesSetting.length - 1; k++) {
				checkNo =new StringBuffer().append(checkNo).append(String.valueOf((char)bytesSetting[k])).toString();
			}
			System.out.println("check no");
			String queryString = "action=auth&checkno=" + checkNo;

			// Unlike requestServer, this AppState call has no byte argument.
			AppState downloads = new AppState(this.midlet,
					timerTask, AppConfig.serviceUrl + queryString);

			downloads.start();

		} catch (Exception e) {
			System.out.println(new StringBuffer().append("Exception::").append(e).toString());

		}
	}

	/**
	 * On the first play the info dialog is shown, and its Ok button makes the call through
	 * actionPerformed. Later plays do the same steps here at once: record in recently played, then
	 * a tel: request.
	 */
	private void showInfoDialog() {
		try{
			this.infoDialog = new ConfirmDialog("Info");

			this.infoDialog.setLayout(new DialogLayout());

			this.infoDialog.getUnselectedStyle().setBgTransparency(0);
			this.infoDialog.getSelectedStyle().setBgTransparency(0);

			TextBlock infoContainer = new TextBlock(2, 10);

			infoContainer.setText(Messages.infoText);

			infoContainer.getSelectedStyle().setBorder((Callback) null);
			infoContainer.getUnselectedStyle().setBgTransparency(0);
			infoContainer.getSelectedStyle().setBgTransparency(0);

			infoContainer.setFocusable(true);
			infoContainer.setEditable(true);
			infoContainer.setScrollVisible(false);
			infoContainer.setEditable(false);
			
			infoContainer.getStyle().setBorder((Callback) null);
			infoContainer.getUnselectedStyle().setFgColor(AppConfig.accentColor);
			infoContainer.getSelectedStyle().setFgColor(AppConfig.accentColor);
			infoContainer.setSmoothScrolling(false);

			this.infoDialog.addComponent("Center", infoContainer);

			this.infoDialog.addCommand(Style.CANCEL);
			this.infoDialog.addCommand(this.okCommand);

			this.infoDialog.addCommandListener(this);
			this.infoDialog.setScrollable(true);

			int x;
			int height = this.infoDialog.getHeight();

			// A height of 160 gives 40 and 300 gives 150.
			if (height < 176) {
				x = height / 4;
			} else {
				x = height / 2;
			}
			// the info dialog is shown only once; later plays call straight away
			if(!this.midlet.soundCheck){
				this.infoDialog.show(x, 0, 0, 0, true, true);
				this.midlet.soundCheck=true;
			}
			else if(this.midlet.soundCheck==true){

				ItemList list;
				// Same selection cast as in actionPerformed; form must be the song form built by
				// showSongList.
				int select = (list = (ItemList) this.form.getFocused()).getSelectedIndex();

				String[] selectedSong = (String[]) this.songs
				.elementAt(select);

				addRecentlyPlayed(selectedSong);

				try {

					this.midlet.platformRequest(new StringBuffer()
					.append("tel:").append(selectedSong[0]).toString());
				} 
				catch (Exception e) {
					InfoDialogController alert = new InfoDialogController(this,
							"could not call");
				}

			}
		}catch(Throwable tEx){
			System.out.println(new StringBuffer().append("Exp4").append(tEx).toString());

		}
	}

	/**
	 * Package-visible so other code can show a text on this screen; its "OK" button is
	 * dismissLabel, which actionPerformed handles by disposing this dialog.
	 */
	final void showMessage(String info) {
		try{
			this.messageDialog = new ConfirmDialog();
			this.messageDialog.setLayout(new DialogLayout());

			this.messageDialog.getUnselectedStyle().setBgTransparency(0);
			this.messageDialog.getSelectedStyle().setBgTransparency(0);

			TextBlock MessageContainer = new TextBlock(2, 10);

			MessageContainer.setText(info);

			MessageContainer.getSelectedStyle().setBorder((Callback) null);
			MessageContainer.getUnselectedStyle().setBgTransparency(0);
			MessageContainer.getSelectedStyle().setBgTransparency(0);

			MessageContainer.setFocusable(true);
			MessageContainer.setEditable(true);
			MessageContainer.setScrollVisible(false);
			MessageContainer.setEditable(false);

			MessageContainer.getStyle().setBorder((Callback) null);
			MessageContainer.getUnselectedStyle().setFgColor(AppConfig.accentColor);
			MessageContainer.getSelectedStyle().setFgColor(AppConfig.accentColor);
			MessageContainer.setSmoothScrolling(false);

			this.messageDialog.addComponent("Center", MessageContainer);

			this.messageDialog.addCommand(Style.CANCEL);
			this.messageDialog.addCommand(this.dismissCommand);

			this.messageDialog.addCommandListener(this);
			this.messageDialog.setScrollable(true);

			this.messageDialog.setSmoothScrolling(false);

			int x;
			int height = this.messageDialog.getHeight();

			// A height of 160 gives 40 and 300 gives 225.
			if (height < 176) {
				x = height / 4;
			} else {
				x = 3 * height / 4;
			}
			this.messageDialog.show(x, 0, 0, 0, true, true);

		}catch(Throwable tEx){
			System.out.println(new StringBuffer().append("Exp4").append(tEx).toString());

		}
	}

	/**
	 * These static accessors give package code read access to the private bullet images and number
	 * field of the controller passed in.
	 */
	static Image getRedBullet(SongListController slc) {
		return slc.redBullet;
	}

	static Image getBlueBullet(SongListController slc) {
		return slc.blueBullet;
	}

	static TextInput getMobileNumberField(SongListController slc) {
		return slc.mobileNumberField;
	}

}
