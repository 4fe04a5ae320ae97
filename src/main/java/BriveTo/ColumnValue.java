/*
 * Holds one column's name, Salesforce type, java.sql.Types code and length, either given directly
 * or read from a describeSObject field element. The element constructor maps the type text to a
 * Types code with dataTypeOf. It then copies each child element that has text into attributes
 * under its lower-cased local name, which getAttribute reads back by lower-casing the asked name,
 * so lookups ignore case.
 */
package BriveTo;

import java.sql.Types;
import java.util.Hashtable;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A column of a table or of a result: its name, Salesforce type, java.sql.Types code and length,
 * and the attributes its describeSObject field gave (filterable, referenceto, relationshipname...,
 * read by name in any case).
 */
public class ColumnValue {
    private final String tableName;
    private final String name;
    private final String type;
    private final int dataType;
    private final int length;
    private final Hashtable<String, String> attributes = new Hashtable<>();

    public ColumnValue(String tableName, String name, String type, int dataType, int length) {
        this.tableName = tableName;
        this.name = name;
        this.type = type;
        this.dataType = dataType;
        this.length = length;
    }

    /** A column from a describeSObject field element; repeated children (referenceTo) are joined with commas. */
    ColumnValue(String tableName, Element field) {
        // The length text goes through Integer.parseInt, so text that is not a number throws
        // NumberFormatException.
        this(tableName, SalesforceConnection.text(field, "name"), SalesforceConnection.text(field, "type"),
                dataTypeOf(SalesforceConnection.text(field, "type")), Integer.parseInt(PlatformUtils.defaultIfEmpty(SalesforceConnection.text(field, "length"), "0")));
        for (Node child = field.getFirstChild(); child != null; child = child.getNextSibling()) {
            // Only elements whose first child is text are kept, so nested elements are skipped;
            // two referenceTo children, A then B, are stored as "A,B" under referenceto.
            if (child.getNodeType() == Node.ELEMENT_NODE && child.getFirstChild() != null && child.getFirstChild().getNodeType() == Node.TEXT_NODE) {
                String key = child.getLocalName().toLowerCase();
                String old = attributes.get(key);
                attributes.put(key, old == null ? child.getTextContent() : old + "," + child.getTextContent());
            }
        }
        // These derived attributes are put after the loop, so they replace any child element of
        // the same name.
        attributes.put("sf_type", type);
        attributes.put("int_dstype", dataType == Types.BOOLEAN ? "boolean" : dataType == Types.INTEGER ? "int" : dataType == Types.DECIMAL ? "double"
                : dataType == Types.DATE ? "date" : dataType == Types.TIMESTAMP ? "datetime" : dataType == Types.TIME ? "time" : "string");
        // ispolymorphic is "true" just when referenceto holds a comma, as in "Account,Contact".
        attributes.put("ispolymorphic", String.valueOf(PlatformUtils.defaultIfEmpty(getAttribute("referenceto"), "").contains(",")));
    }

    static int dataTypeOf(String type) {
        // A null type is switched on as empty text, which avoids the NullPointerException a switch
        // on a null String throws, and falls to VARCHAR.
        switch (type == null ? "" : type) {
            case "boolean": return Types.BOOLEAN;
            case "int": return Types.INTEGER;
            case "double": case "currency": case "percent": return Types.DECIMAL;
            case "date": return Types.DATE;
            case "datetime": return Types.TIMESTAMP;
            case "time": return Types.TIME;
            default: return Types.VARCHAR;
        }
    }

    public String getTableName() {
        return tableName;
    }

    public String getName() {
        return name;
    }

    /** The Salesforce type, such as string, picklist, multipicklist, reference, date. */
    public String getType() {
        return type;
    }

    public int getDataType() {
        return dataType;
    }

    public int getLength() {
        return length;
    }

    public String getAttribute(String name) {
        return attributes.get(name.toLowerCase());
    }
}
