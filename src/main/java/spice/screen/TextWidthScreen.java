/*
 * Positions popup dialogs near the bottom of the screen, leaving room sized to the widest content
 * component. If the dialog would not fit, it falls back lower.
 */
package spice.screen;

import unnamed.Command;
import unnamed.ConfirmDialog;
import unnamed.DisplayManager;

final class TextWidthScreen extends DisplayManager {

	TextWidthScreen(final CategoryScreen owner, final String title) {
		super(title);
	}

	protected final Command showPopupDialog(final ConfirmDialog dialog) {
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
     
     
		 // Example: a 240-wide screen and a widest component of 100 leave 120; negative values are
		 // clamped to 0.
		 int width = getWidth()-o-20;
		if ( width < 0 )
			width = 0;
		int x;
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
		// Example: 40 high with 2 soft buttons gives 40/2*3+5 = 65.
		final int height = dialogHeight / rows * (rows + 1) + 5;
		int y = getHeight() - height;
		// Example: a 320-high screen with a needed height of 400 gives y = -80, which is replaced
		// by 240, so the dialog is shown at 235.
		if ( y < 0 )
			y = 3 * getHeight() / 4;
		return dialog.show( y - 5, 0, width, x, true );
	
	}
}
