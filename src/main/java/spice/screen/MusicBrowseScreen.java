/*
 * Shows one level of the music catalogue as a list and carries out what the user does with its
 * rows. Each row is a String[] holding an id and a name, and the last row is the portal "more"
 * entry. Opening a category or subcategory builds the next level through CatalogRequest. The
 * "more" row and the song actions send a query to the portal on an AppState thread, and the static
 * timer drives the progress task for that query. Playlists, recently played songs and settings are
 * kept in RecordStores, playlists and recent songs as XML text, and every dialog opened here
 * reports its commands back to actionPerformed.
 */
package spice.screen;

import java.io.ByteArrayInputStream;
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
import unnamed.AppState;
import unnamed.BasicScroller;
import unnamed.BoxLayout;
import unnamed.Button;
import unnamed.CatalogRequest;
import unnamed.Command;
import unnamed.CommandEvent;
import unnamed.ConfirmDialog;
import unnamed.ConnectionResponseTask;
import unnamed.DialogLayout;
import unnamed.DisplayManager;
import unnamed.Font;
import unnamed.Image;
import unnamed.ItemList;
import unnamed.Messages;
import unnamed.Resources;
import unnamed.Style;
import unnamed.TextBlock;
import unnamed.TextInput;
import unnamed.XmlDocument;
import unnamed.XmlElement;
import unnamed.XmlParser;

/**
 * The "Music" section: browses the local catalogue. listType 0 lists the
 * categories, 1 the subcategories of catId, 2 the songs of subcatId; the last
 * row "More..." asks the portal for its pages. Songs offer the song actions.
 */
public final class MusicBrowseScreen implements ActionListener {

	public DisplayManager form;
	public HomeScreen mainScreen;
	public MPodMidlet midlet;
	int listType;
	/**
	 * Used in the "more" query at levels 1 and 2, and as the id Back rebuilds from.
	 */
	private String catId;
	/**
	 * Only the level-2 "more" query reads this.
	 */
	private String subcatId;
	/**
	 * Elements are String[] {id, name}; index rows.size() - 1 is always the "more" row, which
	 * open() and the song actions treat apart.
	 */
	private Vector rows;
	private ItemList list;
	// the loading timer of the latest request, cancelled when the next one starts
	private static Timer timer;

	Font layoutConstraint = Font.createSystemFont(0, 0, 8);
	Image redBullet, blueBullet, upIcon, downIcon;
	// the form's width and height, under each other's name
	int formHeight, formWidth;

	/**
	 * actionPerformed disposes dialogs through these fields, so each field must point at the
	 * dialog of its kind that is currently shown.
	 */
	private ConfirmDialog playlistForm, nameForm, numberForm, confirmForm, infoForm, feedbackForm;
	/**
	 * mobileField backs Dedicate and friendField backs Share; the handler reads the one that
	 * matches the pressed command.
	 */
	private TextInput mobileField, friendField, nameField;

	/**
	 * Yes and No are the two commands of the registration confirmation.
	 */
	private Command yesCommand = new Command("Yes");
	private Command noCommand = new Command("No");
	/**
	 * "Ok" closes the first-play notice and plays the song, while "OK" closes feedback dialogs;
	 * actionPerformed tells them apart only by this difference in case.
	 */
	private Command okCommand = new Command("Ok");
	private Command okButtonCommand = new Command("OK");

	/**
	 * Only stores the arguments and loads images; nothing appears until showList is called.
	 */
	public MusicBrowseScreen(MPodMidlet midlet, HomeScreen mainScreen, int listType, String catId, String subcatId, String title, Vector rows) {
		this.midlet = midlet;
		this.mainScreen = mainScreen;
		this.listType = listType;
		this.catId = catId;
		this.subcatId = subcatId;
		this.rows = rows;
		// Song lists use their own form type, while levels 0 and 1 share ItemListForm.
		if (listType == 2) {
			form = new SecondItemListForm(this, title);
		} else {
			form = new ItemListForm(this, title);
		}
		formHeight = form.getWidth();
		formWidth = form.getHeight();
		try {
			Resources resources = Resources.open("/homebutton.res");
			blueBullet = resources.getImage("bullet-blue.png");
			redBullet = resources.getImage("bullet-red.png");
			upIcon = resources.getImage("up.PNG");
			downIcon = resources.getImage("down.PNG");
		} catch (Exception e) {
			// missing images leave the icons unset
		}
	}

