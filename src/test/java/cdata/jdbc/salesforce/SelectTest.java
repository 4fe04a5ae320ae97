package cdata.jdbc.salesforce;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** SELECT through DriverManager against the stand-in's org (stubs/org.xml). */
class SelectTest {
    private static Connection conn;

    @BeforeAll
    static void connect() throws Exception {
        conn = DriverManager.getConnection(StandIn.url(""));
    }

    @AfterAll
    static void close() throws Exception {
        conn.close();
    }

    /** The first column of every row, as text. */
    private static List<String> column(String sql) throws SQLException {
        return column(conn, sql);
    }

    private static List<String> column(Connection connection, String sql) throws SQLException {
        List<String> values = new ArrayList<>();
        try (ResultSet rs = connection.createStatement().executeQuery(sql)) {
            while (rs.next()) {
                values.add(rs.getString(1));
            }
        }
        return values;
    }

    @Test
    void selectsWithParametersLiteralsAndStar() throws Exception {
        PreparedStatement ps = conn.prepareStatement("SELECT Id, Name, Industry FROM Account WHERE Industry = ? ORDER BY Name LIMIT 3");
        ps.setString(1, "Technology");
        List<String> names = new ArrayList<>();
        try (ResultSet rs = ps.executeQuery()) {
            ResultSetMetaData meta = rs.getMetaData();
            assertEquals(3, meta.getColumnCount());
            assertEquals("Industry", meta.getColumnLabel(3));
            assertEquals(Types.VARCHAR, meta.getColumnType(2));
            while (rs.next()) {
                names.add(rs.getString("Name"));
                assertEquals("Technology", rs.getString(3));
            }
        }
        assertEquals(List.of("Acme Corporation", "Blue Sky Labs", "Initech"), names);
        assertEquals(names, column(conn, "SELECT Name FROM Account WHERE Industry = 'Technology' ORDER BY Name LIMIT 3"));

        ResultSetMetaData star;
        try (ResultSet rs = conn.createStatement().executeQuery("SELECT * FROM Contact")) {
            star = rs.getMetaData();
            assertEquals("Id", star.getColumnName(1));
            int rows = 0;
            while (rs.next()) {
                rows++;
            }
            assertEquals(30, rows);
        }

        // Queries that can have no rows still give their columns.
        for (String sql : new String[] { "SELECT Id, Name FROM Account LIMIT 0", "SELECT Id, Name FROM Account WHERE 1 = 0", "SELECT * FROM Contact LIMIT 0" }) {
            try (ResultSet rs = conn.createStatement().executeQuery(sql)) {
                ResultSetMetaData meta = rs.getMetaData();
                assertFalse(rs.next());
                if (sql.contains("*")) {
                    assertEquals(star.getColumnCount(), meta.getColumnCount());
                    for (int i = 1; i <= meta.getColumnCount(); i++) {
                        assertEquals(star.getColumnName(i) + star.getColumnType(i), meta.getColumnName(i) + meta.getColumnType(i));
                    }
                } else {
                    assertEquals(List.of("Id", "Name"), List.of(meta.getColumnLabel(1), meta.getColumnLabel(2)));
                    assertEquals(2, meta.getColumnCount());
                }
            }
        }
    }

    @Test
    void filtersOnEveryKindOfColumn() throws Exception {
        assertEquals(List.of("Initech", "Northwind Traders", "Smith & Sons Retail"),
                column("SELECT Name FROM Account WHERE (Industry = 'Retail' OR Name LIKE 'Init%') AND NOT Industry = 'Finance' ORDER BY Name"));
        assertEquals(List.of("O'Brien Logistics"), column("SELECT Name FROM Account WHERE Industry IS NULL"));
        assertEquals(11, column("SELECT Name FROM Account WHERE Industry IS NOT NULL").size());
        assertEquals(List.of("Globex Inc", "Umbrella Health"), column("SELECT Name FROM Account WHERE NumberOfEmployees > 5000 OR NumberOfEmployees < 0 AND Name != 'x' ORDER BY Name"));
        assertEquals(List.of("Acme Corporation", "Wayne Capital"), column("SELECT Name FROM Account WHERE Industry IN ('Finance', 'Technology') AND NumberOfEmployees > 1000 ORDER BY Name"));
        assertEquals(7, column("SELECT Name FROM Contact WHERE DoNotCall = true").size());
        assertEquals(List.of("Yara Young"), column("SELECT Name FROM Contact WHERE Birthdate < '1971-01-01' AND Birthdate > '1970-01-01'"));
        assertEquals(List.of("Tyrell Biotech", "Soylent Foods"), column("SELECT Name FROM Account WHERE CreatedDate > '2024-01-01 00:00:00' AND CreatedDate < '2024-03-01 00:00:00'"));
        // Services__c is a multipicklist: = takes the accounts that include the value.
        assertEquals(List.of("Acme Corporation", "Northwind Traders", "Blue Sky Labs"), column("SELECT Name FROM Account WHERE Services__c = 'Mobile' AND Industry != 'Finance'"));
        assertEquals(List.of("Liam Smith", "Mia Smith"), column("SELECT Name FROM Contact WHERE Account.Name = 'Smith & Sons Retail'"));
        try (ResultSet rs = conn.createStatement().executeQuery("SELECT Name, NumberOfEmployees, AnnualRevenue, CreatedDate, Industry FROM Account WHERE Name = 'Tyrell Biotech'")) {
            assertTrue(rs.next());
            assertEquals(0, rs.getInt(2));
            assertTrue(rs.wasNull());
            assertEquals(new BigDecimal("64000000.0"), rs.getBigDecimal(3));
            assertEquals(64000000.0, rs.getDouble("AnnualRevenue"));
            assertEquals(Timestamp.valueOf("2024-01-22 17:30:00"), rs.getTimestamp(4));
            assertEquals("Healthcare", rs.getObject(5));
            assertFalse(rs.next());
        }
        try (ResultSet rs = conn.createStatement().executeQuery("SELECT Birthdate, DoNotCall FROM Contact WHERE LastName = 'Anders'")) {
            assertTrue(rs.next());
            assertEquals(Date.valueOf("1975-03-14"), rs.getDate(1));
            assertFalse(rs.getBoolean(2));
        }
    }

