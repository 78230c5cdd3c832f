/*
 * Lists saved playlists and lets the user create, open or delete them, keeping two RMS record
 * stores in step: one holds names and the other holds each playlist's contents, with record N in
 * both belonging to the same playlist. showPlaylists builds the screen from the names store, and
 * actionPerformed handles both raw key events and commands from that screen and its dialogs.
 * hasCreateItem, set by showPlaylists, shifts list indexes by one against record IDs, so the same
 * offset appears when opening and deleting. deletePlaylist rewrites both stores so the remaining
 * records get consecutive IDs from 1 again.
 */
package spice.screen;

import java.util.Vector;

import javax.microedition.rms.RecordStore;

public final class PlaylistScreen2 extends unnamed.DisplayManager implements unnamed.ActionListener {

	private MPodMidlet midlet;
	private HomeScreen parent;

	/**
	 * Store of playlist names, one record per playlist.
	 */
	private String playlistNamesStoreName = "play_list_names";

	/**
	 * Store of playlist contents, parallel to the names store by record ID.
	 */
	private String playlistDetailsStoreName = "play_list_details";

	unnamed.DisplayManager mainScreen;

	private unnamed.TextInput nameField;

	private boolean keyHandled = false;
	/**
	 * 1 while deleteCommand has been added through key navigation. Reset to 0 each time
	 * showPlaylists rebuilds the screen.
	 */
	private int deleteState = 0;

	/**
	 * 1 when the list starts with a "Create Playlist" entry, else 0. It doubles as the offset
	 * between list index and record ID.
	 */
	int hasCreateItem = 0;

	private unnamed.Image createPlaylistIcon;
	private unnamed.Image createPlaylistOffIcon;
	private unnamed.Image newPlaylistIcon;

	private unnamed.Image newPlaylistOffIcon;

	private unnamed.ConfirmDialog nameDialog;

	private unnamed.Resources resources;

	private String deleteLabel = "Delete Playlist";
	/**
	 * The command handler matches this command by deleteLabel, so the label and the command must
	 * stay in step.
	 */
	private unnamed.Command deleteCommand = new unnamed.Command(deleteLabel);

	unnamed.Image upIcon;

	unnamed.Image downIcon;

	public unnamed.Font borderStyle = unnamed.Font.createSystemFont(0, 0, 8);


	/**
	 * Replaced as the screen's glass pane every time the focus moves.
	 */
	private MyPlaylistsScrollArrowPainter navigationItem;

	private String okLabel = "OK";

	private unnamed.Command okCommand = new unnamed.Command(okLabel);


	/**
	 * Set by showInfoDialog and disposed when its OK command arrives.
	 */
	private unnamed.ConfirmDialog confirmDialog;


	/**
	 * If any resource fails to load, the constructor returns early and leaves every image from
	 * that point on null.
	 */
	public PlaylistScreen2(MPodMidlet mid, HomeScreen parent) {
		this.parent = parent;
		midlet = mid;
		try {



			resources = unnamed.Resources.open("/homebutton.res");
			resources.getImage("bullet-blue.png");

			resources.getImage("bullet-red.png");
			resources.getImage("focustile");
			createPlaylistIcon = resources.getImage("createplaylist");

			createPlaylistOffIcon = resources.getImage("createplaylistoff");

			newPlaylistIcon = resources.getImage("newplaylist");
			newPlaylistOffIcon = resources.getImage("newplaylistoff");

			upIcon = resources.getImage("up.PNG");
			downIcon = resources.getImage("down.PNG");






		} catch (Exception e) {

			return;
		}

	}