	/**
	 * Wraps each row in a list entry, adds the commands for this level, registers this object for
	 * commands and three key codes, and then shows the form.
	 */
	public final void showList() {
		form.setLayout(new DialogLayout());
		Object[] items = new Object[rows.size()];
		for (int i = 0; i < items.length; i++) {
			String[] row = (String[]) rows.elementAt(i);
			// Song rows become NameHolder entries and category rows become CaptionEntry entries;
			// ListRowForm renders both.
			items[i] = listType == 2 ? (Object) new NameHolder(this, row) : new CaptionEntry(this, row);
		}
		list = new ItemList(items);
		list.getStyle().setBgTransparency(0);
		list.setRenderer(new ListRowForm(this));
		list.setSelectedIndex(0);
		list.setScrollVisible(false);
		form.addComponent("Center", list);
		form.addCommand(Style.BACK);
		form.addCommand(Style.EXIT);
		if (listType == 2) {
			form.addCommand(Style.PLAY_SONG);
			form.addCommand(Style.ADD_TO_PLAYLIST);
			form.addCommand(Style.DEDICATE_SONG);
			form.addCommand(Style.SHARE_WITH_FRIEND);
			form.addCommand(Style.SET_HELLO_TUNE);
			form.addCommand(Style.DOWNLOAD_FULL_SONG);
		} else {
			form.addCommand(Style.SELECT);
		}
		// Key events reach actionPerformed with a null command: -5 opens the selected row and the
		// other two only redraw the overlay arrows.
		form.addKeyListener(-5, this);
		form.addKeyListener(-1, this);
		form.addKeyListener(-2, this);
		form.addCommandListener(this);
		form.setMenuCellRenderer(new BasicScroller(false));
		form.setScrollable(false);
		// The last flag says whether a row lies below the selection, which at index 0 means more
		// than one row; a list holding only "more" shows no lower arrow.
		form.setGlassPane(new ScreenOverlay(this, false, false, false, rows.size() > 1));
		form.show();
	}

