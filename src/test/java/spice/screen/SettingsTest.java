/*
 * Runs each Settings row against the portal and checks the settings_details records it changes.
 * Register goes from an unregistered state to a stored number, a subscription is offered and then
 * withdrawn, a referral sends the friend's number with 91 in front, and the catalogue update
 * stores a new revision and then reports that it is current. SongActionTest's register and atHome
 * provide the setup.
 */
package spice.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static spice.screen.SongActionTest.FRIEND;
import static spice.screen.SongActionTest.register;
import static spice.screen.SongActionTest.waitForInfo;

import org.junit.Before;
import org.junit.Test;

/** The Settings jobs (16-19): register by SMS, subscription, refer a friend, catalogue update. */
public class SettingsTest extends AppDriver {

    @Before
    public void atHome() {
        // Reuses SongActionTest's home check, which also waits for a focused component.
        new SongActionTest().atHome();
    }

    /** Opens Settings and chooses its row (0 Manage Subscription, 1 Register, 2 Refer, 3 Update). */
    static void setting(int row) {
        section("setting");
        waitFor("Settings", () -> showing("Settings"));
        for (int i = 0; i < row; i++) key(-2);
        command("Select");
    }

    static String row(int i) {
        return ((ItemLabel) items(list())[i]).getLabel();
    }

    @Test
    public void registerSendsSmsAndStoresTheNumber() throws Exception {
        // Record 2 false and record 3 0 is the unregistered state; afterwards they read true and
        // MSISDN.
        put("settings_details", 2, "false");
        put("settings_details", 3, "0");
        setting(1);
        assertEquals(unnamed.Messages.renewPrompt, message());
        command("Yes");
        waitForInfo("Registration successful. Your number " + MSISDN);
        assertEquals("true", record("settings_details", 2));
        assertEquals(MSISDN, record("settings_details", 3));
        assertTrue(record("settings_details", 5).matches("[0-9]{13,}"));
        command("OK");
        waitFor("Settings", () -> showing("Settings"));
        assertEquals("Register new Sim", row(1));
    }

    @Test
    public void subscribeThenUnsubscribe() throws Exception {
        register();
        setting(0);
        waitFor("the offer", () -> showing("Manage Subscription"));
        assertEquals("Subscribe to MPod for Rs 30 per month to dedicate, share and set Hello Tunes?", message());
        command("Yes");
        waitForInfo("You are now subscribed to MPod");
        command("OK");
        waitFor("Settings", () -> showing("Settings"));
        // Select again on row 0, still selected, now shows the active subscription.
        command("Select");
        waitFor("the subscription", () -> showing("Manage Subscription"));
        assertEquals("You are subscribed to MPod at Rs 30 per month", message());
        command("Unsubscribe");
        waitForInfo("You have been unsubscribed from MPod");
        command("OK");
    }

    @Test
    public void referFriendWithCountryCode() throws Exception {
        register();
        setting(2);
        type(FRIEND);
        unnamed.ComponentStyle field = find(current(), unnamed.TextInput.class).getStyle();
        // The typed number's foreground and background colours must differ, or the digits could
        // not be seen.
        assertNotEquals("the number is readable", field(field, "fg"), field(field, "bg"));
        command("Refer");
        waitForInfo("Your invitation to MPod has been sent to 91" + FRIEND);
        command("OK");
    }

    @Test
    public void updateCatalogAppliesAndKeepsTheChange() throws Exception {
        setting(3);
        waitForInfo("catalog updated");
        assertEquals("2", record("settings_details", 4));
        String catalog = record("complete_static_list_details", 1);
        assertTrue(catalog, catalog.contains("<revid>2</revid>") && catalog.contains("<name>Ghazals</name>")
                && catalog.contains("<name>Kajra Re</name>") && catalog.contains("<name>Tunak Tunak Tun Remix</name>"));
        // The catalogue held in memory must be the same text as stored record 1.
        assertEquals(catalog, new String(midlet.bytearrayOfXml));
        command("OK");
        waitFor("Settings", () -> showing("Settings"));
        // Three steps down, as setting(3) takes, reach Update for a second run, which finds
        // nothing newer.
        key(-2, -2, -2);
        command("Select");
        waitForInfo("Your catalog is up to date");
        command("OK");
    }
}
