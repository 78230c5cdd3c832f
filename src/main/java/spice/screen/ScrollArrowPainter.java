/*
 * Paints scroll arrows over the owner's screen as a glass-pane painter, with its visibility flags
 * fixed for the life of the instance.
 */
package spice.screen;

/**
 * Draws the up and down scroll arrows at the bottom centre of the owner's screen.
 */
public final class ScrollArrowPainter implements unnamed.Painter {
    private boolean showUp;
    private boolean showDown;
    private int centerX;
    private int baseY;
    private int arrowSize;
    private final SubcategoryScreen owner;

    public ScrollArrowPainter(SubcategoryScreen owner, boolean init, boolean vis,
                              boolean drawUp, boolean drawDown)
    {
        this.owner = owner;

        this.showDown = drawDown;
        this.showUp = drawUp;

        // Geometry comes from the screen size at construction; height 220 and an 8-pixel arrow
        // give baseY 213, the up arrow at y 203 and the down arrow at y 217.
        centerX = this.owner.screen.getWidth() / 2;
        baseY = this.owner.screen.getHeight() - 7;
        arrowSize = this.owner.downIcon.getWidth();
    }

    public final void paint(unnamed.Graphics g, unnamed.Rectangle ds) {

        if (showUp)
            g.drawImage(owner.upIcon, centerX - arrowSize/2, baseY - 3*arrowSize/2 + 2);
        if (showDown)
            g.drawImage(owner.downIcon, centerX - arrowSize/2, baseY + arrowSize/2);

    }
}
