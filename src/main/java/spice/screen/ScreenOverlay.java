/*
 * Painter that draws the owner's up and down arrow icons around a fixed anchor point, each only
 * when the matching scroll flag was set at construction.
 */
package spice.screen;

/**
 * A scroll overlay that draws up and/or down arrow icons on the screen.
 */
public final class ScreenOverlay implements unnamed.Painter {

    public ScreenOverlay(MusicBrowseScreen canvas, boolean isListMode,
			boolean isMovieMode, boolean canScrollUp, boolean canScrollDown) {
		
		this.owner = canvas;
		this.showBottom = canScrollDown;
		this.showTop = canScrollUp;
		
		this.centerX = canvas.formHeight / 2;
		this.baseY = canvas.formWidth - 7;
		
		this.imageHeight = canvas.downIcon.getWidth();
	}

	public final void paint(unnamed.Graphics g, unnamed.Rectangle p) {
        if (showTop) {
        	// With an icon 16 pixels wide the up arrow's top is baseY - 22 and the down arrow's is
        	// baseY + 8, both centered on centerX.
        	g.drawImage( owner.upIcon, this.centerX - this.imageHeight/2 , baseY - 3 * this.imageHeight/2 + 2 );
        }
        if (showBottom) {
        	g.drawImage( owner.downIcon, this.centerX - this.imageHeight/2, baseY + this.imageHeight/2 );
        }
    }

    private final MusicBrowseScreen owner;
    private boolean showTop;
    private boolean showBottom;
    private int centerX ;
    private int baseY  ;
    private int imageHeight ;
}
