/*
 * Signs in through the JDBC driver against the server StandIn starts and checks the results:
 * describe works whether the session is made at open (ConnectOnOpen=true) or on the first call, an
 * unknown object gives INVALID_TYPE, a wrong password fails at open with INVALID_LOGIN, and a port
 * with no listener gives a connection error.
 */
package cdata.jdbc.salesforce;

import static org.junit.jupiter.api.Assertions.*;

import BriveTo.ConnectionCore;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

class SignInTest {

    private static Element describe(Connection conn, String table) throws Exception {
        return ((BriveTo.SalesforceConnection) conn.unwrap(ConnectionCore.class)).describeSObject(table);
    }

    @Test
    void signsInAndUsesTheSession() throws Exception {
        try (Connection conn = DriverManager.getConnection(StandIn.url("ConnectOnOpen=true;AuthScheme=Basic"))) {
            Element account = describe(conn, "Account");
            assertTrue(account.getElementsByTagNameNS("*", "fields").getLength() > 5);
            assertTrue(account.getTextContent().contains("Industry"));
        }
        // Without ConnectOnOpen the first call that needs the server signs in.
        try (Connection conn = DriverManager.getConnection(StandIn.url(""))) {
            assertNotNull(describe(conn, "Contact"));
            // The ApiException from describe is rethrown as SQLException so that assertThrows can
            // match it.
            SQLException e = assertThrows(SQLException.class, () -> {
                try {
                    describe(conn, "NoSuchObject");
                } catch (BriveTo.ApiException ex) {
                    throw new SQLException(ex.getMessage());
                }
            });
            assertTrue(e.getMessage().contains("INVALID_TYPE"), e.getMessage());
        }
    }

    @Test
    void wrongPasswordGivesTheFault() throws Exception {
        // url() already sets Password=secret, so this later Password=wrong is expected to override
        // it.
        SQLException e = assertThrows(SQLException.class,
                () -> DriverManager.getConnection(StandIn.url("Password=wrong;ConnectOnOpen=true")));
        assertTrue(e.getMessage().contains("INVALID_LOGIN"), e.getMessage());
    }

    @Test
    void standInNotRunning() throws Exception {
        int port;
        // Port 0 lets the system pick a free port, and closing the socket at once leaves nothing
        // listening there, so the driver's connect attempt fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        SQLException e = assertThrows(SQLException.class, () -> DriverManager.getConnection(
                "jdbc:salesforce:User=admin@example.com;Password=secret;ConnectOnOpen=true;LoginURL=http://127.0.0.1:" + port));
        assertTrue(e.getMessage().contains("Cannot reach Salesforce"), e.getMessage());
    }
}
