/*
 * Shows a paged list of categories and turns the user's choices into server requests. The
 * constructor keeps the category rows (String arrays) and loads images. showCategories wraps each
 * row in a PageInfo and shows them through an ItemList drawn by PagerPanel. actionPerformed swaps
 * the glass-pane arrow painter on key codes -1 and -2. On key -5 or the Select command it requests
 * the next or previous page, returns to the parent screen, or requests the chosen category's
 * subcategories. All requests go through two senders that share one static polling Timer.
 */
package spice.screen;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

import unnamed.ActionListener;
import unnamed.AppState;
import unnamed.Image;
import unnamed.Command;
import unnamed.CommandEvent;
import unnamed.AppConfig;
import unnamed.ConnectionResponseTask;
import unnamed.BasicScroller;
import unnamed.DialogLayout;
import unnamed.DisplayManager;
import unnamed.FocusListener;
import unnamed.Font;
import unnamed.ItemList;
import unnamed.Style;
import unnamed.Resources;
import unnamed.Component;

public final class CategoryScreen extends DisplayManager implements ActionListener, FocusListener {

	private MPodMidlet midlet;
	private MusicBrowseScreen parentScreen;

	public CategoryScreen(MPodMidlet midlet, MusicBrowseScreen parent,
			String title,Vector catg,String caption,String endrec, int catgType) {
		super();
		this.midlet = midlet;
		this.parentScreen = parent;
		// All content goes on this separate TextWidthScreen, which other code reaches through the
		// public form field.
		form = new TextWidthScreen(this,title);
		this.categories=catg;
		// Sent back as endrec in both next and prev page requests.
		lastRecordId=endrec;
		// A listType of 4 or 5 makes the "previous" entry return to the parent screen instead of
		// requesting a page.
		listType=catgType;
		// Images load in order. If opening the resource or any getImage call throws, that image
		// and all later ones stay null, and the screen is still built.
		try {
			resources=Resources.open("/homebutton.res");
			blueBullet=resources.getImage("bullet-blue.png");
			redBullet=resources.getImage("bullet-red.png");
			resources.getImage("focus-tile-transparent.PNG");
			resources.getImage("focustile");
			upArrow = resources.getImage("up.PNG");
			downArrow = resources.getImage("down.PNG");
		} catch (Exception _ex) {
		}
	}

	Image upArrow, downArrow;
	private String recordStoreName = "settings_details";
	/**
	 * Any exception while building is only printed, so the form may never be shown.
	 */
	public void showCategories(){
		try{
			System.out.println("executing thread"+Thread.currentThread());
			form.setLayout(new DialogLayout());
			System.out.println("len"+categoryCount);
			categoryCount=categories.size();
			System.out.println("len"+categoryCount);
			PageInfo[] pages = new PageInfo[categoryCount];
			for(int i =0;i<=categoryCount-1;i++){
				System.out.println("value of i"+i);
				pages[i]= new PageInfo(this, (String[])categories.elementAt(i));
			}
			PagerPanel pager = new PagerPanel(this);
			ItemList list = new ItemList(pages);
			list.getStyle().setBgTransparency(0);
			list.setRenderer(pager);
			list.setSelectedIndex(0);
			list.setScrollVisible(false);
			form.addComponent("Center", list);

			// Commands
			form.addCommand(Style.BACK);
			form.addCommand(Style.EXIT);
			form.addCommand(Style.SELECT);

			// Key listeners
			form.addKeyListener(-5, this);
			form.addKeyListener(-1, this);
			form.addKeyListener(-2, this);
			form.addCommandListener(this);

			form.setMenuCellRenderer(new BasicScroller(false));

			form.setCyclicFocus(false);
			// The starting painter sets only the last flag, the same choice actionPerformed makes
			// for index 0, which is the selection set above.
			if(categoryCount>=2)
			{
			pageCommand = new CategoryScrollArrowPainter(this, false, false, false, true);
			form.setGlassPane(pageCommand);
			}
			form.show();

		}catch(Exception e){

			System.out.println("Exception "+e);
		}

	}

