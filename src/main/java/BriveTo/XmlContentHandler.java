package BriveTo;

/**
 * Receives a document from XmlParser (startDocument, startElement, appendChars, endElement, the
 * prefix mappings) and takes the document's text on its feed side (characters, endDocument, reset).
 */
public interface XmlContentHandler {
    void startDocument(String xmlVersion);
    void startElement(String namespaceURI, String localName, String qName, boolean atts);
    void endElement(String namespaceURI, String localName, String qName, boolean atts);
    void appendChars(String data);
    void startMapping(String prefix, String uri);
    void endMapping(String prefix, String uri);
    void startPrefix(String prefix);
    void endPrefix(String prefix) throws ApiException;
    void endDocumentPrefix(String prefix);

    void characters(char[] ch) throws Exception;
    void characters(char[] ch, int start, int length) throws Exception;
    void endDocument() throws Exception;
    void reset();
    void flushBatches() throws ApiException;
}
