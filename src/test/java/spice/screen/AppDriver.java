package spice.screen;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.microedition.rms.RecordStore;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

import portal.Portal;
import unnamed.Command;
import unnamed.Component;
import unnamed.ConfirmDialog;
import unnamed.Container;
import unnamed.DisplayInfo;
import unnamed.DisplayManager;
import unnamed.ItemList;
import unnamed.StringItem;
import unnamed.TextBlock;

/**
 * Starts MPod as the emulator starts it (MicroEmulator's context, record stores in memory, the
 * portal and SMS-centre stand-ins on 127.0.0.1) once per test class (each class runs in its own JVM),
 * and drives it by keys on the toolkit's canvas.
 */
public abstract class AppDriver {
    protected static final String MSISDN = "9876543210";
    protected static Portal portal;
    protected static MPodMidlet midlet;
    /** The URLs the app handed to the phone (platformRequest: calls and the browser). */
    protected static final List<String> requests = new Vector<String>();

    @BeforeClass
    public static void startApp() throws Exception {
        // The base URL uses the port the portal reports, not a fixed one.
        portal = Portal.start(0);
        String base = "http://127.0.0.1:" + portal.getPort() + "/";
        // Set before initMIDlet, so they are in place when the app starts.
        System.setProperty("mpod.portal", base);
        System.setProperty("mpod.msisdn", MSISDN);
        EmulatorContext context = new EmulatorContext() {
            private final DisplayComponent display = new NoUiDisplayComponent();
            private final InputMethod input = new J2SEInputMethod();
            private final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
            private final FontManager fonts = new J2SEFontManager();

            public DisplayComponent getDisplayComponent() { return display; }
            public InputMethod getDeviceInputMethod() { return input; }
            public DeviceDisplay getDeviceDisplay() { return deviceDisplay; }
            public FontManager getDeviceFontManager() { return fonts; }
            public java.io.InputStream getResourceAsStream(String name) { return AppDriver.class.getResourceAsStream(name); }
            public boolean platformRequest(String url) {
                // Only records the URL. No call or browser is started.
                requests.add(url);
                return false;
            }
        };
        // The JAD points Server-url at the same local portal, and the file is deleted when the JVM
        // exits.
        File jad = File.createTempFile("mpod", ".jad");
        jad.deleteOnExit();
        FileWriter w = new FileWriter(jad);
        w.write("MIDlet-1: MPod, , spice.screen.MPodMidlet\nappver: 1.0\nServer-url: " + base + "\n");
        w.close();
        Common emulator = new Common(context);
        // Record stores live in memory, so each test class starts with empty stores.
        List<String> args = new ArrayList<String>(Arrays.asList("--rms", "memory", "--appclassloader", "system",
                "--propertiesjad", jad.getAbsolutePath(), "spice.screen.MPodMidlet"));
        emulator.initParams(args, new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false),
                J2SEDevice.class);
        emulator.initMIDlet(true);
        midlet = (MPodMidlet) MIDletBridge.getCurrentMIDlet();
        // Startup is complete only once the home screen's form is current.
        waitFor("the home screen", () -> midlet.auxScreen != null && current() == midlet.auxScreen.form);
    }

    @AfterClass
    public static void stopPortal() {
        portal.stop();
    }

    protected static HomeScreen home() {
        return midlet.auxScreen;
    }

    protected static DisplayManager current() {
        return DisplayInfo.getInstance().getCurrent();
    }

    /** Presses the keys one by one, each handled before the next. */
    protected static void key(int... codes) {
        for (int code : codes) {
            // Sends the key straight to the toolkit canvas. idle() lets each key finish before the
            // next one is sent.
            DisplayInfo.getInstance().getCanvas().keyPressed(code);
            idle();
        }
    }

    protected static void type(String text) {
        // Each char goes as its own key code, so '9' is sent as 57.
        for (int i = 0; i < text.length(); i++) key(text.charAt(i));
    }

    /** Chooses a soft-key command by its label: the right soft key, the left one, or a row of the menu. */
    protected static void command(String label) {
        Vector<?> commands = commands(current());
        int index = -1;
        // No break, so the last command with the label wins.
        for (int i = 0; i < commands.size(); i++) if (commands.elementAt(i).toString().equals(label)) index = i;
        if (index < 0) throw new AssertionError("no command " + label + " in " + commands);
        // With two commands, the second sits on the other soft key itself. With more, that key
        // opens a menu, the selection moves down index - 1 rows, and fire picks it; index 3 takes
        // two presses.
        if (index == 0) {
            key(-7);
        } else {
            key(-6);
            if (commands.size() > 2) {
                for (int i = 1; i < index; i++) key(-2);
                key(-5);
            }
        }
    }

    protected static Vector<?> commands(DisplayManager form) {
        return (Vector<?>) field(form, "commands");
    }

    protected static String title() {
        return ((StringItem) current().getTitleComponent()).getText();
    }

    /** The text of the message on the current dialog or form (its first TextBlock). */
    protected static String message() {
        TextBlock t = find(current(), TextBlock.class);
        return t == null ? null : t.getText();
    }

    /** The focused list of the current form or dialog. */
    protected static ItemList list() {
        Component f = current().getFocused();
        // Falls back to the first list in the form when the focus is elsewhere.
        return f instanceof ItemList ? (ItemList) f : find(current(), ItemList.class);
    }

    @SuppressWarnings("unchecked")
    protected static <T> T find(Container c, Class<T> type) {
        for (int i = 0; i < c.getComponentCount(); i++) {
            Component k = c.getComponentAt(i);
            if (type.isInstance(k)) return (T) k;
            if (k instanceof Container) {
                T t = find((Container) k, type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Moves the focused list's selection to the row whose item text is text. */
    protected static void select(String text) {
        // Waits for the row to appear, then steps one key at a time until the selection reaches
        // it.
        waitFor("a row " + text, () -> row(text) >= 0);
        int row = row(text);
        while (list().getSelectedIndex() < row) key(-2);
        while (list().getSelectedIndex() > row) key(-1);
    }

    private static int row(String text) {
        Object[] items = items(list());
        // Matches on contains, so "Hits" finds "[12, Hits]". The first matching row wins.
        for (int i = 0; i < items.length; i++) if (itemText(items[i]).contains(text)) return i;
        return -1;
    }

    protected static Object[] items(ItemList l) {
        if (l == null) return new Object[0];
        return (Object[]) field(l, "items");
    }

    /** An app list item's text: the {id, name} pair it wraps; a command's label. */
    protected static String itemText(Object item) {
        for (Field f : item.getClass().getDeclaredFields()) {
            // The first String[] field decides the text, so {"12","Hits"} gives "[12, Hits]".
            // Anything else uses its toString.
            if (f.getType() == String[].class) return Arrays.toString((String[]) field(item, f.getName()));
        }
        return String.valueOf(item);
    }

    protected static Object field(Object o, String name) {
        // Walks up the superclasses, since getDeclaredField sees only a class's own fields.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /** Opens a home section from the grid: arrows to its button, then fire. */
    protected static void section(String id) {
        section(id, true);
    }

    /** Opens a home section from the grid: arrows to its button, then fire or the Select soft key. */
    protected static void section(String id, boolean fire) {
        List<String> ids = Arrays.asList(unnamed.Messages.menuIds);
        int to = ids.indexOf(id);
        // The grid has three buttons per row. A different row takes the vertical key toward it and
        // the same row the horizontal one, at most 8 presses. From index 0 to 3 the rows differ,
        // so -2 is sent.
        for (int i = 0; i < 8 && !id.equals(current().getFocused().getName()); i++) {
            int at = ids.indexOf(current().getFocused().getName());
            key(to / 3 != at / 3 ? (to < at ? -1 : -2) : to < at ? -3 : -4);
        }
        if (fire) key(-5);
        else command("Select");
    }

    /** Sets record id of the store as the app writes it (0: adds one) and returns its id. */
    protected static int put(String store, int id, String value) throws Exception {
        RecordStore rs = RecordStore.openRecordStore(store, true);
        byte[] b = value.getBytes();
        // An id beyond the record count can't be set, so a new record is added and its id, which
        // may differ from id, is returned.
        if (id == 0 || rs.getNumRecords() < id) id = rs.addRecord(b, 0, b.length);
        else rs.setRecord(id, b, 0, b.length);
        rs.closeRecordStore();
        return id;
    }

    protected static String record(String store, int id) throws Exception {
        // Opens without creating, so a missing store makes the call throw.
        RecordStore rs = RecordStore.openRecordStore(store, false);
        try {
            return new String(rs.getRecord(id));
        } finally {
            rs.closeRecordStore();
        }
    }

    protected static void waitFor(String what, Callable<Boolean> condition) {
        // Polls every 50 ms for up to 15 s. The timeout message names the current title and
        // message.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!Boolean.TRUE.equals(condition.call())) {
                if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what + "; showing "
                        + (current() == null ? null : title()) + " / " + message());
                Thread.sleep(50);
            }
        } catch (AssertionError e) {
            // Rethrown as is, so the timeout message isn't wrapped.
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Lets keys queued by the change be handled before the test goes on.
        idle();
    }

    /** Waits until the toolkit's event thread has handled every queued key. */
    protected static void idle() {
        try {
            // Reads the toolkit's private queue. Waiting ends when the queue is empty and the
            // event thread isn't running, or after 15 s.
            Field q = DisplayInfo.class.getDeclaredField("queue");
            q.setAccessible(true);
            Vector<?> queue = (Vector<?>) q.get(DisplayInfo.getInstance());
            Thread events = null;
            for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getName().equals("toolkit-events")) events = t;
            long end = System.currentTimeMillis() + 15000;
            do {
                // Sleeps at least once, giving a just-queued key time to be picked up.
                Thread.sleep(20);
            } while ((!queue.isEmpty() || events.getState() == Thread.State.RUNNABLE) && System.currentTimeMillis() < end);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The live threads of java.util.Timer: each loading timer that is not cancelled keeps one. */
    protected static int timerThreads() {
        int n = 0;
        // java.util.Timer names its threads "Timer-" plus a number.
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t.isAlive() && t.getName().startsWith("Timer-")) n++;
        return n;
    }

    protected static boolean showing(String formTitle) {
        DisplayManager f = current();
        // Expects the title component to be a StringItem.
        return f != null && formTitle.equals(((StringItem) f.getTitleComponent()).getText());
    }

    protected static boolean isDialog() {
        return current() instanceof ConfirmDialog;
    }

    protected static Command commandAt(int i) {
        return (Command) commands(current()).elementAt(i);
    }
}
