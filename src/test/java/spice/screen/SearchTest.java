/*
 * Tests the search dialog against the local catalogue and the portal. A query first lists local
 * hits with a More... row. More..., Next... and Previous... page the portal's results in fours,
 * and Previous... on the first portal page returns to the local hits. Other tests cover the
 * three-character minimum, the offer to search the whole catalogue, timer threads while paging,
 * and the number sent with each page request, which portalLog captures from printed output.
 */
package spice.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static spice.screen.BrowseTest.expect;
import static spice.screen.BrowseTest.open;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;

/** Searching the bundled catalogue's songs, then the portal's (pages of 4). */
public class SearchTest extends AppDriver {

    @After
    public void backHome() {
        // Up to three steps back: Cancel on a dialog, OK on the Info form, otherwise Back,
        // stopping once home is current.
        for (int i = 0; i < 3 && current() != home().form; i++) command(isDialog() ? "Cancel" : showing("Info") ? "OK" : "Back");
    }

    static void search(String text) {
        section("search", false);
        waitFor("the search dialog", () -> isDialog());
        type(text);
        command("Search");
    }

    @Test
    public void findsLocalSongsThenPagesThePortalsResults() {
        search("a ho");
        expect("Search Results", "Kal Ho Naa Ho", "More...");
        open("More...");
        // A full page: four songs plus both paging rows.
        String[] first = {"Kal Ho Naa Ho", "Jai Ho", "Agar Tum Saath Ho", "Dhoom Machale", "Previous...", "Next..."};
        expect("Search Results", first);
        open("Next...");
        // The last page holds two songs and so offers no Next....
        expect("Search Results", "Bhar Do Jholi Meri", "Tum Itna Jo Muskura Rahe Ho", "Previous...");
        open("Previous...");
        expect("Search Results", first);
        open("Previous..."); // the first portal page goes back to the local hits
        expect("Search Results", "Kal Ho Naa Ho", "More...");
        command("Back");
        waitFor("home", () -> current() == home().form);
    }

    @Test
    public void noLocalHitOffersTheCompleteCatalog() {
        search("kajra");
        waitFor("the prompt", () -> showing("Search Results") && message() != null);
        assertEquals("Your search \"kajra\" did not match any song. Do you want to search the complete catalog?", message());
        command("Yes");
        expect("Search Results", "Kajra Re", "Previous...");
    }

    @Test
    public void underThreeCharactersIsRefused() {
        // Two characters, one below the minimum.
        search("ab");
        waitFor("the message", () -> showing("Info"));
        assertEquals("Minimum 3 characters are required", message());
        command("OK");
        waitFor("home", () -> current() == home().form);
    }

    /** Each page request cancels the last one's loading timer, so paging leaves no timer thread behind. */
    @Test
    public void pagingLeavesNoTimerThreadPerRequest() {
        search("a ho");
        open("More...");
        open("Previous...");
        expect("Search Results", "Kal Ho Naa Ho", "More...");
        System.gc();
        // The baseline is taken after one More.../Previous... round, so threads that any paging
        // leaves running are already counted in it.
        int before = timerThreads();
        open("More...");
        // Two rounds of Next.../Previous...; a thread kept per request would lift the count above
        // the baseline at one of the checks.
        for (int i = 0; i < 2; i++) {
            open("Next...");
            expect("Search Results", "Bhar Do Jholi Meri", "Tum Itna Jo Muskura Rahe Ho", "Previous...");
            assertTrue(timerThreads() + " timer threads, " + before + " before", timerThreads() <= before);
            open("Previous...");
            expect("Search Results", "Kal Ho Naa Ho", "Jai Ho", "Agar Tum Saath Ho", "Dhoom Machale", "Previous...", "Next...");
            assertTrue(timerThreads() + " timer threads, " + before + " before", timerThreads() <= before);
        }
    }

    /** The portal's log lines (one per request) printed while run runs. */
    static String portalLog(Runnable run) {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // A tee: every byte still reaches the console and is also kept in log; autoflush passes
        // each println on at once.
        System.setOut(new PrintStream(new OutputStream() {
            public void write(int b) { out.write(b); log.write(b); }
            public void write(byte[] b, int off, int len) { out.write(b, off, len); log.write(b, off, len); }
        }, true));
        try {
            run.run();
        } finally {
            System.setOut(out);
        }
        // Only lines starting with portal: are kept, joined by newlines.
        return Arrays.stream(log.toString().split("\n")).filter(l -> l.startsWith("portal: ")).collect(Collectors.joining("\n"));
    }

    @Test
    public void pagingSendsTheRegisteredNumber() throws Exception {
        put("settings_details", 3, MSISDN);
        String log = portalLog(() -> {
            search("a ho");
            open("More...");
            open("Next...");
            open("Previous...");
            expect("Search Results", "Kal Ho Naa Ho", "Jai Ho", "Agar Tum Saath Ho", "Dhoom Machale", "Previous...", "Next...");
        });
        // One request per paging step: start at 0, next at 4 after the first page's four songs,
        // prev at 6 after the second page's two more, each carrying the stored number.
        for (String page : new String[] {"start&endrec=0", "next&endrec=4", "prev&endrec=6"})
            assertTrue(log, log.contains("pagereq=" + page + "&msisdn=" + MSISDN + " "));
    }
}
