/*
 * Form whose popup menu dialog is placed like the other list forms, with its top kept below a
 * quarter of the form height and its scrollbar hidden.
 */
package spice.screen;

final class SecondItemListForm extends unnamed.DisplayManager {

/**
* Shows the menu dialog sized to its items, keeping its top below
* the first quarter of the form.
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
   // When soft buttons are reversed, the computed offset is passed as xSide instead of x, and x
   // becomes 0.
   int xSide = 0;
   if(isReverseSoftButtons()) {
     xSide = x;
     x = 0;
   }
   int visible =  getSoftButtonCount();

   // Only the first item's height is read, so the content pane must hold at least one component.
   int imgH = d.getContentPane().getComponentAt(0).getPreferredSize().getHeight();
   int toBottom = ((imgH/visible) * (visible + 1)) + 5;
   int toTop =  getHeight() - toBottom;
   int yStart = toTop;

   if (yStart < (getHeight()/4)) {
	   yStart = (getHeight()/4) + 5;
   }
   d.setScrollVisible(false);
   unnamed.Command com =  d.show( (yStart - 5) , 0, x, xSide , true);
   return com;
  }

	
SecondItemListForm(MusicBrowseScreen _owner, String title) {
	super(title);
}

}
