/*
 * Parses the catalogue XML held by the midlet on the calling thread, picks the element list for
 * the requested level and turns its children into {id, name} rows for a MusicBrowseScreen. For
 * levels 1 and 2 it first finds the parent by scanning the categories, which also sets the
 * category id the new screen keeps for Back and "more". Any failure, such as an id that is not
 * found, shows "Catalog not available", and the progress timer is cancelled in every case.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import spice.screen.HomeScreen;
import spice.screen.InfoDialogController;
import spice.screen.MPodMidlet;
import spice.screen.MusicBrowseScreen;

/**
 * Builds a MusicBrowseScreen from the local catalogue: level 0 lists the
 * categories, level 1 the subcategories of category id, level 2 the songs of
 * subcategory id. Each list ends with the "more" row that asks the portal.
 */
public final class CatalogRequest {

    public CatalogRequest(MPodMidlet midlet, HomeScreen home, int level, String id, ConnectionResponseTask progress) {
        try {
            XmlDocument doc = new XmlDocument();
            doc.parse(new XmlParser(new InputStreamReader(new ByteArrayInputStream(midlet.bytearrayOfXml))));
            XmlElement list = doc.getRootElement().getElement("catlist");
            String title = "Music";
            String catId = "0";
            if (level > 0) {
                XmlElement cat = null;
                XmlElement found = null;
                // At level 2 the scan stops at the first category whose subcategories include id,
                // which leaves cat on that category; its name heads the title and its id becomes
                // catId.
                for (int i = 0; i < list.getChildCount() && found == null; i++) {
                    cat = list.getChild(i);
                    if (cat != null) {
                        catId = cat.getElement("id").getText();
                        found = level == 1 ? (catId.equals(id) ? cat : null) : find(cat.getElement("subcatlist"), id);
                    }
                }
                // found stays null when nothing matched, and the next dereference ends in the
                // catch.
                if (level == 1) {
                    title = "Music-" + found.getElement("name").getText();
                    list = found.getElement("subcatlist");
                } else {
                    title = cat.getElement("name").getText() + "-" + found.getElement("neme").getText();
                    list = found.getElement("songlist");
                }
            }
            Vector rows = new Vector();
            for (int i = 0; i < list.getChildCount(); i++) {
                XmlElement item = list.getChild(i);
                if (item != null) {
                    // subcategories name themselves in <neme>, as CatalogSynchronizer reads them
                    rows.addElement(new String[] {item.getElement("id").getText(), item.getElement(level == 1 ? "neme" : "name").getText()});
                }
            }
            // Added after the catalogue rows so it is always last, where MusicBrowseScreen expects
            // the "more" row.
            rows.addElement(new String[] {"0", "more"});
            new MusicBrowseScreen(midlet, home, level, catId, id, title, rows).showList();
        } catch (Exception e) {
            System.out.println("Exception" + e);
            new InfoDialogController(home, "Catalog not available");
        }
        progress.cancelTimer();
    }

    // the child of list whose <id> is id, or null
    private static XmlElement find(XmlElement list, String id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            XmlElement item = list.getChild(i);
            if (item != null && item.getElement("id").getText().equals(id)) {
                return item;
            }
        }
        return null;
    }
}
