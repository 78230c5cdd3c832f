// Stands in for the missing LWUIT-like UI toolkit of MPod: the display (one full-screen Canvas, the event thread).
package unnamed;

import java.util.Vector;

/**
 * init() creates the full-screen Canvas and makes it current. Key presses on the Canvas are queued and
 * handled one by one on the toolkit's event thread by the current form or dialog; a modal dialog shown
 * on that thread handles the following events in a nested loop until it closes.
 */
public class DisplayInfo {
    private static DisplayInfo instance;
    private final Screen canvas = new Screen();
    private final Vector queue = new Vector();
    private Thread eventThread;
    private volatile DisplayManager current;

    /** The MIDP Canvas everything is painted on; keyPressed(int) is public so tests can drive it. */
    public static class Screen extends javax.microedition.lcdui.Canvas {
        public void setFullScreen(boolean fullScreen) {
            setFullScreenMode(fullScreen);
        }

        public void keyPressed(int keyCode) {
            instance.post(new Integer(keyCode));
        }

        protected void sizeChanged(final int w, final int h) {
            instance.post(new Runnable() {
                public void run() {
                    if (instance.current != null) instance.current.sizeChanged(w, h);
                }
            });
        }

        protected void paint(javax.microedition.lcdui.Graphics g) {
            g.setColor(0xffffff);
            g.fillRect(0, 0, getWidth(), getHeight());
            DisplayManager f = instance.current;
            try {
                if (f != null) f.paintScreen(g, getWidth(), getHeight());
            } catch (RuntimeException e) {
                e.printStackTrace(); // e.g. the form changed while it was painted; the next event repaints
            }
        }
    }

    public static void init(javax.microedition.midlet.MIDlet midlet) {
        if (instance == null) {
            instance = new DisplayInfo();
            instance.eventThread = new Thread("toolkit-events") {
                public void run() {
                    instance.dispatchWhileShown(null);
                }
            };
            instance.eventThread.setDaemon(true);
            instance.eventThread.start();
        }
        javax.microedition.lcdui.Display.getDisplay(midlet).setCurrent(instance.canvas);
    }

    public static DisplayInfo getInstance() { return instance; }

    public int getDisplayWidth() { return canvas.getWidth(); }

    public int getDisplayHeight() { return canvas.getHeight(); }

    public Screen getCanvas() { return canvas; }

    /** The form or dialog shown. */
    public DisplayManager getCurrent() { return current; }

    void setCurrent(DisplayManager f) {
        current = f;
        wake();
        repaint();
    }

    void repaint() {
        try {
            canvas.repaint();
        } catch (NullPointerException e) {
            // MicroEmulator's paint queue races with its own dispatcher thread (EventDispatcher.put
            // merges into a pending paint that the dispatcher has just taken): queue it again
            canvas.repaint();
        }
    }

    private void post(Object event) {
        synchronized (queue) {
            queue.addElement(event);
            queue.notifyAll();
        }
    }

    /** Lets waiting modal shows re-check their dialog. */
    void wake() {
        synchronized (queue) {
            queue.notifyAll();
        }
    }

    private static boolean shown(ConfirmDialog d) {
        return d == null || (!d.disposed && instance.current == d);
    }

    /** Blocks while d is shown: a nested event loop on the event thread, a plain wait elsewhere. */
    void waitWhileShown(ConfirmDialog d) {
        if (Thread.currentThread() == eventThread) {
            dispatchWhileShown(d);
            return;
        }
        synchronized (queue) {
            while (shown(d)) {
                try {
                    queue.wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    private void dispatchWhileShown(ConfirmDialog d) {
        while (shown(d)) {
            Object event;
            synchronized (queue) {
                if (queue.isEmpty()) {
                    try {
                        queue.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                    continue;
                }
                event = queue.elementAt(0);
                queue.removeElementAt(0);
            }
            try {
                if (event instanceof Runnable) ((Runnable) event).run();
                else if (current != null) current.keyEvent(((Integer) event).intValue());
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            repaint();
        }
    }
}
