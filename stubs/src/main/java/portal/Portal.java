/*
 * Stand-in for the operator's music portal that MPod talks to over HTTP
 * (GET <Server-url>musicportal/service?action=...), for the SMS centre's delivery of the
 * registration SMS to that portal (GET /smsc?from=&to=&text=, fed by the stand-in
 * org.microemu.cldc.sms.Connection), and for the "Download Full Song" pages
 * (GET /mpodlwit/song, /songportal/song, /songservice/song). Not part of the app.
 * Listens on 127.0.0.1 only; its catalogue is its own (revid 2), its state (check numbers
 * received by SMS, subscriptions) is kept in memory. Given the newest app version, it offers
 * that version (GET /mpod/latest) in the catalogue-update reply to an older app.
 * Run: java -cp target/classes portal.Portal [port [newest app version]]   (default 8765, none)
 */
package portal;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Hashtable;
import java.util.Vector;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class Portal implements HttpHandler {
	public static final int DEFAULT_PORT = 8765;
	public static final String SHORT_CODE = "543213";
	static final String REVID = "2";
	static final int PAGE = 4;
	static final String SEP = ":;:";

	/* The catalogue: "cat id name", " subcat id name", "  song id name" (indent = level). */
	static final String[] DATA = {
		"1 Bollywood",
		" 11 Latest Hits", "  5432130000101 Tum Hi Ho", "  5432130000102 Kal Ho Naa Ho",
		"  5432130000103 Chaiyya Chaiyya", "  5432130000104 Kajra Re", "  5432130000105 Jai Ho",
		"  5432130000106 Dil Se Re", "  5432130000107 Kabira", "  5432130000108 Agar Tum Saath Ho",
		"  5432130000109 Channa Mereya", "  5432130000110 Raabta",
		" 12 Romantic Classics", "  5432130000121 Tujhe Dekha To", "  5432130000122 Pehla Nasha",
		"  5432130000123 Tere Bina",
		" 13 Party", "  5432130000131 Badtameez Dil", "  5432130000132 London Thumakda",
		" 14 Sad Songs", "  5432130000141 Tadap Tadap",
		" 15 Dance", "  5432130000151 Dhoom Machale",
		" 16 Evergreen", "  5432130000161 Lag Ja Gale",
		" 17 Sufi Rock", "  5432130000171 Arziyan",
		" 18 Qawwali", "  5432130000181 Bhar Do Jholi Meri",
		" 19 Unplugged", "  5432130000191 Phir Le Aya Dil",
		"2 Devotional",
		" 21 Bhajans", "  5432130000211 Om Jai Jagdish", "  5432130000212 Raghupati Raghav",
		"  5432130000213 Achyutam Keshavam",
		" 22 Aartis", "  5432130000221 Jai Ganesh Deva",
		"3 Punjabi",
		" 31 Bhangra", "  5432130000311 Mundian To Bach Ke", "  5432130000312 Tunak Tunak Tun Remix",
		"  5432130000313 Gur Naal Ishq Mitha",
		" 32 Folk", "  5432130000321 Jugni",
		"4 Ghazals", " 41 Jagjit Singh", "  5432130000411 Hothon Se Chhu Lo Tum",
		"  5432130000412 Tum Itna Jo Muskura Rahe Ho",
		"5 Classical", " 51 Hindustani", "  5432130000511 Raga Yaman",
		"6 Sufi", " 61 Nusrat", "  5432130000611 Mast Qalandar",
		"7 Tamil", " 71 Kollywood", "  5432130000711 Why This Kolaveri Di",
		"8 Indipop", " 81 Nineties", "  5432130000811 Made In India",
		"9 Retro", " 91 Golden Era", "  5432130000911 Mere Sapno Ki Rani",
		"10 Kids", " 101 Rhymes", "  5432130001011 Twinkle Twinkle Little Star",
	};

	/* What changed from revid 1 (the app's bundled catalogue) to REVID: type, then ids. */
	static final String[] CHANGES = {
		"newcat 4",
		"addsubcat 1 13",
		"renamesubcat 1 12",
		"addsong 1 11 5432130000104 5432130000105",
		"renamesong 3 31 5432130000312",
	};

	static final class Node {
		String id, name;
		Vector kids = new Vector();
		Node(String id, String name) { this.id = id; this.name = name; }
		Node find(String id) {
			for (int i = 0; id != null && i < kids.size(); i++)
				if (((Node) kids.elementAt(i)).id.equals(id)) return (Node) kids.elementAt(i);
			return null;
		}
	}

	private final Node root = new Node("", "");
	private final Vector songs = new Vector();
	private final Hashtable checknos = new Hashtable();   // check number -> msisdn that sent it
	private final Hashtable registered = new Hashtable(); // msisdn -> last check number
	private final Hashtable subscribed = new Hashtable(); // msisdn -> "1"
	private HttpServer server;
	private String latest; // the newest app version, or null

	public Portal() {
		Node[] last = new Node[3];
		last[0] = root;
		for (int i = 0; i < DATA.length; i++) {
			String s = DATA[i];
			int level = 0;
			while (s.charAt(level) == ' ') level++;
			int sp = s.indexOf(' ', level);
			Node n = new Node(s.substring(level, sp), s.substring(sp + 1));
			last[level].kids.addElement(n);
			if (level < 2) last[level + 1] = n; else songs.addElement(n);
		}
	}

	/* Starts a portal on 127.0.0.1:port (0 = any free port); stop it with stop(). */
	public static Portal start(int port) throws IOException {
		return start(port, null);
	}

	/* As start(port), offering app version latest to an older app. */
	public static Portal start(int port, String latest) throws IOException {
		Portal p = new Portal();
		p.latest = latest;
		p.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		p.server.createContext("/", p);
		p.server.start();
		return p;
	}

	public int getPort() { return server.getAddress().getPort(); }

	public void stop() { server.stop(0); }

	public static void main(String[] args) throws IOException {
		Portal p = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT, args.length > 1 ? args[1] : null);
		System.out.println("MPod portal stand-in on http://127.0.0.1:" + p.getPort() + "/");
	}

	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Hashtable p = params(ex.getRequestURI().getRawQuery());
		int status = 200;
		String body;
		if (path.endsWith("/musicportal/service")) {
			body = service(p);
		} else if (path.equals("/smsc")) {
			body = sms(p);
			if (body == null) { status = 404; body = "-1" + SEP + "No such short code: " + p.get("to"); }
		} else if (path.equals("/mpodlwit/song") || path.equals("/songportal/song") || path.equals("/songservice/song")) {
			body = download(p);
		} else if (path.equals("/mpod/latest") && latest != null) {
			body = "Downloading MPod " + latest;
		} else {
			status = 404;
			body = "-1" + SEP + "Not found: " + path;
		}
		System.out.println("portal: " + ex.getRequestURI() + " -> " + status + " "
				+ (body.length() > 90 ? body.substring(0, 90) + "..." : body));
		byte[] b = body.getBytes("US-ASCII");
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=US-ASCII");
		ex.sendResponseHeaders(status, b.length);
		OutputStream out = ex.getResponseBody();
		out.write(b);
		out.close();
	}

	static Hashtable params(String q) {
		Hashtable p = new Hashtable();
		String[] pairs = q == null ? new String[0] : q.split("&");
		for (int i = 0; i < pairs.length; i++) {
			int eq = pairs[i].indexOf('=');
			if (eq <= 0) continue;
			String v = pairs[i].substring(eq + 1);
			try { v = URLDecoder.decode(v, "UTF-8"); } catch (Exception e) { /* the app does not encode: keep it raw */ }
			p.put(pairs[i].substring(0, eq), v);
		}
		return p;
	}

	static String reply(String code, String text) { return code + SEP + text.replace(SEP, " "); }

	static String bad(String what) { return reply("-1", "Bad request: " + what); }

	String service(Hashtable p) {
		String action = (String) p.get("action");
		if (action == null) return bad("no action");
		if (action.equals("morecat")) return page("cat", root.kids, p, "");
		if (action.equals("moresubcat") || action.equals("moresong")) {
			String catid = (String) p.get("catid");
			if (catid == null) return bad("no catid");
			Node cat = root.find(catid);
			if (action.equals("moresubcat"))
				return cat == null ? reply("-1", "No data found") : page("subcat", cat.kids, p, "<catid>" + catid + "</catid>");
			String subcatid = (String) p.get("subcatid");
			if (subcatid == null) return bad("no subcatid");
			Node sub = cat == null ? null : cat.find(subcatid);
			return sub == null ? reply("-1", "No data found")
					: page("song", sub.kids, p, "<catid>" + catid + "</catid><subcatid>" + subcatid + "</subcatid>");
		}
		if (action.equals("search")) return search(p);
		if (action.equals("auth")) return auth(p);
		if (action.equals("update")) return update(p);
		if (action.equals("chksub") || action.equals("sub") || action.equals("unsub")
				|| action.equals("referapp") || action.equals("dedicate") || action.equals("share")
				|| action.equals("crbt")) return account(action, p);
		return bad("unknown action " + action);
	}

	/* One page of list, following pagereq/endrec: pages of PAGE records, 1-based. */
	String page(String op, Vector list, Hashtable p, String extra) {
		String req = (String) p.get("pagereq");
		int n = list.size(), endrec, st;
		try {
			endrec = Integer.parseInt((String) p.get("endrec"));
		} catch (Exception e) {
			return bad("endrec");
		}
		if ("start".equals(req)) st = 1;
		else if ("next".equals(req)) st = endrec + 1;
		else if ("prev".equals(req)) st = (endrec - 1) / PAGE * PAGE + 1 - PAGE;
		else return bad("pagereq");
		if (n == 0) return reply("-1", "No data found");
		if (st < 1 || st > n) return reply("-1", "No more records");
		int end = Math.min(st + PAGE - 1, n);
		StringBuffer x = new StringBuffer("<page><op-type>" + op + "</op-type><next-show>" + (end < n ? 1 : 0)
				+ "</next-show><prev-show>" + (st > 1 ? 1 : 0) + "</prev-show><st-rec>" + st + "</st-rec><end-rec>"
				+ end + "</end-rec>" + extra + "<list>");
		for (int i = st - 1; i < end; i++) {
			Node item = (Node) list.elementAt(i);
			x.append("<item><id>" + item.id + "</id><name>" + item.name + "</name></item>");
		}
		return reply("1", x.append("</list></page>").toString());
	}

	/* searchpattern = the user's words joined with '$'; a song matches when its name holds every word. */
	String search(Hashtable p) {
		String pattern = (String) p.get("searchpattern");
		if (pattern == null) return bad("no searchpattern");
		Vector words = new Vector();
		String[] parts = pattern.split("[$ ]+");
		for (int i = 0; i < parts.length; i++) {
			String w = parts[i].replaceAll("[^A-Za-z0-9'.-]", "").toLowerCase();
			if (w.length() > 0) words.addElement(w);
		}
		if (words.isEmpty()) return reply("-1", "Please enter a song name to search");
		Vector found = new Vector();
		String shown = "";
		for (int i = 0; i < songs.size(); i++) {
			Node s = (Node) songs.elementAt(i);
			boolean all = true;
			for (int j = 0; j < words.size() && all; j++)
				all = s.name.toLowerCase().indexOf((String) words.elementAt(j)) >= 0;
			if (all) found.addElement(s);
		}
		for (int j = 0; j < words.size(); j++) shown += (j > 0 ? " " : "") + words.elementAt(j);
		if (found.isEmpty()) return reply("-1", "No songs found for " + shown);
		return page("search", found, p, "<searchstring>" + shown + "</searchstring>");
	}

	/* The SMS centre delivers "MPOD INTGRANDOM <checkno> LWIT" sent by <from> to SHORT_CODE. */
	String sms(Hashtable p) {
		String from = (String) p.get("from"), to = (String) p.get("to"), text = (String) p.get("text");
		if (from == null || to == null || text == null) return bad("from, to and text are needed");
		if (to.startsWith("sms://")) to = to.substring(6);
		if (to.indexOf(':') >= 0) to = to.substring(0, to.indexOf(':'));
		if (!to.equals(SHORT_CODE)) return null;
		String[] w = text.trim().split("\\s+");
		if (w.length != 4 || !w[0].equalsIgnoreCase("MPOD") || !w[1].equalsIgnoreCase("INTGRANDOM")
				|| !w[3].equalsIgnoreCase("LWIT") || !digits(from, 1))
			return reply("0", "Delivered, not a registration message");
		checknos.put(w[2], from);
		return reply("1", "Delivered, check number " + w[2] + " from " + from);
	}

	String auth(Hashtable p) {
		String checkno = (String) p.get("checkno");
		if (checkno == null) return bad("no checkno");
		String msisdn = (String) checknos.get(checkno);
		if (msisdn == null)
			return reply("-1", "Registration failed: no SMS with check number " + checkno
					+ " has reached MPod. Please try again");
		registered.put(msisdn, checkno);
		return reply("1", msisdn) + SEP + "Registration successful. Your number " + msisdn + " is registered with MPod";
	}

	/* 0 / 2: catalogue current / its changes; 1 / 3: the same, with the newer app's URL and a question. */
	String update(Hashtable p) {
		String revid = (String) p.get("revid");
		int r;
		String offer = "";
		try {
			r = Integer.parseInt(revid.trim());
			if (latest != null && older((String) p.get("appver"), latest))
				offer = SEP + "http://127.0.0.1:" + getPort() + "/mpod/latest" + SEP + "MPod " + latest
						+ " is available. Download it now?";
		} catch (Exception e) {
			return bad("revid and appver");
		}
		if (r >= Integer.parseInt(REVID))
			return offer.length() > 0 ? "1" + offer : reply("0", "Your catalog is up to date");
		StringBuffer x = new StringBuffer("<catalog><revid>" + REVID + "</revid><updatelist>");
		for (int i = 0; i < CHANGES.length; i++) {
			String[] c = CHANGES[i].split(" ");
			Node cat = root.find(c[1]);
			x.append("<update><type>" + c[0] + "</type>");
			if (c[0].equals("newcat")) {
				x.append("<catlist>");
				xml(x, cat, 0);
				x.append("</catlist>");
			} else if (c[0].equals("addsubcat") || c[0].equals("renamesubcat")) {
				x.append("<catid>" + c[1] + "</catid><subcatlist>");
				for (int j = 2; j < c.length; j++) xml(x, cat.find(c[j]), 1);
				x.append("</subcatlist>");
			} else { /* addsong, renamesong */
				Node sub = cat.find(c[2]);
				x.append("<catid>" + c[1] + "</catid><subcatid>" + c[2] + "</subcatid><songlist>");
				for (int j = 3; j < c.length; j++) xml(x, sub.find(c[j]), 2);
				x.append("</songlist>");
			}
			x.append("</update>");
		}
		return reply(offer.length() > 0 ? "3" : "2", x.append("</updatelist></catalog>").toString()) + offer;
	}

	/* Whether version a ("1.0") is older than b, part by part. */
	static boolean older(String a, String b) {
		String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
			if (d != 0) return d < 0;
		}
		return false;
	}

	static final String[] TAGS = { "cat", "subcat", "song", "subcatlist", "songlist" };

	/* A catalogue node as the app's catalogue XML: cat/subcat/song with id, name and its list. */
	static void xml(StringBuffer x, Node n, int level) {
		String tag = level == 1 ? "neme" : "name"; /* the app's catalogue names subcategories in <neme> */
		x.append("<" + TAGS[level] + "><id>" + n.id + "</id><" + tag + ">" + n.name + "</" + tag + ">");
		if (level < 2) {
			x.append("<" + TAGS[level + 3] + ">");
			for (int i = 0; i < n.kids.size(); i++) xml(x, (Node) n.kids.elementAt(i), level + 1);
			x.append("</" + TAGS[level + 3] + ">");
		}
		x.append("</" + TAGS[level] + ">");
	}

	/* chksub, sub, unsub, referapp, dedicate, share, crbt: for a number registered by SMS. */
	String account(String action, Hashtable p) {
		String msisdn = (String) p.get("msisdn");
		if (msisdn == null) return bad("no msisdn");
		if (registered.get(msisdn) == null)
			return reply("-1", "Your number is not registered with MPod. Please register from Settings");
		boolean sub = subscribed.get(msisdn) != null;
		if (action.equals("chksub"))
			return sub ? reply("1", "You are subscribed to MPod at Rs 30 per month")
					: reply("0", "Subscribe to MPod for Rs 30 per month to dedicate, share and set Hello Tunes?");
		if (action.equals("sub")) {
			if (sub) return reply("-1", "You are already subscribed to MPod");
			subscribed.put(msisdn, "1");
			return reply("1", "You are now subscribed to MPod at Rs 30 per month");
		}
		if (action.equals("unsub")) {
			if (!sub) return reply("-1", "You are not subscribed to MPod");
			subscribed.remove(msisdn);
			return reply("1", "You have been unsubscribed from MPod");
		}
		String friend = (String) p.get("friendmsisdn");
		if (!action.equals("crbt") && !digits(friend, 10)) return reply("-1", "Please enter a valid mobile number");
		if (action.equals("referapp")) return reply("1", "Your invitation to MPod has been sent to " + friend);
		if (!sub) return reply("-2", "You are not subscribed to MPod. Please subscribe from Settings");
		Node song = song((String) p.get("songid"));
		if (song == null) return reply("-1", "Song not found");
		if (action.equals("dedicate")) return reply("1", song.name + " has been dedicated to " + friend);
		if (action.equals("share")) return reply("1", song.name + " has been shared with " + friend);
		return reply("1", song.name + " is now your Hello Tune");
	}

	String download(Hashtable p) {
		Node song = song((String) p.get("songid"));
		String msisdn = (String) p.get("msisdn");
		if (song == null) return "Song not found";
		if (msisdn == null || registered.get(msisdn) == null) return "Please register with MPod to download " + song.name;
		if (subscribed.get(msisdn) == null) return "Please subscribe to MPod to download " + song.name;
		return "Downloading " + song.name + " (" + song.id + ") to " + msisdn;
	}

	Node song(String id) {
		for (int i = 0; id != null && i < songs.size(); i++)
			if (((Node) songs.elementAt(i)).id.equals(id)) return (Node) songs.elementAt(i);
		return null;
	}

	static boolean digits(String s, int min) {
		if (s == null || s.length() < min) return false;
		for (int i = 0; i < s.length(); i++)
			if (s.charAt(i) < '0' || s.charAt(i) > '9') return false;
		return true;
	}
}
