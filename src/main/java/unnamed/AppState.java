package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

import spice.screen.MPodMidlet;

/**
 * Sends one GET request to the music portal on its own thread and hands the
 * reply to the listener.
 */
public final class AppState extends Thread {

    // set by the progress screen's Cancel: the reply is then dropped
    public static volatile boolean cancelled;
    // the latest request: the reply to an earlier one comes too late to be shown
    private static volatile AppState latest;

    private ResponseListener task;
    private String url;

    public AppState(MPodMidlet midlet, ResponseListener task, String url, byte type) {
        this(midlet, task, url);
    }

    /**
     * Creating a request clears any earlier Cancel and makes this the latest. An earlier request's
     * reply is then dropped, even if this one is never started.
     */
    public AppState(MPodMidlet midlet, ResponseListener task, String url) {
        this.task = task;
        this.url = url;
        cancelled = false;
        latest = this;
    }

    public final void execute() {
        start();
    }

    public final void run() {
        HttpConnection conn = null;
        InputStream in = null;
        String response;
        int code;
        try {
            conn = (HttpConnection) Connector.open(url);
            conn.setRequestMethod(HttpConnection.GET);
            code = conn.getResponseCode();
            if (code == HttpConnection.HTTP_OK) {
                in = conn.openInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                int c;
                // Reads to the end of the stream one byte at a time, then decodes the body as
                // UTF-8.
                while ((c = in.read()) != -1) {
                    out.write(c);
                }
                response = new String(out.toByteArray(), "UTF-8");
            } else {
                // Any status other than 200 reports the server-error text with code -1. An
                // exception reports the connection text instead.
                response = "-1:;:" + ErrorCodes.codes[2];
                code = -1;
            }
        } catch (Exception e) {
            System.out.println("Exception" + e);
            response = "-1:;:" + ErrorCodes.codes[1];
            code = -1;
        }
        // Closing comes after the reply is built, and a failure to close is ignored without
        // changing the reply.
        try {
            if (in != null) {
                in.close();
            }
            if (conn != null) {
                conn.close();
            }
        } catch (Exception e) {
        }
        // handleResponse runs on this request's thread, not the UI thread.
        if (!cancelled && latest == this) {
            task.handleResponse(response, code);
        }
    }
}
