/*
 * Runs My Playlist against seeded record stores: play_list_names and play_list_details hold one
 * record per playlist under the same id, names as plain text and songs as a <list> of <song>
 * entries. Each test starts with both stores empty, acts through the screens, then checks the
 * visible rows and the stored records, including the ten-playlist limit and song names carrying an
 * escaped ampersand. seed, rows and createMix are also used by other tests.
 */
package spice.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

/** My Playlist (create, open, delete) and a playlist's songs (delete one, delete all). */
public class PlaylistTest extends AppDriver {
    /**
     * Three songs with ids 5432130000101 to 103, in stored order; other tests seed playlists and
     * Recently Played with it.
     */
    static final String SONGS = "<list><song><id>5432130000101</id><name>Tum Hi Ho</name></song>"
            + "<song><id>5432130000102</id><name>Kal Ho Naa Ho</name></song>"
            + "<song><id>5432130000103</id><name>Chaiyya Chaiyya</name></song></list>";

    /** Replaces the store's records with these, as the app writes them. */
    static void seed(String store, String... records) throws Exception {
        // Deleting first, with an absent store ignored, means the store below is created anew, so
        // MIDP numbers the added records from 1 in argument order.
        try {
            RecordStore.deleteRecordStore(store);
        } catch (Exception e) {
            // not there yet
        }
        RecordStore rs = RecordStore.openRecordStore(store, true);
        for (String r : records) rs.addRecord(r.getBytes(), 0, r.length());
        rs.closeRecordStore();
    }

    /** The rows of the My Playlist list. */
    static List<String> names() {
        List<String> l = new ArrayList<String>();
        // Each row of the list is read as a TextHolder's text, giving the names as shown, Create
        // Playlist included.
        for (Object o : items(list())) l.add(((TextHolder) o).getText());
        return l;
    }

    @Before
    public void noPlaylists() throws Exception {
        seed("play_list_names");
        seed("play_list_details");
    }

    @Test
    public void createOpenAndDeleteAPlaylist() throws Exception {
        section("playlist");
        assertEquals("My Playlist", title());
        assertEquals("[Create Playlist]", names().toString());
        key(-5);
        assertEquals("Enter name", title());
        type("Rock");
        command("Add");
        assertEquals("Succesfully created playlist Rock", message());
        command("OK");
        assertEquals("[Create Playlist, Rock]", names().toString());
        assertEquals("Rock", record("play_list_names", 1));
        assertEquals("<list></list>", record("play_list_details", 1));
        key(-5);
        // The lower-case rock is refused as a duplicate of Rock, so names are compared without
        // regard to case.
        type("rock");
        command("Add");
        assertEquals("Playlist rock already exists", message());
        command("OK");
        assertEquals("[Create Playlist, Rock]", names().toString());

        key(-2, -5);
        assertEquals("Rock", title());
        assertEquals("(No Data)", message());
        command("Back");
        key(-2);
        command("Delete Playlist");
        assertEquals("My Playlist", title());
        assertEquals("[Create Playlist]", names().toString());
        assertEquals(0, RecordStore.openRecordStore("play_list_names", false).getNumRecords());
        HomeTest.leave();
    }

    @Test
    public void withTenPlaylistsCreateIsHiddenAndOneCanStillBeDeleted() throws Exception {
        String[] names = new String[10], details = new String[10];
        for (int i = 0; i < 10; i++) {
            names[i] = "P" + i;
            details[i] = "<list><song><id>543213000010" + i + "</id><name>S" + i + "</name></song></list>";
        }
        seed("play_list_names", names);
        seed("play_list_details", details);
        section("playlist");
        // With ten playlists the Create Playlist row is left out; it comes back once one is
        // deleted.
        assertEquals("[P0, P1, P2, P3, P4, P5, P6, P7, P8, P9]", names().toString());
        // Two steps down from P0 select P2, the one deleted.
        key(-2, -2);
        command("Delete Playlist");
        assertEquals("[Create Playlist, P0, P1, P3, P4, P5, P6, P7, P8, P9]", names().toString());
        // P3 was seeded as record 4; after P2 is deleted it is read at id 3 with its own details,
        // so later playlists move down one id.
        assertEquals("P3", record("play_list_names", 3));
        assertEquals(details[3], record("play_list_details", 3));
        HomeTest.leave();
    }

