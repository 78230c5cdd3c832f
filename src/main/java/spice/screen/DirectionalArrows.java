/*
 * Paints up to four arrow icons taken from the HomeScreen, placed around a point centred
 * horizontally and 7 pixels above the bottom of the screen. Each arrow is drawn only when its flag
 * is set. setFlags replaces all four flags and re-reads the screen size and icon width.
 */
package spice.screen;

import unnamed.Rectangle;
import unnamed.Font;
import unnamed.Graphics;
import unnamed.Painter;
import unnamed.Messages;

public final class DirectionalArrows implements Painter {
	private boolean drawLeft;
	private boolean drawRight;
	private boolean drawUp;
	private boolean drawDown;
	private int centerX;
	private int centerY;
	private int iconSize;
	private final HomeScreen panel;

	/**
	 * The second and third arguments are never read: the right arrow always starts on and the up
	 * arrow off.
	 */
	public DirectionalArrows(HomeScreen panel, boolean drawLeft,
			boolean flagTwo, boolean flagThree, boolean drawDown) {
		this.panel = panel;
		this.drawLeft = drawLeft;
		this.drawRight = true;
		this.drawDown = drawDown;
		this.drawUp = false;
		this.centerX = HomeScreen.getScreenWidth(panel) / 2;
		this.centerY = HomeScreen.getScreenHeight(panel) - 7;
		this.iconSize = panel.leftArrow.getWidth();
	}

	public final void setFlags(boolean drawLeft, boolean drawRight,
			boolean drawUp, boolean drawDown) {
		this.drawLeft = drawLeft;
		this.drawRight = drawRight;
		this.drawDown = drawDown;
		this.drawUp = drawUp;
		this.centerX = HomeScreen.getScreenWidth(panel) / 2;
		this.centerY = HomeScreen.getScreenHeight(panel) - 7;
		this.iconSize = panel.leftArrow.getWidth();
	}

	/**
	 * Icons sit one icon width apart around the centre. With a 16-pixel icon and a centre x of
	 * 120, the left arrow starts at x 96 and the right arrow at x 128. The font colour comes from
	 * the palette entry at selectedIndex.
	 */
	public final void paint(Graphics graphics, Rectangle context) {
		Font color = Font.createSystemFont(0, 0, 0);
		graphics.setFont(color);
		color.setColor(Messages.PALETTE[panel.selectedIndex]);

		if (drawLeft)
			graphics.drawImage(panel.leftArrow, centerX - 3 * iconSize / 2, centerY
					- iconSize / 2);

		if (drawRight)
			graphics.drawImage(panel.rightArrow, centerX + iconSize / 2, centerY
					- iconSize / 2);

		if (drawUp)
			graphics.drawImage(panel.upArrow, centerX - iconSize / 2, centerY - 3
					* iconSize / 2 + 2);

		if (drawDown)
			graphics.drawImage(panel.downArrow, centerX - iconSize / 2, centerY
					+ iconSize / 2);
	}
}