	/**
	 * Handles key events together with the commands from the form and from every dialog this
	 * screen pops up. Commands are told apart only by label, so two Command objects with the same
	 * label take the same branch. Any exception is printed and the action is dropped.
	 */
	public final void actionPerformed(CommandEvent event) {
		try {
			// Every branch acts on the current selection, including the commands that come from
			// dialogs.
			int index = list.getSelectedIndex();
			String[] row = (String[]) rows.elementAt(index);
			if (event.getCommand() == null) {
				if (event.getKeyCode() == -5) {
					open(index, row);
				} else {
					form.setGlassPane(new ScreenOverlay(this, false, false, index > 0, index < rows.size() - 1));
				}
				return;
			}
			String label = event.getCommand().getCommandName();
			if (label.equals("Back")) {
				// Back returns home from level 0. From level 2 it rebuilds the subcategories of
				// catId, and from level 1 it rebuilds level 0, which ignores the id.
				if (listType == 0) {
					mainScreen.reloadView();
				} else {
					load(listType - 1, catId);
				}
			} else if (label.equals("Exit")) {
				midlet.exitConfirmation();
			} else if (label.equals("Select")) {
				// Song forms never add Select, so here it can only come from the playlist dialog,
				// and it goes to the same listener the playlist buttons use.
				if (listType == 2) {
					new ItemSelectListener(this).actionPerformed(event);
				} else {
					open(index, row);
				}
			} else if (label.equals("Cancel")) {
				// Style.DISMISS is this same Cancel command, so closing any dialog disposes all of
				// them and nulls the fields. A later Yes or OK needs its field to be set again
				// first.
				ConfirmDialog[] dialogs = {playlistForm, nameForm, numberForm, confirmForm, infoForm, feedbackForm};
				for (int i = 0; i < dialogs.length; i++) {
					if (dialogs[i] != null) {
						dialogs[i].dispose();
					}
				}
				playlistForm = nameForm = numberForm = confirmForm = infoForm = feedbackForm = null;
			} else if (label.equals("Yes")) {
				// Yes and No only come from the dialog built by registeredNumber.
				confirmForm.dispose();
				requestAuthentication();
			} else if (label.equals("No")) {
				confirmForm.dispose();
				form.show();
			} else if (label.equals("OK")) {
				feedbackForm.dispose();
			} else if (index == rows.size() - 1) {
				// the song actions need a song, not the "More..." row
			} else if (label.equals("Play Song")) {
				// The song actions below are reached only for real songs, because the "more" row
				// stops at the empty branch above; the dialog labels above still work on every
				// row.
				open(index, row);
			} else if (label.equals("Ok")) {
				// The notice's Ok plays the row selected when it is pressed.
				play(row);
			} else if (label.equals("Add to Playlist")) {
				showPlaylists();
			} else if (label.equals("Add")) {
				// The name dialog has auto-dispose turned off, so it is closed here by hand.
				nameForm.dispose();
				String name = nameField.getText();
				// findPlaylist compares case-insensitively, so "Rock" blocks "rock". Both stores
				// are appended in step, so the n-th name record and the n-th details record
				// describe the same playlist.
				if (findPlaylist(name) != 0) {
					new InfoDialogController(this, "Playlist " + name + " already exists");
				} else {
					addRecord("play_list_names", name);
					// A new playlist starts with the selected song, whose id and name are escaped
					// before they go into the XML.
					addRecord("play_list_details", "<list><song><id>" + XmlElement.escape(row[0]) + "</id><name>" + XmlElement.escape(row[1])
							+ "</name></song></list>");
					new InfoDialogController(this, "Succesfully created playlist " + name);
				}
			} else if (label.equals("Dedicate song to friend") || label.equals("Share with friend")) {
				// registeredNumber returns null after showing its own dialog, so an unregistered
				// user sees that dialog instead of the number prompt.
				if (registeredNumber() != null) {
					askNumber(label.startsWith("Share"));
				}
			} else if (label.equals("Dedicate") || label.equals("Share")) {
				numberForm.dispose();
				boolean share = label.equals("Share");
				String number = (share ? friendField : mobileField).getText();
				// Input shorter than 10 characters is refused, and longer input keeps its last 10:
				// "910123456789" becomes "0123456789", and Share then puts "91" in front.
				if (number.length() < 10) {
					new InfoDialogController(this, "Mobile Number must have 10 digits.");
					return;
				}
				number = number.substring(number.length() - 10);
				// The result is unused, but the call throws for a song id shorter than 13
				// characters, which ends the action in the outer catch before any request is sent.
				row[0].substring(8, 13);
				String msisdn = registeredNumber();
				if (msisdn != null) {
					// send cancels the previous timer and runs this task on a new one.
					send(new ConnectionResponseTask(midlet, this, 0), "action=" + (share ? "share" : "dedicate") + "&msisdn=" + msisdn
							+ "&songid=" + row[0] + "&friendmsisdn=" + (share ? "91" : "") + number);
				}
			} else if (label.equals("Set as Hello Tunes")) {
				row[0].substring(8, 13);
				String msisdn = registeredNumber();
				if (msisdn != null) {
					send(new ConnectionResponseTask(midlet, this, 0), "action=crbt&songid=" + row[0] + "&msisdn=" + msisdn);
				}
			} else if (label.equals("Download Full Song")) {
				row[0].substring(8, 13);
				// Only checks that the settings exist, so a stored "0" still opens the download
				// page.
				String msisdn = readSetting(3);
				if (msisdn == null) {
					new InfoDialogController(this, "plz visit settings page.\n Register and Subscribe first.\n");
				} else {
					// The song page opens outside the application through platformRequest.
					midlet.platformRequest(MPodMidlet.serverUrl + "mpodlwit/song?songid=" + row[0] + "&msisdn=" + msisdn + "&reqfrom=LWUIT");
				}
			}
		} catch (Exception e) {
			System.out.println("Exception" + e);
		}
	}

