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

		centerX = owner.form.g() / 2;
		baseY = owner.form.h() - 7;

		imageHeight = owner.downIcon.b();
	}

	public void paint(unnamed.Graphics g, unnamed.Rectangle container) {
		if (showTop) {
			g.a(owner.upIcon, centerX - imageHeight / 2, baseY - 3 * imageHeight / 2 + 2);
		}
		
		if (showBottom) {
			g.a(owner.downIcon, centerX - imageHeight / 2, baseY + imageHeight / 2);
		}
	}
}
