package spice.screen;

/**
 * Form whose menu dialog is placed against the right edge, wide enough for
 * its widest entry and tall enough for one line more than the visible items.
 */
final class ListBoxLayout extends unnamed.DisplayManager {
    ListBoxLayout(SubcategoryScreen sc, String title) {
        super(title);

        // Nothing to do here
    }

    protected final unnamed.Command showPopupDialog(unnamed.ConfirmDialog dialog) {
            // Find how much to reposition the dialog to the left
            int numOptions = dialog.b_11().c_8();
            int maxWidth = 0;
            for (int i=0; i < numOptions; i++) {
                int width = dialog.b_11().a(i).b().a();
                if (width > maxWidth) {
                    maxWidth = width;
                }
            }
            int offX = 0;
            boolean usinghorizscrolling=t_2();
            if (usinghorizscrolling)
                offX = (g() - maxWidth) - 20;
            else
                offX = (int)(g() - maxWidth) - 20;

            if (offX < 0) {
                offX = 0;
            }

            // Calculate a good height for the list box
            int visItems = s_3();
            int numLines = visItems + 1;

            int lineHeight = dialog.b_11().a(0).b().b() / visItems;
            int height = lineHeight * numLines;
            int offY = height + 5;

            height = h() - offY;

            if (height < 0)
                height = 3 * h()/4;

            return dialog.a(height - 5, 0, usinghorizscrolling ? 0:offX,
                            usinghorizscrolling ? offX:0, true);
    }
}
