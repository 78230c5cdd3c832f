// Stands in for the missing LWUIT-like UI toolkit of MPod: the UI manager holding the theme.
package unnamed;

import java.util.Hashtable;

public class ThemeManager {
    private static final ThemeManager INSTANCE = new ThemeManager();
    private Hashtable theme = new Hashtable();

    public static ThemeManager getInstance() { return INSTANCE; }

    /** Theme keys: [uiid.][sel#]fgColor|bgColor|transparency|padding (hex values); applies to styles created after. */
    public void setTheme(Hashtable theme) {
        if (theme != null) this.theme = theme;
    }

    int get(String uiid, String key, boolean selected, int def) {
        String k = (selected ? "sel#" : "") + key;
        Object v = theme.get(uiid + "." + k);
        if (v == null) v = theme.get(k);
        return v == null ? def : Integer.parseInt(((String) v).trim(), 16);
    }
}
