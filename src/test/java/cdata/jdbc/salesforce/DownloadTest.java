/*
 * Runs the DownloadContentDocument procedure through plain JDBC calls. Given an Id, it returns
 * file content as text or as base64. Given LocalPath, it writes every latest file to disk and
 * reports each path. The second test checks that paging yields each document exactly once.
 */
package cdata.jdbc.salesforce;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** EXEC DownloadContentDocument through DriverManager against the stand-in's files (stubs/org.xml). */
class DownloadTest {
    /** Every row, its FileName, FullPath and FileData joined with |. */
    private static List<String> rows(ResultSet rs) throws SQLException {
        List<String> rows = new ArrayList<>();
        while (rs.next()) {
            rows.add(rs.getString(1) + "|" + rs.getString(2) + "|" + rs.getString("FileData"));
        }
        return rows;
    }

    @Test
    void downloadsAsTextAsBase64OrToFiles(@TempDir Path dir) throws Exception {
        Connection conn = DriverManager.getConnection(StandIn.url(""));
        Statement st = conn.createStatement();
        // Without LocalPath the name and path columns are null, and FileData holds the content
        // itself.
        assertEquals(List.of("null|null|item,price\nwidget,12\ngadget,30\n"), rows(st.executeQuery("EXEC DownloadContentDocument Id = '069000000000002AAA'")));
        PreparedStatement ps = conn.prepareStatement("EXECUTE DownloadContentDocument Id = ?, Encoding = 'BASE64'");
        ps.setString(1, "069000000000002AAA");
        // Encoding = 'BASE64' returns the same content base64-encoded, with the Id bound as a
        // parameter.
        assertEquals(List.of("null|null|aXRlbSxwcmljZQp3aWRnZXQsMTIKZ2FkZ2V0LDMwCg=="), rows(ps.executeQuery()));

        // LocalPath with no Id saves all nine files, one row each, with FileData null and FullPath
        // inside the given directory.
        ps = conn.prepareStatement("EXEC DownloadContentDocument LocalPath = ?");
        ps.setString(1, dir.toString());
        List<String> saved = rows(ps.executeQuery());
        assertEquals(9, saved.size());
        assertTrue(saved.contains("Price List.csv|" + dir.resolve("Price List.csv") + "|null"), saved.toString());
        assertTrue(saved.contains("Budget.html|" + dir.resolve("Budget.html") + "|null"), saved.toString());
        assertEquals(9, Files.list(dir).count());
        // The saved CSV holds the decoded bytes of the base64 value returned above.
        assertArrayEquals(Base64.getDecoder().decode("aXRlbSxwcmljZQp3aWRnZXQsMTIKZ2FkZ2V0LDMwCg=="), Files.readAllBytes(dir.resolve("Price List.csv")));
        assertArrayEquals("Budget draft 6 (html)\n".getBytes(), Files.readAllBytes(dir.resolve("Budget.html")));

        // An unknown procedure fails with a message that names it, while an unknown Id gives an
        // empty result rather than an error.
        SQLException unknown = assertThrows(SQLException.class, () -> st.executeQuery("EXEC NoSuchProcedure Id = '1'"));
        assertTrue(unknown.getMessage().contains("NoSuchProcedure"), unknown.getMessage());
        assertEquals(List.of(), rows(st.executeQuery("EXEC DownloadContentDocument Id = '069000000000099AAA'")));
        conn.close();
    }

    @Test
    void pagesThroughEveryLatestVersionOnce() throws Exception {
        Statement st = DriverManager.getConnection(StandIn.url("")).createStatement();
        // The timeout keeps a paging loop that never ends from hanging the build.
        assertTimeoutPreemptively(Duration.ofSeconds(10), () -> {
            List<String> all = rows(st.executeQuery("EXEC DownloadContentDocument"));
            assertEquals(9, all.size());
            assertEquals(9, new HashSet<>(all).size());
            List<String> budget = rows(st.executeQuery("EXEC DownloadContentDocument Title = 'Budget'"));
            // There are more rows than one batch holds, yet only six distinct ones. So every page
            // must be followed, and no row may repeat across pages.
            assertTrue(budget.size() > StandIn.BATCH_SIZE);
            assertEquals(6, new HashSet<>(budget).size());
            assertEquals(6, budget.size());
        });
    }
}