    @Test
    public void deleteOneSongThenAllSongsOfAPlaylist() throws Exception {
        seed("play_list_names", "Hits");
        seed("play_list_details", SONGS);
        section("playlist");
        key(-2, -5);
        assertEquals("Hits", title());
        select("Kal Ho Naa Ho");
        command("Delete Song");
        assertEquals("[[5432130000101, Tum Hi Ho], [5432130000103, Chaiyya Chaiyya]]", rows());
        // Only the deleted id 102 leaves the stored list; 103 is still there.
        assertFalse(record("play_list_details", 1).contains("5432130000102"));
        assertTrue(record("play_list_details", 1).contains("5432130000103"));
        command("Delete All");
        assertEquals("(No Data)", message());
        assertEquals("<list></list>", record("play_list_details", 1));
        command("Back");
        assertEquals("My Playlist", title());
        HomeTest.leave();
    }

    /** A portal page (XML, so the name comes escaped) with a song named with '&'. */
    static final String AMP_PAGE = "<page><op-type>song</op-type><next-show>0</next-show><prev-show>0</prev-show><st-rec>1</st-rec>"
            + "<end-rec>2</end-rec><catid>1</catid><subcatid>11</subcatid><list><item><id>5432130000101</id><name>Rock &amp; Roll</name>"
            + "</item><item><id>5432130000102</id><name>Kal Ho Naa Ho</name></item></list></page>";

    @Test
    public void aSongNamedWithAnAmpersandMakesAPlaylistThatTakesASecondSong() throws Exception {
        // Builds the music state straight from AMP_PAGE instead of asking the portal; the "1" and
        // "11" passed match the page's catid and subcatid.
        new unnamed.MusicState(midlet, new MusicBrowseScreen(midlet, home(), 2, "1", "11", "Hits", new java.util.Vector<Object>()), AMP_PAGE);
        select("Rock & Roll");
        assertEquals("Succesfully created playlist Mix", createMix());
        command("OK");
        select("Kal Ho Naa Ho");
        command("Add to Playlist");
        key(-2);
        command("Select"); // on Mix
        assertEquals("Song Successfully added to PlaylistMix", message());
        command("OK");
        // Both songs are stored with the name still escaped as &amp;, while the rows show a plain
        // &.
        assertEquals("<list><song><id>5432130000101</id><name>Rock &amp; Roll</name></song>"
                + "<song><id>5432130000102</id><name>Kal Ho Naa Ho</name></song></list>", record("play_list_details", 1));
        // This test never left home through a section, so home is rebuilt and awaited to leave it
        // current.
        home().reloadView();
        waitFor("home", () -> current() == home().form);
    }

    @Test
    public void aRecentSongNamedWithAnAmpersandMakesAPlaylistThatOpens() throws Exception {
        seed("recently_played_details", "<list><song><id>5432130000101</id><name>Rock &amp; Roll</name></song></list>");
        section("recently");
        // The message expected from Recently Played has two spaces before Mix.
        assertEquals("Succesfully created playlist  Mix", createMix());
        command("OK");
        HomeTest.leave();
        section("playlist");
        key(-2, -5);
        // Opening the playlist must show the escaped name decoded, with its id beside it.
        assertEquals("[[5432130000101, Rock & Roll]]", rows());
        command("Back");
        HomeTest.leave();
    }

    /** Add to Playlist, then Create Playlist "Mix": the message shown. */
    static String createMix() {
        command("Add to Playlist");
        command("Select"); // on Create Playlist
        type("Mix");
        command("Add");
        return message();
    }

    static String rows() {
        List<String> l = new ArrayList<String>();
        // itemText gives each row as [id, name], as the assertions spell it.
        for (Object o : items(list())) l.add(itemText(o));
        return l.toString();
    }
}
