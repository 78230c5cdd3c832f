package spice.screen;

/**
 * Places the menu dialog just above the soft buttons; when that would start above the form, it
 * starts at three quarters of the height instead.
 */
final class BottomWeightedListForm extends unnamed.DisplayManager {

/**
* Shows the menu dialog sized to its items; when they do not fit,
* the dialog starts at three quarters of the form's height.
*/
protected final unnamed.Command showPopupDialog(unnamed.ConfirmDialog d) {
   int count = d.getContentPane().getComponentCount();
   int maxWidth = 0;
   for(int i = 0; i < count; i++) {
     int w = d.getContentPane().getComponentAt(i).getPreferredSize().getWidth();
     if(w > maxWidth) {
       maxWidth = w;
     }
   }
   int x = getWidth();
   x = x - maxWidth - 20;
   if(x < 0) {
     x = 0;
   }
   int xSide = 0;
   if(isReverseSoftButtons()) {
     xSide = x;
     x = 0;
   }
   int visible =  getSoftButtonCount();

   int imgH = d.getContentPane().getComponentAt(0).getPreferredSize().getHeight();
   // Needs at least one dialog item and a nonzero soft button count. Example: item height 40, two
   // buttons gives 20 * 3 + 5 = 65.
   int toBottom = ((imgH/visible) * (visible + 1)) + 5;
   int toTop =  getHeight() - toBottom;
   int yStart = toTop;

   if (yStart < 0  ) {
	   // Example: height 320 gives a top of 240, so the dialog is shown at 235.
	   yStart = (getHeight() * 3 )/4 ;
   }

   // The 5 subtracted here offsets the 5 added to toBottom; with height 320 and toBottom 65 the
   // dialog is shown at 250.
   return d.show( (yStart - 5) , 0, x, xSide , true);

  }

	
	BottomWeightedListForm(PlaylistScreen2 screen,String title) {
		super(title);
	}

}
