/*
 * Stand-in for the SMS centre: replaces the empty org.microemu.cldc.sms.Connection of
 * microemu-jsr-120 2.0.3 (MicroEmulator's ConnectorImpl opens "sms://..." by loading
 * org.microemu.cldc.<scheme>.Connection from the system class path and calling
 * ClosedConnection.open). send() hands each text message, with this phone's number, to the
 * portal stand-in: GET <mpod.portal>smsc?from=<mpod.msisdn>&to=<short code>&text=<text>,
 * and returns once the portal has it. System properties: mpod.msisdn (default 9876543210),
 * mpod.portal (default http://127.0.0.1:8765/). Put this class ahead of microemu-jsr-120 on
 * the class path.
 */
package org.microemu.cldc.sms;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements MessageConnection, ClosedConnection {
	private String address;

	public javax.microedition.io.Connection open(String name) throws IOException {
		address = name;
		return this;
	}

	public Message newMessage(String type) {
		return newMessage(type, address);
	}

	/**
	 * Binary messages are refused here too, unlike JSR 120, which gives a BinaryMessage for
	 * BINARY_MESSAGE.
	 */
	public Message newMessage(String type, String address) {
		if (!TEXT_MESSAGE.equals(type)) throw new IllegalArgumentException("only text messages: " + type);
		Text t = new Text();
		t.setAddress(address);
		return t;
	}

	/**
	 * Always 1 in this stub, whatever the length; JSR 120 gives the number of segments needed, or
	 * 0 if the message cannot be sent.
	 */
	public int numberOfSegments(Message msg) {
		return 1;
	}

	public Message receive() throws IOException {
		throw new IOException("receiving SMS is not supported");
	}

	public void send(Message msg) throws IOException {
		if (address == null) throw new IOException("connection closed");
		if (!(msg instanceof TextMessage)) throw new IllegalArgumentException("only text messages");
		String to = msg.getAddress() != null ? msg.getAddress() : address;
		to = to.startsWith("sms://") ? to.substring(6) : to;
		String text = ((TextMessage) msg).getPayloadText();
		String portal = System.getProperty("mpod.portal", "http://127.0.0.1:8765/");
		URL url = new URL(portal + (portal.endsWith("/") ? "" : "/") + "smsc?from="
				+ URLEncoder.encode(System.getProperty("mpod.msisdn", "9876543210"), "UTF-8")
				+ "&to=" + URLEncoder.encode(to, "UTF-8")
				+ "&text=" + URLEncoder.encode(text == null ? "" : text, "UTF-8"));
		HttpURLConnection c = (HttpURLConnection) url.openConnection();
		int status = c.getResponseCode();
		InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (int b; in != null && (b = in.read()) != -1;) body.write(b);
		if (in != null) in.close();
		c.disconnect();
		if (status != 200) throw new IOException("SMS to " + to + " not delivered: " + body);
		if (msg instanceof Text) ((Text) msg).timestamp = new Date();
	}

	public void setMessageListener(MessageListener l) throws IOException {
		throw new IOException("receiving SMS is not supported");
	}

	public void close() throws IOException {
		address = null;
	}

	static final class Text implements TextMessage {
		private String address, text;
		Date timestamp;

		public String getAddress() { return address; }
		public void setAddress(String address) { this.address = address; }
		public Date getTimestamp() { return timestamp; }
		public String getPayloadText() { return text; }
		public void setPayloadText(String text) { this.text = text; }
	}
}
