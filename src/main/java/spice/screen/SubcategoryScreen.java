/*
 * Shows one page of subcategories and turns the user's choice into a server request. After either
 * constructor, buildScreen fills the list, installs PagedCellRenderer and the listeners, and shows
 * the screen. The renderer reads itemCount and type back through the static accessors. Keys -1 and
 * -2 redraw the scroll-arrow glass pane. Key -5 and the Select command act on the selected row:
 * "next" or "previous" fetch another subcategory page for the parent, and any other row fetches
 * its songs for this screen. Every request appends an id read from a record store and polls on one
 * static Timer.
 */
package spice.screen;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

import unnamed.ActionListener;
import unnamed.AppState;
import unnamed.CellRenderer;
import unnamed.CommandEvent;
import unnamed.Component;
import unnamed.ConnectionResponseTask;
import unnamed.DialogLayout;
import unnamed.DisplayManager;
import unnamed.FocusListener;
import unnamed.BasicScroller;
import unnamed.Style;

public final class SubcategoryScreen extends DisplayManager implements ActionListener, FocusListener {
	/**
	 * Opened with create set to true, so a missing store is created empty and the id falls back to
	 * "0".
	 */
	private String recordStoreName = "settings_details";

	private MPodMidlet midlet;

	/**
	 * Sent as catid in every page and song request.
	 */
	private String categoryId;

	/**
	 * Sent as endrec in page requests only; song requests always send 0.
	 */
	private String endRec;

	/**
	 * Checked before Back is handled and set to true again after every command event.
	 */
	private boolean backEnabled = true;

	/**
	 * The container the list goes into; key and command handlers cast its focused component to
	 * ItemList.
	 */
	public DisplayManager screen;

	/**
	 * Each element is a String[]: [0] is sent as subcatid and [1] is stored as the selected
	 * subcategory. [1] must exist for LabelEntry and song selection.
	 */
	private Vector subcategories;

	/**
	 * Chooses the navigation rows PagedCellRenderer draws. Types 4 and 5 also make "previous"
	 * reshow the parent form instead of requesting a page.
	 */
	private int type;

	/**
	 * Set only by the first constructor; when null, Back and page requests use alternateParent
	 * instead.
	 */
	private MusicBrowseScreen parentScreen = null;

	private CategoryScreen alternateParent = null;

	private ScrollArrowPainter navigationHandler;

	private unnamed.Resources resources;

	private unnamed.Image redBullet;

	private unnamed.Image blueBullet;

	/**
	 * Static, so a new request from any instance cancels the polling task of the previous one.
	 */
	private static Timer timer;

	/**
	 * Zero until buildScreen runs; the renderer compares row indexes against it.
	 */
	private int itemCount = 0;

	unnamed.Image upIcon, downIcon;

	public unnamed.Font focusStyle = unnamed.Font.createSystemFont(0, 0, 8);

	public SubcategoryScreen(MPodMidlet midlet, MusicBrowseScreen parentScreen,
			String titleString, Vector subcategories, String categoryId,
			String catDescription, String endCategoryRange, int pageType) {

		this.midlet = midlet;
		this.parentScreen = parentScreen;
		this.subcategories = subcategories;
		this.screen = new LabelledListBox(this, titleString);
		this.categoryId = categoryId;
		this.endRec = endCategoryRange;
		this.type = pageType;

		// Any failure to open or read the resource file is swallowed, leaving the bullets and
		// arrows null.
		try {

			resources = unnamed.Resources.open("/homebutton.res");
			blueBullet = resources.getImage("bullet-blue.png");
			redBullet = resources.getImage("bullet-red.png");
			resources.getImage("focus-tile-transparent.PNG");

			resources.getImage("focustile");

			upIcon = resources.getImage("up.PNG");
			downIcon = resources.getImage("down.PNG");

		} catch (Exception ignore) {
		}

	}

	public SubcategoryScreen(MPodMidlet midlet, CategoryScreen top,
			String titleString, Vector subcategories, String categoryId,
			String catDescription, String endCategoryRange, int pageType) {
		this.midlet = midlet;
		this.alternateParent = top;
		this.subcategories = subcategories;

		this.categoryId = categoryId;
		this.endRec = endCategoryRange;

		// Unlike the other constructor, this one wraps the list in a ListBoxLayout and leaves
		// parentScreen null.
		screen = new ListBoxLayout(this, titleString);
		this.type = pageType;
		try {

			resources = unnamed.Resources.open("/homebutton.res");
			blueBullet = resources.getImage("bullet-blue.png");
			redBullet = resources.getImage("bullet-red.png");
			resources.getImage("focus-tile-transparent.PNG");
			resources.getImage("focustile");
			upIcon = resources.getImage("up.PNG");
			downIcon = resources.getImage("down.PNG");

		} catch (Exception ignore) {
		}

	}

