/*
 * A display manager whose popup menu is sized to its widest entry and anchored near the bottom of
 * the screen. The constructor passes only the title on and does not keep its SubscriptionScreen
 * argument.
 */
package spice.screen;

final class CategoryListLayout extends unnamed.DisplayManager {


	CategoryListLayout(SubscriptionScreen subscriptionscreen, String s) {
        super (s);
    }

    /**
     * Places the menu dialog and shows it.
     */
    protected unnamed.Command showPopupDialog(unnamed.ConfirmDialog form) {
        int len = form.getContentPane().getComponentCount();
        int maxWidth = 0; 
        for (int i = 0; i < len; i++) {
            int t = form.getContentPane().getComponentAt(i).getPreferredSize().getWidth();
            if (t >maxWidth) {
                maxWidth = t;
            }
        }

        // g is the left margin
        int g = getWidth() - maxWidth - 20;
        if (g < 0) {
            // Too long
            g = 0;
        }

        int t = 0;
        if (isReverseSoftButtons()) {
            t = g;                
            g = 0;
        }
        int s = getSoftButtonCount();
        int rh = form.getContentPane().getComponentAt(0).getPreferredSize().getHeight();
        // Example: rows 30 high and 2 soft buttons give 15*3+5 = 50. On a 320-high screen top is
        // then 270, and the dialog is shown from 265.
        int menuHeight = (rh/s) * (s+1) + 5;
        int top = getHeight() - menuHeight;
        if (top < 0) {
            top = 5;        
        }
        return form.show(top - 5, 0, g, t, true);        
    }

}
