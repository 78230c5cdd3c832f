/*
 * Tests the "Update Catalog" reply: a list of changes to categories, subcategories and songs,
 * merged into the catalogue kept in memory and in record 1 of its store. Before each test the
 * bundled catalogue is loaded into both places and settings record 4, the revid, is set to 1. Most
 * tests pass a reply straight to ConnectionResponseTask.handleResponse through update(), bypassing
 * the network; two go through the settings menu and the portal. stored() checks that memory, store
 * and revid agree, and within() cuts one element out of the result for checks.
 */
package spice.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.io.InputStreamReader;


import org.junit.Before;
import org.junit.Test;

import portal.Portal;
import unnamed.ConnectionResponseTask;
import unnamed.XmlDocument;
import unnamed.XmlElement;
import unnamed.XmlParser;

/** "Update Catalog": the portal's update list applied by CatalogSynchronizer to the local catalogue. */
public class CatalogUpdateTest extends AppDriver {

    @Before
    public void bundledCatalogue() throws Exception {
        // Reads the whole resource in one read of available() bytes.
        InputStream in = getClass().getResourceAsStream("/Final_airtel_north1.xml");
        byte[] xml = new byte[in.available()];
        in.read(xml);
        midlet.bytearrayOfXml = xml;
        put("complete_static_list_details", 1, new String(xml));
        put("settings_details", 4, "1");
    }

    @Test
    public void additionsAndRenamesAreApplied() throws Exception {
        // Revid 2 is newer than the stored 1; the reply holds one update of each kind: add and
        // rename for categories, subcategories and songs. Subcategory names use the tag neme, as
        // in the catalogue.
        update("2", "<update><type>newcat</type><catlist><cat><id>4</id><name>Ghazals</name><subcatlist><subcat><id>41</id>"
                + "<neme>Classics</neme><songlist>" + song("411", "Chupke Chupke") + "</songlist></subcat></subcatlist></cat></catlist></update>"
                + "<update><type>addsubcat</type><catid>1</catid><subcatlist><subcat><id>13</id><neme>Sufi</neme><songlist>"
                + song("131", "Kun Faya Kun") + "</songlist></subcat></subcatlist></update>"
                + "<update><type>addsong</type><catid>1</catid><subcatid>11</subcatid><songlist>" + song("104", "Jai Ho") + "</songlist></update>"
                + "<update><type>renamecat</type><catlist><cat><id>3</id><name>Punjabi Pop</name></cat></catlist></update>"
                + "<update><type>renamesubcat</type><catid>1</catid><subcatlist><subcat><id>12</id><neme>Love Songs</neme></subcat></subcatlist></update>"
                + "<update><type>renamesong</type><catid>2</catid><subcatid>21</subcatid><songlist>" + song("212", "Raghupati Raghav Raja Ram")
                + "</songlist></update>");
        assertEquals("catalog updated", message());
        String xml = stored("2");
        // A new category goes to the end of the category list.
        assertTrue(xml.endsWith("<cat><id>4</id><name>Ghazals</name><subcatlist><subcat><id>41</id><neme>Classics</neme><songlist>"
                + song("411", "Chupke Chupke") + "</songlist></subcat></subcatlist></cat></catlist></catalog>"));
        // within stops at the first "</cat>" after category 1, so it ends just after its
        // subcategory list, where Sufi must be last.
        assertTrue(within(xml, "<cat><id>1</id>", "</cat>").endsWith("<subcat><id>13</id><neme>Sufi</neme><songlist>"
                + song("131", "Kun Faya Kun") + "</songlist></subcat></subcatlist>"));
        // The added song follows the last existing song of subcategory 11.
        assertTrue(within(xml, "<subcat><id>11</id>", "</subcat>").endsWith(song("103", "Chaiyya Chaiyya") + song("104", "Jai Ho") + "</songlist>"));
        assertTrue(xml.contains("<cat><id>3</id><name>Punjabi Pop</name>"));
        assertTrue(xml.contains("<subcat><id>12</id><neme>Love Songs</neme>"));
        assertTrue(xml.contains(song("212", "Raghupati Raghav Raja Ram")));
    }

    @Test
    public void removalsAreApplied() throws Exception {
        // Removals name the bare id inside cat or subcat and the full song id, here 5432130000311.
        update("3", "<update><type>removecat</type><catlist><cat>2</cat></catlist></update>"
                + "<update><type>removesubcat</type><catid>1</catid><subcatlist><subcat>12</subcat></subcatlist></update>"
                + "<update><type>removesong</type><catid>3</catid><subcatid>31</subcatid><songlist><song>5432130000311</song></songlist></update>");
        assertEquals("catalog updated", message());
        String xml = stored("3");
        assertFalse(xml.contains("Devotional"));
        assertFalse(xml.contains("<id>12</id>"));
        // Subcategory 31 keeps only its other song.
        assertTrue(within(xml, "<subcat><id>31</id>", "</subcat>").endsWith("<songlist>" + song("312", "Tunak Tunak Tun") + "</songlist>"));
        // Removing subcategory 12 leaves category 1 starting with subcategory 11.
        assertTrue(xml.contains("<cat><id>1</id><name>Bollywood</name><subcatlist><subcat><id>11</id>"));
    }