	private CategoryScrollArrowPainter pageCommand;

	public void focusGained(Component item) {
		System.out.println("Got focus");
	}

	public void focusLost(Component item) {
		System.out.println("Lost focus");
	}

	public void actionPerformed(CommandEvent ce) {
		int key=ce.getKeyCode();
		System.out.println("triggering key"+key);
		// A null command means one of the key listeners registered in showCategories fired.
		if (ce.getCommand() == null){
			// The painter is rebuilt from the selected index. A single category clears both flags,
			// index 0 sets only the last, the final index sets only the third, and any middle
			// index sets both. With 5 categories, index 4 gives (false,false,true,false).
			if (key == -1) {
				ItemList li = (ItemList)form.getFocused();
				int index=li.getSelectedIndex();
				System.out.println("ind:::"+index+"size:"+categories.size());

				if (categories.size()==1){
					pageCommand = new CategoryScrollArrowPainter(this, false, false, false, false);
					form.setGlassPane(pageCommand);
				}
				else if (index==0){
					pageCommand = new CategoryScrollArrowPainter(this, false, false, false, true);
					form.setGlassPane(pageCommand);
				}
				else if (index==categories.size()-1){
					pageCommand = new CategoryScrollArrowPainter(this, false, false, true, false);
					form.setGlassPane(pageCommand);
				}
				else{
					pageCommand = new CategoryScrollArrowPainter(this, false, false, true, true);
					form.setGlassPane(pageCommand);
				}

			}
			else if (key == -2) {
				// Uses the same flag choice as key -1.
				ItemList li = (ItemList)form.getFocused();
				int index=li.getSelectedIndex();
				System.out.println("ind:::"+index+"size:"+categories.size());
				if (categories.size()==1){
					pageCommand = new CategoryScrollArrowPainter(this, false, false, false, false);
					form.setGlassPane(pageCommand);
				}
				else if (index==0){
					pageCommand = new CategoryScrollArrowPainter(this, false, false, false, true);
					form.setGlassPane(pageCommand);
				}
				else if (index==categories.size()-1){
					pageCommand = new CategoryScrollArrowPainter(this, false, false, true, false);
					form.setGlassPane(pageCommand);
				}
				else{
					pageCommand = new CategoryScrollArrowPainter(this, false, false, true, true);
					form.setGlassPane(pageCommand);
				}

			}

			else if (key == -5) {

					ItemList li = (ItemList)form.getFocused();
					int index=li.getSelectedIndex();
					PageInfo selectedItm = (PageInfo)li.getSelectedItem();
					System.out.println("selected item" +	PageInfo.textOf(selectedItm)	);
					// The entry's text, compared case-insensitively, picks the action. "next" and
					// "previous" page through the list, and any other text is treated as a
					// category.
					if (PageInfo.textOf(selectedItm).equalsIgnoreCase("next")){

						System.out.println("called next");
						try{
						String msisdnValue = "0";
						// Opening with create set to true makes an empty store on first use, and
						// msisdnValue then stays "0". Otherwise record 3 is turned into text byte
						// by byte. If the store has records but no record 3, getRecord throws and
						// the catch drops the request.
						RecordStore recordSt = RecordStore.openRecordStore(recordStoreName,
								true);
						int numItems = recordSt.getNumRecords();
						if (numItems == 0){
							recordSt.closeRecordStore();
						}
						else{
							msisdnValue = "";
							byte[] b = recordSt.getRecord(3);
							recordSt.closeRecordStore();
							for (int j = 0; j <= b.length - 1; j++)
								msisdnValue = msisdnValue + String.valueOf((char) b[j]);
						}
						// Example: lastRecordId "20" and an empty store give
						// action=morecat&pagereq=next&endrec=20&msisdn=0.
						sendPageRequest("action=morecat" + "&pagereq=" + "next" + "&endrec="+lastRecordId+"&msisdn=" + msisdnValue);
						}
						 catch (Exception _ex){
							System.out.println("Exception");
						 }

					}

					else if (PageInfo.textOf(selectedItm).equalsIgnoreCase("previous")){
						// List types 4 and 5 go back to the parent screen's form without any
						// request.
						if(listType==4 || listType==5)
							parentScreen.form.show();
						else{
						System.out.println("called previous");
						try{
						String msisdnValue = "0";
						RecordStore recordSt = RecordStore.openRecordStore(recordStoreName,
								true);
						int numItems = recordSt.getNumRecords();
						if (numItems == 0){
							recordSt.closeRecordStore();
						}
						else{
							msisdnValue = "";
							byte[] b = recordSt.getRecord(3);
							recordSt.closeRecordStore();
							for (int j = 0; j <= b.length - 1; j++)
								msisdnValue = msisdnValue + String.valueOf((char) b[j]);
						}
						sendPageRequest("action=morecat" + "&pagereq=" + "prev"+ "&endrec="+lastRecordId +"&msisdn=" + msisdnValue);
						}
						 catch (Exception _ex){
							System.out.println("Exception");
						 }
						}
					}

					else{
					try {

						// gets the msisdn from the recordstore
						String msisdnValue = "0";
						RecordStore recordSt = RecordStore.openRecordStore(recordStoreName,
								true);
						int numItems = recordSt.getNumRecords();
						if (numItems == 0){
							recordSt.closeRecordStore();
						}
						else{
							msisdnValue = "";

							byte[] b = recordSt.getRecord(3);
							recordSt.closeRecordStore();

							for (int j = 0; j <= b.length - 1; j++)
								msisdnValue = msisdnValue + String.valueOf((char) b[j]);
						}

						// The list was built in the same order as categories, so the selected
						// index finds the row. cat[0] goes out as catid, and cat[1] is stored on
						// the midlet as the selected category.
						String[] cat = (String[])categories.elementAt(index);
						midlet.isSelectedCategory=cat[1];

						// A subcategory listing always starts with pagereq=start and endrec 0.
						sendSubCategoryRequest("action=moresubcat"+"&catid="+cat[0] +"&pagereq="+"start"+"&endrec="+"0"+"&msisdn="+msisdnValue );


					} catch (Exception _ex){
						System.out.println("Exception");
					}

					}

			}

		}
		else {
			// other actions
			Command cmd = ce.getCommand();
			// Menu commands are matched by their exact label text.
			String label = cmd.getCommandName();


			if (label.equals("Back") && backEnabled) {
					// Back skips the parent screen and shows the parent's main screen.
					parentScreen.mainScreen.form.show();

			}

			else if (label.equals("Exit"))
				midlet.exitConfirmation();


			else if (label.equals("Select"))
			{

				// Select repeats the key -5 handling step for step.
				ItemList li = (ItemList)form.getFocused();
				int index=li.getSelectedIndex();
				PageInfo selectedItm = (PageInfo)li.getSelectedItem();
				System.out.println("selected item" +	PageInfo.textOf(selectedItm)	);
				if (PageInfo.textOf(selectedItm).equalsIgnoreCase("next")){

					System.out.println("called next");
					try{

					String msisdnValue = "0";
					RecordStore recordSt = RecordStore.openRecordStore(recordStoreName,
							true);
					int numItems = recordSt.getNumRecords();
					if (numItems == 0){
						recordSt.closeRecordStore();
					}
					else{
						msisdnValue = "";
						byte[] b = recordSt.getRecord(3);
						recordSt.closeRecordStore();
						for (int j = 0; j <= b.length - 1; j++)
							msisdnValue = msisdnValue + String.valueOf((char) b[j]);
					}
					sendPageRequest("action=morecat" + "&pagereq=" + "next"+ "&endrec="+lastRecordId +"&msisdn=" + msisdnValue);
					}
					 catch (Exception _ex){
						System.out.println("Exception");
					 }
				}

				else if (PageInfo.textOf(selectedItm).equalsIgnoreCase("previous")){
						if(listType==4 || listType==5)
							parentScreen.form.show();
					else	{

					System.out.println("called previous");
					try{
					String msisdnValue = "0";
					RecordStore recordSt = RecordStore.openRecordStore(recordStoreName,
							true);
					int numItems = recordSt.getNumRecords();
					if (numItems == 0){
						recordSt.closeRecordStore();
					}
					else{
						msisdnValue = "";
						byte[] b = recordSt.getRecord(3);
						recordSt.closeRecordStore();
						for (int j = 0; j <= b.length - 1; j++)
							msisdnValue = msisdnValue + String.valueOf((char) b[j]);
					}
					sendPageRequest("action=morecat" + "&pagereq=" + "prev" + "&endrec="+lastRecordId+"&msisdn=" + msisdnValue);
					}
					 catch (Exception _ex){
						System.out.println("Exception");
					 }
					}

				}

				else{
				try {

					// gets the msisdn from the recordstore
					String msisdnValue = "0";
					RecordStore recordSt = RecordStore.openRecordStore(recordStoreName,
							true);
					int numItems = recordSt.getNumRecords();
					if (numItems == 0){
						recordSt.closeRecordStore();
					}
					else{
						msisdnValue = "";

						byte[] b = recordSt.getRecord(3);
						recordSt.closeRecordStore();

						for (int j = 0; j <= b.length - 1; j++)
							msisdnValue = msisdnValue + String.valueOf((char) b[j]);
					}

					String[] cat = (String[])categories.elementAt(index);
					midlet.isSelectedCategory=cat[1];

					sendSubCategoryRequest("action=moresubcat"+"&catid="+cat[0] +"&pagereq="+"start"+"&endrec="+"0"+"&msisdn="+msisdnValue );


				} catch (Exception _ex){
					System.out.println("Exception");
				}

				}


			}

			backEnabled = true;

		}

	}



