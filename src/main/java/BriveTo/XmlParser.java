package BriveTo;

import java.io.CharArrayReader;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Push parser: the document's text is fed in with parse() as it arrives, and finish() reports it
 * to the handler (startElement on each open tag, appendChars for text, endElement on each close).
 * While a start tag is being reported its attributes are readable, by local name.
 */
public class XmlParser {
    private SoapQueryResultParser handler;
    private final SAXParserFactory factory = SAXParserFactory.newInstance();
    private final StringBuilder pending = new StringBuilder();
    private Attributes attributes;

    public void setHandler(SoapQueryResultParser handler) {
        this.handler = handler;
    }

    public void setValidating(boolean validating) {
        factory.setValidating(validating);
    }

    public void setNamespaceAware(boolean namespaceAware) {
        factory.setNamespaceAware(namespaceAware);
    }

    /** Options of the form Name=value; this parser keeps no content cache and checks as it goes, so none changes it. */
    public void addOption(String option) {
    }

    public void parse(char[] ch, int start, int length) {
        pending.append(ch, start, length);
    }

    public void endPrefix(String prefix) {
    }

    public void reset() {
        pending.setLength(0);
        attributes = null;
    }

    public int getAttributeCount() {
        return attributes == null ? 0 : attributes.getLength();
    }

    public String getAttributeName(int i) {
        String name = attributes.getQName(i);
        return name.substring(name.indexOf(':') + 1);
    }

    public String getAttributeValue(int i) {
        return attributes.getValue(i);
    }

    /** Reports the text fed so far as one document. */
    public void finish() throws Exception {
        char[] text = new char[pending.length()];
        pending.getChars(0, text.length, text, 0);
        pending.setLength(0);
        factory.newSAXParser().parse(new InputSource(new CharArrayReader(text)), new DefaultHandler() {
            public void startDocument() {
                handler.startDocument("1.0");
            }

            public void startElement(String uri, String localName, String qName, Attributes atts) {
                attributes = atts;
                handler.startElement(uri, localName.isEmpty() ? qName : localName, qName, atts.getLength() > 0);
                attributes = null;
            }

            public void endElement(String uri, String localName, String qName) {
                handler.endElement(uri, localName.isEmpty() ? qName : localName, qName, false);
            }

            public void characters(char[] ch, int start, int length) {
                handler.appendChars(new String(ch, start, length));
            }

            public void ignorableWhitespace(char[] ch, int start, int length) {
                handler.ignorableWhitespace(new String(ch, start, length));
            }

            public void processingInstruction(String target, String data) {
                handler.processingInstruction(target);
            }

            public void warning(SAXParseException e) {
                handler.warning(1, e.getMessage());
            }
        });
    }
}