	/**
	 * Builds a new screen on each call, which is why deletion calls it again to show the updated
	 * list.
	 */
	public final void showPlaylists() {
		deleteState = 0;
		mainScreen = new BottomWeightedListForm(this, "My Playlist");
		mainScreen.setLayout(new unnamed.DialogLayout());
		mainScreen.addCommand(unnamed.Style.BACK);
		mainScreen.addCommand(unnamed.Style.EXIT);
		mainScreen.addCommand(unnamed.Style.SELECT);

		RecordStore recs = null;
		try {
			recs = RecordStore.openRecordStore(playlistNamesStoreName, true);

			int size = recs.getNumRecords();
			int len = 0;

			// With fewer than 10 playlists an extra create entry is added; for example, size 4
			// gives len 5, items[0] is the create entry and items 1 to 4 are records 1 to 4. At 10
			// or more there is no create entry and the delete command is added at once, since the
			// key-driven toggle only applies when hasCreateItem is 1.
			if (size < 10) {
				len = size + 1;
				hasCreateItem = 1;
			} else {


				len = size;
				hasCreateItem = 0;
				mainScreen.removeCommand(unnamed.Style.SELECT);
				mainScreen.addCommand(deleteCommand);
				mainScreen.addCommand(unnamed.Style.SELECT);

			}

			TextHolder[] items = new TextHolder[len];

			int j = 0;
			if (hasCreateItem == 1) {
				items[0] = new TextHolder(this, "Create Playlist");
				j = 1;
			} else {
				j = 0;
			}

			// With the create entry, list index i reads record ID i; without it, index i reads
			// record ID i + 1.
			for (int i = j; i < len; i++) {
				byte[] tmp = null;
				if (hasCreateItem == 1)
					tmp = recs.getRecord(i);
				else
					tmp = recs.getRecord(i + 1);
				String name = new String(tmp);
				System.out.println("name]]" + name);
				items[i] = new TextHolder(this, name);
			}
			ListItemRenderer renderer = new ListItemRenderer(this);
			unnamed.ItemList list = new unnamed.ItemList(items);
			list.getStyle().setBgTransparency(0);
			list.setRenderer((unnamed.CellRenderer) renderer);
			list.setSelectedIndex(0);
			list.setScrollVisible(false);
			mainScreen.addComponent("Center", list);
			mainScreen.addKeyListener(-5, this);

			mainScreen.addKeyListener(-1, this);
			mainScreen.addKeyListener(-2, this);


			mainScreen.addCommandListener(this);
			mainScreen.setMenuCellRenderer(new unnamed.BasicScroller(false));
			mainScreen.setScrollable(false);

			// Arrows are only painted with at least two entries. The flags match the ones the key
			// handler uses for index 0.
			if (len >= 2) {
				navigationItem = new MyPlaylistsScrollArrowPainter(this, false, false, false, true);
				mainScreen.setGlassPane(navigationItem);

			}



			mainScreen.show();
			// The store is closed only after the screen is shown; if anything fails before this
			// point, the catch closes it through closeStore.
			recs.closeRecordStore();



		} catch (Exception e) {

			MPodMidlet.closeStore(recs);
			unnamed.ConfirmDialog.show("Sorry", "The playlists could not be read", "OK", " ");
			parent.form.show();
		}

	}

