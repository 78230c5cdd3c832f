/*
 * Paints up and down scroll arrows, each shown only if its constructor flag is set, centred
 * horizontally near the bottom of the help screen's main form.
 */
package spice.screen;

public final class HelpScrollArrowPainter implements unnamed.Painter {
    
    private final HelpScreen owner;
    private boolean showTop;
	private boolean showBottom;
	private int centerX;
	private int baseY;
    private int imageHeight;

	public HelpScrollArrowPainter (HelpScreen hs, boolean xcentered, boolean ycentered,
			boolean isTopFillIt, boolean isBottomFillIt) {

        owner = hs;
		showBottom = isBottomFillIt;
		showTop = isTopFillIt;

		centerX = owner.mainForm.getWidth() / 2;
		baseY = owner.mainForm.getHeight() - 7;

		// The down image's width is used as the arrow size; a 240x320 form and a 12-pixel image
		// put the down arrow at (114, 319).
		imageHeight = owner.downImage.getWidth();
	}

	public void paint(unnamed.Graphics g, unnamed.Rectangle container) {
		if (showTop) {
			g.drawImage(owner.upImage, centerX - imageHeight / 2, baseY - 3 * imageHeight / 2 + 2);
		}
		
		if (showBottom) {
			g.drawImage(owner.downImage, centerX - imageHeight / 2, baseY + imageHeight / 2);
		}
	}
}
