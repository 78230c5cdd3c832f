package spice.screen;

/**
 * Form whose menu dialog is placed against the right edge, wide enough for
 * its widest entry and tall enough for one line more than the visible items.
 */
final class LabelledListBox extends unnamed.DisplayManager {
    LabelledListBox(SubcategoryScreen sc, String title) {
        super(title);
        // Nothing to do here
    }

    /**
     * The dialog is pushed right by the width minus the widest entry minus 20, never below 0.
     * Example: width 240 and widest 150 give offX 70. The isReverseSoftButtons value only decides
     * which side argument receives offX.
     */
    protected final unnamed.Command showPopupDialog(unnamed.ConfirmDialog dialog) {
        // Find how much to reposition the dialog to the left
        int numOptions = dialog.getContentPane().getComponentCount();
        int maxWidth = 0;
        for (int i=0; i < numOptions; i++) {
            int width = dialog.getContentPane().getComponentAt(i).getPreferredSize().getWidth();
            if (width > maxWidth) {
                maxWidth = width;
            }
        }
        int offX = 0;
        boolean usinghorizscrolling = isReverseSoftButtons();
        if (usinghorizscrolling)
            offX = (getWidth() - maxWidth) - 20;
        else
            offX = getWidth() - maxWidth - 20;
        if (offX < 0) {
            offX = 0;
        }

        // Calculate a good height for the list box
        int visItems = getSoftButtonCount();
        int numLines = visItems + 1;
        int lineHeight = dialog.getContentPane().getComponentAt(0).getPreferredSize().getHeight() / visItems;
        int height = lineHeight * numLines;
        int offY = height + 5;
        height = getHeight() - offY;
        if (height < 0) {
            height = 3 * getHeight()/4;
        }

        return dialog.show(height-5, 0, usinghorizscrolling?0:offX, usinghorizscrolling?offX:0, true);
    }
}
