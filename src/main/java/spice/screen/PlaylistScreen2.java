package spice.screen;

import java.util.Vector;

import javax.microedition.rms.RecordStore;

public final class PlaylistScreen2 extends unnamed.DisplayManager implements unnamed.ActionListener {

	private MPodMidlet midlet;
	private HomeScreen parent;

	private String playlistNamesStoreName = "play_list_names";

	private String playlistDetailsStoreName = "play_list_details";

	unnamed.DisplayManager mainScreen;

	private unnamed.TextInput nameField;

	private boolean keyHandled = false;
	private int deleteState = 0;

	int hasCreateItem = 0;

	private unnamed.Image createPlaylistIcon;
	private unnamed.Image createPlaylistOffIcon;
	private unnamed.Image newPlaylistIcon;

	private unnamed.Image newPlaylistOffIcon;

	private unnamed.ConfirmDialog nameDialog;

	private unnamed.Resources resources;

	private String deleteLabel = "Delete Playlist";
	private unnamed.Command deleteCommand = new unnamed.Command(deleteLabel);

	unnamed.Image upIcon;

	unnamed.Image downIcon;

	public unnamed.Font borderStyle = unnamed.Font.a(0, 0, 8);


	private IconOverlay3 navigationItem;

	private String okLabel = "OK";

	private unnamed.Command okCommand = new unnamed.Command(okLabel);


	private unnamed.ConfirmDialog confirmDialog;


	public PlaylistScreen2(MPodMidlet mid, HomeScreen parent) {
		this.parent = parent;
		midlet = mid;
		try {



			resources = unnamed.Resources.a("/homebutton.res");
			resources.a_3("bullet-blue.png");

			resources.a_3("bullet-red.png");
			resources.a_3("focustile");
			createPlaylistIcon = resources.a_3("createplaylist");

			createPlaylistOffIcon = resources.a_3("createplaylistoff");

			newPlaylistIcon = resources.a_3("newplaylist");
			newPlaylistOffIcon = resources.a_3("newplaylistoff");

			upIcon = resources.a_3("up.PNG");
			downIcon = resources.a_3("down.PNG");






		} catch (Exception e) {

			return;
		}

	}

	public final void showPlaylists() {
		deleteState = 0;
		mainScreen = new BottomWeightedListForm(this, "My Playlist");
		mainScreen.a(new unnamed.DialogLayout());
		mainScreen.e(unnamed.Style.BACK);
		mainScreen.e(unnamed.Style.EXIT);
		mainScreen.e(unnamed.Style.SELECT);

		RecordStore recs = null;
		try {
			recs = RecordStore.openRecordStore(playlistNamesStoreName, true);

			int size = recs.getNumRecords();
			int len = 0;

			if (size < 10) {
				len = size + 1;
				hasCreateItem = 1;
			} else {


				len = size;
				hasCreateItem = 0;
				mainScreen.f(unnamed.Style.SELECT);
				mainScreen.e(deleteCommand);
				mainScreen.e(unnamed.Style.SELECT);

			}

			TextHolder[] items = new TextHolder[len];

			int j = 0;
			if (hasCreateItem == 1) {
				items[0] = new TextHolder(this, "Create Playlist");
				j = 1;
			} else {
				j = 0;
			}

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
			list.a_11().c(0);
			list.a((unnamed.CellRenderer) renderer);
			list.j(0);
			list.m(false);
			mainScreen.a("Center", list);
			mainScreen.a(-5, this);

			mainScreen.a(-1, this);
			mainScreen.a(-2, this);


			mainScreen.a((unnamed.ActionListener) this);
			mainScreen.a((unnamed.CellRenderer) new unnamed.BasicScroller(false));
			mainScreen.d(false);

			if (len >= 2) {
				navigationItem = new IconOverlay3(this, false, false, false, true);
				mainScreen.a(navigationItem);

			}



			mainScreen.v();
			recs.closeRecordStore();



		} catch (Exception e) {

			MPodMidlet.closeStore(recs);
			unnamed.ConfirmDialog.a("Sorry", "The playlists could not be read", "OK", " ");
			parent.form.v();
		}

	}

