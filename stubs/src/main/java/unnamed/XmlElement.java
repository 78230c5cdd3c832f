// Stands in for the missing kXML 1 XML library (its Element). Type 4 = element child, 128 = text child.
package unnamed;

import java.io.IOException;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlElement {
	private String name;
	private Vector children = new Vector(); // XmlElement or String

	XmlElement(String name) {
		this.name = name;
	}

	/** Reads the children up to this element's end tag; whitespace-only text between tags is skipped. */
	void parse(XmlPullParser p) throws IOException, XmlPullParserException {
		for (int type = p.next(); type != XmlPullParser.END_TAG; type = p.next()) {
			if (type == XmlPullParser.START_TAG) {
				XmlElement child = new XmlElement(p.getName());
				children.addElement(child);
				child.parse(p);
			} else if (type == XmlPullParser.TEXT && !p.isWhitespace()) {
				children.addElement(p.getText());
			}
		}
	}

	public int getChildCount() {
		return children.size();
	}

	/** The element child at index; null for a text child (or an index past the end). */
	public XmlElement getChild(int index) {
		Object child = index < children.size() ? children.elementAt(index) : null;
		return child instanceof XmlElement ? (XmlElement) child : null;
	}

	/** The one child element with this name; like kXML 1, throws if there is none or more than one. */
	public XmlElement getElement(String childName) {
		XmlElement found = null;
		for (int i = 0; i < children.size(); i++) {
			XmlElement child = getChild(i);
			if (child != null && child.name.equals(childName)) {
				if (found != null) {
					throw new RuntimeException("Element " + childName + " more than once in " + name);
				}
				found = child;
			}
		}
		if (found == null) {
			throw new RuntimeException("Element " + childName + " not found in " + name);
		}
		return found;
	}

	/** The text children, concatenated. */
	public String getText() {
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < children.size(); i++) {
			if (children.elementAt(i) instanceof String) {
				text.append((String) children.elementAt(i));
			}
		}
		return text.toString();
	}

	/** Appends an element (type 4) or a text (type 128) child. */
	public void addChild(int type, Object child) {
		children.addElement(child);
	}

	/** A new element, not yet added to any parent (as in kXML 1). */
	public XmlElement createElement(String namespace, String childName) {
		// The namespace is dropped here, while kXML 1 elements keep it.
		return new XmlElement(childName);
	}

	public void removeChild(int index) {
		children.removeElementAt(index);
	}

	public void removeChildren() {
		children.removeAllElements();
	}

	/** This element as XML text. */
	public String toString() {
		StringBuffer xml = new StringBuffer().append('<').append(name).append('>');
		for (int i = 0; i < children.size(); i++) {
			Object child = children.elementAt(i);
			if (child instanceof XmlElement) {
				xml.append(child.toString());
			} else {
				xml.append(escape((String) child));
			}
		}
		return xml.append("</").append(name).append('>').toString();
	}

	/** The text with &, < and > written as entities, to stand in XML text. */
	public static String escape(String text) {
		StringBuffer xml = new StringBuffer();
		for (int j = 0; j < text.length(); j++) {
			char ch = text.charAt(j);
			xml.append(ch == '&' ? "&amp;" : ch == '<' ? "&lt;" : ch == '>' ? "&gt;" : String.valueOf(ch));
		}
		return xml.toString();
	}
}
