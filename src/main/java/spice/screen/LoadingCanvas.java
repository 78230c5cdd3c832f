/*
 * Component that paints an animated "Loading" label whose dot count is stepped by cycleDots; its
 * preferred size is the width and height given at construction.
 */
package spice.screen;

public final class LoadingCanvas extends unnamed.Component {
  
  protected final unnamed.Size createLayout(){
		 return  new unnamed.Size( width,  height);
  }
  private int width;
  private int height;
  private int drawWidth;
  private int drawHeight;
  /**
   * Starts at -1, which paints nothing until the first cycleDots call moves it to 0.
   */
  private int imageNumber = -1;

  public LoadingCanvas(MPodMidlet bp, int w, int h) {
    try {
    width = w;
    height = h;
    drawWidth = width;
    drawHeight = height;
    } catch(Exception e){
    	
		}
  }

  public final void paint(unnamed.Graphics g) {
	  
	  getStyle();
		
          g.setColor(0x666500);

          // The label starts 30 pixels left of center; on a 240 by 320 canvas it is drawn at (90,
          // 160).
          if (imageNumber == 0)
            g.drawString("Loading" , drawWidth /2-30, drawHeight /2);
          else if (imageNumber == 1)
            g.drawString("Loading." , drawWidth /2-30, drawHeight /2);
          else if (imageNumber == 2)
            g.drawString("Loading.." , drawWidth /2-30, drawHeight /2);
          else if (imageNumber == 3)
            g.drawString("Loading..." , drawWidth /2-30, drawHeight /2);
  }

// Cycles the number of dots shown from 0 to 3.
public final void cycleDots() {
    if(imageNumber==3) {
        imageNumber = 0;
    }
    else {
        ++imageNumber;
    }
}

}