	/**
	 * A null command means a raw key event from the listeners for key codes -5, -1 and -2.
	 * Anything else is a command, dispatched by its name.
	 */
	public final void actionPerformed(unnamed.CommandEvent evt) {

		System.out.println("called" + evt.getKeyCode());

		if (evt.getCommand() == null) {
			int cmd = evt.getKeyCode();

			keyHandled = true;
			System.out.println("triggering key" + cmd);

			if (cmd == -5) {

				if (!keyHandled) {
					keyHandled = true;
					return;
				}

				unnamed.ItemList list = (unnamed.ItemList) mainScreen.getFocused();
				int index = list.getSelectedIndex();

				// Index 0 with a create entry opens the name dialog. Its height picks the first
				// show argument: for example, 160 gives 40 and 200 gives 100.
				if (index == 0 && hasCreateItem == 1) {

					nameDialog = new unnamed.ConfirmDialog("Enter name");
					nameDialog.setCyclicFocus(true);
					nameDialog.setScrollVisible(false);
					nameDialog.setLayout(new unnamed.BoxLayout(2));
					nameField = new unnamed.TextInput(50);
					nameField.addDataChangeListener(new MyPlaylistsNameListener(this));
					nameField.setScrollable(false);
					nameDialog.addComponent(nameField);
					nameDialog.addCommand(unnamed.Style.CANCEL);
					nameDialog.addCommand(unnamed.Style.ADD);
					nameDialog.addCommandListener(this);
					nameDialog.setAutoDispose(false);
					int h = nameDialog.getHeight();
					int hf = 0;
					if (h < 176)
						hf = h / 4;
					else
						hf = h / 2;
					nameDialog.show(hf, 0, 0, 0, true, true);

				} else {

					// Opens the chosen playlist by record ID. For example, index 2 opens record 2
					// with a create entry and record 3 without one.
					if (hasCreateItem == 1) {
						TextHolder container = (TextHolder) list.getSelectedItem();

						SongListController songlistScreen = new SongListController(midlet, this, index, container.getText());
						songlistScreen.showSongList();

					} else {
						TextHolder container = (TextHolder) list.getSelectedItem();

						SongListController songlistScreen = new SongListController(midlet, this, index + 1, container.getText());
						songlistScreen.showSongList();
					}

				}

			} else if (cmd == -1) {

				unnamed.ItemList list = (unnamed.ItemList) mainScreen.getFocused();
				int index = list.getSelectedIndex();

				// Removes the delete command at index 0, the create entry, and adds it at index 1,
				// with deleteState recording which was done last so neither happens twice.
				if (index == 0 && deleteState == 1 && hasCreateItem == 1) {
					mainScreen.removeCommand(deleteCommand);
					deleteState = 0;
				} else if (index == 1 && deleteState == 0 && hasCreateItem == 1) {
					mainScreen.removeCommand(unnamed.Style.SELECT);
					mainScreen.addCommand(deleteCommand);
					mainScreen.addCommand(unnamed.Style.SELECT);
					deleteState = 1;
				}


				System.out.println("ind:::" + index + "size:" + list.size());
				// Glass pane flags: a single entry gets all false, index 0 gets the last flag set,
				// the last index gets the fourth, and any index in between gets both. For example,
				// in a list of 5, index 2 gets both set.
				if (list.size() == 1) {
					navigationItem = new MyPlaylistsScrollArrowPainter(this, false, false, false, false);
					mainScreen.setGlassPane(navigationItem);

					return;
				}
				if (index == 0) {
					navigationItem = new MyPlaylistsScrollArrowPainter(this, false, false, false, true);
					mainScreen.setGlassPane(navigationItem);

				} else if (index == list.size() - 1) {
					navigationItem = new MyPlaylistsScrollArrowPainter(this, false, false, true, false);
					mainScreen.setGlassPane(navigationItem);

				} else {
					navigationItem = new MyPlaylistsScrollArrowPainter(this, false, false, true, true);
					mainScreen.setGlassPane(navigationItem);

					return;
				}




			} else if (cmd == -2) {

				unnamed.ItemList list = (unnamed.ItemList) mainScreen.getFocused();
				int index = list.getSelectedIndex();

				if (index == 0 && deleteState == 1 && hasCreateItem == 1) {
					mainScreen.removeCommand(deleteCommand);
					deleteState = 0;
				} else if (index == 1 && deleteState == 0 && hasCreateItem == 1) {
					mainScreen.removeCommand(unnamed.Style.SELECT);
					mainScreen.addCommand(deleteCommand);
					mainScreen.addCommand(unnamed.Style.SELECT);
					deleteState = 1;
				}



				System.out.println("ind:::" + index + "size:" + list.size());
				if (list.size() == 1) {
					navigationItem = new MyPlaylistsScrollArrowPainter(this, false, false, false, false);
					mainScreen.setGlassPane(navigationItem);

					return;
				}
				if (index == 0) {
					navigationItem = new MyPlaylistsScrollArrowPainter(this, false, false, false, true);
					mainScreen.setGlassPane(navigationItem);

					return;
				} else if (index == list.size() - 1) {
					navigationItem = new MyPlaylistsScrollArrowPainter(this, false, false, true, false);
					mainScreen.setGlassPane(navigationItem);

					return;
				} else {
					navigationItem = new MyPlaylistsScrollArrowPainter(this, false, false, true, true);
					mainScreen.setGlassPane(navigationItem);

					return;
				}


			}


			return;
		}

		// Command path: only reached when the event carries a command.
		unnamed.Command cmd = evt.getCommand();

		String c = cmd.getCommandName();
		if (c.equals("Back")) {
			parent.form.show();
		} else if (c.equals("Exit")) {
			midlet.exitConfirmation();
		} else if (c.equals("Select")) {

			unnamed.ItemList list = (unnamed.ItemList) mainScreen.getFocused();
			int index = list.getSelectedIndex();
			if (index == 0 && hasCreateItem == 1) {
				nameDialog = new unnamed.ConfirmDialog("Enter name");

				nameDialog.setCyclicFocus(true);
				nameDialog.setScrollVisible(false);
				nameDialog.setLayout(new unnamed.BoxLayout(2));

				nameField = new unnamed.TextInput(50);

				nameDialog.getStyle().setFgColor(unnamed.AppConfig.accentColor);
				nameField.getStyle().setFgColor(unnamed.AppConfig.accentColor);
				nameField.addDataChangeListener(new MyPlaylistsNameListener(this));

				nameField.setScrollable(false);
				nameDialog.addComponent(nameField);

				nameDialog.addCommand(unnamed.Style.CANCEL);
				nameDialog.addCommand(unnamed.Style.ADD);
				nameDialog.addCommandListener(this);
				nameDialog.setAutoDispose(false);
				int h = nameDialog.getHeight();
				int hf = 0;
				if (h < 176)
					hf = h / 4;
				else
					hf = h / 2;
				nameDialog.show(hf, 0, 0, 0, true, true);

			} else {

				if (hasCreateItem == 1) {
					TextHolder container = (TextHolder) list.getSelectedItem();

					SongListController songlistScreen = new SongListController(midlet, this, index, container.getText());
					songlistScreen.showSongList();

				} else {
					TextHolder container = (TextHolder) list.getSelectedItem();

					SongListController songlistScreen = new SongListController(midlet, this, index + 1, container.getText());
					songlistScreen.showSongList();
				}

			}


		}

		else if (c.equals(deleteLabel)) {

			unnamed.ItemList list = (unnamed.ItemList) mainScreen.getFocused();
			int index = list.getSelectedIndex();



			// The create entry cannot be deleted. The record ID is index + 1 - hasCreateItem, so
			// index 3 maps to record 3 with a create entry and to record 4 without one.
			if (index != 0 || hasCreateItem == 0) {
				deletePlaylist(index + 1 - hasCreateItem);
				showPlaylists();
			}


		} else if (c.equals("Add")) {
			// addPlaylist returns -1 on failure, 1 when the name already exists, and 0 when the
			// playlist was created. Each result gets its own message.
			String name = nameField.getText();

			int flag = addPlaylist(name);
			nameDialog.dispose();
			if (flag < 0)
				new InfoDialogController(this, "Playlist " + name + " could not be created");
			else
			if (flag != 0) {


				new InfoDialogController(this, "Playlist " + name + " already exists");

			} else
				new InfoDialogController(this, "Succesfully created playlist " + name);


		} else if (c.equals("Cancel")) {
			nameDialog.dispose();
			mainScreen.show();

		} else if (c.equals("Exit")) {
			midlet.exitConfirmation();

		} else if (c.equals(okLabel)) {

			confirmDialog.dispose();

		}


	}

