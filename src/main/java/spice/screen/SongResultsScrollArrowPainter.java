/*
 * Paints up and down scroll arrows for the song results screen, positioned from its form's width
 * and height captured once at construction.
 */
package spice.screen;

public final class SongResultsScrollArrowPainter implements unnamed.Painter {
    
    private final SongResultsScreen owner;
    private boolean showTop;
	private boolean showBottom;
	private int centerX;
	private int baseY;
    private int imageHeight;

	public SongResultsScrollArrowPainter (SongResultsScreen srs, boolean xcentered, boolean ycentered,
			boolean isTopFillIt, boolean isBottomFillIt) {

        owner = srs;
		showBottom = isBottomFillIt;
		showTop = isTopFillIt;

		centerX = owner.form.getWidth() / 2;
		baseY = owner.form.getHeight() - 7;

		imageHeight = owner.downArrow.getWidth();
		
		// Logs the baseline, centre and arrow size to standard output on every construction.
		System.out.println("y:" + baseY + "x:" + centerX + "imgwidth:" + imageHeight);
	}

	public void paint(unnamed.Graphics g, unnamed.Rectangle container) {
		if (showTop) {	
			// Both arrows share x = centerX - size/2, so a 240-wide form and a 12-pixel arrow give
			// x 114.
			g.drawImage(owner.upArrow, centerX - imageHeight / 2, baseY - 3 * imageHeight / 2 + 2);
		}
		
		if (showBottom) {
			g.drawImage(owner.downArrow, centerX - imageHeight / 2, baseY + imageHeight / 2);
		}
	}
}
