package spice.screen;

public final class IconOverlay4 implements unnamed.Painter {
	
	private final SongListController owner;
	private boolean showTop;
	private boolean showBottom;
	private int centerX;
	private int baseY;
	private int imageHeight;
	
	public IconOverlay4 (SongListController slc, boolean xcentered, boolean ycentered,
			boolean isTopFillIt, boolean isBottomFillIt) {

		owner = slc;
		showBottom = isBottomFillIt;
		showTop = isTopFillIt;

		centerX = owner.form.g() / 2;
		baseY = owner.form.h() - 7;

		imageHeight = owner.downArrow.b();
	}

	public void paint(unnamed.Graphics g, unnamed.Rectangle container) {
		if (showTop) {	
			g.a(owner.upArrow, centerX - imageHeight / 2, baseY - 3 * imageHeight / 2 + 2);
		}
		
		if (showBottom) {
			g.a(owner.downArrow, centerX - imageHeight / 2, baseY + imageHeight / 2);
		}
	}
}
