/*
 * Unit checks for two engine pieces: the cursor of CachedResultSet over an in-memory row list, and
 * JwtAlgorithm's clone, which must keep its parameters apart from the copy's.
 */
package BriveTo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Hashtable;
import java.util.Vector;
import org.junit.jupiter.api.Test;

/** The engine's row cursor and JWT header, beyond what JDBC and sign-in reach. */
class EngineTest {

    @Test
    void cursorMovesOnlyToRows() throws Exception {
        // Three one-column rows holding a, b and c, so each cursor position can be read back by
        // its single value.
        Vector<Vector> rows = new Vector<>();
        for (String name : new String[] { "a", "b", "c" }) {
            rows.add(new Vector<>(java.util.List.of(name)));
        }
        SessionContext session = new SessionContext(new SalesforceConnection("JDBC Driver", new Hashtable<>()), 1);
        CachedResultSet result = new CachedResultSet(session, new ColumnValue[] { new ColumnValue("T", "Name", "string", 12, 10) }, rows);
        assertFalse(result.previous());
        assertTrue(result.next());
        assertEquals("a", result.getObject(0));
        // Row indexes are zero-based here: absolute(2) lands on c, the third row.
        assertTrue(result.absolute(2));
        assertEquals("c", result.getObject(0));
        // Index 3 is past the last row, and the cursor stays on c, so previous() then gives b.
        assertFalse(result.absolute(3));
        assertTrue(result.previous());
        assertEquals("b", result.getObject(0));
    }

    @Test
    void clonedHeaderKeepsItsOwnParameters() throws Exception {
        JwtAlgorithm header = new JwtAlgorithm();
        header.setParams("kid=1");
        JwtAlgorithm copy = (JwtAlgorithm) header.clone();
        // Neither reset() nor a later setParams on the copy may reach the original's parameters.
        copy.reset();
        assertEquals("kid=1", header.getParams());
        copy.setParams("kid=2");
        assertEquals("kid=1", header.getParams());
    }
}