	public final void buildScreen() {
		System.out
				.println("executing thread" + Thread.currentThread().toString());
		screen.setLayout(new DialogLayout());

		// Fixed here from the vector's size; the renderer's navigation rows depend on it.
		itemCount = subcategories.size();

		LabelEntry[] labels = new LabelEntry[itemCount];
		for (int index = 0; index <= itemCount - 1; index++) {
			System.out.println("value of i" + index);
			String[] currentLabel = (String[]) subcategories.elementAt(index);

			labels[index] = new LabelEntry(this, currentLabel);
		}

		unnamed.ItemList listbox;
		listbox = new unnamed.ItemList(labels);
		listbox.getStyle().setBgColor(0);
		listbox.setRenderer(new PagedCellRenderer(this));
		// Starts on the first row, matching the arrow flags the key handler also uses for index 0.
		listbox.setSelectedIndex(0);
		listbox.setSmoothScrolling(false);

		screen.addComponent("Center", listbox);

		screen.addCommand(Style.BACK);
		screen.addCommand(Style.EXIT);
		screen.addCommand(Style.SELECT);
		screen.addKeyListener(-5, this);
		screen.addKeyListener(-1, this);
		screen.addKeyListener(-2, this);
		screen.addCommandListener((ActionListener) this);
		screen.setMenuCellRenderer((CellRenderer) new BasicScroller(false));
		screen.setScrollable(false);
		// A single-item page gets no arrow overlay at build time.
		if (itemCount >= 2) {

			navigationHandler = new ScrollArrowPainter(this, false, false,
					false, true);
			screen.setGlassPane(navigationHandler);
		}
		screen.show();

	}

	public final void focusGained(Component component) {
		System.out.println("Got focus");
	}

	public final void focusLost(Component component) {
		System.out.println("Lost focus");

	}

