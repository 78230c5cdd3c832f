/*
 * Checks the state a start leaves behind. It covers the home screen's title, fixed values written
 * into the settings and view stores, and the bundled catalogue (revid 1) held both in its record
 * store and in the midlet's bytearrayOfXml. It also checks that a start which finds the catalogue
 * store gone writes it again.
 */
package spice.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class StartupTest extends AppDriver {

    @Test
    public void firstStartSeedsTheStoresAndShowsHome() throws Exception {
        assertEquals("Music Corner", title());
        assertEquals("false", record("settings_details", 1));
        assertEquals("0", record("settings_details", 3));
        assertEquals("2", record("settings_details", 6));
        assertEquals("false", record("view_details", 1));
        assertTrue(record("complete_static_list_details", 1).contains("Tum Hi Ho"));
        assertTrue(new String(midlet.bytearrayOfXml).contains("<revid>1</revid>"));
    }

    /** Settings kept but the catalogue store empty (a start that failed after writing the settings): the start stores it. */
    @Test
    public void aStartWithAnEmptyCatalogueStoreStoresTheCatalogue() throws Exception {
        RecordStore.deleteRecordStore("complete_static_list_details");
        // Cleared so that the final check proves this startApp filled the array again, not the
        // earlier start.
        midlet.bytearrayOfXml = null;
        // Kept so the wait can tell the home screen this start builds from the earlier one.
        HomeScreen before = home();
        midlet.startApp();
        waitFor("a new home screen", () -> home() != before && current() == home().form);
        assertTrue(record("complete_static_list_details", 1).contains("<revid>1</revid>"));
        assertTrue(new String(midlet.bytearrayOfXml).contains("<revid>1</revid>"));
    }
}
