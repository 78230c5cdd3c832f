/*
 * Drives the song actions from the screens a user reaches them on: the local and portal song
 * lists, search results, Recently Played and a playlist. Tests set state by writing
 * settings_details records and by calling the portal's own URLs through get, so register and
 * subscribe put the app and the portal in step before an action runs. Each action is checked
 * through the Info message, the record stores or the last URL in requests.
 */
package spice.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.URL;

import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

/** The song actions (jobs 7-12), each from another song list the user reaches. */
public class SongActionTest extends AppDriver {
    /**
     * Ten digits, the length the number fields accept; share and refer expect it sent with 91
     * before it.
     */
    static final String FRIEND = "9123456789";

    @Before
    public void atHome() {
        // Reloads only when another screen is current; the wait also requires a focused component
        // before a test starts selecting.
        if (current() != home().form) home().reloadView();
        waitFor("the home screen", () -> current() == home().form && current().getFocused() != null);
    }

    /** Home, Music, a category, a subcategory of the local catalogue. */
    static void localSongs() {
        section("catalog");
        waitFor("Music", () -> showing("Music"));
        select("Bollywood");
        key(-5);
        waitFor("Music-Bollywood", () -> showing("Music-Bollywood"));
        select("Latest Hits");
        key(-5);
        waitFor("the songs", () -> showing("Bollywood-Latest Hits"));
    }

    /** The portal's first page of those songs, through the list's last row "more". */
    static void serverSongs() {
        localSongs();
        select("more");
        key(-5);
        // Ready once the list has more than four rows and row 3 names Kajra Re.
        waitFor("the portal's page", () -> items(list()).length > 4 && itemText(items(list())[3]).contains("Kajra Re"));
    }

    static void waitForInfo(String text) {
        // Matches a substring, so callers may give only the start of a message.
        waitFor("Info: " + text, () -> showing("Info") && message().contains(text));
    }

    static String get(String path) throws Exception {
        // Full http URLs, like the download URL taken from requests, are fetched as they are;
        // other paths are appended to the mpod.portal property.
        InputStream in = new URL(path.startsWith("http") ? path : System.getProperty("mpod.portal") + path).openStream();
        StringBuilder body = new StringBuilder();
        // Each byte becomes one char, byte for byte.
        for (int c; (c = in.read()) != -1;) body.append((char) c);
        in.close();
        return body.toString();
    }

    /** Registers MSISDN at the portal (SMS and auth) and in the settings, as Settings does. */
    static void register() throws Exception {
        get("smsc?from=" + MSISDN + "&to=543213&text=MPOD+INTGRANDOM+77+LWIT");
        get("musicportal/service?action=auth&checkno=77");
        // Then the settings records the app itself writes on registering: record 2 true, record 3
        // the number.
        put("settings_details", 2, "true");
        put("settings_details", 3, MSISDN);
    }

    static void subscribe() throws Exception {
        register();
        get("musicportal/service?action=sub&msisdn=" + MSISDN);
    }

    @Test
    public void playFromServerSongPageCallsAndLogsEveryTime() throws Exception {
        serverSongs();
        select("Kajra Re");
        command("Play Song");
        assertTrue(isDialog());
        // The first play shows the notice dialog, which Ok dismisses before the number is dialled.
        assertEquals(unnamed.Messages.infoText, message());
        command("Ok");
        assertEquals("tel:5432130000104", requests.get(requests.size() - 1));
        select("Tum Hi Ho");
        // Fire on the row plays it directly, since the notice shows only the first time.
        key(-5); // no notice the second time
        assertEquals("tel:5432130000101", requests.get(requests.size() - 1));
        String played = record("recently_played_details", 1);
        // Both plays are stored, Kajra Re before Tum Hi Ho, oldest first.
        assertTrue(played, played.indexOf("Kajra Re") >= 0 && played.indexOf("Kajra Re") < played.indexOf("Tum Hi Ho"));
    }

    @Test
    public void addSearchResultToExistingAndNewPlaylist() throws Exception {
        put("play_list_names", 1, "Road");
        put("play_list_details", 1, "<list><song><id>5432130000102</id><name>Kal Ho Naa Ho</name></song></list>");
        section("search");
        type("tum");
        command("Search");
        waitFor("Search Results", () -> showing("Search Results"));
        command("Add to Playlist");
        // Row 0 is Create Playlist, so one step down reaches Road.
        key(-2);
        assertEquals("Road", current().getFocused().getName());
        command("Select");
        waitForInfo("Song Successfully added to Playlist");
        command("OK");
        // The new song is appended after the one already stored.
        assertEquals("<list><song><id>5432130000102</id><name>Kal Ho Naa Ho</name></song>"
                + "<song><id>5432130000101</id><name>Tum Hi Ho</name></song></list>", record("play_list_details", 1));
        command("Add to Playlist");
        assertEquals("Create Playlist", current().getFocused().getName());
        command("Select");
        type("Drive");
        command("Add");
        waitForInfo("Succesfully created playlist");
        command("OK");
        RecordStore names = RecordStore.openRecordStore("play_list_names", false);
        // The new playlist is the last record, so its id is the record count.
        int id = names.getNumRecords();
        names.closeRecordStore();
        assertEquals("Drive", record("play_list_names", id));
        assertTrue(record("play_list_details", id).contains("<id>5432130000101</id><name>Tum Hi Ho</name>"));
    }