	// fire or Select on a row: "More..." asks the portal, a song plays, a list opens
	private void open(int index, String[] row) throws Exception {
		// For "more" the query names the level. At level 2 with catId "3" and subcatId "7" it
		// becomes action=moresong&catid=3&subcatid=7, followed by the first-page fields and the
		// number, or "0" when the settings are empty.
		if (index == rows.size() - 1) {
			String msisdn = readSetting(3);
			String query = listType == 0 ? "action=morecat" : listType == 1 ? "action=moresubcat&catid=" + catId
					: "action=moresong&catid=" + catId + "&subcatid=" + subcatId;
			send(new ConnectionResponseTask(midlet, this), query + "&pagereq=start&endrec=0&msisdn=" + (msisdn == null ? "0" : msisdn));
		} else if (listType == 2) {
			// The first play only shows the notice, and the song plays when the notice's Ok is
			// pressed.
			if (!midlet.soundCheck) {
				// the notice is shown only once per session
				midlet.soundCheck = true;
				infoForm = textDialog("Info", Messages.infoText);
				popup(infoForm, Style.DISMISS, okCommand);
			} else {
				play(row);
			}
		} else {
			if (listType == 0) {
				// The chosen name is kept on the midlet before the next level is built from the
				// row's id.
				midlet.isSelectedCategory = row[1];
			} else {
				midlet.isSelectedSubcategory = row[1];
			}
			load(listType + 1, row[0]);
		}
	}

	/**
	 * Restarts the shared timer with a new progress task, then builds the next screen on this
	 * thread through CatalogRequest, which cancels that task's timer when it finishes.
	 */
	private void load(int level, String id) {
		ConnectionResponseTask task = new ConnectionResponseTask(midlet, this);
		if (timer != null) timer.cancel();
		timer = new Timer();
		timer.schedule(task, 50, 400);
		new CatalogRequest(midlet, mainScreen, level, id, task);
	}

	/**
	 * The query is appended to serviceUrl without encoding. AppState passes the reply to task only
	 * if no newer AppState exists and the progress screen was not cancelled.
	 */
	private void send(ConnectionResponseTask task, String query) {
		if (timer != null) timer.cancel();
		timer = new Timer();
		timer.schedule(task, 0, 400);
		new AppState(midlet, task, AppConfig.serviceUrl + query, (byte) 0).start();
	}

	/**
	 * The song is recorded before the call starts, so it stays in the recent list even when the
	 * call fails; the song id is the number dialled.
	 */
	private void play(String[] song) {
		addToRecentlyPlayed(song);
		try {
			midlet.platformRequest("tel:" + song[0]);
		} catch (Exception e) {
			new InfoDialogController(this, "could not call");
		}
	}

	/**
	 * Keeps record 1 of recently_played_details as a single XML list and creates it with an empty
	 * list the first time.
	 */
	private void addToRecentlyPlayed(String[] song) {
		RecordStore store = null;
		try {
			store = RecordStore.openRecordStore("recently_played_details", true);
			if (store.getNumRecords() == 0) {
				byte[] empty = "<list></list>".getBytes();
				store.addRecord(empty, 0, empty.length);
			}
			XmlDocument doc = parse(store.getRecord(1));
			XmlElement songs = doc.getRootElement();
			// a replayed song moves to the end; at most 20 are kept
			for (int i = songs.getChildCount() - 1; i >= 0; i--) {
				// Walks backwards so that removing a child does not shift the children still to be
				// checked.
				if (songs.getChild(i) != null && songs.getChild(i).getElement("id").getText().equals(song[0])) {
					songs.removeChild(i);
				}
			}
			// Runs after duplicates are removed. With 20 stored and a new song, index 0 (the
			// oldest) goes and the count stays at 20; a replayed song simply moves to the end.
			if (songs.getChildCount() >= 20) {
				songs.removeChild(0);
			}
			songs.addChild(4, songElement(songs, song));
			byte[] data = doc.toString().getBytes();
			store.setRecord(1, data, 0, data.length);
			store.closeRecordStore();
		} catch (Exception e) {
			System.out.println("Exception" + e);
			// Only the failure path needs this, because the success path closes the store itself.
			MPodMidlet.closeStore(store);
		}
	}

