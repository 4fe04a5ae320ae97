/*
 * Builds a table's description from a describeSObject XML element and answers lookups on it. The
 * constructor makes two passes over the element's direct children. The first takes the name child
 * as the table name and stores each other text-valued child except fields as an attribute, keyed
 * in lower case. The second turns each fields child into a ColumnValue tagged with that name.
 */
package BriveTo;

import java.util.Hashtable;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** A table as describeSObject gives it: its name and its attributes (label, queryable...), and its columns. */
public class TableMetadata {
    private final String name;
    private final Hashtable<String, String> attributes = new Hashtable<>();
    private final CachedColumnData columns;

    TableMetadata(Element describe) {
        // Sized by counting the elements named fields, in any namespace, under describe; the
        // second loop fills it in document order.
        ColumnValue[] fields = new ColumnValue[describe.getElementsByTagNameNS("*", "fields").getLength()];
        String table = null;
        int count = 0;
        for (Node child = describe.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            if (child.getLocalName().equals("name")) {
                table = child.getTextContent();
            } else if (!child.getLocalName().equals("fields") && child.getFirstChild() != null && child.getFirstChild().getNodeType() == Node.TEXT_NODE) {
                attributes.put(child.getLocalName().toLowerCase(), child.getTextContent());
            }
        }
        name = table;
        // A second pass is needed because every column takes the table name, and the name child
        // need not come before the fields children.
        for (Node child = describe.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE && child.getLocalName().equals("fields")) {
                fields[count++] = new ColumnValue(name, (Element) child);
            }
        }
        columns = new CachedColumnData(fields);
    }

    public String getName() {
        return name;
    }

    public String getAttribute(String name) {
        // Keys were lowercased when stored, so getAttribute("Queryable") finds a stored queryable
        // value; an unknown name returns null.
        return attributes.get(name.toLowerCase());
    }

    /** Describe gives every table's columns before it is read, so none is dynamic. */
    public boolean isDynamic() {
        return false;
    }

    public CachedColumnData getColumns() {
        return columns;
    }
}
