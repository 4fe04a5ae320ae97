package BriveTo;

import java.util.Hashtable;

/**
 * The Salesforce session behind a JDBC connection.
 */
public class SalesforceConnection extends ConnectionCore {
    public SalesforceConnection(String type, Hashtable properties) {
        super(type, properties);
    }
}