	private void showPlaylists() {
		playlistForm = new ConfirmDialog("Playlist");
		playlistForm.setLayout(new BoxLayout(2));
		try {
			RecordStore store = RecordStore.openRecordStore("play_list_names", true);
			int count = store.getNumRecords();
			// at most 10 playlists can be created
			if (count < 10) {
				addPlaylistButton("Create Playlist", true);
			}
			// Reads records 1..count, which assumes no name record has been deleted.
			for (int i = 1; i <= count; i++) {
				// Focus goes to the Create button when it exists, and otherwise to the first
				// playlist.
				addPlaylistButton(new String(store.getRecord(i)), i == 1 && count >= 10);
			}
			store.closeRecordStore();
		} catch (Exception e) {
		}
		popup(playlistForm, Style.CANCEL, Style.SELECT);
	}

	private void addPlaylistButton(String name, boolean focused) {
		Button button = new Button(name);
		button.setName(name);
		button.getUnselectedStyle().setBgColor(0xffe264);
		button.getUnselectedStyle().setFgColor(0x000000);
		button.getSelectedStyle().setBgColor(0xffe264);
		button.getSelectedStyle().setFgColor(AppConfig.whiteColor);
		playlistForm.addComponent(button);
		button.addActionListener(new ItemSelectListener(this));
		button.setFocus(focused);
	}

	/**
	 * Called with a button's label: "Create Playlist" opens the name prompt, and any other label
	 * adds the selected song to that playlist's details record.
	 */
	final void onPlaylistSelected(String name) {
		playlistForm.dispose();
		if (name.equals("Create Playlist")) {
			nameForm = new ConfirmDialog("Enter name");
			nameForm.setLayout(new BoxLayout(2));
			nameField = new TextInput(50);
			nameField.addDataChangeListener(new BrowsePlaylistNameListener(this));
			nameForm.addComponent(nameField);
			nameForm.setAutoDispose(false);
			popup(nameForm, Style.CANCEL, Style.ADD);
			return;
		}
		RecordStore store = null;
		try {
			String[] song = (String[]) rows.elementAt(list.getSelectedIndex());
			// With no matching name the id is 0, which getRecord rejects, so the failure message
			// is shown.
			int id = findPlaylist(name);
			store = RecordStore.openRecordStore("play_list_details", false);
			XmlDocument doc = parse(store.getRecord(id));
			XmlElement songs = doc.getRootElement();
			boolean exists = false;
			for (int i = 0; i < songs.getChildCount(); i++) {
				// The duplicate check runs over every entry and ignores case in the song id.
				exists |= songs.getChild(i) != null && songs.getChild(i).getElement("id").getText().equalsIgnoreCase(song[0]);
			}
			// Counts the entries before adding, so a list holding more than 100 refuses the song.
			if (songs.getChildCount() > 100) {
				ConfirmDialog.show("Sorry", "playlist full,PLz remove some songs before adding more songs", "OK", " ");
			} else if (exists) {
				new InfoDialogController(this, "Song already exists in Playlist " + name);
			} else {
				songs.addChild(4, songElement(songs, song));
				byte[] data = doc.toString().getBytes();
				store.setRecord(id, data, 0, data.length);
				new InfoDialogController(this, "Song Successfully added to Playlist " + name);
			}
			store.closeRecordStore();
		} catch (Exception e) {
			System.out.println("Exception" + e);
			MPodMidlet.closeStore(store);
			new InfoDialogController(this, "Song could not be added to Playlist " + name);
		}
	}