	/**
	 * Cancels any polling timer left from an earlier request, then polls a new
	 * ConnectionResponseTask every 400 ms starting now while AppState fetches serviceUrl plus the
	 * query. The task is given parentScreen here and this screen in sendSubCategoryRequest, which
	 * is the only difference between the two methods.
	 */
	private void sendPageRequest(String mnuAction){
		if (refreshTimer != null) refreshTimer.cancel();
		refreshTimer = new Timer();
		ConnectionResponseTask refreshTask = null;
		refreshTask = new ConnectionResponseTask(midlet,parentScreen);
		refreshTimer.schedule(refreshTask, 0, 400);
		AppState downl = new AppState(midlet, refreshTask, AppConfig.serviceUrl + mnuAction, (byte) 0);
		downl.start();
	}

	private void sendSubCategoryRequest(String mnuAction){
		if (refreshTimer != null) refreshTimer.cancel();
		refreshTimer = new Timer();
		ConnectionResponseTask refreshTask = null;
		refreshTask = new ConnectionResponseTask(midlet,this);
		refreshTimer.schedule(refreshTask, 0, 400);
		AppState downl = new AppState(midlet, refreshTask, AppConfig.serviceUrl + mnuAction, (byte) 0);
		downl.start();
	}

	 private int listType;
	 private int  categoryCount;
	 private Vector categories;
	 private boolean backEnabled = true;
	 private String lastRecordId;
	// Reference to the resource, containing icons
	private Resources resources;
	 private Image redBullet, blueBullet;

	public DisplayManager form;
	/**
	 * Because this field is static, a request from any CategoryScreen instance cancels the polling
	 * started by another.
	 */
	private static Timer refreshTimer;
	public Font font = Font.createSystemFont(0, 0, 8);


	/**
	 * These static accessors expose a given instance's private state to other classes in the
	 * package.
	 */
	static int getCategoryCount(CategoryScreen categorymenu){
		return categorymenu.categoryCount;
	}


	static int getListType(CategoryScreen categorymenu){
		return categorymenu.listType;
	}

	static Image getRedBullet(CategoryScreen categorymenu){
		return categorymenu.redBullet;
	}

	static Image getBlueBullet(CategoryScreen categorymenu){
		return categorymenu.blueBullet;
	}

}
