// Stands in for the missing LWUIT-like UI toolkit of MPod: a resource file (.res) with images and themes.
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Plain-text .res format, one entry a line ('#' starts a comment):
 *   image NAME WIDTH HEIGHT AARRGGBB   a blank placeholder image filled with that colour
 *   theme NAME                         starts a theme; the following KEY=VALUE lines belong to it
 */
public class Resources {
    private final Hashtable images = new Hashtable();
    private final Hashtable themes = new Hashtable();
    private final Vector themeNames = new Vector();

    public static Resources open(String name) throws IOException {
        InputStream in = Resources.class.getResourceAsStream(name);
        if (in == null) throw new IOException("resource not found: " + name);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        Resources r = new Resources();
        Hashtable theme = null;
        String[] lines = new String(out.toByteArray(), "UTF-8").split("\n");
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].trim();
            if (line.length() == 0 || line.startsWith("#")) continue;
            String[] f = line.split("\\s+");
            if (f[0].equals("image") && f.length == 5) {
                r.images.put(f[1], new int[] {Integer.parseInt(f[2]), Integer.parseInt(f[3]), (int) Long.parseLong(f[4], 16)});
            } else if (f[0].equals("theme") && f.length == 2) {
                theme = new Hashtable();
                r.themes.put(f[1], theme);
                r.themeNames.addElement(f[1]);
            } else if (theme != null && line.indexOf('=') > 0) {
                theme.put(line.substring(0, line.indexOf('=')).trim(), line.substring(line.indexOf('=') + 1).trim());
            } else {
                throw new IOException(name + ": bad line: " + line);
            }
        }
        return r;
    }

    /** A new placeholder image for the entry, or null when the file has no such entry. */
    public Image getImage(String name) {
        int[] e = (int[]) images.get(name);
        if (e == null) return null;
        int[] px = new int[e[0] * e[1]];
        for (int i = 0; i < px.length; i++) px[i] = e[2];
        return new Image(javax.microedition.lcdui.Image.createRGBImage(px, e[0], e[1], true));
    }

    public String[] getThemeNames() {
        String[] names = new String[themeNames.size()];
        themeNames.copyInto(names);
        return names;
    }

    public Hashtable getTheme(String name) { return (Hashtable) themes.get(name); }
}