	// the record id of the playlist called name, or 0
	private static int findPlaylist(String name) throws Exception {
		// Counts down and overwrites on each match, so when names repeat the lowest matching id
		// wins; an empty or new store returns 0.
		RecordStore store = RecordStore.openRecordStore("play_list_names", true);
		int id = 0;
		for (int i = store.getNumRecords(); i > 0; i--) {
			if (new String(store.getRecord(i)).equalsIgnoreCase(name)) {
				id = i;
			}
		}
		store.closeRecordStore();
		return id;
	}

	/**
	 * Appends value as a new record, creating the store if it does not exist, and closes the store
	 * even when the add fails.
	 */
	private static void addRecord(String storeName, String value) throws Exception {
		RecordStore store = RecordStore.openRecordStore(storeName, true);
		try {
			store.addRecord(value.getBytes(), 0, value.getBytes().length);
		} finally {
			store.closeRecordStore();
		}
	}

	private static XmlDocument parse(byte[] data) throws Exception {
		XmlDocument doc = new XmlDocument();
		// Decodes with the platform default encoding, the same one getBytes() uses when the
		// records are written.
		doc.parse(new XmlParser(new InputStreamReader(new ByteArrayInputStream(data))));
		return doc;
	}

	/**
	 * Builds <song><id/><name/></song> from song[0] and song[1]; callers attach the result to
	 * parent themselves.
	 */
	private static XmlElement songElement(XmlElement parent, String[] song) {
		XmlElement element = parent.createElement("", "song");
		XmlElement id = element.createElement("", "id");
		XmlElement name = element.createElement("", "name");
		id.addChild(128, song[0]);
		name.addChild(128, song[1]);
		element.addChild(4, id);
		element.addChild(4, name);
		return element;
	}

	// settings record rec, or null when the settings are not set up
	private static String readSetting(int rec) throws Exception {
		RecordStore store = RecordStore.openRecordStore("settings_details", true);
		// The settings count as set up once any record exists; asking for a record id the store
		// lacks throws.
		String value = store.getNumRecords() == 0 ? null : new String(store.getRecord(rec));
		store.closeRecordStore();
		return value;
	}

	// the registered number, or null after asking the user to register
	private String registeredNumber() throws Exception {
		// No settings shows the register-first message, "0" opens the Yes/No registration dialog,
		// and any other value is returned as the number.
		String msisdn = readSetting(3);
		if (msisdn == null) {
			new InfoDialogController(this, "plz visit settings page.\n Register and Subscribe first.\n");
		} else if (msisdn.equals("0")) {
			confirmForm = textDialog("Confirmation", Messages.confirmationText);
			popup(confirmForm, noCommand, yesCommand);
		} else {
			return msisdn;
		}
		return null;
	}

	/**
	 * Builds one digit-only input. The dialog's second command is Share or Dedicate, and that
	 * label picks the field in actionPerformed.
	 */
	private void askNumber(boolean share) {
		numberForm = new ConfirmDialog("Enter mobile number");
		numberForm.setLayout(new BoxLayout(2));
		TextInput field = new TextInput(50);
		field.setInputModeOrder(new String[] {"123"});
		if (share) {
			friendField = field;
			field.addDataChangeListener(new BrowseShareNumberListener(this));
		} else {
			mobileField = field;
			field.addDataChangeListener(new ShortTextListener(this));
		}
		numberForm.addComponent(field);
		// The Share/Dedicate handler disposes the dialog itself before it checks the number.
		numberForm.setAutoDispose(false);
		popup(numberForm, Style.CANCEL, share ? Style.SHARE : Style.DEDICATE);
	}

