/*
 * Builds and drives the app's home menu, shown either as a grid of image buttons or as a list held
 * by GridMenuScreen, with the choice saved in a record store. The constructor loads the theme,
 * images and saved mode but shows nothing. reloadView reads the mode and calls showGridView or
 * showListView, and each of these replaces form. In grid view, actionPerformed gets two kinds of
 * input. Arrow key codes update selectedIndex, the arrow hints and the title from the focused
 * button's name. Menu commands open sections, switch views or run the search dialog built by
 * showSearch.
 */
package spice.screen;

import java.util.Timer;

import javax.microedition.rms.RecordStore;

import unnamed.ActionListener;
import unnamed.Messages;
import unnamed.BasicScroller;
import unnamed.BoxLayout;
import unnamed.Button;
import unnamed.CatalogRequest;
import unnamed.Command;
import unnamed.CommandEvent;
import unnamed.ConfirmDialog;
import unnamed.ConnectionResponseTask;
import unnamed.Container;
import unnamed.DisplayInfo;
import unnamed.DisplayManager;
import unnamed.GridLayout;
import unnamed.Image;
import unnamed.StringItem;
import unnamed.Callback;
import unnamed.Resources;
import unnamed.AppConfig;
import unnamed.CellRenderer;
import unnamed.SearchRequest;
import unnamed.Style;
import unnamed.TextInput;
import unnamed.ThemeManager;

public final class HomeScreen extends DisplayManager implements ActionListener{

	/**
	 * Position of the focused grid item in Messages.menuTitles. It starts at 0, which matches the
	 * arrow flags the grid view starts with for the catalog item.
	 */
	int selectedIndex=0;
	public DisplayManager form; 
	private int maxButtonWidth;
	private Resources homeButtonResource;
	private Resources modpodResource;
	private int gridRows;
	public GridMenuScreen mainMenu;
	private int viewMode=1;	//0 for the standard list view, 1 for the grid view
	private MPodMidlet midlet;
	private int screenWidth;
	private int screenHeight;
	private TextInput searchField;
	private Container searchContainer;
	private ConfirmDialog searchDialog;
	/**
	 * Store holding the view mode as text in record 1. It is opened without creating it, so when
	 * it is absent, reads fall back to grid view and writes are dropped.
	 */
	private String recordStoreName="view_details";
	