	/**
	 * Returns 0 when both records were added, 1 when a stored name equals the new one ignoring
	 * case (for example "rock" against "Rock"), and -1 on any exception. The scan reads IDs 1 to
	 * size, which relies on the consecutive IDs that deletePlaylist restores.
	 */
	private int addPlaylist(String name) {
		int flag = 0;
		RecordStore recs = null, detailsStore = null;
		try {
			recs = RecordStore.openRecordStore(playlistNamesStoreName, true);
			detailsStore = RecordStore.openRecordStore(playlistDetailsStoreName, true);

			int size = recs.getNumRecords();

			for (int i = 1; i <= size; i++) {

				byte tmp[] = recs.getRecord(i);

				String st = new String(tmp);

				if (st.equalsIgnoreCase(name))
					flag = 1;


			}

			if (flag == 0) {



				// A new playlist starts as an empty list document. It is added right after its
				// name so both stores gain a record at the same position.
				String content = "<list></list>";

				System.out.println("details::" + content);
				byte[] data = name.getBytes();
				byte[] detailBytes = content.getBytes();

				recs.addRecord(data, 0, data.length);

				detailsStore.addRecord(detailBytes, 0, detailBytes.length);
				System.out.println("playlist created ");

			}
			recs.closeRecordStore();
			detailsStore.closeRecordStore();

		} catch (Exception e) {
			flag = -1; // nothing was stored
			MPodMidlet.closeStore(recs);
			MPodMidlet.closeStore(detailsStore);
		}

		return flag;
	}

