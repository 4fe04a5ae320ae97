/*
 * Checks query pushdown without running a query. complete() asks ColumnReader whether SOQL alone
 * can answer a statement. where() renders the WHERE text SoqlQueryBuilder sends, marked
 * unsupported when the builder had to leave any condition out. Both helpers reuse one connection
 * built before all tests.
 */
package BriveTo;

import static org.junit.jupiter.api.Assertions.*;

import cdata.jdbc.salesforce.StandIn;
import java.util.Hashtable;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** What SalesforceQueryChecker pushes into SOQL, and the WHERE text WhereClauseBuilder writes. */
class PushdownTest {
    private static SalesforceConnection connection;

    @BeforeAll
    static void connect() throws Exception {
        Hashtable<String, String> properties = new Hashtable<>();
        properties.put("user", "admin@example.com");
        properties.put("password", "secret");
        properties.put("securitytoken", "TOKEN123");
        properties.put("loginurl", StandIn.loginUrl());
        properties.put("apiversion", "56.0");
        connection = new SalesforceConnection("JDBC Driver", properties);
    }

    private static boolean complete(String sql) {
        // complete is true only when the checker found nothing the engine must still check after
        // SOQL returns. The null arguments leave the request's other inputs unset.
        return new ColumnReader(connection, null).prepare(new QueryMetadataRequest(new ExpandedQuery(sql), null, null, null)).complete;
    }

    private static String where(String sql) throws ApiException {
        SoqlQueryBuilder builder = new SoqlQueryBuilder(connection, new ExpandedQuery(sql).getSelectStatement(), true);
        String text = builder.buildWhere();
        // A non-empty unsupported list means some condition was dropped from the text. The prefix
        // lets each assertion tell a full filter from a partial one, even when the text is empty.
        return builder.getUnsupportedItems().isEmpty() ? text : "unsupported:" + text;
    }

    @Test
    void checkerPushesWhatSoqlCanAnswer() {
        assertTrue(complete("SELECT Name, Account.Name FROM Contact WHERE LastName = 'Smith' ORDER BY Name"));
        assertTrue(complete("SELECT Industry, COUNT(Id), SUM(AnnualRevenue) FROM Account GROUP BY Industry HAVING COUNT(Id) > 1"));
        assertTrue(complete("SELECT COUNT(*) FROM Account"));
        // Filters on Id are restricted, so the engine checks them too.
        assertFalse(complete("SELECT Name FROM Account WHERE Id = '001000000000001AAA'"));
        // Joins, a grouped select with an ungrouped column, HAVING without GROUP BY, DISTINCT and
        // * each leave work for the engine after the SOQL call.
        assertFalse(complete("SELECT a.Name FROM Account a JOIN Contact c ON c.AccountId = a.Id"));
        assertFalse(complete("SELECT Industry, Name FROM Account GROUP BY Industry"));
        assertFalse(complete("SELECT COUNT(*) FROM Account HAVING COUNT(*) > 1"));
        // Services__c, which an equality test turns into includes below, can be neither grouped on
        // nor sorted by as the checker sees it.
        assertFalse(complete("SELECT Services__c, COUNT(Id) FROM Account GROUP BY Services__c"));
        assertFalse(complete("SELECT Name FROM Account ORDER BY Services__c"));
        assertFalse(complete("SELECT DISTINCT Industry FROM Account"));
        assertFalse(complete("SELECT * FROM Account"));
    }

    @Test
    void whereTextForEachOperator() throws ApiException {
        assertEquals("((Industry = 'Retail') AND (NumberOfEmployees > 100))", where("SELECT Name FROM Account WHERE Industry = 'Retail' AND NumberOfEmployees > 100"));
        assertEquals("((Industry != 'Retail') OR (NumberOfEmployees <= 100))", where("SELECT Name FROM Account WHERE Industry <> 'Retail' OR NumberOfEmployees <= 100"));
        // NOT over a single comparison is folded into the opposite operator rather than written
        // out.
        assertEquals("(NumberOfEmployees >= 1000)", where("SELECT Name FROM Account WHERE NOT (NumberOfEmployees < 1000)"));
        assertEquals("(NOT Name LIKE 'A%')", where("SELECT Name FROM Account WHERE Name NOT LIKE 'A%'"));
        assertEquals("(Industry IN ('Retail','Finance'))", where("SELECT Name FROM Account WHERE Industry IN ('Retail', 'Finance')"));
        // IS NULL becomes a comparison with null, and the builder writes a trailing space after
        // it.
        assertEquals("(Industry = null )", where("SELECT Name FROM Account WHERE Industry IS NULL"));
        assertEquals("(Industry != null )", where("SELECT Name FROM Account WHERE NOT Industry IS NULL"));
        assertEquals("(DoNotCall = true)", where("SELECT Name FROM Contact WHERE DoNotCall = true"));
        // Date literals lose their quotes, and a date-time value gains the T separator and the Z
        // suffix.
        assertEquals("(CloseDate >= 2024-01-31)", where("SELECT Name FROM Opportunity WHERE CloseDate >= '2024-01-31'"));
        assertEquals("(CreatedDate < 2024-01-01T10:00:00Z)", where("SELECT Name FROM Account WHERE CreatedDate < '2024-01-01 10:00:00'"));
        assertEquals("(Services__c includes ('Web;Mobile'))", where("SELECT Name FROM Account WHERE Services__c = 'Web;Mobile'"));
        // SQL's doubled quote inside a literal is rewritten as a backslash-escaped quote.
        assertEquals("(Account.Name = 'O\\'Brien Logistics')", where("SELECT Name FROM Contact WHERE Account.Name = 'O''Brien Logistics'"));
        // The IN subquery's own WHERE is rendered in the same parenthesised form.
        assertEquals("(Id IN (SELECT AccountId FROM Contact WHERE (LastName = 'Smith')))",
                where("SELECT Name FROM Account WHERE Id IN (SELECT AccountId FROM Contact WHERE LastName = 'Smith')"));
    }

    @Test
    void whereTextLeavesOutWhatSoqlCannotTake() throws ApiException {
        // A bracket character class in LIKE, a filter on Description and a comparison of two
        // fields are each dropped. Each leaves an empty text marked unsupported.
        assertEquals("unsupported:", where("SELECT Name FROM Account WHERE Name LIKE '[a-c]%'"));
        assertEquals("unsupported:", where("SELECT Name FROM Account WHERE Description = 'x'"));
        assertEquals("unsupported:", where("SELECT Name FROM Contact WHERE FirstName = LastName"));
        // One side of an AND still filters; an OR with a side left out is not sent at all.
        assertEquals("unsupported:((Industry = 'Retail'))", where("SELECT Name FROM Account WHERE Industry = 'Retail' AND Description = 'x'"));
        assertEquals("unsupported:", where("SELECT Name FROM Contact WHERE LastName = 'Smith' OR FirstName = LastName"));
        // A HAVING term SOQL can't take is left out whole.
        assertEquals("SELECT Industry FROM Account GROUP BY Industry HAVING (SUM(AnnualRevenue) > 5)",
                new SoqlQueryBuilder(connection, new ExpandedQuery("SELECT Industry FROM Account GROUP BY Industry HAVING COUNT(*) > 1 AND SUM(AnnualRevenue) > 5").getSelectStatement(), true).toSoql(true, null));
    }
}
