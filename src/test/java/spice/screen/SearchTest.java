package spice.screen;

import static org.junit.Assert.assertEquals;
import static spice.screen.BrowseTest.expect;
import static spice.screen.BrowseTest.open;

import org.junit.After;
import org.junit.Test;

/** J6: searching the bundled catalogue's songs, then the portal's (pages of 4). */
public class SearchTest extends AppDriver {

    @After
    public void backHome() {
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
        String[] first = {"Kal Ho Naa Ho", "Jai Ho", "Agar Tum Saath Ho", "Dhoom Machale", "Previous...", "Next..."};
        expect("Search Results", first);
        open("Next...");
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
        search("ab");
        waitFor("the message", () -> showing("Info"));
        assertEquals("Minimum 3 characters are required", message());
        command("OK");
        waitFor("home", () -> current() == home().form);
    }
}
