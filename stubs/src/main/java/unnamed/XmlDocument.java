// Stands in for the missing kXML 1 XML library (its Document).
package unnamed;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class XmlDocument {
	private XmlElement root;

	public void parse(XmlParser parser) throws IOException {
		try {
			parser.parser.nextTag();
			root = new XmlElement(parser.parser.getName());
			root.parse(parser.parser);
		} catch (XmlPullParserException e) {
			throw new IOException(e.getMessage());
		}
	}

	public XmlElement getRootElement() {
		return root;
	}

	/** The whole document as XML text, which parse() reads back. */
	public String toString() {
		return root.toString();
	}
}
