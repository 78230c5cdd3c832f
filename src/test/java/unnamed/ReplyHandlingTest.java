/*
 * Feeds ConnectionResponseTask replies of the form code:;:text and checks the text of the
 * resulting Info screen and settings_details record 1. Each reply is tried with the task built for
 * each owner screen and mode. assertReply first writes "true" to that record, so a -2 (not
 * subscribed) reply shows as "false", while -1 errors, successes and failed requests leave it.
 * Some owners show the server's text and others their own fixed wording. The last argument to
 * handleResponse is 1, or -1 in the failed-request cases.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

import spice.screen.AppDriver;
import spice.screen.CategoryScreen;
import spice.screen.MusicBrowseScreen;
import spice.screen.SettingsMenuScreen;
import spice.screen.SongResultsScreen;
import spice.screen.SubcategoryScreen;

/** ConnectionResponseTask.handleResponse: the code:;:part replies, per mode, with the app's screens as owners. */
public class ReplyHandlingTest extends AppDriver {

    @Test
    public void notSubscribedClearsTheSubscriptionFlagAndSaysSo() throws Exception {
        assertReply("Subscribe to browse", new ConnectionResponseTask(midlet, browse()), "-2:;:Subscribe to browse", 1, true);
        // A subcategory owner replaces the server's text with its own expired-subscription
        // wording.
        assertReply("Either u r not subscribed or ur subscription has expired",
                new ConnectionResponseTask(midlet, subcategories()), "-2:;:Subscribe", 1, true);
        // The results screen built with home as its second owner shows only "check operator
        // services" for -2.
        assertReply("check operator services", new ConnectionResponseTask(midlet, results(), home()), "-2:;:Subscribe", 1, true);
        assertReply("Subscribe to dedicate", new ConnectionResponseTask(midlet, results(), 0), "-2:;:Subscribe to dedicate", 1, true);
        assertReply("Subscribe to refer", new ConnectionResponseTask(midlet, settings(), 2), "-2:;:Subscribe to refer", 1, true);
    }

    @Test
    public void errorsShowTheirText() throws Exception {
        assertReply("No more categories", new ConnectionResponseTask(midlet, browse()), "-1:;:No more categories", 1, false);
        // Subcategory lists and results with home as owner show "no data found" instead of the
        // server's "No songs"; the other owners show the server's text.
        assertReply("no data found", new ConnectionResponseTask(midlet, subcategories()), "-1:;:No songs", 1, false);
        assertReply("no data found", new ConnectionResponseTask(midlet, results(), home()), "-1:;:No songs", 1, false);
        assertReply("Song not found", new ConnectionResponseTask(midlet, results(), 0), "-1:;:Song not found", 1, false);
        assertReply("Not registered", new ConnectionResponseTask(midlet, settings(), 0), "-1:;:Not registered", 1, false);
        assertReply("Bad revid", new ConnectionResponseTask(midlet, settings(), 3), "-1:;:Bad revid", 1, false);
    }

    @Test
    public void successBuildsThePageOrShowsTheMessage() throws Exception {
        // This file's browse() selects no category, so it is set here to give the subcategory page
        // its title "Music-Bollywood".
        midlet.isSelectedCategory = "Bollywood";
        new ConnectionResponseTask(midlet, categories()).handleResponse("1:;:<page><op-type>subcat</op-type><next-show>0</next-show>"
                + "<prev-show>0</prev-show><st-rec>1</st-rec><end-rec>1</end-rec><catid>1</catid>"
                + "<list><item><id>11</id><name>Latest Hits</name></item></list></page>", 1);
        waitFor("the subcategory page", () -> showing("Music-Bollywood"));
        assertEquals("[11, Latest Hits]", itemText(items(list())[0]));
        assertReply("Request accepted", new ConnectionResponseTask(midlet, results(), 0), "1:;:Request accepted", 1, false);
        // In mode 1 the reply carries the number between the code and the text. The task marks
        // record 2 "true" and stores the number as record 3.
        assertReply("Registered", new ConnectionResponseTask(midlet, results(), 1), "1:;:" + MSISDN + ":;:Registered", 1, false);
        assertEquals("true", record("settings_details", 2));
        assertEquals(MSISDN, record("settings_details", 3));
    }

    @Test
    public void aFailedRequestShowsItsMessage() throws Exception {
        // With -1 as the last argument, the reply's text is shown for each owner here, and the
        // subscription flag stays.
        assertReply("Server unreachable", new ConnectionResponseTask(midlet, subcategories()), "-1:;:Server unreachable", -1, false);
        assertReply("Server unreachable", new ConnectionResponseTask(midlet, results(), home()), "-1:;:Server unreachable", -1, false);
        assertReply("Server unreachable", new ConnectionResponseTask(midlet, settings(), 3), "-1:;:Server unreachable", -1, false);
        // No reply is handed over here. Calling run() repeatedly ends with ErrorCodes.codes[0]
        // being shown.
        ConnectionResponseTask task = new ConnectionResponseTask(midlet, browse());
        for (int tick = 0; tick <= 150; tick++) task.run(); // 60 s at 400 ms without a reply
        assertEquals(ErrorCodes.codes[0], message());
    }

    /** Sets the subscription flag, hands the task the reply and checks the text shown and the flag. */
    private static void assertReply(String shown, ConnectionResponseTask task, String reply, int i, boolean clears) throws Exception {
        // The store must already exist, because with createIfNecessary false MIDP throws
        // RecordStoreNotFoundException. The 4 is the byte length of "true".
        RecordStore rs = RecordStore.openRecordStore("settings_details", false);
        rs.setRecord(1, "true".getBytes(), 0, 4);
        rs.closeRecordStore();
        task.handleResponse(reply, i);
        // Each reply here, failure or success, is expected to end on an Info screen. The reply
        // doubles as the assertion message, naming the failing case.
        assertEquals(reply, "Info", title());
        assertEquals(reply, shown, message());
        assertEquals(reply, clears ? "false" : "true", record("settings_details", 1));
    }

    private static Vector rows() {
        Vector v = new Vector();
        v.addElement(new String[] {"1", "Bollywood"});
        return v;
    }

    /**
     * Unlike the builder in PageXmlTest, this one leaves isSelectedCategory unchanged.
     */
    private static MusicBrowseScreen browse() {
        return new MusicBrowseScreen(midlet, home(), 0, "0", "0", "Music", rows());
    }

    private static CategoryScreen categories() {
        return new CategoryScreen(midlet, browse(), "Music", rows(), "1", "1", 0);
    }

    private static SubcategoryScreen subcategories() {
        return new SubcategoryScreen(midlet, browse(), "Music-Bollywood", rows(), "1", "1", "1", 0);
    }

    private static SongResultsScreen results() {
        return new SongResultsScreen(midlet, home(), "Search Results", rows(), "tum", "0", "0", -1);
    }

    private static SettingsMenuScreen settings() {
        return new SettingsMenuScreen(midlet, home());
    }
}
