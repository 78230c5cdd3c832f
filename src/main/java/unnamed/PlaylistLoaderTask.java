/*
 * A timer task that parses the XML held in state.responseText and turns it into a paged list
 * screen. Each child of the list element becomes an [id, name] pair in state.items. Synthetic
 * "previous" and "next" entries are appended, and state.pageMode is set to say which of them are
 * present. The op-type text then picks the screen class, and state.screenType picks the parent
 * screen. The MusicState is shared with that screen, so responseText, screenType and items must be
 * set before the task runs. If any step throws, the screen that matches screenType is shown again
 * instead.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.TimerTask;

import spice.screen.CategoryScreen;
import spice.screen.PlaylistScreen;
import spice.screen.SongResultsScreen;
import spice.screen.SubcategoryScreen;

final class PlaylistLoaderTask extends TimerTask {
    private final MusicState state;

    private PlaylistLoaderTask(MusicState state, byte variant) {
        this.state = state;
    }

    public final void run() {
        try {
            // The response string is encoded to UTF-8 bytes and read back with the same charset,
            // so the parser sees the same characters.
            InputStream           stream = new ByteArrayInputStream(state.responseText.getBytes("UTF-8"));
            InputStreamReader     reader = new InputStreamReader(stream, "UTF-8");
            XmlParser          tokenizer = new XmlParser(reader);
            XmlDocument     parser = new XmlDocument();
            
            parser.parse(tokenizer);
            stream.close();
            
            XmlElement rootElement = parser.getRootElement();
            XmlElement opTypeElement = rootElement.getElement("op-type");
            XmlElement nextShowElement = rootElement.getElement("next-show");
            XmlElement prevShowElement = rootElement.getElement("prev-show");
            XmlElement startRecElement = rootElement.getElement("st-rec");
            XmlElement endRecElement = rootElement.getElement("end-rec");
            
            // The paging flags are kept as text and compared with "0" and "1" below. If an element
            // lookup yields null, the getText call throws and control goes to the catch block.
            state.hasNext = nextShowElement.getText();
            state.hasPrev = prevShowElement.getText();
            
            String opType = opTypeElement.getText();
            XmlElement listElement = rootElement.getElement("list");
            int childCount = listElement.getChildCount();
            
            System.out.println(new StringBuffer().append("childcount").append(childCount).toString());
            
            // Pairs are appended without clearing state.items, so they follow whatever the vector
            // already holds. A null child is skipped and adds no entry.
            for (int idx = 0; idx < childCount; idx++) {
                System.out.println("list");
                String[] item = new String[2];
                
                if (listElement.getChild(idx) != null) {
                    XmlElement itemElement = listElement.getChild(idx);
                    XmlElement idElem = itemElement.getElement("id");
                    XmlElement nameElem = itemElement.getElement("name");
                    
                    item[0] = idElem.getText();
                    item[1] = nameElem.getText();
                    
                    state.items.addElement(item);
                    System.out.println(new StringBuffer().append("id").append(item[0]).append("name").append(item[1]).toString());
                }
            }
            
            // Both synthetic entries use the id "0" and differ only in their label.
            String[] prevEntry = new String[2];
            prevEntry[0] = "0";
            prevEntry[1] = "previous";
            
            String[] nextEntry = new String[2];
            nextEntry[0] = "0";
            nextEntry[1] = "next";
            
            // Page mode encodes which of the previous/next entries are shown
            if (state.hasPrev.equalsIgnoreCase("0") && state.hasNext.equalsIgnoreCase("0")) {
                // 0 means neither flag is set, 1 means next only, 2 means previous only, and 3
                // means both. If either flag holds any other text, pageMode keeps whatever value
                // it had before this run.
                state.pageMode = 0;
            } else if (state.hasPrev.equalsIgnoreCase("0") && state.hasNext.equalsIgnoreCase("1")) {
                state.pageMode = 1;
            } else if (state.hasPrev.equalsIgnoreCase("1") && state.hasNext.equalsIgnoreCase("0")) {
                state.pageMode = 2;
            } else if (state.hasPrev.equalsIgnoreCase("1") && state.hasNext.equalsIgnoreCase("1")) {
                state.pageMode = 3;
            }
            
            if (state.hasPrev.equalsIgnoreCase("1")) {
                state.items.addElement(prevEntry);
            }
            
            if (state.hasNext.equalsIgnoreCase("1")) {
                state.items.addElement(nextEntry);
            }
            
            // When there is no previous page and screenType is 0 or 1, a "previous" entry is still
            // added. This block and the next are exclusive because screenType is checked for 1
            // here and 0 there. Example: hasPrev "0", hasNext "1" and screenType 1 give pageMode 1
            // with "next" last. Here the last element is removed, "previous" and then "next" are
            // appended, and pageMode becomes 5. With both flags "0", pageMode becomes 4 and only
            // "previous" is added.
            if ((state.hasPrev.equalsIgnoreCase("0")) && (state.screenType == 1)) {
                if (state.pageMode == 0) {
                    state.pageMode = 4;
                    state.items.addElement(prevEntry);
                } else {
                    state.pageMode = 5;
                    int lastIdx = state.items.size();
                    state.items.removeElementAt(lastIdx - 1);
                    state.items.addElement(prevEntry);
                    state.items.addElement(nextEntry);
                }
            }
            
            if ((state.hasPrev.equalsIgnoreCase("0")) && (state.screenType == 0)) {
                if (state.pageMode == 0) {
                    state.pageMode = 4;
                    state.items.addElement(prevEntry);
                } else {
                    state.pageMode = 5;
                    // This relies on the last element being the "next" entry added above, which
                    // holds when pageMode is 1.
                    int lastIdx = state.items.size();
                    state.items.removeElementAt(lastIdx - 1);
                    state.items.addElement(prevEntry);
                    state.items.addElement(nextEntry);
                }
            }
            
            // Op-type is matched without regard to case, and each handled type returns once its
            // screen is built. An op-type that matches none of the four leaves the task with no
            // screen shown.
            if (opType.equalsIgnoreCase("cat")) {
                System.out.println("here");
                String startRec = startRecElement.getText();
                String endRec = endRecElement.getText();
                
                // For "cat", only screenType 1 builds a screen. Other screen types parse the
                // response but show nothing.
                if (state.screenType == 1) {
                    System.out.println(new StringBuffer().append("here too").append(state.items.size()).toString());
                    CategoryScreen screen = new CategoryScreen(
                        MusicState.getMidlet(state), 
                        state.categoryScreen, 
                        "Music", 
                        state.items, 
                        startRec, 
                        endRec, 
                        state.pageMode
                    );
                    screen.showCategories();
                }
                return;
            }
            
            if (opType.equalsIgnoreCase("subcat")) {
                // A missing catid element makes this lookup throw, which sends control to the
                // catch block.
                String catId = rootElement.getElement("catid").getText();
                endRecElement.getText();
                String catName;
                catName = null;
                String startRec = startRecElement.getText();
                String endRec = endRecElement.getText();
                
                // The parent screen depends on screenType: 1 hands the category screen to the new
                // screen, and 2 hands it the subcategory screen. The title is "Music-" plus the
                // midlet's selected category.
                if (state.screenType == 1) {
                    SubcategoryScreen screen = new SubcategoryScreen(
                        MusicState.getMidlet(state), 
                        state.categoryScreen, 
                        new StringBuffer().append("Music-").append(MusicState.getMidlet(state).isSelectedCategory).toString(), 
                        state.items, 
                        catId, 
                        startRec, 
                        endRec, 
                        state.pageMode
                    );
                    screen.buildScreen();
                } else if (state.screenType == 2) {
                    SubcategoryScreen screen = new SubcategoryScreen(
                        MusicState.getMidlet(state), 
                        state.subcategoryScreen, 
                        new StringBuffer().append("Music-").append(MusicState.getMidlet(state).isSelectedCategory).toString(), 
                        state.items, 
                        catId, 
                        startRec, 
                        endRec, 
                        state.pageMode
                    );
                    screen.buildScreen();
                }
                return;
            }
            
            if (opType.equalsIgnoreCase("song")) {
                // Both catid and subcatid must be present. The title joins the selected category
                // and subcategory with "-".
                String catId = rootElement.getElement("catid").getText();
                String subcatId = rootElement.getElement("subcatid").getText();
                endRecElement.getText();
                String catName;
                catName = null;
                String startRec = startRecElement.getText();
                String endRec = endRecElement.getText();
                
                // ScreenType 1 uses the category screen as the parent, and 3 uses the playlist
                // screen. Other values build nothing.
                if (state.screenType == 1) {
                    PlaylistScreen screen = new PlaylistScreen(
                        MusicState.getMidlet(state), 
                        state.categoryScreen, 
                        new StringBuffer().append(MusicState.getMidlet(state).isSelectedCategory).append("-").append(MusicState.getMidlet(state).isSelectedSubcategory).toString(), 
                        state.items, 
                        catId, 
                        subcatId, 
                        startRec, 
                        endRec, 
                        state.pageMode
                    );
                    screen.buildUi();
                } else if (state.screenType == 3) {
                    PlaylistScreen screen = new PlaylistScreen(
                        MusicState.getMidlet(state), 
                        state.playlistScreen, 
                        new StringBuffer().append(MusicState.getMidlet(state).isSelectedCategory).append("-").append(MusicState.getMidlet(state).isSelectedSubcategory).toString(), 
                        state.items, 
                        catId, 
                        subcatId, 
                        startRec, 
                        endRec, 
                        state.pageMode
                    );
                    screen.buildUi();
                }
                return;
            }
            
            // Search results are built whatever the screenType, with MusicState's displayable as
            // the parent and the search string echoed from the response.
            if (opType.equalsIgnoreCase("search")) {
                System.out.println(new StringBuffer().append("in search").append(state.pageMode).toString());
                String searchString = rootElement.getElement("searchstring").getText();
                String startRec = startRecElement.getText();
                String endRec = endRecElement.getText();
                
                SongResultsScreen screen = new SongResultsScreen(
                    MusicState.getMidlet(state), 
                    MusicState.getDisplayable(state), 
                    "Search Results", 
                    state.items, 
                    searchString, 
                    startRec, 
                    endRec, 
                    state.pageMode
                );
                screen.showSearchResults();
            }
        } catch (Exception e) {
            // On any failure in decoding, parsing, lookups or screen construction, the screen
            // matching screenType is shown again: 1 category, 2 subcategory, 3 playlist, 4 search.
            // Any other value, including 0, reloads the displayable if one exists.
            if (state.screenType == 1) {
                state.categoryScreen.form.show();
            } else if (state.screenType == 2) {
                state.subcategoryScreen.form.show();
            } else if (state.screenType == 3) {
                state.playlistScreen.screen.show();
            } else if (state.screenType == 4) {
                state.searchScreen.form.show();
            } else if (MusicState.getDisplayable(state) != null) {
                MusicState.getDisplayable(state).reloadView();
            }
            
            System.out.println(new StringBuffer().append("exception").append(e).toString());
        }
    }

    /**
     * Delegates to the private constructor with a zero variant.
     */
    PlaylistLoaderTask(MusicState state) {
        this(state, (byte)0);
    }
}
