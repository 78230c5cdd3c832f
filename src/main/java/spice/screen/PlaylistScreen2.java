package spice.screen;

import java.util.Vector;

import javax.microedition.rms.RecordStore;

public final class PlaylistScreen2 extends unnamed.as implements unnamed.ah {

	private MPodMidlet midlet;
	private HomeScreen parent;

	private String playlistNamesStoreName = "play_list_names";

	private String playlistDetailsStoreName = "play_list_details";

	unnamed.as mainScreen;

	private unnamed.aw nameField;

	private boolean keyHandled = false;
	private int deleteState = 0;

	int hasCreateItem = 0;

	private unnamed.av createPlaylistIcon;
	private unnamed.av createPlaylistOffIcon;
	private unnamed.av newPlaylistIcon;

	private unnamed.av newPlaylistOffIcon;

	private unnamed.au nameDialog;

	private unnamed.ap resources;

	private String deleteLabel = "Delete Playlist";
	private unnamed.by deleteCommand = new unnamed.by(deleteLabel);

	unnamed.av upIcon;

	unnamed.av downIcon;

	public unnamed.ce borderStyle = unnamed.ce.a(0, 0, 8);


	private IconOverlay3 navigationItem;

	private String okLabel = "OK";

	private unnamed.by okCommand = new unnamed.by(okLabel);


	private unnamed.au confirmDialog;


