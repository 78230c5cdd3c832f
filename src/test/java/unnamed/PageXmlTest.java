/*
 * Builds a MusicState from hand-made page XML under various owner screens and checks the paging
 * mode it picks and the extra rows it appends. page() makes a one-song page with chosen prev-show
 * and next-show flags. assertPage waits until a screen with the expected title is current, and it
 * must differ from the screen matched last time; it then reads pageMode and the item names. The
 * static shown carries that last screen from call to call, so the calls rely on running in this
 * order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

import spice.screen.AppDriver;
import spice.screen.CategoryScreen;
import spice.screen.MusicBrowseScreen;
import spice.screen.SubcategoryScreen;

/** The portal's page XML as MusicState and its PlaylistLoaderTask turn it into a screen. */
public class PageXmlTest extends AppDriver {

    @Test
    public void nextAndPrevShowSetThePagingModeAndItsRows() {
        // from a server page: the rows the portal flags
        assertPage(0, "", new MusicState(midlet, categories(), page("subcat", 0, 0)), "Music-Bollywood");
        assertPage(1, ", next", new MusicState(midlet, categories(), page("subcat", 0, 1)), "Music-Bollywood");
        assertPage(2, ", previous", new MusicState(midlet, categories(), page("subcat", 1, 0)), "Music-Bollywood");
        assertPage(3, ", previous, next", new MusicState(midlet, categories(), page("subcat", 1, 1)), "Music-Bollywood");
        // the first server page after the local catalogue or the local search gets a "previous" back to it
        assertPage(4, ", previous", new MusicState(midlet, browse(), page("cat", 0, 0)), "Music");
        assertPage(5, ", previous, next", new MusicState(midlet, browse(), page("cat", 0, 1)), "Music");
        // Once the server page flags a previous page itself, the local owner adds nothing: mode 3,
        // as from a category list.
        assertPage(3, ", previous, next", new MusicState(midlet, browse(), page("cat", 1, 1)), "Music");
        assertPage(4, ", previous", new MusicState(midlet, home(), page("search", 0, 0)), "Search Results");
        assertPage(5, ", previous, next", new MusicState(midlet, home(), page("search", 0, 1)), "Search Results");
    }

    @Test
    public void eachOpTypeBuildsItsScreen() {
        // The song page's title joins this with the category that browse() selects, giving
        // "Bollywood-Latest Hits".
        midlet.isSelectedSubcategory = "Latest Hits";
        assertPage(4, ", previous", new MusicState(midlet, browse(), page("subcat", 0, 0)), "Music-Bollywood");
        assertPage(4, ", previous", new MusicState(midlet, browse(), page("song", 0, 0)), "Bollywood-Latest Hits");
        // A song page under a subcategory list gets no "previous" row: mode 0.
        assertPage(0, "", new MusicState(midlet, subcategories(), page("song", 0, 0)), "Bollywood-Latest Hits");
        assertEquals("[5432130000101, Tum Hi Ho]", itemText(items(list())[0]));
    }

    private static String page(String op, int prev, int next) {
        return "<page><op-type>" + op + "</op-type><next-show>" + next + "</next-show><prev-show>" + prev
                + "</prev-show><st-rec>1</st-rec><end-rec>1</end-rec><catid>1</catid><subcatid>11</subcatid>"
                + "<searchstring>tum</searchstring><list><item><id>5432130000101</id><name>Tum Hi Ho</name></item></list></page>";
    }

    /** Waits for the page's screen and checks its paging mode and the rows after the page's own one. */
    private static void assertPage(int mode, String rows, MusicState page, String title) {
        // Several pages expect the same title, so the screen matched last time must not satisfy
        // the wait again.
        waitFor(title, () -> showing(title) && current() != shown);
        shown = current();
        assertEquals(title, mode, page.pageMode);
        String names = "";
        // Starts at 1 to skip the page's own item. Each added row's name (index 1 of its String[])
        // is appended, giving for example ", previous, next".
        for (int i = 1; i < page.items.size(); i++) names += ", " + ((String[]) page.items.elementAt(i))[1];
        assertEquals(title, rows, names);
    }

    private static Object shown;

    private static Vector rows() {
        Vector v = new Vector();
        v.addElement(new String[] {"1", "Bollywood"});
        return v;
    }

    private static MusicBrowseScreen browse() {
        midlet.isSelectedCategory = "Bollywood";
        return new MusicBrowseScreen(midlet, home(), 0, "0", "0", "Music", rows());
    }

    private static CategoryScreen categories() {
        return new CategoryScreen(midlet, browse(), "Music", rows(), "1", "1", 0);
    }

    private static SubcategoryScreen subcategories() {
        return new SubcategoryScreen(midlet, browse(), "Music-Bollywood", rows(), "1", "1", "1", 0);
    }
}
