/*
 * Draws a horizontal carousel home menu of six sections and moves through it with key presses. The
 * constructor loads off, on and arrow icons into one array and computes the starting geometry.
 * paint recomputes the height band and the arrow and icon positions from the navigator form's
 * size. It then draws a tiled strip, the current label, up to three icons taken from the data
 * table, and two arrows. onKeyPressed and actionPerformed change selectedIndex or open the
 * selected section through the HomeScreen. The Grid View command rewrites a stored view setting
 * and asks the HomeScreen to reload.
 */
package spice.screen;

import javax.microedition.rms.RecordStore;

import unnamed.ActionListener;
import unnamed.Image;
import unnamed.CommandEvent;
import unnamed.AppConfig;
import unnamed.Font;
import unnamed.Graphics;
import unnamed.Resources;
import unnamed.Size;
import unnamed.Messages;
import unnamed.Component;

public final class GridMenuScreen extends Component implements ActionListener {


	private Image[] icons;
	private Resources resources;
	private MPodMidlet midlet;

   	  /**
   	   * Ranges over 0 to 5 and indexes both menuLabels and Messages.menuIds. onKeyPressed wraps it
   	   * at both ends.
   	   */
   	  public int selectedIndex = 0;

  private String recordStoreName = "view_details";

	private int width = 0;
	private int xoffset = 0;
	private int yoffset = 0;
	private int height;

    /**
     * paint draws the label, icons and arrows, and key -5 opens a section, only while this is 0.
     */
    int menuFocused = 0;
      private boolean hasScrollbar = false;
       public int pendingKey = -1;
       int direction = 0;
      /**
       * These constants are slots in icons: three per section (off, on, and a second copy of off).
       * Slots 18 and 19 hold the left and right arrows.
       */
      private int catalogOff = 0;
       private int catalogOn = 1;
      private int catalogOffAlt = 2;
      private int playlistOff = 3;
     private int playlistOn = 4;
     private int playlistOffAlt = 5;
     private int searchOff = 6;
     private int searchOn = 7;
     private int searchOffAlt = 8;
     private int recentOff = 9;
     private int recentOn = 10;
     private int recentOffAlt = 11;
     private int settingOff = 12;
     private int settingOn = 13;
     private int settingOffAlt = 14;
     private int helpOff = 15;
     private int helpOn = 16;
     private int helpOffAlt = 17;
     private Image lTile;
	private int lTileStartY;
	private HomeScreen navigator;
	boolean needsRepaint = false;


  private String[] menuLabels = { "Music", "My Playlist", "Search Song", "Recently Played", "Settings","Help"};


  // The row at selectedIndex * 3 holds the icon indices drawn at the left, centre and right positions.
  private int data[][] = { 
		  {3, helpOff, catalogOn, playlistOff, catalogOffAlt}, 
		  {2, catalogOffAlt, playlistOffAlt, helpOffAlt}, 
		  {2, catalogOffAlt, playlistOffAlt, helpOffAlt}, 
		  {3, catalogOff, playlistOn, searchOff, playlistOffAlt}, 
		  {2, playlistOffAlt, searchOffAlt, catalogOffAlt},
		  {2, playlistOffAlt, searchOffAlt, catalogOffAlt},
		  {3, playlistOff, searchOn, recentOff, searchOffAlt},
		  {2, searchOffAlt, recentOffAlt, playlistOffAlt}, 
		  {2, searchOffAlt, recentOffAlt, playlistOffAlt}, 
		  {3, searchOff, recentOn, settingOff, recentOffAlt}, 
		  {2, recentOffAlt, settingOffAlt, searchOffAlt}, 
		  {2, recentOffAlt, settingOffAlt, searchOffAlt}, 
		  {3, recentOff, settingOn, helpOff, settingOffAlt}, 
		  {2, settingOffAlt, helpOffAlt, recentOffAlt}, 
		  {2, settingOffAlt, helpOffAlt, recentOffAlt}, 
		  {3, settingOff, helpOn, catalogOff, helpOffAlt},
		  {2, helpOffAlt, catalogOffAlt, settingOffAlt}, 
		  {2, helpOffAlt, catalogOffAlt, settingOffAlt}
		  };