	/**
	 * Key events arrive with a null command and are dispatched by key code; command events are
	 * dispatched by command name.
	 */
	public final void actionPerformed(CommandEvent ce) {
		final int command = ce.getKeyCode();
		if (ce.getCommand() == null) {
			switch (command) {
			// The arrow flags follow the selected index. One item gives false/false, the first row
			// false/true, the last row true/false, and any other row true/true. Example: 5 items
			// at index 4 gives true/false.
			case -1: {
				unnamed.ItemList listbox;
				listbox = (unnamed.ItemList) this.screen
						.getFocused();
				int index = listbox.getSelectedIndex();

				if (subcategories.size() == 1) {
					navigationHandler = new ScrollArrowPainter(this, false,
							false, false, false);
					screen.setGlassPane(navigationHandler);

				} else {

					if (index == 0) {
						navigationHandler = new ScrollArrowPainter(this, false,
								false, false, true);
						screen.setGlassPane(navigationHandler);

					}

					else if (index == subcategories.size() - 1) {
						navigationHandler = new ScrollArrowPainter(this, false,
								false, true, false);
						screen.setGlassPane(navigationHandler);

					}

					else {
						navigationHandler = new ScrollArrowPainter(this, false,
								false, true, true);
						screen.setGlassPane(navigationHandler);

					}

				}

				break;
			}
			// Same arrow logic as key -1.
			case -2: {
				unnamed.ItemList listbox;
				listbox = (unnamed.ItemList) this.screen.getFocused();
				int index = listbox.getSelectedIndex();

				if (subcategories.size() == 1) {
					navigationHandler = new ScrollArrowPainter(this, false,
							false, false, false);
					screen.setGlassPane(navigationHandler);

				} else {

					if (index == 0) {
						navigationHandler = new ScrollArrowPainter(this, false,
								false, false, true);
						screen.setGlassPane(navigationHandler);

					}

					else if (index == subcategories.size() - 1) {
						navigationHandler = new ScrollArrowPainter(this, false,
								false, true, false);
						screen.setGlassPane(navigationHandler);

					}

					else {
						navigationHandler = new ScrollArrowPainter(this, false,
								false, true, true);
						screen.setGlassPane(navigationHandler);

					}

				}

				break;
			}

			// Key -5 does the same work as the Select command.
			case -5: {

				unnamed.ItemList listbox;
				listbox = (unnamed.ItemList) this.screen
						.getFocused();
				int index = listbox.getSelectedIndex();
				LabelEntry w = (LabelEntry) listbox.getSelectedItem();

				// Rows are told apart by their text, ignoring case; anything other than "next" or
				// "previous" counts as a subcategory.
				String words = LabelEntry.textOf(w);
				if (words.equalsIgnoreCase("next")) {

					try {
						// An empty store leaves the id as "0". Otherwise record 3 is turned into a
						// string, one char per byte. If record 3 is absent, getRecord throws, the
						// catch prints "Exception", and no request is sent.
						String lastRecord = "0";
						int recordSize;
						RecordStore rs = RecordStore.openRecordStore(
								recordStoreName, true);

						recordSize = rs.getNumRecords();

						if (recordSize == 0)
							rs.closeRecordStore();
						else {
							lastRecord = "";

							byte[] rec = rs.getRecord(3);
							rs.closeRecordStore();

							for (int tt = 0; tt <= rec.length - 1; tt++) {
								char output = (char) rec[tt];

								lastRecord = lastRecord + String.valueOf(output);

							}

						}

						String owner_id = lastRecord;
						// Example with an empty store, catid 7 and endrec 20:
						// "action=moresubcat&catid=7&pagereq=next&endrec=20&msisdn=0". Values are
						// concatenated without encoding.
						String reqUrl = "action=moresubcat&catid="
								+ categoryId + "&pagereq=next" + "&endrec="
								+ endRec + "&msisdn=" + owner_id;

						fetchPage(reqUrl);

					} catch (Exception e) {
						System.out.println("Exception");

					}

				} else if (words.equalsIgnoreCase("previous")) {
					// For types 4 and 5, "previous" goes straight back to the parent form with no
					// network call.
					if (type == 4 || type == 5)
						parentScreen.form.show();

					else {
						System.out.println("called previous");
						try {
							String lastRecord = "0";
							int recordSize;
							RecordStore rs = RecordStore.openRecordStore(
									recordStoreName, true);

							recordSize = rs.getNumRecords();

							if (recordSize == 0)
								rs.closeRecordStore();
							else {
								lastRecord = "";

								byte[] rec = rs.getRecord(3);
								rs.closeRecordStore();

								// Builds the same id as the "next" path, one char per byte of
								// record 3.
								for (int tt = 0; tt <= rec.length - 1; tt++) {
									char output = (char) rec[tt];

									lastRecord = lastRecord
											+ String.valueOf(output);

								}

							}

							String owner_id = lastRecord;
							String reqUrl = "action=moresubcat&catid="
									+ categoryId + "&pagereq=prev" + "&endrec="
									+ endRec + "&msisdn=" + owner_id;

							fetchPage(reqUrl);

						} catch (Exception e) {
							System.out.println("Exception");

						}

					}

				}

				else {
					// Ordinary row: the id is read the same way before requesting the
					// subcategory's songs.
					try {
						String lastRecord = "0";
						int recordSize;
						RecordStore rs = RecordStore.openRecordStore(
								recordStoreName, true);

						recordSize = rs.getNumRecords();

						if (recordSize == 0)
							rs.closeRecordStore();
						else {
							lastRecord = "";

							byte[] rec = rs.getRecord(3);
							rs.closeRecordStore();

							for (int tt = 0; tt <= rec.length - 1; tt++) {
								char output = (char) rec[tt];

								lastRecord = lastRecord + String.valueOf(output);

							}

						}

						String owner_id = lastRecord;

						String[] currentLabel = (String[]) this.subcategories
								.elementAt(index);

						// Records the chosen subcategory's name on the midlet before its songs are
						// requested.
						midlet.isSelectedSubcategory = currentLabel[1];

						// Songs always start from the first page: pagereq=start with endrec 0.
						String reqUrl = "action=moresong&catid="
								+ this.categoryId + "&subcatid="
								+ currentLabel[0]
								+ "&pagereq=start"
								+ "&endrec=0" + "&msisdn=" + owner_id;

						fetchItems(reqUrl);
					} catch (Exception e) {
						System.out.println("Exception");

					}

				}

				return;
			}
			default:
				break;
			}
		} else {
			unnamed.Command action = ce.getCommand();
			String name = action.getCommandName();
			// With a MusicBrowseScreen parent, the catalog is requested again with its own local
			// Timer polling every 200 ms after 50 ms. With a CategoryScreen parent, that form is
			// simply reshown.
			if (name.equals("Back")) {
				if (this.backEnabled) {
					if (parentScreen != null) {

						Timer t = new Timer();
						ConnectionResponseTask cs = new ConnectionResponseTask(
								midlet, this.parentScreen);
						t.schedule(cs, 50, 200);
						new unnamed.CatalogRequest(midlet,
								this.parentScreen.mainScreen, 0, "0", cs);

					}

					else {

						alternateParent.form.show();

					}

				}

			}

			else if (name.equals("Exit"))
			{
				midlet.exitConfirmation();
			}

			else if (name.equals("Select")) {
				// The Select command repeats the key -5 logic.
				unnamed.ItemList listbox;
				listbox = (unnamed.ItemList) this.screen
						.getFocused();
				int index = listbox.getSelectedIndex();
				LabelEntry w = (LabelEntry) listbox.getSelectedItem();

				String words = LabelEntry.textOf(w);
				if (words.equalsIgnoreCase("next")) {

					try {
						String lastRecord = "0";
						int recordSize;
						RecordStore rs = RecordStore.openRecordStore(
								recordStoreName, true);

						recordSize = rs.getNumRecords();

						if (recordSize == 0)
							rs.closeRecordStore();
						else {
							lastRecord = "";

							byte[] rec = rs.getRecord(3);
							rs.closeRecordStore();

							for (int tt = 0; tt <= rec.length - 1; tt++) {
								char output = (char) rec[tt];

								lastRecord = lastRecord + String.valueOf(output);

							}

						}

						String owner_id = lastRecord;
						String reqUrl = "action=moresubcat&catid="
								+ categoryId + "&pagereq=next" + "&endrec="
								+ endRec + "&msisdn=" + owner_id;

						fetchPage(reqUrl);

					} catch (Exception e) {
						System.out.println("Exception");

					}

				} else if (words.equalsIgnoreCase("previous")) {
					if (type == 4 || type == 5)
						parentScreen.form.show();

					else {
						try {
							String lastRecord = "0";
							int recordSize;
							RecordStore rs = RecordStore.openRecordStore(
									recordStoreName, true);

							recordSize = rs.getNumRecords();

							if (recordSize == 0)
								rs.closeRecordStore();
							else {
								lastRecord = "";

								byte[] rec = rs.getRecord(3);
								rs.closeRecordStore();

								for (int tt = 0; tt <= rec.length - 1; tt++) {
									char output = (char) rec[tt];

									lastRecord = lastRecord
											+ String.valueOf(output);

								}

							}

							String owner_id = lastRecord;
							String reqUrl = "action=moresubcat&catid="
									+ categoryId + "&pagereq=prev" + "&endrec="
									+ endRec + "&msisdn=" + owner_id;

							fetchPage(reqUrl);

						} catch (Exception e) {
							System.out.println("Exception");

						}

					}

				}

				else {
					try {
						String lastRecord = "0";
						int recordSize;
						RecordStore rs = RecordStore.openRecordStore(
								recordStoreName, true);

						recordSize = rs.getNumRecords();

						if (recordSize == 0)
							rs.closeRecordStore();
						else {
							lastRecord = "";

							byte[] rec = rs.getRecord(3);
							rs.closeRecordStore();

							for (int tt = 0; tt <= rec.length - 1; tt++) {
								char output = (char) rec[tt];

								lastRecord = lastRecord + String.valueOf(output);

							}

						}

						String owner_id = lastRecord;

						String[] currentLabel = (String[]) this.subcategories
								.elementAt(index);
						midlet.isSelectedSubcategory = currentLabel[1];

						String reqUrl = "action=moresong&catid="
								+ this.categoryId + "&subcatid="
								+ currentLabel[0]
								+ "&pagereq=start"
								+ "&endrec=0" + "&msisdn=" + owner_id;

						fetchItems(reqUrl);
					} catch (Exception e) {
						System.out.println("Exception");

					}

				}

			}
			// Runs after every command event, but not after key events, which return or break
			// earlier.
			backEnabled = true;
		}
	}

