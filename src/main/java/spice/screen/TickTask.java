/*
 * Timer task that animates the home screen's grid menu: each tick counts down its focus and
 * pending-key counters, steps the selection when focus is at 1, and repaints the form.
 */
package spice.screen;

import java.util.TimerTask;

final class TickTask extends TimerTask {
    private final HomeScreen owner;
    
    TickTask (HomeScreen owner) {
        this.owner=owner;
    }

    public void run() {
        try {
            GridMenuScreen mainMenu = owner.mainMenu;
            // The counters advance only while needsRepaint is false; this method sets it but never
            // clears it.
            if (!mainMenu.needsRepaint) {
                if (mainMenu.menuFocused!=0) {
                    if (mainMenu.menuFocused==1) {
                        // Steps by direction and wraps into 0 to 5: index 5 with direction 1
                        // becomes 6, then 0.
                        if (mainMenu.selectedIndex<6&&mainMenu.selectedIndex>-1) {
                            mainMenu.selectedIndex+=mainMenu.direction;
                        }
                        if (mainMenu.selectedIndex==6)
                            mainMenu.selectedIndex=0;
                        if (mainMenu.selectedIndex==-1)
                            mainMenu.selectedIndex=5;
                    }
                    if (mainMenu.menuFocused>0) {
                        mainMenu.menuFocused--;
                    }
                    mainMenu.needsRepaint=true;
                }
                
                if (mainMenu.pendingKey>-1) {
                    mainMenu.pendingKey--;
                }
            }
        
            //on tick, repaint once the pending key has run out or menuFocused has reached 0
            if ((owner.mainMenu.pendingKey==-1 || owner.mainMenu.menuFocused==0)) {
                owner.form.repaint();
            }
        }
        catch(Exception ex) {
            // Exceptions are shown in the midlet's error dialog rather than escaping run.
            HomeScreen.getMidlet(owner).showError("Error", ex.getMessage());
        }
    }
    
}