	/**
	 * Copies every record except the given ID from both stores, deletes both stores, recreates
	 * them and re-adds the copies in order. For example, deleting 2 of 4 turns old IDs 1, 3 and 4
	 * into 1, 2 and 3. Both stores are opened without create, so a missing store ends in the
	 * catch, which returns to the parent form.
	 */
	private void deletePlaylist(int index) {
		RecordStore recs = null, detailsStore = null;
		try {
			recs = RecordStore.openRecordStore(playlistNamesStoreName, false);
			detailsStore = RecordStore.openRecordStore(playlistDetailsStoreName, false);

			int size = recs.getNumRecords();

			Vector newone = new Vector(0);
			Vector newtwo = new Vector(0);

			for (int i = 1; i <= size; i++) {
				if (i != index) {
					byte[] first = recs.getRecord(i);
					byte data[] = detailsStore.getRecord(i);

					newone.addElement(first);
					newtwo.addElement(data);

				}


			}
			recs.closeRecordStore();
			detailsStore.closeRecordStore();
			recs = detailsStore = null; // closed: the catch below leaves them



			// remove these recordstores

			RecordStore.deleteRecordStore(playlistNamesStoreName);
			RecordStore.deleteRecordStore(playlistDetailsStoreName);


			// add them again

			recs = RecordStore.openRecordStore(playlistNamesStoreName, true);
			detailsStore = RecordStore.openRecordStore(playlistDetailsStoreName, true);



			// insert records

			for (int l = 0; l < newone.size(); l++) {

				recs.addRecord((byte[]) newone.elementAt(l), 0, ((byte[]) newone.elementAt(l)).length);
				detailsStore.addRecord((byte[]) newtwo.elementAt(l), 0, ((byte[]) newtwo.elementAt(l)).length);


			}
			recs.closeRecordStore();
			detailsStore.closeRecordStore();

			newone = new Vector(0);
			newtwo = new Vector(0);


		} catch (Exception e) {
			System.out.print("Exception" + e);
			MPodMidlet.closeStore(recs);
			MPodMidlet.closeStore(detailsStore);

			parent.form.show();

		}
	}

	/**
	 * Dialog height picks the first show argument: under 176 it is a quarter, otherwise three
	 * quarters; for example, 200 gives 150. The OK command is handled in actionPerformed by
	 * matching okLabel.
	 */
	final void showInfoDialog(String phrase) {


		try {
			confirmDialog = new unnamed.ConfirmDialog();
			confirmDialog.setLayout(new unnamed.DialogLayout());
			confirmDialog.getUnselectedStyle().setBgTransparency(0);
			confirmDialog.getSelectedStyle().setBgTransparency(0);
			unnamed.TextBlock textBox = new unnamed.TextBlock(2, 10);
			textBox.setText(phrase);
			textBox.getSelectedStyle().setBorder(null);
			textBox.getUnselectedStyle().setBgTransparency(0);
			textBox.getSelectedStyle().setBgTransparency(0);
			textBox.setFocusable(true);
			textBox.setFocus(true);
			textBox.setEditable(false);
			textBox.setEditable(false);
			textBox.getStyle().setBorder(null);
			textBox.getUnselectedStyle().setFgColor(unnamed.AppConfig.accentColor);
			textBox.getSelectedStyle().setFgColor(unnamed.AppConfig.accentColor);

			textBox.setScrollVisible(false);
			confirmDialog.addComponent("Center", textBox);
			confirmDialog.addCommand(unnamed.Style.CANCEL);

			confirmDialog.addCommand(okCommand);
			confirmDialog.addCommandListener(this);
			confirmDialog.setScrollable(true);
			confirmDialog.setScrollVisible(false);

			int h = confirmDialog.getHeight();
			int hf = 0;
			if (h < 176)
				hf = h / 4;
			else
				hf = h * 3 / 4;

			confirmDialog.show(hf, 0, 0, 0, true, true);
		} catch (Throwable tt) {


			System.out.println("Exp4" + tt);
		}


	}

	/**
	 * Package-level static accessors expose the private icons and the name field to other classes
	 * through a screen instance.
	 */
	static unnamed.Image getCreatePlaylistIcon(PlaylistScreen2 screen) {
		return screen.createPlaylistIcon;
	}

	static unnamed.Image getNewPlaylistIcon(PlaylistScreen2 screen) {
		return screen.newPlaylistIcon;
	}

	static unnamed.TextInput getNameField(PlaylistScreen2 screen) {
		return screen.nameField;
	}

	static unnamed.Image getCreatePlaylistOffIcon(PlaylistScreen2 screen) {
		return screen.createPlaylistOffIcon;
	}

	static unnamed.Image getNewPlaylistOffIcon(PlaylistScreen2 screen) {
		return screen.newPlaylistOffIcon;
	}

}