	private int iconWidth;
	private boolean compactLayout = false;
	private int arrowWidth;
	private int leftArrowX = 0;
	private int rightArrowX = 0;
	private int leftIconX = 0;
	private int rightIconX = 0;


GridMenuScreen(MPodMidlet owner, int height, int width, Resources resources,HomeScreen home) {


		this.resources = resources;
		this.icons = new Image[20];
		this.midlet=owner;
		this.navigator=home;
		  compactLayout=true;
		  // Height bands are 309 and above, 189 to 308, and below 189, giving yoffset/height pairs
		  // of 140/200, 90/150 and 40/120. paint repeats this but uses 125 for the smallest band.
		  if (height >=309)
		  {	
			  this.yoffset = 140;
			  this.height=200;	
            hasScrollbar = false;
		  } else if ((height <309) && (height >=189))
		  {
			  this.yoffset = 90;
			  this.height=150;	
             hasScrollbar = false;

		  } else
		  {
			  this.yoffset = 40;
			  this.height=120;	
             hasScrollbar = false;
		  }

	// If any image fails to load, the error is shown through the midlet. iconWidth and arrowWidth
	// then keep 0, and the positions below are computed from those zero widths.
	try {
		this.icons[catalogOff] = resources.getImage("catalog_off.png");
	    this.icons[catalogOn] = resources.getImage("catalog_on.png");
	    this.icons[catalogOffAlt] = resources.getImage("catalog_off.png");
		this.icons[playlistOff] = resources.getImage("playlist_off.png");
	    this.icons[playlistOn] = resources.getImage("playlist_on.png");
	    this.icons[playlistOffAlt] = resources.getImage("playlist_off.png");
	    this.icons[searchOff] = resources.getImage("search_off.png");
	    this.icons[searchOn] = resources.getImage("search_on.png");
	    this.icons[searchOffAlt] = resources.getImage("search_off.png");
	    this.icons[recentOff] = resources.getImage("recently_off.png");
	    this.icons[recentOn] = resources.getImage("recently_on.png");
	    this.icons[recentOffAlt] = resources.getImage("recently_off.png");
	    this.icons[settingOff] = resources.getImage("setting_off.png");
	    this.icons[settingOn] = resources.getImage("setting_on.png");
	    this.icons[settingOffAlt] = resources.getImage("setting_off.png");
	    this.icons[helpOff] = resources.getImage("help_off.png");
	    this.icons[helpOn] = resources.getImage("help_on.png");
	    this.icons[helpOffAlt] = resources.getImage("help_off.png");
	    this.icons[18] = resources.getImage("arrow-left.png");
	    this.icons[19] = resources.getImage("arrow-right.png");
	    this.lTile = resources.getImage("btn-bg-tile.png");

	    this.icons[catalogOff].getWidth();
	    this.icons[catalogOff].getWidth();
	    this.iconWidth=this.icons[catalogOn].getWidth();
	    this.arrowWidth=this.icons[18].getWidth();
	} catch (Exception ex) {
		midlet.showError("Error", ex.getMessage());
	}

	// Example: width 176 with a 10-pixel arrow and a 40-pixel icon gives leftArrowX 3, rightArrowX
	// 163, leftIconX 19 and rightIconX 126.
	if (width<150)
	{
		compactLayout=true;
		leftArrowX=2;
		rightArrowX= width-arrowWidth-2;
		leftIconX=leftArrowX+2+arrowWidth;
		rightIconX=rightArrowX-2-iconWidth;

	}
	else if ((width>=150) && (width<250))
	{
		compactLayout=false;
		leftArrowX=3;
		rightArrowX= width-arrowWidth-3;
		leftIconX=leftArrowX+6+arrowWidth;
		rightIconX=rightArrowX-iconWidth+3;

	}

	else if (width>=250)
	{
		compactLayout=false;
		leftArrowX=0;
		rightArrowX= width-arrowWidth;
		leftIconX=(width/6) -iconWidth/2+5;
		rightIconX=(width*5/6) -iconWidth/2-5;

	}

	// This stored width, not the form width read in paint, sets the centre icon, the label
	// position and the tile loop.
	this.width=width;


}



