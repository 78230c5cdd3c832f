/*
 * Checks both home layouts, opening every section from each, and the exit confirmation. The Grid
 * or Standard choice is written to view_details record 1 and read again by a freshly built
 * HomeScreen, so restartHome shows whether it persists. Name-ascending order runs gridAnd..., then
 * sections..., then whenAsked... last, so its Yes ends the MIDlet only after the other two have
 * run.
 */
package spice.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;


import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import unnamed.Button;
import unnamed.Messages;

/** Home layout, home sections, exit (the exit that ends the MIDlet runs last). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HomeTest extends AppDriver {
    /**
     * Expected titles in Messages.menuIds order, so index i names the screen that section i opens;
     * the trailing space in the search title is part of the text waited for.
     */
    static final String[] SECTIONS = { "Music", "My Playlist", "Search Song ", "Recently Played", "Settings", "Help" };

    /** Leaves a section the way its screen offers (Cancel on the search dialog, else Back). */
    static void leave() {
        // The wait makes leave return only once the home form is current again, so callers can act
        // on home straight away.
        command(isDialog() ? "Cancel" : "Back");
        waitFor("home", () -> current() == home().form);
    }

    @Test
    public void gridAndStandardViewSwitchAndTheChoicePersists() throws Exception {
        assertEquals(6, countButtons());
        command("Standard View");
        assertEquals("true", record("view_details", 1));
        assertSame(home().mainMenu, current().getFocused());
        restartHome();
        assertSame(home().mainMenu, current().getFocused());
        assertEquals("[Exit, Grid View, Select]", commands(current()).toString());
        command("Grid View");
        assertEquals("false", record("view_details", 1));
        assertEquals(6, countButtons());
        restartHome();
        assertEquals(6, countButtons());
        assertEquals("[Exit, Standard View, Select]", commands(current()).toString());
    }

    /** A new home screen, as the splash builds it when MPod starts. */
    private static void restartHome() {
        midlet.auxScreen = new HomeScreen(midlet);
        home().reloadView();
        waitFor("home", () -> current() == home().form);
    }

    private static int countButtons() {
        int n = 0;
        for (int i = 0; i < current().getComponentCount(); i++) if (current().getComponentAt(i) instanceof Button) n++;
        return n;
    }

    @Test
    public void sectionsOpenFromTheGridAndFromTheCarousel() {
        for (int i = 0; i < 6; i++) {
            // The second argument alternates, true on even indices, so each of its two values
            // opens three sections.
            section(Messages.menuIds[i], i % 2 == 0);
            final String t = SECTIONS[i];
            waitFor(t, () -> showing(t));
            leave();
        }
        command("Standard View");
        for (int i = 0; i < 6; i++) {
            while (home().mainMenu.selectedIndex != i) key(-4);
            if (i % 2 == 0) key(-5);
            else command("Select");
            final String t = SECTIONS[i];
            waitFor(t, () -> showing(t));
            leave();
        }
        // Switching back stores false in view_details again, leaving the grid for the tests that
        // follow.
        command("Grid View");
    }

    @Test
    public void whenAskedToExitNoStaysAndYesEndsTheMidlet() {
        // Two rounds: the first dismisses with the No command, the second with the No button; both
        // must come back to the same home form.
        for (int no = 0; no < 2; no++) {
            command("Exit");
            assertEquals("Confirm Exit", title());
            assertEquals("Are you sure you want to exit?", message());
            if (no == 0) {
                command("No");
            } else {
                pressButton("No");
            }
            assertSame(home().form, current());
        }
        command("Exit");
        command("Yes");
        waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != midlet);
    }

    /** Moves the focus to the dialog's button labelled text and presses fire. */
    static void pressButton(String text) {
        // At most three focus moves; if the label is still not focused, the assertion below fails
        // instead of the loop running on.
        for (int i = 0; i < 3 && !text.equals(((Button) current().getFocused()).getText()); i++) key(-4);
        assertEquals(text, ((Button) current().getFocused()).getText());
        key(-5);
    }
}
