/*
 * Paints scroll arrows as an overlay whose visible arrows are fixed at construction, so showing a
 * different arrow needs a new instance.
 */
package spice.screen;

/**
 * Draws the up and down scroll arrows at the bottom centre of the owner's main form.
 */
public final class ListScrollPainter implements unnamed.Painter {
    private boolean showUp;
    private boolean showDown;
    private int centerX;
    private int baseY;
    private int arrowSize;
    private final RecentlyPlayedScreen owner;

    public ListScrollPainter(RecentlyPlayedScreen owner, boolean init, boolean vis,
                             boolean drawUp, boolean drawDown)
    {
        this.owner = owner;

        this.showDown = drawDown;
        this.showUp = drawUp;

        // Centre and base come from the main form's size at construction, and the arrow width
        // comes from the down icon, which also places the up arrow.
        centerX = this.owner.mainForm.getWidth() / 2;
        baseY = this.owner.mainForm.getHeight() - 7;
        arrowSize = this.owner.downIcon.getWidth();
        System.out.println("y:"+baseY+"x:"+centerX+"imgwidth:"+arrowSize);
    }

    public final void paint(unnamed.Graphics g, unnamed.Rectangle ds) {

        // Both arrows are centred on centerX; for example, arrowSize 12 and baseY 193 put the up
        // arrow at y 177 and the down arrow at y 199.
        if (showUp)
            g.drawImage(owner.upIcon, centerX - arrowSize/2, baseY - 3*arrowSize/2 + 2);
        if (showDown)
            g.drawImage(owner.downIcon, centerX - arrowSize/2, baseY + arrowSize/2);
    }
}