    @Test
    public void theSameRevisionChangesNothing() throws Exception {
        String before = record("complete_static_list_details", 1);
        // A revid equal to the stored one is not applied: the message differs and neither store
        // changes.
        update("1", "<update><type>renamecat</type><catlist><cat><id>3</id><name>Punjabi Pop</name></cat></catlist></update>");
        assertEquals("catalog already updated", message());
        assertEquals(before, record("complete_static_list_details", 1));
        assertEquals("1", record("settings_details", 4));
    }

    /** Update Catalog with the portal offering a newer app: the change is applied, Yes asks to open the new app's URL. */
    @Test
    public void aNewerAppIsOfferedWithTheUpdate() throws Exception {
        int port = portal.getPort();
        portal.stop();
        // The portal is restarted on the same port, now offering app version 1.1 against the 1.0
        // the app was started with; @AfterClass stops this new one.
        portal = Portal.start(port, "1.1");
        new SongActionTest().atHome();
        SettingsTest.setting(3);
        waitFor("the offer", () -> isDialog() && showing("CONFIRM"));
        assertEquals("MPod 1.1 is available. Download it now?", message());
        // The offer comes after the catalogue change is stored: revid 2, with the new Ghazals
        // category.
        assertEquals("2", record("settings_details", 4));
        assertTrue(record("complete_static_list_details", 1).contains("<name>Ghazals</name>"));
        command("Yes");
        // Yes hands the download URL to the phone, recorded last in requests.
        assertEquals("http://127.0.0.1:" + port + "/mpod/latest", requests.get(requests.size() - 1));
    }

    /** A change the catalogue can't take (a category renamed without its name) keeps revid 1, so Update Catalog still applies revid 2. */
    @Test
    public void aChangeThatFailsToMergeIsAskedForAgain() throws Exception {
        // The rename without a name fails to merge, so the stored revid stays 1 and the portal's
        // revid 2 still counts as newer.
        update("2", "<update><type>renamecat</type><catlist><cat><id>3</id></cat></catlist></update>");
        assertEquals("1", record("settings_details", 4));
        new SongActionTest().atHome();
        SettingsTest.setting(3);
        waitFor("the update", () -> record("complete_static_list_details", 1).contains("<name>Ghazals</name>"));
        assertEquals("2", record("settings_details", 4));
    }

    @Test
    public void xmlSurvivesParseChangeWriteAndParseBack() throws Exception {
        // "&amp;" must come back as "&" and, after writing, "Rock & <Roll>" must be escaped so the
        // second parse reads it whole.
        XmlElement list = parse("<list>\n <song><id>1</id><name>Kal &amp; Aaj</name></song>\n <song><id>2</id><name>Old</name></song>\n</list>");
        // After the first song goes, child 0 is the id-2 song, whose name is replaced below.
        list.removeChild(0);
        XmlElement song = list.createElement("", "song");
        XmlElement name = song.createElement("", "name");
        name.addChild(128, "Rock & <Roll>");
        song.addChild(4, name);
        list.addChild(4, song);
        list.getChild(0).getElement("name").removeChildren();
        list.getChild(0).getElement("name").addChild(128, "New");
        XmlElement back = parse(list.toString());
        assertEquals(2, back.getChildCount());
        assertEquals("2", back.getChild(0).getElement("id").getText());
        assertEquals("New", back.getChild(0).getElement("name").getText());
        assertEquals("Rock & <Roll>", back.getChild(1).getElement("name").getText());
    }

    /** The reply to "Update Catalog" (settings mode 0): 2:;:the update list. */
    private static void update(String revid, String updates) {
        // The reply's "2:;:" prefix comes before the catalogue XML; the task is built with a
        // settings screen over home, as "Update Catalog" would run.
        new ConnectionResponseTask(midlet, new SettingsMenuScreen(midlet, home()), 3)
                .handleResponse("2:;:<catalog><revid>" + revid + "</revid><updatelist>" + updates + "</updatelist></catalog>", 1);
    }

    /** The catalogue as kept in memory, after checking the store holds the same and settings rec 4 the revid. */
    private static String stored(String revid) throws Exception {
        // The catalogue in memory must equal the stored record and begin with the new revid before
        // its category list.
        String xml = new String(midlet.bytearrayOfXml);
        assertEquals(xml, record("complete_static_list_details", 1));
        assertEquals(revid, record("settings_details", 4));
        assertTrue(xml.startsWith("<catalog><revid>" + revid + "</revid><catlist>"));
        return xml;
    }

    private static String song(String id, String name) {
        // Song ids are the digits given behind a fixed prefix: song("104", ...) has id
        // 5432130000104.
        return "<song><id>5432130000" + id + "</id><name>" + name + "</name></song>";
    }

    /** The element of xml that starts with start, up to its end tag. */
    private static String within(String xml, String start, String end) {
        // The result starts at start and stops before the first end after it, so the end tag
        // itself is left out.
        int from = xml.indexOf(start);
        return xml.substring(from, xml.indexOf(end, from));
    }

    private static XmlElement parse(String xml) throws Exception {
        XmlDocument doc = new XmlDocument();
        doc.parse(new XmlParser(new InputStreamReader(new java.io.ByteArrayInputStream(xml.getBytes()))));
        return doc.getRootElement();
    }

}