    @Test
    void pagesThroughEveryBatch() throws Exception {
        List<String> ids = column("SELECT Id FROM Contact");
        assertTrue(ids.size() > StandIn.BATCH_SIZE);
        assertEquals(30, ids.size());
        assertEquals(30, new HashSet<>(ids).size());
    }

    @Test
    void aggregatesOnTheServerOrLocally() throws Exception {
        assertEquals(List.of("12"), column("SELECT COUNT(*) FROM Account"));
        String grouped = "SELECT Industry, COUNT(Id), SUM(AnnualRevenue), MIN(NumberOfEmployees), MAX(Name) FROM Account"
                + " GROUP BY Industry HAVING COUNT(Id) > 1 ORDER BY Industry";
        List<String> server = rows(conn, grouped);
        assertEquals(List.of("Finance|2|385000000|900|Wayne Capital", "Healthcare|2|514000000|8000|Umbrella Health",
                "Manufacturing|2|138000000|700|Soylent Foods", "Retail|2|14500000|45|Smith & Sons Retail",
                "Technology|3|47000000|60|Initech"), server);
        try (Connection local = DriverManager.getConnection(StandIn.url("ServerSideAggregation=false"))) {
            assertEquals(server, rows(local, grouped));
            assertEquals(List.of("6"), column(local, "SELECT COUNT(*) FROM Account WHERE Description IS NOT NULL AND Description LIKE '%e%'"));
        }
        assertEquals(List.of("Finance|5", "Healthcare|5", "Manufacturing|6", "Technology|7"), rows(conn,
                "SELECT a.Industry, COUNT(c.Id) FROM Account a JOIN Contact c ON c.AccountId = a.Id GROUP BY a.Industry HAVING COUNT(c.Id) > 4 ORDER BY a.Industry"));
    }

    private static List<String> rows(Connection connection, String sql) throws SQLException {
        List<String> rows = new ArrayList<>();
        try (ResultSet rs = connection.createStatement().executeQuery(sql)) {
            while (rs.next()) {
                StringBuilder row = new StringBuilder();
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    Object value = rs.getObject(i);
                    row.append(i > 1 ? "|" : "").append(value instanceof BigDecimal ? ((BigDecimal) value).stripTrailingZeros().toPlainString() : value);
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }

    @Test
    void subqueriesJoinsAndCriteriaSoqlCannotTake() throws Exception {
        assertEquals(List.of("Acme Corporation", "Stark Finance", "Umbrella Health", "Wayne Capital"),
                column("SELECT Name FROM Account WHERE Id IN (SELECT AccountId FROM Opportunity WHERE Amount >= 150000) ORDER BY Name"));
        assertEquals(List.of("Stark Finance|Quade", "Stark Finance|Reyes", "Wayne Capital|Stone", "Wayne Capital|Tran", "Wayne Capital|Usman"),
                rows(conn, "SELECT a.Name, c.LastName FROM Account a JOIN Contact c ON c.AccountId = a.Id WHERE a.Industry = 'Finance' ORDER BY a.Name, c.LastName"));
        assertEquals(List.of("Adam Archer", "Alice Anders", "Bella Brooks", "Bob Baker", "Carol Chen", "Chris Cole"),
                column("SELECT Name FROM Contact WHERE Name LIKE '[a-c]%' ORDER BY Name"));
        assertEquals(List.of("Liam Smith"), column("SELECT Name FROM Contact WHERE FirstName = 'Liam' OR FirstName = LastName"));
        assertEquals(List.of("Northwind Traders", "Wayne Capital"), column("SELECT Name FROM Account WHERE Description LIKE '%bank%' OR BillingCity = 'Seattle' ORDER BY Name"));
    }

    @Test
    void reportsErrorsClearly() throws Exception {
        SQLException table = assertThrows(SQLException.class, () -> column("SELECT Name FROM NoSuchTable"));
        assertTrue(table.getMessage().contains("NoSuchTable"), table.getMessage());
        SQLException field = assertThrows(SQLException.class, () -> column("SELECT NoSuchField FROM Account"));
        assertTrue(field.getMessage().contains("NoSuchField"), field.getMessage());
        SQLException syntax = assertThrows(SQLException.class, () -> column("SELECT Name Account WHERE"));
        assertTrue(syntax.getMessage().contains("Syntax error"), syntax.getMessage());
        PreparedStatement ps = conn.prepareStatement("SELECT Name FROM Account WHERE Name = ?");
        SQLException index = assertThrows(SQLException.class, () -> ps.setString(2, "x"));
        assertTrue(index.getMessage().contains("out of range"), index.getMessage());
    }
}