	// on short screens the title shows the selected item's label
	private boolean useTextLabels;
	private DirectionalArrows navigationPanel;
	Image leftArrow;
	Image rightArrow;
	Image upArrow;
	Image downArrow;
	/**
	 * When set, the next showGridView moves focus to focusButton and then clears the flag.
	 * showSearch sets it.
	 */
	public boolean focusButtonOnReturn=false;
	private Button currentButton;
	/**
	 * Button made at index 2 of the grid loop, kept as the focus target for focusButtonOnReturn.
	 */
	private Button focusButton;
	
	
/**
 * Prepares state only: reads the display size, opens both resource files, applies the first theme
 * of modpod.res, loads the saved view mode and the four arrow images, and cancels the midlet's
 * timer. Any failure is printed and reported through showError, which leaves the later fields
 * unset.
 */
public HomeScreen(MPodMidlet mainMidlet)
{
	
	try  {
		System.out.println("home page constructor");
		selectedIndex=0;
		this.midlet=mainMidlet;
		screenWidth=DisplayInfo.getInstance().getDisplayWidth();
		screenHeight=DisplayInfo.getInstance().getDisplayHeight();
		new AppConfig(screenWidth);
		modpodResource = Resources.open("/modpod.res");
		homeButtonResource= Resources.open("/homebutton.res");

		ThemeManager.getInstance().setTheme(modpodResource.getTheme(modpodResource.getThemeNames()[0]));
		viewMode=readViewMode();
		mainMidlet.timer.cancel();
		
		leftArrow = homeButtonResource.getImage( "left.PNG" );
		rightArrow = homeButtonResource.getImage( "right.PNG" );
		upArrow = homeButtonResource.getImage( "up.PNG" );
		downArrow = homeButtonResource.getImage( "down.PNG" );
	
	 }  catch( Exception e ) {
		// Show an alert with error message.
		 System.out.println("Exception"+e);
		mainMidlet.showError( "Error", e.getMessage() );
	 }		
}

/**
 * Package-level accessors, so helper classes can read the private size and midlet fields and
 * rebuild the list view.
 */
static int getScreenWidth(HomeScreen h) { return h.screenWidth; }
static int getScreenHeight(HomeScreen h) { return h.screenHeight; }
static MPodMidlet getMidlet(HomeScreen h) { return h.midlet; }
static void rebuildListView(HomeScreen h) { h.showListView(); }

protected final void sizeChanged(int width, int height) 
{
	super.sizeChanged(width, height);
	repaint();
}

/**
 * Rebuilds the grid on a new ItemLayout with one button per entry in Messages.menuIds. Each uses
 * "<id>_off.png" as its normal icon and "<id>_on.png" as its pressed icon, and is named with its
 * id so actionPerformed and openSection can tell it apart. Presses go through a
 * ScreenActionListener, while arrow keys -1 to -4 and the Exit, Standard View and Select commands
 * come back to this object.
 */
private void showGridView()
{
	try
	{
		form = new ItemLayout(this);
		maxButtonWidth = 0;
		
		int len = Messages.menuIds.length;
		Image[] ima = new Image[len];
		Image[] imad = new Image[len];
		this.gridRows=3;
		GridLayout gridLayout =new GridLayout(2,gridRows);
		(form).setLayout(gridLayout);
		(form).addCommand(Style.exitCommand);
		(form).addCommand(Style.standardViewCommand);
		(form).addCommand(Style.selectCommand);
		(form).addCommandListener((ActionListener)this);
		
		for (int i = 0; i < len; i++) 
		{
			ima[i] = homeButtonResource.getImage(Messages.menuIds[i] + "_on.png");
			imad[i] = homeButtonResource.getImage(Messages.menuIds[i] + "_off.png");
			ScreenActionListener sectionListener = new ScreenActionListener(this);
			currentButton = new Button(imad[i]);
			currentButton.setName(Messages.menuIds[i]);
			currentButton.setPressedIcon(ima[i]);
			currentButton.setAlignment(4);
			currentButton.setTextPosition(2);
			// Captions are added only on screens wider than 180 pixels; narrower ones show the
			// icons alone.
			if (screenWidth > 180)
				currentButton.setText(Messages.menuTitles[i]);
			currentButton.getUnselectedStyle().setBgTransparency(0);
			currentButton.getSelectedStyle().setBgTransparency(0);
			currentButton.getUnselectedStyle().setBorder(Callback.create(0,0,0));
			currentButton.getSelectedStyle().setBorder(Callback.create(0,0,0));
			currentButton.getPressedStyle().setBorder(Callback.create(0,0,0));
			currentButton.getPressedStyle().setBgTransparency(0);

			currentButton.getUnselectedStyle().setBgColor(AppConfig.accentColor);
			currentButton.getSelectedStyle().setBgColor(AppConfig.accentColor);
			(form).addComponent( currentButton );
			(form).addKeyListener( -1, this);
			(form).addKeyListener( -2, this);
			(form).addKeyListener( -3, this);
			(form).addKeyListener( -4, this);
			// forward the actionCommand to this screen
			currentButton.addActionListener(sectionListener);

			maxButtonWidth = Math.max(currentButton.getPreferredSize().getWidth(), maxButtonWidth);
			if(i==2)
				focusButton=currentButton;
		}
		
		// Screens shorter than 210 pixels put the focused item's label in the title instead of
		// "Music Corner". Once set, the flag stays true for later calls.
		if (screenHeight < 210)
			useTextLabels = true;

		if (useTextLabels) {
				form.setTitle(Messages.menuTitles[selectedIndex]);
		} 
		else
			(form).setTitle("Music Corner");
		
		// The starting arrow hints match the catalog item at selectedIndex 0; actionPerformed
		// swaps the flags as focus moves.
		navigationPanel = new DirectionalArrows(this,false,true,false,true);
		(form).setGlassPane(navigationPanel);
		
		(form).setMenuCellRenderer((CellRenderer)new BasicScroller(false));
        (form).show();
		(form).getTitleStyle().setBorder(Callback.create(0,0,0));
		// Focus is restored after show, and the flag is cleared so this happens once per request.
		if(focusButtonOnReturn)
		{
			System.out.print(">>>>.....................................<<<<<<<<<<<<");
			System.out.println("lllllllllllrrrrrrrrrllkkkkkkkkkkkkkkkkkk");
			 ((form)).setFocused(focusButton);
			focusButtonOnReturn=false;
		}
	}
	catch (Exception e) {
		e.printStackTrace();
		midlet.showError( "Error",e.getMessage() );
	}
}

/**
 * Handles key events and commands for the grid view and the search dialog. A null command marks a
 * key event from the listeners registered in showGridView.
 */
public final void actionPerformed(CommandEvent evt) 
{
	if(evt.getCommand()==null)
	{
		// Key codes -1 to -4 all run the same mapping. The focused button's name picks
		// selectedIndex (catalog 0, playlist 1, search 2, recently 3, setting 4, help 5) and the
		// four arrow flags, and the glass pane is set again so the new hints show. An unknown name
		// keeps the previous index and flags.
		int cmdId=evt.getKeyCode();
		
		if(cmdId==-1)
		{
			String id=((form)).getFocused().getName();
			if(id.equals("playlist"))
			{
				selectedIndex=1;
				navigationPanel.setFlags(true, true, false, true);
				(form).setGlassPane(navigationPanel);
			}
			else if(id.equals("recently"))
			{
				selectedIndex=3;
				navigationPanel.setFlags(false, true, true, false);
				(form).setGlassPane(navigationPanel);
			}
			else if(id.equals("setting"))
			{
				selectedIndex=4;
				navigationPanel.setFlags(true, true, true, false);
				(form).setGlassPane(navigationPanel);
			}
			else if(id.equals("help"))
			{
				selectedIndex=5;
				navigationPanel.setFlags(true, false, true, false);
				(form).setGlassPane(navigationPanel);
			}
			else if(id.equals("catalog"))
			{
				selectedIndex=0;
				navigationPanel.setFlags(false, true, false, true);
				(form).setGlassPane(navigationPanel);
			}
			else if(id.equals("search"))
			{
				selectedIndex=2;
				navigationPanel.setFlags(true, false, false, true);
				(form).setGlassPane(navigationPanel);
			}
			
			// selectedIndex indexes Messages.menuTitles, so each name's number must be its
			// position there. For example, focus on "recently" titles the form with menuTitles[3].
			if(useTextLabels)
				(form).setTitle(Messages.menuTitles[selectedIndex]);
		}
		
		if(cmdId==-2)
		{
			String id=((form)).getFocused().getName();
			if(id.equals("playlist"))
			{
				selectedIndex=1;
				navigationPanel.setFlags(true, true, false, true);
				(form).setGlassPane(navigationPanel);
			}
			else if(id.equals("recently"))
			{
				selectedIndex=3;
				navigationPanel.setFlags(false, true, true, false);
				(form).setGlassPane(navigationPanel);
			}
			else if(id.equals("setting"))
			{
				selectedIndex=4;
				navigationPanel.setFlags(true, true, true, false);
				(form).setGlassPane(navigationPanel);
			}
			else if(id.equals("help"))
			{
				selectedIndex=5;
				navigationPanel.setFlags(true, false, true, false);
				(form).setGlassPane(navigationPanel);
			}
			else if(id.equals("catalog"))
			{
				selectedIndex=0;
				(form).setGlassPane(navigationPanel);
				navigationPanel.setFlags(false, true, false, true);
			}
			else if(id.equals("search"))
			{
				selectedIndex=2;
				(form).setGlassPane(navigationPanel);
				navigationPanel.setFlags(true, false, false, true);
			}
			
			if(useTextLabels)
				(form).setTitle(Messages.menuTitles[selectedIndex]);
		}
		
		if(cmdId==-3)
		{
			String id=((form)).getFocused().getName();
			if(id.equals("playlist"))
			{
				selectedIndex=1;
				navigationPanel.setFlags(true, true, false, true);
				(form).setGlassPane(navigationPanel);
			}
			else if(id.equals("recently"))
			{
				selectedIndex=3;
				navigationPanel.setFlags(false, true, true, false);
				(form).setGlassPane(navigationPanel);
			}
			else if(id.equals("setting"))
			{
				
				selectedIndex=4;
				navigationPanel.setFlags(true, true, true, false);
				(form).setGlassPane(navigationPanel);
			}
			else if(id.equals("help"))
			{
				selectedIndex=5;
				navigationPanel.setFlags(true, false, true, false);
				(form).setGlassPane(navigationPanel);
			}
			else if(id.equals("catalog"))
			{
				selectedIndex=0;
				navigationPanel.setFlags(false, true, false, true);
				(form).setGlassPane(navigationPanel);
			}
			else if(id.equals("search"))
			{
				selectedIndex=2;
				navigationPanel.setFlags(true, false, false, true);
				(form).setGlassPane(navigationPanel);
			}
			
			if(useTextLabels)
				(form).setTitle(Messages.menuTitles[selectedIndex] );
		}
		
		if(cmdId==-4)
		{
			String id=((form)).getFocused().getName();
			if(id.equals("playlist"))
			{
				selectedIndex=1;
				navigationPanel.setFlags(true, true, false, true);
				(form).setGlassPane(navigationPanel);
			}
			else if(id.equals("recently"))
			{
				selectedIndex=3;
				navigationPanel.setFlags(false, true, true, false);
				(form).setGlassPane(navigationPanel);
			}
			else if(id.equals("setting"))
			{
				selectedIndex=4;
				navigationPanel.setFlags(true, true, true, false);
				(form).setGlassPane(navigationPanel);
			}
			else if(id.equals("help"))
			{
				selectedIndex=5;
				navigationPanel.setFlags(true, false, true, false);
				(form).setGlassPane(navigationPanel);
			}
			else if(id.equals("catalog"))
			{
				selectedIndex=0;
				navigationPanel.setFlags(false, true, false, true);
				(form).setGlassPane(navigationPanel);
			}
			else if(id.equals("search"))
			{
				selectedIndex=2;
				navigationPanel.setFlags(true, false, false, true);
				(form).setGlassPane(navigationPanel);
			}
			if(useTextLabels)
				(form).setTitle(Messages.menuTitles[selectedIndex]);
		}
		
	
		
		// Key events end here, since the code below needs a non-null command.
		return;
	}
	Command command = evt.getCommand();
	
	
	// Commands are matched by their display names, so these strings must equal the names of the
	// Style commands added to the form and the dialog.
	if (command.getCommandName().equals("Exit"))
		midlet.exitConfirmation();
	else if(command.getCommandName().equals("Select"))
	{
		String id=((form)).getFocused().getName();
		openSection(id);
	}
	else if(command.getCommandName().equals("Standard View"))
	{
			// Saves "true", which readViewMode maps to list mode 0. reloadView then reads it back
			// and builds the list view, so the assignment here is replaced by that read.
			viewMode=0;
			int val=0;
				
			writeViewMode("true");
			
			reloadView();
	}
	else if(command.getCommandName().equals("Grid View"))
	{try
		{
		// Switches to the grid without writing the store, so the saved mode stays as it was.
		showGridView();
		}
		catch(Exception e)
		{
			System.out.println("ex calling standar5d screen");
		}
	}
	else if(command.getCommandName().equals("Search"))
	{
		// The dialog is disposed before the text is read; searchField still holds the input.
		searchDialog.dispose();
		searchDialog = null;
		try
		{
			String searchText=searchField.getText();
			// Queries under 3 characters stop with a notice; for example, "ab" shows it and "abc"
			// goes on.
			if(searchText.length()<3)
			{
					new InfoDialogController(this, "Minimum 3 characters are required");
			} 
			else 
			{
				// The response task polls every 400 ms starting after 20 ms on its own Timer. The
				// same task object is passed to SearchRequest.
				Timer timer= new Timer();
				ConnectionResponseTask searchConnectionHandler= new ConnectionResponseTask(midlet, this);
				timer.schedule(searchConnectionHandler,20,400);
				new SearchRequest(midlet, this,searchText,searchConnectionHandler,"no");
				
			}
		}
		catch(Exception e)
		{
			System.out.println("Exception"+e);
		}
	}
	else if(command.getCommandName().equals("Cancel"))
	{
		// Only a dialog that is still open is disposed.
		if(this.searchDialog!=null)
		{
			searchDialog.dispose();
			this.searchDialog=null;
		}
	}
}

/**
 * Opens the section named by a button id; unknown ids do nothing. Playlist, recently, search and
 * catalog clear midlet.soundCheck, while setting and help leave it.
 */
public final void openSection(String id) 
{
	HomeScreen home=this;
	// val is true in grid mode and is passed only to HelpScreen.
	boolean val=false;
	if(home.viewMode==0)
		val=false;
	else
		val=true;
	if(id.equals("playlist"))
	{
		PlaylistScreen2 plist= new PlaylistScreen2(home.midlet,home);
		plist.showPlaylists();
		   midlet.soundCheck=false;
		
	}
	else if(id.equals("recently"))
	{
		RecentlyPlayedScreen plist= new RecentlyPlayedScreen(home.midlet,home);
		plist.showRecentlyPlayed();
		   midlet.soundCheck=false;
		
	}
	else if(id.equals("search"))
	{
	midlet.soundCheck=false;
		home.showSearch();
	}
	else if(id.equals("setting"))
	{
		SettingsMenuScreen setMenu= new SettingsMenuScreen(home.midlet,home);
		setMenu.showSettings();
	}
	else if(id.equals("help"))
	{
		new HelpScreen(home.midlet,home,home.homeButtonResource,val);
		
	}
	
	else if(id.equals("catalog"))
	{
		// Same pattern as search: a response task polls every 400 ms after 70 ms and is passed to
		// CatalogRequest together with 0 and "0".
		midlet.soundCheck=false;
				Timer timer= new Timer();
				ConnectionResponseTask catalogConnectionHandler= new ConnectionResponseTask(home.midlet, home);
				timer.schedule(catalogConnectionHandler,70,400);
				new CatalogRequest(home.midlet, home,0,"0",catalogConnectionHandler);
	}
}//end openSection
/**
 * Reads the stored mode, not the field, so only a saved change takes effect: 0 builds the list
 * view and anything else builds the grid.
 */
public final void reloadView()
{
		viewMode=readViewMode();
		if(viewMode==0)
			showListView();
		else
			showGridView();
}

/**
 * Rebuilds the list view on a new SwappableItemLayout holding one GridMenuScreen sized to the form
 * height and screen width. Commands here go to mainMenu, not to this object, and a TickTask starts
 * every 400 ms after 200 ms on a new Timer.
 */
private void showListView()
{
	form= new SwappableItemLayout(this);
	mainMenu=new GridMenuScreen(midlet,form.getHeight(),screenWidth,homeButtonResource,this);
	mainMenu.getUnselectedStyle().setBgTransparency(0);
	mainMenu.getSelectedStyle().setBgTransparency(0);
	
	(form).getTitleComponent();
	
	(form).removeAll();
	(form).addComponent(mainMenu);
	
	(form).addCommand(Style.exitCommand);
	(form).addCommand(Style.gridViewCommand);
	(form).addCommand(Style.selectCommand);
	
	(form).addCommandListener((ActionListener)mainMenu);
	
	(form).getUnselectedStyle().setBgColor(AppConfig.whiteColor);
	(form).getSelectedStyle().setBgColor(AppConfig.whiteColor);
	(form).setScrollVisible(false);
	
	(form).setMenuCellRenderer((CellRenderer)new BasicScroller(false));
	
	navigationPanel = new DirectionalArrows(this,true,true,false,false);
	(form).setGlassPane(navigationPanel);
	(form).show();
	
	TickTask ticker=new TickTask(this);
	Timer timer= new Timer();
	timer.schedule(ticker,200,400);
}

/**
 * Shows a "Search Song" dialog with an optional icon and a 50-character text field. Its Search and
 * Cancel commands come back to actionPerformed.
 */
private void showSearch()
{
	 focusButtonOnReturn=true;
	Image searchIcon = null;
	try
	{
		// A missing icon is not an error; the row is shown without it.
		searchIcon = homeButtonResource.getImage("searchIcon.png");
	}
	catch(Exception e)
	{
		searchIcon=null;
	}
	StringItem bsearchField = new StringItem();
	bsearchField.setIcon(searchIcon);
	searchContainer=new Container(new BoxLayout(1));
	bsearchField.setFocusable(false);
	searchContainer.addComponent(bsearchField);
	
	searchDialog = new ConfirmDialog("Search Song " );
	(searchDialog).setLayout(new BoxLayout(2));
	(searchField) = new TextInput(50 );
	(searchField).setName("hey");
	(searchField).getStyle().setBackgroundType((byte)7);
	(searchField).setInputMode("abc");
	(searchField).addDataChangeListener(new NullTouchListener(this));
	((searchField)).setUseSoftkeys(false);
	((searchField)).setFocusable(true);
	(searchContainer).addComponentAt(1,searchField);
	(searchContainer).setFocusable(false);
	(searchField).getStyle().setBgColor(AppConfig.accentColor);
	
	(searchField).getStyle().setFgColor(AppConfig.whiteColor);
	(searchDialog).addComponent(searchContainer);
	(searchDialog).addCommand(Style.searchCommand);
	(searchDialog).addCommand(Style.cancelCommand);
	(searchDialog).addCommandListener((ActionListener)this);
	(searchDialog).setScrollable(false);
	// dialogWidth follows the dialog height in three bands and is the first argument of show: a
	// quarter below 176, a half from 176 to 269, and three quarters above. For example, height 200
	// gives 100 and 320 gives 240.
	int dialogWidth;
	if((searchDialog).getHeight()<176)
		dialogWidth=(searchDialog).getHeight()/4;
	else if((searchDialog).getHeight()>=176 && (searchDialog).getHeight()<270)
		dialogWidth=(searchDialog).getHeight()/2;
		else
			dialogWidth=3*(searchDialog).getHeight()/4;
	(searchDialog).show(dialogWidth, 0, 0, 0, true, true);
	
}
/**
 * Returns 1 (grid) by default and whenever the store or record 1 can't be read. Record 1 is
 * decoded one byte per char. "false" in any case gives 1 and any other text gives 0, so "true"
 * means list view.
 */
private int readViewMode()
{int val=1;
	RecordStore rs = null;
	try
	{
		rs = RecordStore.openRecordStore(this.recordStoreName, false);
		byte[] data = rs.getRecord(1);
		// The store is closed before decoding, since only the copied bytes are needed.
		rs.closeRecordStore();
		
		String storedView="";
		for(int i=0;i<=data.length-1;i++)
		{
			int ch=data[i];
			storedView=storedView+String.valueOf((char)ch);
		}
		if(storedView.equalsIgnoreCase("false"))
			
		val=1;
		else
			val=0;
	}
	catch(Exception rsnfe)
	{val=1;
		MPodMidlet.closeStore(rs);
	}
	return val;
}
/**
 * Overwrites record 1 with the given text. The store is not created, so if it or record 1 is
 * missing the exception is swallowed and nothing is saved.
 */
private void writeViewMode(String viewMode)
{
		RecordStore rs = null;
		try
		{
			rs = RecordStore.openRecordStore(this.recordStoreName,false);
			byte[] data = viewMode.getBytes();
			rs.setRecord(1,data,0,data.length);
			rs.closeRecordStore();
		}
		catch(Exception e)
		{
			MPodMidlet.closeStore(rs);
		}
}
}
