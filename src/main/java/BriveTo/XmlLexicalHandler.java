package BriveTo;

/**
 * Receives what XmlParser meets beside elements and text.
 */
public interface XmlLexicalHandler {
    void warning(int severity, String message);
    void ignorableWhitespace(String whitespace);
    void skippedEntity(String name, String[] params);
    void processingInstruction(String name);
}