	public void paint(Graphics g) 
	    {

	        // Geometry is recomputed from the form's current size on every paint, overriding the
	        // constructor's values, so a size change takes effect on the next paint.
	        int ch = this.navigator.form.getHeight();
			int cw = this.navigator.form.getWidth();

			if (ch >=309)
			{	
				this.yoffset = 140;
				this.height=200;	
	            hasScrollbar = false;
			} else if ((ch <309) && (ch >=189))
			{
				this.yoffset = 90;
				this.height=150;	
	             hasScrollbar = false;

			} else
			{
				this.yoffset = 40;
				this.height=125;	
	             hasScrollbar = false;
			}


			 	 if (cw <150)
				{
					compactLayout=true;
					leftArrowX=3;
					rightArrowX= cw-arrowWidth-3;
					leftIconX=leftArrowX+3+arrowWidth-2;
					rightIconX=rightArrowX-3-iconWidth; 
				}
				else if ((cw>=150) && (cw<250))
				{
					compactLayout=false;
					leftArrowX=2;
					rightArrowX= cw-arrowWidth-2;
					leftIconX=leftArrowX+arrowWidth-2;
					rightIconX=rightArrowX-iconWidth+2;
				   System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
				}

				else if (cw>250)
				{
					compactLayout=false;
					leftArrowX=0;
					rightArrowX= cw-arrowWidth;
					leftIconX=(cw/6) -iconWidth/2+5-10;
					rightIconX=(cw*5/6) -iconWidth/2-5;

				}


	       // pos[0] holds the x of the left, centre and right icons, with the centre at width/2
	       // minus half an icon. Rows 1 and 2 are not read here.
	       int[][] pos = {{ this.leftIconX, this.width / 2 -this.iconWidth/2, this.rightIconX },
	             { this.width / 4 - 25, 3 * (this.width / 4) - 25 },
	             { this.width / 4 - 25, 3 * (this.width / 4) - 25 }};
	          if (this.menuFocused == 0)
	          {
	            g.setColor(AppConfig.accentColor);
	          }
	          else {
	            g.setColor(2884478);
	          }
	          // Centres the strip on the icon row. Example: yoffset 90, iconWidth 40 and tile
	          // height 30 give 90+20-15-5 = 90.
	          this.lTileStartY = this.yoffset + this.iconWidth / 2 - this.lTile.getHeight() / 2 - 5;
	          // Draws the tile at every x from 0 to width, one pixel apart, so the strip is
	          // covered whatever the tile's own width.
	          for (int x = 0; x <= this.width; x++) {
	            g.drawImage(this.lTile, x, this.lTileStartY);
	          }

	          Font font =Font.createSystemFont(0, 0, 16);	          
	          g.setFont(font);
	          int labelWidth = font.stringWidth(this.menuLabels[this.selectedIndex]);

	          if (this.menuFocused == 0)
	          {
	            // The label is centred horizontally, 38 pixels above the icon row.
	            g.drawString(this.menuLabels[this.selectedIndex], this.width / 2 - labelWidth / 2,
	              this.yoffset - 38);
	            g.drawImage(this.icons[18], this.leftArrowX, this.lTileStartY + (this.lTile.getHeight() - this.icons[18].getHeight()) / 2);
	            if(compactLayout ==false){
	            // Row selectedIndex*3 of data holds a count and then the left, centre and right
	            // icon slots. For selectedIndex 1, row 3 draws catalog off on the left, playlist
	            // on in the centre and search off on the right. Side icons are skipped in the
	            // compact layout.
	            g.drawImage(this.icons[
	              this.data[(this.selectedIndex * 3)][3]], pos[0][2], this.yoffset - 3);
	              }
	            g.drawImage(this.icons[
	              this.data[(this.selectedIndex * 3)][2]], pos[0][1], this.yoffset - 5);
	   		        if(compactLayout ==false){
	            g.drawImage(this.icons[
	              this.data[(this.selectedIndex * 3)][1]], pos[0][0], this.yoffset - 3);
	              }

	  	    g.drawImage(this.icons[19], this.rightArrowX, this.lTileStartY + (
	              this.lTile.getHeight() - this.icons[18].getHeight()) / 2);
	            this.needsRepaint = false;
	          }


	}



	public void onKeyPressed(int key) {
		super.onKeyPressed(key);
		// Key -3 moves back one and key -4 forward one, with wrapping. From 0, moving back gives
		// -1, which becomes 5; from 5, moving forward gives 6, which becomes 0.
		if (key == -3)
		{
		 this.direction = -1;
	      this.menuFocused = 0;

	          if (this.selectedIndex < 6 && this.selectedIndex >-1)    
	        	 this.selectedIndex += this.direction;
	           if (this.selectedIndex == 6)         
	        	 this.selectedIndex = 0;
	           if (this.selectedIndex == -1)         
	        	 this.selectedIndex = 5;


	          this.pendingKey = -1;
		}
		else if (key == -4)
		{
		 this.direction = 1;
	      this.menuFocused = 0;

	          if (this.selectedIndex < 6 && this.selectedIndex >-1)    
	        	 this.selectedIndex += this.direction;
	           if (this.selectedIndex == 6)         
	        	 this.selectedIndex = 0;
	           if (this.selectedIndex == -1)         
	        	 this.selectedIndex = 5;


	          this.pendingKey = -1;
		}

		else if (key == -5)
        {
             // Opens the section whose id sits at the same position in Messages.menuIds.
             if (this.menuFocused == 0)
                navigator.openSection(Messages.menuIds[this.selectedIndex]);
        }	

	}

	protected Size createLayout()
	{
		// Height is whichever band was last chosen, so the reported size can change after a paint.
		return new Size(this.width, this.height);
	}

	public void actionPerformed(CommandEvent ce) {
		if (ce.getCommand().getCommandName().equals("Select")){
			this.navigator.openSection(Messages.menuIds[this.selectedIndex]);

		}
		else if (ce.getCommand().getCommandName().equals("Exit"))
			midlet.exitConfirmation();

		else if (ce.getCommand().getCommandName().equals("Grid View"))
		{

			try {
	// Opens the existing store without creating it and overwrites record 1 with the text false. If
	// the store or record is missing, the exception is swallowed and the view still reloads.
	RecordStore view = 	RecordStore.openRecordStore(this.recordStoreName,false);
	String viewDetails ="false";
	byte use_details[] = viewDetails.getBytes();
	view.setRecord(1, use_details, 0, use_details.length);
	view.closeRecordStore();

			} catch (Exception e) {


			}


			 this.navigator.reloadView();
		}
	}

}