	public final void actionPerformed(unnamed.CommandEvent evt) {

		System.out.println("called" + evt.a_2());

		if (evt.a_3() == null) {
			int cmd = evt.a_2();

			keyHandled = true;
			System.out.println("triggering key" + cmd);

			if (cmd == -5) {

				if (!keyHandled) {
					keyHandled = true;
					return;
				}

				unnamed.ItemList list = (unnamed.ItemList) mainScreen.a_28();
				int index = list.b_8();

				if (index == 0 && hasCreateItem == 1) {

					nameDialog = new unnamed.ConfirmDialog("Enter name");
					nameDialog.k(true);
					nameDialog.m(false);
					nameDialog.a(new unnamed.BoxLayout(2));
					nameField = new unnamed.TextInput(50);
					nameField.a(new SearchTextListener2(this));
					nameField.d(false);
					nameDialog.c(nameField);
					nameDialog.e(unnamed.Style.CANCEL);
					nameDialog.e(unnamed.Style.ADD);
					nameDialog.a((unnamed.ActionListener) this);
					nameDialog.q(false);
					int h = nameDialog.h();
					int hf = 0;
					if (h < 176)
						hf = h / 4;
					else
						hf = h / 2;
					nameDialog.a(hf, 0, 0, 0, true, true);

				} else {

					if (hasCreateItem == 1) {
						TextHolder container = (TextHolder) list.a_15();

						SongListController songlistScreen = new SongListController(midlet, this, index, container.a());
						songlistScreen.a();

					} else {
						TextHolder container = (TextHolder) list.a_15();

						SongListController songlistScreen = new SongListController(midlet, this, index + 1, container.a());
						songlistScreen.a();
					}

				}

			} else if (cmd == -1) {

				unnamed.ItemList list = (unnamed.ItemList) mainScreen.a_28();
				int index = list.b_8();

				if (index == 0 && deleteState == 1 && hasCreateItem == 1) {
					mainScreen.f(deleteCommand);
					deleteState = 0;
				} else if (index == 1 && deleteState == 0 && hasCreateItem == 1) {
					mainScreen.f(unnamed.Style.SELECT);
					mainScreen.e(deleteCommand);
					mainScreen.e(unnamed.Style.SELECT);
					deleteState = 1;
				}


				System.out.println("ind:::" + index + "size:" + list.a_14());
				if (list.a_14() == 1) {
					navigationItem = new IconOverlay3(this, false, false, false, false);
					mainScreen.a(navigationItem);

					return;
				}
				if (index == 0) {
					navigationItem = new IconOverlay3(this, false, false, false, true);
					mainScreen.a(navigationItem);

				} else if (index == list.a_14() - 1) {
					navigationItem = new IconOverlay3(this, false, false, true, false);
					mainScreen.a(navigationItem);

				} else {
					navigationItem = new IconOverlay3(this, false, false, true, true);
					mainScreen.a(navigationItem);

					return;
				}




			} else if (cmd == -2) {

				unnamed.ItemList list = (unnamed.ItemList) mainScreen.a_28();
				int index = list.b_8();

				if (index == 0 && deleteState == 1 && hasCreateItem == 1) {
					mainScreen.f(deleteCommand);
					deleteState = 0;
				} else if (index == 1 && deleteState == 0 && hasCreateItem == 1) {
					mainScreen.f(unnamed.Style.SELECT);
					mainScreen.e(deleteCommand);
					mainScreen.e(unnamed.Style.SELECT);
					deleteState = 1;
				}



				System.out.println("ind:::" + index + "size:" + list.a_14());
				if (list.a_14() == 1) {
					navigationItem = new IconOverlay3(this, false, false, false, false);
					mainScreen.a(navigationItem);

					return;
				}
				if (index == 0) {
					navigationItem = new IconOverlay3(this, false, false, false, true);
					mainScreen.a(navigationItem);

					return;
				} else if (index == list.a_14() - 1) {
					navigationItem = new IconOverlay3(this, false, false, true, false);
					mainScreen.a(navigationItem);

					return;
				} else {
					navigationItem = new IconOverlay3(this, false, false, true, true);
					mainScreen.a(navigationItem);

					return;
				}


			}


			return;
		}

		unnamed.Command cmd = evt.a_3();

		String c = cmd.a_2();
		if (c.equals("Back")) {
			parent.form.v();
		} else if (c.equals("Exit")) {
			midlet.exitConfirmation();
		} else if (c.equals("Select")) {

			unnamed.ItemList list = (unnamed.ItemList) mainScreen.a_28();
			int index = list.b_8();
			if (index == 0 && hasCreateItem == 1) {
				nameDialog = new unnamed.ConfirmDialog("Enter name");

				nameDialog.k(true);
				nameDialog.m(false);
				nameDialog.a(new unnamed.BoxLayout(2));

				nameField = new unnamed.TextInput(50);

				nameDialog.a_11().b(unnamed.AppConfig.accentColor);
				nameField.a_11().b(unnamed.AppConfig.accentColor);
				nameField.a(new SearchTextListener2(this));

				nameField.d(false);
				nameDialog.c(nameField);

				nameDialog.e(unnamed.Style.CANCEL);
				nameDialog.e(unnamed.Style.ADD);
				nameDialog.a((unnamed.ActionListener) this);
				nameDialog.q(false);
				int h = nameDialog.h();
				int hf = 0;
				if (h < 176)
					hf = h / 4;
				else
					hf = h / 2;
				nameDialog.a(hf, 0, 0, 0, true, true);

			} else {

				if (hasCreateItem == 1) {
					TextHolder container = (TextHolder) list.a_15();

					SongListController songlistScreen = new SongListController(midlet, this, index, container.a());
					songlistScreen.a();

				} else {
					TextHolder container = (TextHolder) list.a_15();

					SongListController songlistScreen = new SongListController(midlet, this, index + 1, container.a());
					songlistScreen.a();
				}

			}


		}

		else if (c.equals(deleteLabel)) {

			unnamed.ItemList list = (unnamed.ItemList) mainScreen.a_28();
			int index = list.b_8();



			if (index != 0 || hasCreateItem == 0) {
				deletePlaylist(index + 1 - hasCreateItem);
				showPlaylists();
			}


		} else if (c.equals("Add")) {
			String name = nameField.d_4();

			int flag = addPlaylist(name);
			nameDialog.x();
			if (flag < 0)
				new InfoDialogController(this, "Playlist " + name + " could not be created");
			else
			if (flag != 0) {


				new InfoDialogController(this, "Playlist " + name + " already exists");

			} else
				new InfoDialogController(this, "Succesfully created playlist " + name);


		} else if (c.equals("Cancel")) {
			nameDialog.x();
			mainScreen.v();

		} else if (c.equals("Exit")) {
			midlet.exitConfirmation();

		} else if (c.equals(okLabel)) {

			confirmDialog.x();

		}


	}

