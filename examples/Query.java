/*
 * Opens a JDBC connection with the URL in the first argument. When a second argument is given, it
 * runs that argument as a query and prints a header of column labels, then each row with cells
 * joined by " | ", then the row count.
 */
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

/**
 * Connects with the URL given as the first argument and prints the rows of the SQL given as the
 * second: java -cp target/salesforce-jdbc.jar examples/Query.java <url> [sql]
 */
public class Query {
    public static void main(String[] args) throws Exception {
        try (Connection conn = DriverManager.getConnection(args[0])) {
            System.out.println("Connected.");
            // With only the URL, the run just proves the connection, which the try-with-resources
            // then closes.
            if (args.length < 2) {
                return;
            }
            try (Statement stmt = conn.createStatement(); ResultSet rs = stmt.executeQuery(args[1])) {
                ResultSetMetaData meta = rs.getMetaData();
                StringBuilder line = new StringBuilder();
                for (int i = 1; i <= meta.getColumnCount(); i++) {
                    line.append(i > 1 ? " | " : "").append(meta.getColumnLabel(i));
                }
                System.out.println(line);
                int rows = 0;
                while (rs.next()) {
                    // Clears the shared builder so each row starts empty; without this, each row
                    // would be appended after the header and earlier rows.
                    line.setLength(0);
                    for (int i = 1; i <= meta.getColumnCount(); i++) {
                        line.append(i > 1 ? " | " : "").append(rs.getString(i));
                    }
                    System.out.println(line);
                    rows++;
                }
                System.out.println(rows + " row(s).");
            }
        }
    }
}
