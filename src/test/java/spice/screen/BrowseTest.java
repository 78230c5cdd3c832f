/*
 * Tests browsing the music catalogue through keys on the running app: the bundled local lists
 * first, then the portal's pages reached through "More...". Each test starts on the home screen,
 * enters Music with the Select soft key and walks rows with open(), which waits for a row to
 * appear and fires on it. expect() waits for a form's title and its rows as the list renderer
 * draws them, so checks match what the user would see, including "Previous.." and "Next..". The
 * @After method backs out to home so the next test in the same app starts from the same place.
 */
package spice.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/** Browsing the bundled catalogue and, through "More...", the portal's pages of 4. */
public class BrowseTest extends AppDriver {
    /**
     * The local root lists three categories and ends with "More...", which is the only way from it
     * to the portal.
     */
    static final String[] ROOT = {"Bollywood", "Devotional", "Punjabi", "More..."};
    static final String[] BOLLYWOOD = {"Latest Hits", "Romantic", "More..."};

    /**
     * Up to four Backs, stopping once home is showing; a failed test can leave the app at most
     * that many screens deep in these paths.
     */
    @After
    public void backHome() {
        for (int i = 0; i < 4 && current() != home().form; i++) command("Back");
    }

    @Test
    public void browsesTheLocalCatalogueThreeLevelsAndBackUp() {
        // Select on the home screen opens Music, the section focused when the app starts.
        command("Select");
        expect("Music", ROOT);
        open("Bollywood");
        expect("Music-Bollywood", BOLLYWOOD);
        open("Latest Hits");
        // Local song lists hold three songs; the portal serves pages of four.
        expect("Bollywood-Latest Hits", "Tum Hi Ho", "Kal Ho Naa Ho", "Chaiyya Chaiyya", "More...");
        command("Back");
        expect("Music-Bollywood", BOLLYWOOD);
        command("Back");
        expect("Music", ROOT);
        command("Back");
        waitFor("home", () -> current() == home().form);
    }

    @Test
    public void pagesThePortalsCategoriesAndDrillsIntoThem() {
        command("Select");
        expect("Music", ROOT);
        open("More...");
        // Opened through "More...", the portal's first page still shows "Previous..", which leads
        // back to the local list.
        String[] first = {"Bollywood", "Devotional", "Punjabi", "Ghazals", "Previous..", "Next.."};
        expect("Music", first);
        open("Next..");
        expect("Music", "Classical", "Sufi", "Tamil", "Indipop", "Previous..", "Next..");
        open("Previous..");
        expect("Music", first);
        open("Previous.."); // the first server page goes back to the local list
        expect("Music", ROOT);
        open("More...");
        expect("Music", first);
        open("Bollywood");
        // A portal category drilled into from a portal page opens on its first page with only
        // "Next..", unlike a first page reached from a local "More...".
        String[] subcats = {"Latest Hits", "Romantic Classics", "Party", "Sad Songs", "Next.."};
        expect("Music-Bollywood", subcats);
        open("Next..");
        expect("Music-Bollywood", "Dance", "Evergreen", "Sufi Rock", "Qawwali", "Previous..", "Next..");
        open("Previous..");
        expect("Music-Bollywood", subcats);
        open("Latest Hits");
        String[] songs = {"Tum Hi Ho", "Kal Ho Naa Ho", "Chaiyya Chaiyya", "Kajra Re", "Next.."};
        expect("Bollywood-Latest Hits", songs);
        open("Next..");
        expect("Bollywood-Latest Hits", "Jai Ho", "Dil Se Re", "Kabira", "Agar Tum Saath Ho", "Previous..", "Next..");
        open("Previous..");
        expect("Bollywood-Latest Hits", songs);
        // Back returns to the page last shown on each level: here the portal's first category
        // page, not the local root.
        command("Back");
        expect("Music-Bollywood", subcats);
        command("Back");
        expect("Music", first);
        command("Back");
        waitFor("home", () -> current() == home().form);
    }

    @Test
    public void moreOnSubcategoriesAndSongsAsksThePortalAndPreviousComesBack() {
        command("Select");
        open("Bollywood");
        open("More...");
        expect("Music-Bollywood", "Latest Hits", "Romantic Classics", "Party", "Sad Songs", "Previous..", "Next..");
        open("Previous..");
        expect("Music-Bollywood", BOLLYWOOD);
        open("Latest Hits");
        open("More...");
        expect("Bollywood-Latest Hits", "Tum Hi Ho", "Kal Ho Naa Ho", "Chaiyya Chaiyya", "Kajra Re", "Previous..", "Next..");
        open("Previous..");
        expect("Bollywood-Latest Hits", "Tum Hi Ho", "Kal Ho Naa Ho", "Chaiyya Chaiyya", "More...");
        open("More...");
        expect("Bollywood-Latest Hits", "Tum Hi Ho", "Kal Ho Naa Ho", "Chaiyya Chaiyya", "Kajra Re", "Previous..", "Next..");
        command("Back");
        expect("Music-Bollywood", BOLLYWOOD);
        open("More...");
        expect("Music-Bollywood", "Latest Hits", "Romantic Classics", "Party", "Sad Songs", "Previous..", "Next..");
        command("Back");
        expect("Music", ROOT);
    }

