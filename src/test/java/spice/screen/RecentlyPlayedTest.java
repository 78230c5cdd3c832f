/*
 * Seeds Recently Played with SONGS and walks its screen: rows appear in reverse of the stored
 * order, deleting a song removes it from the stored list, playing one dials its id and moves it to
 * the end, and Delete All leaves an empty list.
 */
package spice.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Recently Played: newest first, actions on the selected song, delete one, delete all. */
public class RecentlyPlayedTest extends AppDriver {

    @Test
    public void newestFirstActionsOnTheSelectedSongDeleteOneThenAll() throws Exception {
        PlaylistTest.seed("recently_played_details", PlaylistTest.SONGS); // played 101, then 102, then 103
        section("recently");
        assertEquals("Recently Played", title());
        assertEquals("[[5432130000103, Chaiyya Chaiyya], [5432130000102, Kal Ho Naa Ho], [5432130000101, Tum Hi Ho]]",
                PlaylistTest.rows());
        select("Kal Ho Naa Ho");
        command("Delete Song");
        assertEquals("[[5432130000103, Chaiyya Chaiyya], [5432130000101, Tum Hi Ho]]", PlaylistTest.rows());
        // The store keeps the oldest first, so the shown order is its reverse.
        assertEquals("<list><song><id>5432130000101</id><name>Tum Hi Ho</name></song>"
                + "<song><id>5432130000103</id><name>Chaiyya Chaiyya</name></song></list>", record("recently_played_details", 1));
        select("Tum Hi Ho");
        command("Play Song");
        command("Ok");
        assertEquals("tel:5432130000101", requests.get(requests.size() - 1));
        // The replayed song now ends the stored list, which makes it the first row shown.
        assertTrue(record("recently_played_details", 1).endsWith("<song><id>5432130000101</id><name>Tum Hi Ho</name></song></list>"));
        command("Delete All");
        assertEquals("(No Data)", message());
        assertEquals("<list></list>", record("recently_played_details", 1));
        HomeTest.leave();
    }
}