	// registers by SMS with a random check number, then asks the server to verify it
	private void requestAuthentication() {
		// The timer starts before the SMS is sent, so progress shows through both the SMS and the
		// server request.
		ConnectionResponseTask task = new ConnectionResponseTask(midlet, this, 1);
		if (timer != null) timer.cancel();
		timer = new Timer();
		timer.schedule(task, 0, 400);
		try {
			// Draws below checkNumberMin are raised by adding it: with a minimum of 1000, a draw
			// of 250 becomes 1250.
			int random = new Random().nextInt(AppConfig.checkNumberRange);
			if (random < AppConfig.checkNumberMin) {
				random = AppConfig.checkNumberMin + random;
			}
			// The check number is the random value followed by the current milliseconds, so two
			// registrations made a moment apart still differ.
			String checkNo = String.valueOf(random) + String.valueOf(System.currentTimeMillis());
			String address = "sms://" + AppConfig.accessCode;
			MessageConnection connection = null;
			boolean smsFailed = false;
			try {
				connection = (MessageConnection) Connector.open(address);
				TextMessage message = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
				message.setAddress(address);
				// Stored as settings record 5 before the SMS is sent, and the auth request reads
				// it back from there. Record 5 must already exist, because the store is opened
				// without creating it.
				RecordStore store = RecordStore.openRecordStore("settings_details", false);
				store.setRecord(5, checkNo.getBytes(), 0, checkNo.length());
				store.closeRecordStore();
				message.setPayloadText("MPOD INTGRANDOM " + checkNo + " LWIT");
				connection.send(message);
			} catch (Throwable t) {
				System.out.println("Send caught: " + t);
				smsFailed = true;
			}
			// Closed whether or not the send succeeded.
			if (connection != null) {
				connection.close();
			}
			// On failure the task gets the usual failure form ("-1:;:" text, code -1) directly,
			// its timer stops, and no server request is made.
			if (smsFailed) {
				task.handleResponse(Messages.smsFailedReply, -1);
				timer.cancel();
				return;
			}
			new AppState(midlet, task, AppConfig.serviceUrl + "action=auth&checkno=" + readSetting(5)).start();
		} catch (Exception e) {
			System.out.println("Exception::" + e);
		}
	}

	/**
	 * Builds a dialog that shows text in the accent colour, without commands; popup adds them.
	 */
	private ConfirmDialog textDialog(String title, String text) {
		ConfirmDialog dialog = new ConfirmDialog(title);
		dialog.setLayout(new DialogLayout());
		TextBlock textBlock = new TextBlock(5, 10);
		textBlock.setText(text);
		textBlock.getStyle().setFgColor(AppConfig.accentColor);
		dialog.addComponent("Center", textBlock);
		return dialog;
	}

	private void popup(ConfirmDialog dialog, Command first, Command second) {
		dialog.addCommand(first);
		dialog.addCommand(second);
		dialog.addCommandListener(this);
		// formWidth holds the form's height
		dialog.show(formWidth < 176 ? formWidth / 4 : formWidth / 2, 0, 0, 0, true, true);
	}

	/**
	 * Shows message in the feedback dialog; its OK disposes only feedbackForm, while Dismiss,
	 * being Cancel, closes every dialog.
	 */
	final void onFieldFull(String message) {
		feedbackForm = textDialog("Info", message);
		popup(feedbackForm, Style.DISMISS, okButtonCommand);
	}

	final void showMessage(String message) {
		onFieldFull(message);
	}

	/**
	 * These static accessors let other classes in the package read the screen's private state.
	 */
	static int getItemCount(MusicBrowseScreen screen) {
		return screen.rows.size();
	}

	static TextInput getMobileField(MusicBrowseScreen screen) {
		return screen.mobileField;
	}

	static TextInput getFriendField(MusicBrowseScreen screen) {
		return screen.friendField;
	}

	static TextInput getNameField(MusicBrowseScreen screen) {
		return screen.nameField;
	}

	static ConfirmDialog getPlaylistForm(MusicBrowseScreen screen) {
		return screen.playlistForm;
	}
}
