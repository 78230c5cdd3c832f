/*
 * Paints up and down scroll icons for the owning playlist screen, centred horizontally and
 * anchored 7 pixels above its main screen's bottom edge.
 */
package spice.screen;

public final class MyPlaylistsScrollArrowPainter implements unnamed.Painter {
    
    private final PlaylistScreen2 owner;
    private boolean showTop;
	private boolean showBottom;
	private int centerX;
	private int baseY;
    private int imageHeight;

	public MyPlaylistsScrollArrowPainter (PlaylistScreen2 ps, boolean xcentered, boolean ycentered,
			boolean isTopFillIt, boolean isBottomFillIt) {

        owner = ps;
		showBottom = isBottomFillIt;
		showTop = isTopFillIt;

		centerX = owner.mainScreen.getWidth() / 2;
		baseY = owner.mainScreen.getHeight() - 7;

		imageHeight = owner.downIcon.getWidth();
		
		// Prints the computed baseline, centre and icon size to standard output each time a
		// painter is built.
		System.out.println("y:" + baseY + "x:" + centerX + "imgwidth:" + imageHeight);
	}

	public void paint(unnamed.Graphics g, unnamed.Rectangle container) {
		if (showTop) {	
			g.drawImage(owner.upIcon, centerX - imageHeight / 2, baseY - 3 * imageHeight / 2 + 2);
		}
		
		if (showBottom) {
			g.drawImage(owner.downIcon, centerX - imageHeight / 2, baseY + imageHeight / 2);
		}
	}
}
