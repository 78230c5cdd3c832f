/*
 * Painter that draws up and down scroll arrows centred near the bottom of the owner's settings
 * screen, each only if its flag was set at construction.
 */
package spice.screen;

import unnamed.Graphics;
import unnamed.Painter;
import unnamed.Rectangle;

public final class SettingsScrollArrowPainter implements Painter
{
	private int iconSize;
	private int centerX;
	private int centerY;
	private boolean showBottomIcon;
	private boolean showTopIcon;
	private final SettingsMenuScreen owner;
	
	
	/**
	 * The left and fwd flags are not stored. Position and icon size are fixed here, so later
	 * resizes keep the old place; for example, a 320-pixel-high screen gives centerY 313.
	 */
	public SettingsScrollArrowPainter( SettingsMenuScreen screen, boolean left, boolean fwd, boolean top , boolean bottom)
	{
		owner = screen;
		showBottomIcon = bottom;
		showTopIcon= top;
		centerX = owner.screen.getWidth()/2;
		centerY = owner.screen.getHeight() -7;
		iconSize = owner.downImage.getWidth();
		
	}
	
	/**
	 * Paint the page turning arrows on the screen.
	 */
	public final void paint(Graphics g, Rectangle rect)
	{
				 // With 14-pixel icons and centerY 313, the up arrow's top sits at 313-21+2=294.
				 // The down arrow starts half an icon below centerY.
				 if(showTopIcon)
				g.drawImage(owner.upImage,(centerX-iconSize/2),(centerY-3*iconSize/2)+2);
				 if(showBottomIcon)
				g.drawImage(owner.downImage,(centerX-iconSize/2),( centerY+iconSize/2));
	} // end of method paint
}
