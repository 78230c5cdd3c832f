// Stands in for the missing kXML 1 XML library (its parser); kXML 2's KXmlParser does the parsing.
package unnamed;

import java.io.IOException;
import java.io.Reader;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlParser {
	final KXmlParser parser = new KXmlParser();

	public XmlParser(Reader reader) throws IOException {
		try {
			parser.setInput(reader);
		} catch (XmlPullParserException e) {
			throw new IOException(e.getMessage());
		}
	}

	public XmlParser(Reader reader, int bufferSize) throws IOException {
		// bufferSize is ignored, unlike kXML 1.
		this(reader);
	}
}
