/*
 * Places popup dialogs near the bottom of the screen, sized from the widest component in the
 * dialog's content pane.
 */
package spice.screen;

import unnamed.Command;
import unnamed.ConfirmDialog;
import unnamed.DisplayManager;

final class FittedTextScreen extends DisplayManager
{	
	FittedTextScreen( final RecentlyPlayedScreen owner, final String message )
	{
		super( message );
	}
	
	protected final Command showPopupDialog( final ConfirmDialog dialog )
	{
		// widest component of the dialog's content pane
		int m =dialog.getContentPane().getComponentCount();
	     int o =0;
	     for(int i=0;i<m;i++)
	     {
	    	int k=dialog.getContentPane().getComponentAt(i).getPreferredSize().getWidth();
	 
	    	if(k>o)
	    	{
	    		
	    		o=k;
	    	}
	     }
	     
	     
		 // Example: a 240-wide screen and a widest component of 100 give 120; a negative result is
		 // clamped to 0.
		 int width = getWidth()-o-20;
		if ( width < 0 )
			width = 0;
		int x;
		// With reversed soft buttons, the computed gap is passed as x and width becomes 0.
		if ( isReverseSoftButtons() )
		{
			x = width;
			width = 0;
		}
		else
			x = 0;
		final int dialogHeight = dialog.getContentPane().getComponentAt( 0 )
				.getPreferredSize().getHeight();
		final int rows = getSoftButtonCount();
		// Integer division runs first. Example: a first component 40 high with 2 soft buttons
		// gives 40/2*3+5 = 65.
		final int height = dialogHeight / rows * (rows + 1) + 5;
		int y = getHeight() - height;
		// On a 320-high screen, y never drops below 85.
		if ( y < getHeight() / 4 )
			y = getHeight() / 4+5;
		return dialog.show( y - 5, 0, width, x, true );
	}
}