	public PlaylistScreen2(MPodMidlet mid, HomeScreen parent) {
		this.parent = parent;
		midlet = mid;
		try {



			resources = unnamed.ap.a("/homebutton.res");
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
		mainScreen.a(new unnamed.at());
		mainScreen.e(unnamed.ao.d);
		mainScreen.e(unnamed.ao.a);
		mainScreen.e(unnamed.ao.b);

		try {
			RecordStore recs = RecordStore.openRecordStore(playlistNamesStoreName, true);

			int size = recs.getNumRecords();
			int len = 0;

			if (size < 10) {
				len = size + 1;
				hasCreateItem = 1;
			} else {


				len = size;
				hasCreateItem = 0;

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
				String name = "";
				for (int n = 0; n <= tmp.length - 1; n++) {
					name = name + String.valueOf((char) tmp[n]);

				}
				System.out.println("name]]" + name);
				items[i] = new TextHolder(this, name);
			}
			ListItemRenderer renderer = new ListItemRenderer(this);
			unnamed.al list = new unnamed.al(items);
			list.a_11().c(0);
			list.a((unnamed.ba) renderer);
			list.j(0);
			list.m(false);
			mainScreen.a("Center", list);
			mainScreen.a(-5, this);

			mainScreen.a(-1, this);
			mainScreen.a(-2, this);


			mainScreen.a((unnamed.ah) this);
			mainScreen.a((unnamed.ba) new unnamed.ag(false));
			mainScreen.d(false);

			if (len >= 2) {
				navigationItem = new IconOverlay3(this, false, false, false, true);
				mainScreen.a(navigationItem);

			}



			mainScreen.v();
			recs.closeRecordStore();



		} catch (Exception e) {

			unnamed.au.a("Sorry", "There Are No Playlists", "OK", " ");
			parent.form.v();
		}

	}

	public final void actionPerformed(unnamed.y evt) {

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

				unnamed.al list = (unnamed.al) mainScreen.a_28();
				int index = list.b_8();

				if (index == 0 && hasCreateItem == 1) {

					nameDialog = new unnamed.au("Enter name");
					nameDialog.k(true);
					nameDialog.m(false);
					nameDialog.a(new unnamed.az(2));
					nameField = new unnamed.aw(50);
					nameField.d(false);
					nameDialog.c(nameField);
					nameDialog.e(unnamed.ao.f);
					nameDialog.e(unnamed.ao.h);
					nameDialog.a((unnamed.ah) this);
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

				unnamed.al list = (unnamed.al) mainScreen.a_28();
				int index = list.b_8();

				if (index == 0 && deleteState == 1 && hasCreateItem == 1) {
					mainScreen.f(deleteCommand);
					deleteState = 0;
				} else if (index == 1 && deleteState == 0 && hasCreateItem == 1) {
					mainScreen.f(unnamed.ao.b);
					mainScreen.e(deleteCommand);
					mainScreen.e(unnamed.ao.b);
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

				unnamed.al list = (unnamed.al) mainScreen.a_28();
				int index = list.b_8();

				if (index == 0 && deleteState == 1 && hasCreateItem == 1) {
					mainScreen.f(deleteCommand);
					deleteState = 0;
				} else if (index == 1 && deleteState == 0 && hasCreateItem == 1) {
					mainScreen.f(unnamed.ao.b);
					mainScreen.e(deleteCommand);
					mainScreen.e(unnamed.ao.b);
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

		unnamed.by cmd = evt.a_3();

		String c = cmd.a_2();
		if (c.equals("Back")) {
			parent.form.v();
		} else if (c.equals("Exit")) {
			midlet.exitConfirmation();
		} else if (c.equals("Select")) {

			unnamed.al list = (unnamed.al) mainScreen.a_28();
			int index = list.b_8();
			if (index == 0 && hasCreateItem == 1) {
				nameDialog = new unnamed.au("Enter name");

				nameDialog.k(true);
				nameDialog.m(false);
				nameDialog.a(new unnamed.az(2));

				nameField = new unnamed.aw(50);

				nameDialog.a_11().b(unnamed.bl.c);
				nameField.a_11().b(unnamed.bl.c);
				nameField.a(new SearchTextListener2(this));

				nameField.d(false);
				nameDialog.c(nameField);

				nameDialog.e(unnamed.ao.f);
				nameDialog.e(unnamed.ao.h);
				nameDialog.a((unnamed.ah) this);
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

			unnamed.al list = (unnamed.al) mainScreen.a_28();
			int index = list.b_8();



			if (index != 0) {
				deletePlaylist(index);
				showPlaylists();
			}


		} else if (c.equals("Add")) {
			String name = nameField.d_4();

			int flag = addPlaylist(name);
			nameDialog.x();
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
		try {
			RecordStore recs = RecordStore.openRecordStore(playlistNamesStoreName, true);
			RecordStore recs1 = RecordStore.openRecordStore(playlistDetailsStoreName, true);

			int size = recs.getNumRecords();

			for (int i = 1; i <= size; i++) {

				byte tmp[] = recs.getRecord(i);

				String st = "";

				for (int n = 0; n <= tmp.length - 1; n++) {
					st = st + String.valueOf((char) tmp[n]);

				}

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
		}

		return flag;
	}

	private void deletePlaylist(int index) {
		try {
			RecordStore recs = RecordStore.openRecordStore(playlistNamesStoreName, false);
			RecordStore recs1 = RecordStore.openRecordStore(playlistDetailsStoreName, false);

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

			parent.form.v();

		}
	}

	final void showInfoDialog(String phrase) {


		try {
			confirmDialog = new unnamed.au();
			confirmDialog.a(new unnamed.at());
			confirmDialog.c_6().c(0);
			confirmDialog.b_5().c(0);
			unnamed.ae textBox = new unnamed.ae(2, 10);
			textBox.a(phrase);
			textBox.b_5().a((unnamed.bi) null);
			textBox.c_6().c(0);
			textBox.b_5().c(0);
			textBox.g(true);
			textBox.j(true);
			textBox.b(false);
			textBox.c(false);
			textBox.a_11().a((unnamed.bi) null);
			textBox.c_6().b(unnamed.bl.c);
			textBox.b_5().b(unnamed.bl.c);

			textBox.m(false);
			confirmDialog.a("Center", textBox);
			confirmDialog.e(unnamed.ao.e);

			confirmDialog.e(okCommand);
			confirmDialog.a((unnamed.ah) this);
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

	static unnamed.av getCreatePlaylistIcon(PlaylistScreen2 screen) {
		return screen.createPlaylistIcon;
	}

	static unnamed.av getNewPlaylistIcon(PlaylistScreen2 screen) {
		return screen.newPlaylistIcon;
	}

	static unnamed.aw getNameField(PlaylistScreen2 screen) {
		return screen.nameField;
	}

	static unnamed.av getCreatePlaylistOffIcon(PlaylistScreen2 screen) {
		return screen.createPlaylistOffIcon;
	}

	static unnamed.av getNewPlaylistOffIcon(PlaylistScreen2 screen) {
		return screen.newPlaylistOffIcon;
	}

}
