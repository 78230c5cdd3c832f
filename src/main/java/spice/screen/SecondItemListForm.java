package spice.screen;

final class SecondItemListForm extends unnamed.DisplayManager {

/**
* Shows the menu dialog sized to its items, keeping its top below
* the first quarter of the form.
*/
protected final unnamed.Command showPopupDialog(unnamed.ConfirmDialog d) {
   int count = d.b_11().c_8();
   int maxWidth = 0;
   for(int i = 0; i < count; i++) {
     int w = d.b_11().a(i).b().a();
     if(w > maxWidth) {
       maxWidth = w;
     }
   }
   int x = g();
   x = x - maxWidth - 20;
   if(x < 0) {
     x = 0;
   }
   int xSide = 0;
   if(t_2()) {
     xSide = x;
     x = 0;
   }
   int visible =  s_3();

   int imgH = d.b_11().a(0).b().b();
   int toBottom = ((imgH/visible) * (visible + 1)) + 5;
   int toTop =  h() - toBottom;
   int yStart = toTop;

   if (yStart < (h()/4)) {
	   yStart = (h()/4) + 5;
   }
   d.m(false);
   unnamed.Command com =  d.a( (yStart - 5) , 0, x, xSide , true);
   return com;
  }

	
SecondItemListForm(MusicBrowseScreen _owner, String title) {
	super(title);
}

}
