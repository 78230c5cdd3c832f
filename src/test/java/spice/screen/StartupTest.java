package spice.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
}
