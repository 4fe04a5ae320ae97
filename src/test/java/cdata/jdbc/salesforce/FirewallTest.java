/*
 * Runs the driver behind a local HTTP proxy named by the Firewall* properties. The first test
 * checks that every request passes through the proxy with Basic proxy credentials. The second
 * checks the error raised when nothing listens at the firewall port.
 */
package cdata.jdbc.salesforce;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Calls to Salesforce through the firewall the Firewall* properties name. */
class FirewallTest {

    @Test
    void everyCallGoesThroughTheTunnel() throws Exception {
        // A forwarding HTTP proxy that notes each request's target and Proxy-Authorization.
        List<String> seen = new ArrayList<>();
        // Port 0 takes any free port; the real one is read from getAddress() when the URL is
        // built.
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", exchange -> {
            seen.add(exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("Proxy-Authorization"));
            // A proxied request carries the absolute target URL, so it can be reopened directly.
            // NO_PROXY keeps this forward from looping back through any configured proxy.
            HttpURLConnection http = (HttpURLConnection) exchange.getRequestURI().toURL().openConnection(Proxy.NO_PROXY);
            http.setRequestMethod(exchange.getRequestMethod());
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", exchange.getRequestHeaders().getFirst("Content-Type"));
            try (OutputStream out = http.getOutputStream()) {
                exchange.getRequestBody().transferTo(out);
            }
            int status = http.getResponseCode();
            // HttpURLConnection throws on getInputStream for error statuses. Those bodies are
            // therefore read from the error stream and passed on with the same status.
            byte[] body = (status >= 400 ? http.getErrorStream() : http.getInputStream()).readAllBytes();
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        proxy.start();
        try (Connection conn = DriverManager.getConnection(StandIn.url("FirewallType=TUNNEL;FirewallServer=127.0.0.1;FirewallPort="
                + proxy.getAddress().getPort() + ";FirewallUser=fw;FirewallPassword=pw"));
                ResultSet rs = conn.createStatement().executeQuery("SELECT Name FROM Account WHERE Name = 'Initech'")) {
            assertTrue(rs.next());
            assertEquals("Initech", rs.getString(1));
        } finally {
            proxy.stop(0);
        }
        // Sign-in, describe and query each went through it.
        assertTrue(seen.size() >= 3, seen.toString());
        // The expected header is Basic plus the Base64 of FirewallUser and FirewallPassword joined
        // by a colon. Every call must carry it and target the login URL's SOAP path.
        String authorization = "Basic " + Base64.getEncoder().encodeToString("fw:pw".getBytes());
        for (String call : seen) {
            assertTrue(call.startsWith(StandIn.loginUrl() + "/services/Soap/u/") && call.endsWith(" " + authorization), call);
        }
    }

    @Test
    void unreachableFirewall() throws Exception {
        int port;
        // Binding a socket and then closing it leaves a port that nothing listens on.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        SQLException e = assertThrows(SQLException.class, () -> DriverManager.getConnection(
                StandIn.url("ConnectOnOpen=true;FirewallType=TUNNEL;FirewallServer=127.0.0.1;FirewallPort=" + port)));
        assertTrue(e.getMessage().contains("Cannot reach"), e.getMessage());
    }
}