    @Test
    public void playlistMadeFromSongNamedWithAmpersandTakesASecondSong() throws Exception {
        byte[] catalogue = midlet.bytearrayOfXml;
        // The catalogue bytes are swapped for a copy naming a song Tum &amp; Me; finally puts the
        // original back so later tests see the real catalogue.
        midlet.bytearrayOfXml = new String(catalogue).replace("Chaiyya Chaiyya", "Tum &amp; Me").getBytes();
        try {
            section("search");
            type("tum");
            command("Search");
            waitFor("Search Results", () -> showing("Search Results"));
            newPlaylistThenAdd("Amp1", "Tum Hi Ho"); // from the search results
            atHome();
            localSongs();
            newPlaylistThenAdd("Amp2", "Kal Ho Naa Ho"); // from the music browsing list
        } finally {
            midlet.bytearrayOfXml = catalogue;
        }
    }

    /** Creates playlist name from "Tum & Me", then adds song to it. */
    static void newPlaylistThenAdd(String name, String song) {
        select("Tum & Me");
        command("Add to Playlist");
        command("Select"); // Create Playlist
        type(name);
        command("Add");
        waitForInfo("Succesfully created playlist");
        command("OK");
        select(song);
        command("Add to Playlist");
        // At most eleven steps down, past Create Playlist and up to ten playlists, to the row with
        // the new name.
        for (int i = 0; i < 11 && !name.equals(current().getFocused().getName()); i++) key(-2);
        command("Select");
        waitForInfo("Song Successfully added to Playlist " + name);
        command("OK");
    }

    @Test
    public void dedicateServerSongAfterRegisteringBySms() throws Exception {
        // Record 3 set to 0 leaves no registered number, so the first dedicate asks to register.
        put("settings_details", 3, "0");
        serverSongs();
        select("Kal Ho Naa Ho");
        command("Dedicate song to friend");
        assertEquals(unnamed.Messages.confirmationText, message());
        command("Yes");
        waitForInfo("Registration successful");
        assertEquals(MSISDN, record("settings_details", 3));
        command("OK");
        // After subscribing, the same command opens the number entry.
        subscribe();
        command("Dedicate song to friend");
        assertEquals("Enter mobile number", title());
        type(FRIEND);
        command("Dedicate");
        waitForInfo("Kal Ho Naa Ho has been dedicated to " + FRIEND);
        command("OK");
    }

    @Test
    public void shareRecentlyPlayedSongAddsCountryCode() throws Exception {
        subscribe();
        put("recently_played_details", 1, "<list><song><id>5432130000211</id><name>Om Jai Jagdish</name></song>"
                + "<song><id>5432130000121</id><name>Tujhe Dekha To</name></song></list>");
        section("recently");
        waitFor("Recently Played", () -> showing("Recently Played"));
        select("Om Jai Jagdish");
        command("Share with friend");
        type(FRIEND);
        command("Share");
        waitForInfo("Om Jai Jagdish has been shared with 91" + FRIEND);
        command("OK");
    }

    @Test
    public void setPlaylistSongAsHelloTune() throws Exception {
        subscribe();
        put("play_list_names", 1, "Evening");
        put("play_list_details", 1, "<list><song><id>5432130000311</id><name>Mundian To Bach Ke</name></song>"
                + "<song><id>5432130000212</id><name>Raghupati Raghav</name></song></list>");
        section("playlist");
        waitFor("My Playlist", () -> showing("My Playlist"));
        key(-2); // row 0 is Create Playlist
        // Confirms the step landed on the seeded playlist before opening it.
        assertEquals("Evening", ((TextHolder) list().getSelectedItem()).getText());
        key(-5);
        waitFor("the playlist", () -> showing("Evening"));
        select("Raghupati Raghav");
        command("Set as Hello Tunes");
        waitForInfo("Raghupati Raghav is now your Hello Tune");
        command("OK");
    }

    @Test
    public void downloadLocalSongFromConfiguredServer() throws Exception {
        subscribe();
        localSongs();
        select("Chaiyya Chaiyya");
        command("Download Full Song");
        // The last URL the app asked for must be the download link, which get then fetches from
        // the portal to check its reply.
        String url = requests.get(requests.size() - 1);
        assertEquals(System.getProperty("mpod.portal") + "mpodlwit/song?songid=5432130000103&msisdn=" + MSISDN + "&reqfrom=LWUIT", url);
        assertEquals("Downloading Chaiyya Chaiyya (5432130000103) to " + MSISDN, get(url));
    }
}