	private int addPlaylist(String name) {
		int flag = 0;
		RecordStore recs = null, recs1 = null;
		try {
			recs = RecordStore.openRecordStore(playlistNamesStoreName, true);
			recs1 = RecordStore.openRecordStore(playlistDetailsStoreName, true);

			int size = recs.getNumRecords();

			for (int i = 1; i <= size; i++) {

				byte tmp[] = recs.getRecord(i);

				String st = new String(tmp);

				if (st.equalsIgnoreCase(name))
					flag = 1;


			}

			if (flag == 0) {



				String content = "<list></list>";

				System.out.println("details::" + content);
				byte[] data = name.getBytes();
				byte[] data1 = content.getBytes();

				recs.addRecord(data, 0, data.length);

				recs1.addRecord(data1, 0, data1.length);
				System.out.println("playlist created ");

			}
			recs.closeRecordStore();
			recs1.closeRecordStore();

		} catch (Exception e) {
			flag = -1; // nothing was stored
			MPodMidlet.closeStore(recs);
			MPodMidlet.closeStore(recs1);
		}

		return flag;
	}

	private void deletePlaylist(int index) {
		RecordStore recs = null, recs1 = null;
		try {
			recs = RecordStore.openRecordStore(playlistNamesStoreName, false);
			recs1 = RecordStore.openRecordStore(playlistDetailsStoreName, false);

			int size = recs.getNumRecords();

			Vector newone = new Vector(0);
			Vector newtwo = new Vector(0);

			for (int i = 1; i <= size; i++) {
				if (i != index) {
					byte[] first = recs.getRecord(i);
					byte data[] = recs1.getRecord(i);

					newone.addElement(first);
					newtwo.addElement(data);

				}


			}
			recs.closeRecordStore();
			recs1.closeRecordStore();
			recs = recs1 = null; // closed: the catch below leaves them



			// remove these recordstores

			RecordStore.deleteRecordStore(playlistNamesStoreName);
			RecordStore.deleteRecordStore(playlistDetailsStoreName);


			// add them again

			recs = RecordStore.openRecordStore(playlistNamesStoreName, true);
			recs1 = RecordStore.openRecordStore(playlistDetailsStoreName, true);



			// insert records

			for (int l = 0; l < newone.size(); l++) {

				recs.addRecord((byte[]) newone.elementAt(l), 0, ((byte[]) newone.elementAt(l)).length);
				recs1.addRecord((byte[]) newtwo.elementAt(l), 0, ((byte[]) newtwo.elementAt(l)).length);


			}
			recs.closeRecordStore();
			recs1.closeRecordStore();

			newone = new Vector(0);
			newtwo = new Vector(0);


		} catch (Exception e) {
			System.out.print("Exception" + e);
			MPodMidlet.closeStore(recs);
			MPodMidlet.closeStore(recs1);

			parent.form.v();

		}
	}

	final void showInfoDialog(String phrase) {


		try {
			confirmDialog = new unnamed.ConfirmDialog();
			confirmDialog.a(new unnamed.DialogLayout());
			confirmDialog.c_6().c(0);
			confirmDialog.b_5().c(0);
			unnamed.TextBlock textBox = new unnamed.TextBlock(2, 10);
			textBox.a(phrase);
			textBox.b_5().a((unnamed.Callback) null);
			textBox.c_6().c(0);
			textBox.b_5().c(0);
			textBox.g(true);
			textBox.j(true);
			textBox.b(false);
			textBox.c(false);
			textBox.a_11().a((unnamed.Callback) null);
			textBox.c_6().b(unnamed.AppConfig.accentColor);
			textBox.b_5().b(unnamed.AppConfig.accentColor);

			textBox.m(false);
			confirmDialog.a("Center", textBox);
			confirmDialog.e(unnamed.Style.CANCEL);

			confirmDialog.e(okCommand);
			confirmDialog.a((unnamed.ActionListener) this);
			confirmDialog.d(true);
			confirmDialog.m(false);

			int h = confirmDialog.h();
			int hf = 0;
			if (h < 176)
				hf = h / 4;
			else
				hf = h * 3 / 4;

			confirmDialog.a(hf, 0, 0, 0, true, true);
		} catch (Throwable tt) {


			System.out.println("Exp4" + tt);
		}


	}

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
