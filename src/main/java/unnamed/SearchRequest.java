/*
 * Scans every song in every subcategory of the catalogue the midlet holds and collects the {id,
 * name} rows whose name contains the typed text, ignoring case, into the midlet's searchSongs
 * vector. It then shows them on a SongResultsScreen and cancels the progress timer. If the
 * catalogue cannot be parsed it shows "Catalog not available" and no results screen.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

import spice.screen.HomeScreen;
import spice.screen.InfoDialogController;
import spice.screen.MPodMidlet;
import spice.screen.SongResultsScreen;

/**
 * Searches the song names of the local catalogue for the typed text and shows
 * the hits; the last row "more" asks the portal for the complete catalogue.
 */
public final class SearchRequest {

    public SearchRequest(MPodMidlet midlet, HomeScreen home, String text, ConnectionResponseTask progress, String flag) {
        // The vector lives on the midlet, so it is cleared of the previous search's rows first.
        midlet.searchSongs.removeAllElements();
        try {
            XmlDocument doc = new XmlDocument();
            doc.parse(new XmlParser(new InputStreamReader(new ByteArrayInputStream(midlet.bytearrayOfXml))));
            XmlElement cats = doc.getRootElement().getElement("catlist");
            // Both sides are lower-cased, so "love" matches "Lovely Day", and an empty text
            // matches every song.
            String key = text.toLowerCase();
            for (int i = 0; i < cats.getChildCount(); i++) {
                if (cats.getChild(i) == null) {
                    continue;
                }
                XmlElement subcats = cats.getChild(i).getElement("subcatlist");
                for (int j = 0; j < subcats.getChildCount(); j++) {
                    if (subcats.getChild(j) == null) {
                        continue;
                    }
                    XmlElement songs = subcats.getChild(j).getElement("songlist");
                    for (int k = 0; k < songs.getChildCount(); k++) {
                        XmlElement song = songs.getChild(k);
                        if (song != null && song.getElement("name").getText().toLowerCase().indexOf(key) >= 0) {
                            midlet.searchSongs.addElement(new String[] {song.getElement("id").getText(), song.getElement("name").getText()});
                        }
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("Exception" + e);
            new InfoDialogController(home, "Catalog not available");
            progress.cancelTimer();
            return;
        }
        // "more" is added only after at least one hit, so a search with no hits shows an empty
        // list.
        if (midlet.searchSongs.size() > 0) {
            midlet.searchSongs.addElement(new String[] {"0", "more"});
        }
        new SongResultsScreen(midlet, home, "Search Results", midlet.searchSongs, text, "0", "0", -1).showSearchResults();
        progress.cancelTimer();
    }
}
