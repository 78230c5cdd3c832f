/*
 * Wraps one portal reply for the screen that asked for it and builds the resulting page off the
 * calling thread. Each constructor stores its screen in a field and sets screenType, then queues a
 * PlaylistLoaderTask on one static Timer, so pages are built one after another in the order
 * requested. The task reads the midlet and home screen through the package getters.
 */
package unnamed;

import java.util.Timer;
import java.util.Vector;

import spice.screen.CategoryScreen;
import spice.screen.HomeScreen;
import spice.screen.MPodMidlet;
import spice.screen.MusicBrowseScreen;
import spice.screen.PlaylistScreen;
import spice.screen.SubcategoryScreen;

/**
 * Holds one page of the portal's catalogue or search reply and lets the
 * PlaylistLoaderTask build the screen for it.
 */
public final class MusicState {

    String responseText;
    Vector items = new Vector();
    String hasNext;
    String hasPrev;
    int pageMode;
    /**
     * 0 means the home screen, 1 MusicBrowseScreen, 2 CategoryScreen, 3 SubcategoryScreen and 4
     * PlaylistScreen; only the field for that type is set.
     */
    int screenType;
    MusicBrowseScreen categoryScreen;
    CategoryScreen subcategoryScreen;
    SubcategoryScreen playlistScreen;
    PlaylistScreen searchScreen;
    private MPodMidlet midlet;
    private HomeScreen displayable;
    // one thread builds every page
    private static final Timer loader = new Timer();

    public MusicState(MPodMidlet midlet, HomeScreen screen, String xml) {
        displayable = screen;
        load(midlet, 0, xml);
    }

    public MusicState(MPodMidlet midlet, MusicBrowseScreen screen, String xml) {
        categoryScreen = screen;
        load(midlet, 1, xml);
    }

    public MusicState(MPodMidlet midlet, CategoryScreen screen, String xml) {
        subcategoryScreen = screen;
        load(midlet, 2, xml);
    }

    public MusicState(MPodMidlet midlet, SubcategoryScreen screen, String xml) {
        playlistScreen = screen;
        load(midlet, 3, xml);
    }

    public MusicState(MPodMidlet midlet, PlaylistScreen screen, String xml) {
        searchScreen = screen;
        load(midlet, 4, xml);
    }

    private void load(MPodMidlet midlet, int type, String xml) {
        this.midlet = midlet;
        screenType = type;
        responseText = xml;
        // Scheduled last, after every field is set, because the task may run at once.
        loader.schedule(new PlaylistLoaderTask(this), 0);
    }

    static MPodMidlet getMidlet(MusicState state) {
        return state.midlet;
    }

    static HomeScreen getDisplayable(MusicState state) {
        return state.displayable;
    }
}
