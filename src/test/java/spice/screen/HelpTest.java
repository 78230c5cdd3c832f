/*
 * Drives the Help section and the Info form: About and Pricing must show the bundled text
 * resources. A playlist action with an unregistered number stored in settings must show the
 * portal's error in Info, whose OK returns to the very same song screen.
 */
package spice.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.InputStream;
import java.util.Scanner;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

import unnamed.DisplayManager;

/** Help (About, Pricing) and an error reply shown in the Info form, OK returning to the screen. */
public class HelpTest extends AppDriver {

    /**
     * Reads the whole classpath resource as one string: the \A delimiter matches only at the start
     * of input, so next() returns everything, each byte decoded as one ISO-8859-1 char.
     */
    private static String resource(String name) {
        InputStream in = HelpTest.class.getResourceAsStream(name);
        return new Scanner(in, "ISO-8859-1").useDelimiter("\\A").next();
    }

    @Test
    public void aboutAndPricingShowTheirTexts() {
        section("help");
        assertEquals("Help", title());
        key(-5);
        assertEquals("About", title());
        assertEquals(resource("/help.txt"), message());
        command("Back");
        assertEquals("Help", title());
        key(-2);
        command("Select");
        assertEquals("Pricing", title());
        assertEquals(resource("/pricing.txt"), message());
        command("Back");
        HomeTest.leave();
    }

    @Test
    public void anErrorReplyIsShownAndOkReturnsToTheScreen() throws Exception {
        PlaylistTest.seed("play_list_names", "Hits");
        PlaylistTest.seed("play_list_details", PlaylistTest.SONGS);
        RecordStore rs = RecordStore.openRecordStore("settings_details", false);
        rs.setRecord(3, "9000000001".getBytes(), 0, 10); // a number the portal has not registered
        rs.closeRecordStore();
        section("playlist");
        key(-2, -5);
        DisplayManager songs = current();
        command("Set as Hello Tunes");
        waitFor("the Info form", () -> showing("Info"));
        assertEquals("Your number is not registered with MPod. Please register from Settings", message());
        command("OK");
        assertEquals("Hits", title());
        // assertSame, not just the title, proves OK goes back to the existing screen object rather
        // than to a new one.
        assertSame(songs, current());
        command("Back");
        HomeTest.leave();
    }
}
