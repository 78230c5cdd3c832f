/*
 * Checks that a request left unanswered can be cancelled or timed out from the Loading screen and
 * that its reply, when it finally arrives, changes nothing. Before each test a local socket takes
 * the place of the portal's service URL and keeps every connection in held without answering.
 * release() then forwards a chosen held request to the real portal, writes the answer back and
 * waits for the app to finish with it. After each test the URL is restored, the socket closed and
 * the app backed out to home.
 */
package spice.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static spice.screen.BrowseTest.ROOT;
import static spice.screen.BrowseTest.expect;
import static spice.screen.BrowseTest.open;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import unnamed.AppConfig;
import unnamed.AppState;
import unnamed.ConnectionResponseTask;
import unnamed.DisplayManager;

/** Cancel on the Loading screen while the network holds the request; its late reply is dropped. */
public class CancelTest extends AppDriver {
    /** A slow network in front of the portal: it holds every request until the test releases it. */
    static ServerSocket net;
    /**
     * A Vector, since the accept thread adds sockets while the test thread reads them.
     */
    static final List<Socket> held = new Vector<Socket>();
    String url;

    @Before
    public void slowNetwork() throws Exception {
        // Port 0 takes any free port; the server listens on loopback only.
        net = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
        // Loops until restore() closes the socket, which makes accept throw and ends the thread.
        new Thread(() -> {
            try {
                while (true) held.add(net.accept());
            } catch (Exception e) {
                // closed
            }
        }).start();
        // Kept so restore() can point the app back at the portal.
        url = AppConfig.serviceUrl;
        AppConfig.serviceUrl = "http://127.0.0.1:" + net.getLocalPort() + "/musicportal/service?";
        command("Select");
        expect("Music", ROOT);
    }

    @After
    public void restore() throws Exception {
        AppConfig.serviceUrl = url;
        net.close();
        held.clear();
        for (int i = 0; i < 3 && current() != home().form; i++) command("Back");
    }

    /** Sends held request i the portal's answer, then waits until the app has had it. */
    static void release(int i) throws Exception {
        Socket s = held.get(i);
        InputStream in = s.getInputStream();
        // The request line is read up to '\n', e.g. "GET /musicportal/service?... HTTP/1.1\r"; its
        // second token is the path with the query.
        String line = "";
        for (int c; (c = in.read()) != '\n';) line += (char) c;
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // The same path is asked of the real portal, so the held request gets the answer it would
        // have had.
        InputStream answer = new URL("http://127.0.0.1:" + portal.getPort() + line.split(" ")[1]).openStream();
        for (int c; (c = answer.read()) != -1;) body.write(c);
        OutputStream out = s.getOutputStream();
        out.write(("HTTP/1.0 200 OK\r\nContent-Length: " + body.size() + "\r\n\r\n").getBytes());
        body.writeTo(out);
        s.close();
        // Joins each AppState thread, waiting up to five seconds for the request that just got its
        // answer.
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t instanceof AppState) t.join(5000);
        Thread.sleep(300); // the app builds a page on a timer thread
        idle();
    }

    static void pending(int requests) {
        waitFor(requests + " pending requests", () -> held.size() == requests);
        // A pending request leaves the Loading screen up, and it offers Cancel.
        assertTrue(commands(current()).toString().contains("Cancel"));
    }

    @Test
    public void cancelReturnsToTheScreenAndDropsTheLateReply() throws Exception {
        DisplayManager root = current();
        open("More...");
        pending(1);
        command("Cancel");
        assertSame(root, current());
        release(0);
        assertSame(root, current());
    }

    @Test
    public void aReplyAfterTheTimeOutIsDropped() throws Exception {
        open("More...");
        pending(1);
        // The loading screen's first listener is the task that counts ticks; running it by hand
        // past 150 times it out without waiting.
        ConnectionResponseTask task = (ConnectionResponseTask) ((List<?>) field(current(), "commandListeners")).get(0);
        while ((Integer) field(task, "elapsedTicks") <= 150) task.run();
        idle();
        // A time-out shows the first of the error messages.
        assertEquals(unnamed.ErrorCodes.codes[0], message());
        DisplayManager timedOut = current();
        release(0);
        assertSame(timedOut, current());
        command("OK");
    }

    @Test
    public void aCancelledReplyArrivingDuringTheNextRequestIsDropped() throws Exception {
        open("More...");
        pending(1);
        command("Cancel");
        open("Bollywood");
        open("More...");
        pending(2);
        DisplayManager loading = current();
        // The first, cancelled reply comes while the second request is loading; the Loading screen
        // must stay.
        release(0);
        assertSame(loading, current());
        release(1);
        expect("Music-Bollywood", "Latest Hits", "Romantic Classics", "Party", "Sad Songs", "Previous..", "Next..");
    }
}
