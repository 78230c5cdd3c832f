/*
 * Paints the song list controller's up and down arrows, each only when its flag is set, centred
 * near the bottom of its form.
 */
package spice.screen;

public final class SongListScrollArrowPainter implements unnamed.Painter {
	
	private final SongListController owner;
	private boolean showTop;
	private boolean showBottom;
	private int centerX;
	private int baseY;
	private int imageHeight;
	
	public SongListScrollArrowPainter (SongListController slc, boolean xcentered, boolean ycentered,
			boolean isTopFillIt, boolean isBottomFillIt) {

		owner = slc;
		showBottom = isBottomFillIt;
		showTop = isTopFillIt;

		centerX = owner.form.getWidth() / 2;
		baseY = owner.form.getHeight() - 7;

		// The arrow size is the down arrow's width; a form 320 high gives baseY 313, so a 12-pixel
		// arrow is drawn at y 319.
		imageHeight = owner.downArrow.getWidth();
	}

	public void paint(unnamed.Graphics g, unnamed.Rectangle container) {
		if (showTop) {	
			g.drawImage(owner.upArrow, centerX - imageHeight / 2, baseY - 3 * imageHeight / 2 + 2);
		}
		
		if (showBottom) {
			g.drawImage(owner.downArrow, centerX - imageHeight / 2, baseY + imageHeight / 2);
		}
	}
}