	/**
	 * Requests songs with a polling task built for this screen, which runs every 400 ms from now
	 * while AppState executes the service URL plus the query.
	 */
	private void fetchItems(String args) {
		// The previous task is cancelled first so that only one request is polled at a time.
		if (timer != null) timer.cancel();
		timer = new Timer();
		ConnectionResponseTask parser = new ConnectionResponseTask(midlet, this);

		timer.schedule(parser, 0, 400);
		AppState w = new AppState(midlet, parser, unnamed.AppConfig.serviceUrl + args,
				(byte) 0);

		w.execute();

	}

	/**
	 * Works like fetchItems, but builds the polling task for whichever parent screen was given to
	 * the constructor.
	 */
	private void fetchPage(String args) {

		ConnectionResponseTask parser = null;

		if (parentScreen != null) {
			parser = new ConnectionResponseTask(midlet, this.parentScreen);

		}

		else {
			parser = new ConnectionResponseTask(midlet, this.alternateParent);

		}

		if (timer != null) timer.cancel();
		timer = new Timer();
		timer.schedule(parser, 0, 400);

		AppState w = new AppState(midlet, parser, unnamed.AppConfig.serviceUrl + args,
				(byte) 0);
		w.execute();

	}

	/**
	 * Used by PagedCellRenderer to find the last two rows.
	 */
	static int getItemCount(SubcategoryScreen owner) {
		return owner.itemCount;
	}

	static int getType(SubcategoryScreen owner) {
		return owner.type;
	}

	static unnamed.Image getRedBullet(SubcategoryScreen owner) {
		return owner.redBullet;
	}

	static unnamed.Image getBlueBullet(SubcategoryScreen owner) {
		return owner.blueBullet;
	}

}
