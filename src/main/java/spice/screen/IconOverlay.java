/*
 * Paints the playlist screen's up and down icons as scroll markers, with the centre and baseline
 * taken once from the form size at construction.
 */
package spice.screen;

public final class IconOverlay implements unnamed.Painter {
    
    private final PlaylistScreen owner;
    private boolean showTop;
	private boolean showBottom;
	private int centerX;
	private int baseY;
    private int imageHeight;

	public IconOverlay (PlaylistScreen ps, boolean xcentered, boolean ycentered,
			boolean isTopFillIt, boolean isBottomFillIt) {

        owner = ps;
		showBottom = isBottomFillIt;
		showTop = isTopFillIt;

		centerX = owner.form.getWidth() / 2;
		baseY = owner.form.getHeight() - 7;

		imageHeight = owner.downIcon.getWidth();
	}

	public void paint(unnamed.Graphics g, unnamed.Rectangle container) {
		if (showTop) {
			// The up icon sits one and a half icon sizes above the baseline, less 2: baseY 313 and
			// size 12 give y 297.
			g.drawImage(owner.upIcon, centerX - imageHeight / 2, baseY - 3 * imageHeight / 2 + 2);
		}
		
		if (showBottom) {
			g.drawImage(owner.downIcon, centerX - imageHeight / 2, baseY + imageHeight / 2);
		}
	}
}