    @Test
    public void moreSendsTheRegisteredNumber() throws Exception {
        // Settings record 3 holds the registered number that the request must carry.
        put("settings_details", 3, MSISDN);
        command("Select");
        String log = SearchTest.portalLog(() -> {
            open("More...");
            expect("Music", "Bollywood", "Devotional", "Punjabi", "Ghazals", "Previous..", "Next..");
        });
        // The trailing space marks the end of the query in the logged request, so the number must
        // be the last parameter and match exactly.
        assertTrue(log, log.contains("action=morecat&pagereq=start&endrec=0&msisdn=" + MSISDN + " "));
    }

    /** The Select soft key on a song page's Next.. asks the portal once (the screen re-adds itself as a listener). */
    @Test
    public void selectOnNextAsksThePortalOnce() {
        command("Select");
        open("Bollywood");
        open("Latest Hits");
        open("More...");
        expect("Bollywood-Latest Hits", "Tum Hi Ho", "Kal Ho Naa Ho", "Chaiyya Chaiyya", "Kajra Re", "Previous..", "Next..");
        String log = SearchTest.portalLog(() -> {
            while (list().getSelectedIndex() < 5) key(-2);
            command("Select");
            expect("Bollywood-Latest Hits", "Jai Ho", "Dil Se Re", "Kabira", "Agar Tum Saath Ho", "Previous..", "Next..");
            // Lets any second request the key might have started reach the log before it is
            // counted.
            idle();
        });
        // split leaves one piece more than the matches: one request gives two pieces, so 1.
        assertEquals(log, 1, log.split("pagereq=next").length - 1);
    }

    /** Each portal page request cancels the last one's loading timer: a timer a screen is left, not one a request. */
    @Test
    public void pagingLeavesNoTimerThreadPerRequest() {
        // A first More... and Previous.. makes the Music screen load once, so timer threads it
        // keeps are already in the count taken below.
        command("Select");
        open("More...");
        open("Previous..");
        expect("Music", ROOT);
        System.gc();
        int before = timerThreads();
        open("More...");
        // The bound rises by one per screen entered (Music, then Bollywood, then its songs), never
        // per page requested.
        page("Music", "Bollywood", "Classical", before + 1);
        open("Previous..");
        expect("Music", ROOT);
        open("More...");
        page("Music", "Bollywood", "Classical", before + 1);
        open("Bollywood");
        page("Music-Bollywood", "Latest Hits", "Dance", before + 2);
        open("Latest Hits");
        page("Bollywood-Latest Hits", "Tum Hi Ho", "Jai Ho", before + 3);
    }

    /** Twice Next.. then Previous.. on the portal's page titled title, whose first row is first (next on the next
     *  page), with at most timers timer threads alive on each page. */
    private static void page(String title, String first, String next, int timers) {
        // Five checks with four moves in between: Next.., Previous.., Next.., Previous.., so i =
        // 0, 2, 4 expect first and i = 1, 3 expect next.
        for (int i = 0; i < 5; i++) {
            String row = i % 2 == 0 ? first : next;
            // indexOf 0 makes the row the top one, so an old page that merely contains the row
            // does not pass.
            waitFor(title + " " + row, () -> showing(title) && rows().indexOf(row) == 0);
            assertTrue(timerThreads() + " timer threads on " + title, timerThreads() <= timers);
            if (i < 4) open(i % 2 == 0 ? "Next.." : "Previous..");
        }
    }

    /** Moves to the row shown as text and presses fire. */
    static void open(String text) {
        // Portal pages arrive on other threads, so the row is waited for; the match is on the
        // whole drawn text.
        waitFor("a row " + text, () -> rows().contains(text));
        int row = rows().indexOf(text);
        while (list().getSelectedIndex() < row) key(-2);
        while (list().getSelectedIndex() > row) key(-1);
        // Fire on the selected row.
        key(-5);
    }

    /** Waits for the form titled title listing rows (as the user sees them). */
    static void expect(String title, String... rows) {
        List<String> want = Arrays.asList(rows);
        // On time-out the same check is repeated as assertEquals, so the failure shows the
        // expected and the shown title and rows side by side.
        try {
            waitFor(title + " " + want, () -> showing(title) && want.equals(rows()));
        } catch (AssertionError e) {
            assertEquals(title + " " + want, title() + " " + rows());
        }
    }

    /** The rows of the focused list as its renderer draws them. */
    static List<String> rows() {
        // Empty when the current screen has no list.
        List<String> rows = new ArrayList<String>();
        unnamed.ItemList list = list();
        if (list == null) return rows;
        Object[] items = items(list);
        unnamed.CellRenderer r = (unnamed.CellRenderer) field(list, "renderer");
        for (int i = 0; i < items.length; i++) {
            // Each item is drawn unselected; the text is the view itself or the first StringItem
            // inside it.
            unnamed.Component view = r.getView(items[i], i, false);
            unnamed.StringItem text = view instanceof unnamed.StringItem ? (unnamed.StringItem) view
                    : find((unnamed.Container) view, unnamed.StringItem.class);
            rows.add(text.getText());
        }
        return rows;
    }
}
