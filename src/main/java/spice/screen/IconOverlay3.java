package spice.screen;

public final class IconOverlay3 implements unnamed.Painter {
    
    private final PlaylistScreen2 owner;
    private boolean showTop;
	private boolean showBottom;
	private int centerX;
	private int baseY;
    private int imageHeight;

	public IconOverlay3 (PlaylistScreen2 ps, boolean xcentered, boolean ycentered,
			boolean isTopFillIt, boolean isBottomFillIt) {

        owner = ps;
		showBottom = isBottomFillIt;
		showTop = isTopFillIt;

		centerX = owner.mainScreen.g() / 2;
		baseY = owner.mainScreen.h() - 7;

		imageHeight = owner.downIcon.b();
		
		System.out.println("y:" + baseY + "x:" + centerX + "imgwidth:" + imageHeight);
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
