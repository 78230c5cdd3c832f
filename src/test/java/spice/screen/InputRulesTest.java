/*
 * Exercises the input limits through the screens, then reads the record stores to check what was
 * kept: a friend's number over ten digits, a playlist name over twenty characters, a playlist
 * already holding 101 songs, and the twenty-song Recently Played list. The helpers build song XML
 * in the stored format and read names back out of it.
 */
package spice.screen;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

import unnamed.Messages;
import unnamed.TextInput;

/** The limits on what the user types and stores: numbers, playlist names, playlist and Recently Played sizes. */
public class InputRulesTest extends AppDriver {

    /**
     * Reloads the home view only when an earlier test left another screen current.
     */
    @Before
    public void atHome() {
        if (current() != home().form) {
            home().reloadView();
            waitFor("home", () -> current() == home().form);
        }
    }

    @Test
    public void friendNumbersAreCutToTenDigitsAndShorterOnesRefused() throws Exception {
        put("settings_details", 3, MSISDN); // registered: Refer asks for the friend's number
        section("setting");
        key(-2, -2); // "Refer to friend"
        command("Select");
        // Eleven digits: the over-length message appears and the field keeps the first ten,
        // 9876543210.
        type("98765432101");
        assertEquals(Messages.numberTooLongMessage, message());
        command("OK");
        assertEquals("9876543210", field());
        key(-8);
        command("Refer");
        assertEquals("Mobile Number must have 10 digits.", message());
        command("OK");
        command("Back");
    }

    @Test
    public void playlistNamesAreCutToTwentyCharacters() throws Exception {
        section("playlist");
        key(-5); // on "Create Playlist"
        // Twenty-one characters; the twentieth is the d of dr, so the kept name ends in d.
        type("Songs for the long dr");
        assertEquals(Messages.MAX_TWENTY_CHARS, message());
        command("OK");
        assertEquals("Songs for the long d", field());
        command("Add");
        assertEquals("Succesfully created playlist Songs for the long d", message());
        command("OK");
        RecordStore names = RecordStore.openRecordStore("play_list_names", false);
        // The newest name is read at the id equal to the record count, which holds while ids run
        // from 1 with no gaps.
        assertEquals("Songs for the long d", new String(names.getRecord(names.getNumRecords())));
        names.closeRecordStore();
        command("Back");
    }

    @Test
    public void aPlaylistOfMoreThanHundredSongsTakesNoMore() throws Exception {
        // The id put returns for the name is reused for the details, pairing them by record id.
        int id = put("play_list_names", 0, "Full");
        put("play_list_details", id, songs(1, 101));
        search(" ho");
        command("Add to Playlist");
        while (!"Full".equals(current().getFocused().getName())) key(-2);
        command("Select");
        assertEquals("playlist full,PLz remove some songs before adding more songs", message());
        command("OK");
        assertEquals(songs(1, 101), record("play_list_details", id));
        command("Back");
    }

    @Test
    public void recentlyPlayedKeepsTwentyAndMovesAReplayedSongLast() throws Exception {
        put("recently_played_details", 1, songs(1, 20));
        search(" ho");
        key(-5); // plays "Tum Hi Ho", after the one-time notice
        command("Ok");
        // Playing a 21st song drops Old 1 and appends the new one: first Old 2, last Tum Hi Ho,
        // still twenty.
        assertEquals(Arrays.asList("Old 2", "Tum Hi Ho"), firstAndLast(20));
        command("Back");
        section("recently");
        select("Old 5]");
        command("Play Song");
        command("Ok");
        // Old 5's id is 9100000000000 + 5, so the call goes to tel:9100000000005.
        assertEquals("tel:9100000000005", requests.get(requests.size() - 1));
        assertEquals(Arrays.asList("Old 2", "Old 5"), firstAndLast(20));
        // Pieces minus one counts occurrences; the trailing < keeps the match to the whole name,
        // so the replayed song is stored once, not added again.
        assertEquals(1, record("recently_played_details", 1).split("Old 5<").length - 1);
        command("Back");
    }

    static void search(String text) {
        SearchTest.search(text);
        waitFor("the search results", () -> showing("Search Results"));
    }

    static String field() {
        return find(current(), TextInput.class).getText();
    }

    static String songs(int from, int to) {
        StringBuilder b = new StringBuilder("<list>");
        // Ids are 9100000000000 + i and names Old i; songs(1, 2) gives ids ending 001 and 002,
        // named Old 1 and Old 2.
        for (int i = from; i <= to; i++) b.append("<song><id>" + (9100000000000L + i) + "</id><name>Old " + i + "</name></song>");
        return b.append("</list>").toString();
    }

    /** The first and last names on Recently Played, after checking it holds size songs. */
    static java.util.List<String> firstAndLast(int size) throws Exception {
        // Piece 0 is the text before the first name, so pieces minus one counts songs, names[1] is
        // the first and names[size] the last; cutting at < drops the closing tag.
        String[] names = record("recently_played_details", 1).split("<name>");
        assertEquals(size, names.length - 1);
        return Arrays.asList(names[1].split("<")[0], names[size].split("<")[0]);
    }
}
