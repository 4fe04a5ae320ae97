package cdata.jdbc.salesforce;

import static org.junit.jupiter.api.Assertions.*;

import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Base64;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** AuthScheme=OAuthJWT against a stand-in that checks the JWT's signature with a keytool certificate. */
class OAuthJwtTest {
    @TempDir
    static Path dir;
    private static String loginUrl;

    /** Makes a key pair and its self-signed certificate into name.pfx with keytool. */
    private static Path keyPair(String name) throws Exception {
        Path pfx = dir.resolve(name + ".pfx");
        keytool("-genkeypair", "-alias", name, "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=" + name, "-validity", "1",
                "-storetype", "PKCS12", "-keystore", pfx.toString(), "-storepass", "secret");
        return pfx;
    }

    private static void keytool(String... args) throws Exception {
        String[] command = new String[args.length + 1];
        command[0] = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
        System.arraycopy(args, 0, command, 1, args.length);
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        assertEquals(0, process.waitFor(), output);
    }

    @BeforeAll
    static void startStandIn() throws Exception {
        Path pfx = keyPair("jwt");
        keytool("-exportcert", "-rfc", "-alias", "jwt", "-keystore", pfx.toString(), "-storepass", "secret", "-file", dir.resolve("jwt.pem").toString());
        loginUrl = StandIn.start("200", "stubs/org.xml", dir.resolve("jwt.pem").toString());
    }

    private static Connection connect(String properties) throws SQLException {
        return DriverManager.getConnection("jdbc:salesforce:AuthScheme=OAuthJWT;OAuthJWTCertPassword=secret;OAuthJWTIssuer=3MVG9.client;"
                + "OAuthJWTSubject=admin@example.com;LoginURL=" + loginUrl + ";ConnectOnOpen=true;" + properties);
    }

    private static int accounts(Connection conn) throws SQLException {
        int rows = 0;
        try (ResultSet rs = conn.createStatement().executeQuery("SELECT Id, Name FROM Account")) {
            while (rs.next()) {
                rows++;
            }
        }
        return rows;
    }

    @Test
    void signsInWithThePfxOrItsKeyAsPem() throws Exception {
        Path pfx = dir.resolve("jwt.pfx");
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(pfx.toFile())) {
            store.load(in, "secret".toCharArray());
        }
        Path pem = dir.resolve("jwt.key");
        Files.writeString(pem, "-----BEGIN PRIVATE KEY-----\n" + Base64.getMimeEncoder().encodeToString(
                store.getKey("jwt", "secret".toCharArray()).getEncoded()) + "\n-----END PRIVATE KEY-----\n");
        try (Connection conn = connect("OAuthJWTCert=" + pfx + ";OAuthJWTCertSubject=CN=jwt")) {
            assertTrue(accounts(conn) > 0);
        }
        try (Connection conn = connect("OAuthJWTCertType=PEMKEY_FILE;OAuthJWTCert=" + pem)) {
            assertTrue(accounts(conn) > 0);
        }
    }

    @Test
    void refusals() throws Exception {
        String pfx = "OAuthJWTCert=" + dir.resolve("jwt.pfx") + ";";
        String message = assertThrows(SQLException.class, () -> connect("OAuthJWTCert=" + keyPair("other"))).getMessage();
        assertTrue(message.contains("invalid_grant") && message.contains("signature does not verify"), message);
        message = assertThrows(SQLException.class, () -> connect(pfx + "OAuthJWTSubject=nobody@example.com")).getMessage();
        assertTrue(message.contains("invalid_grant") && message.contains("unknown user nobody@example.com"), message);
        message = assertThrows(SQLException.class, () -> connect(pfx + "OAuthJWTCertPassword=wrong")).getMessage();
        assertTrue(message.contains("could not be opened"), message);
        message = assertThrows(SQLException.class, () -> connect(pfx + "OAuthJWTCertType=USER")).getMessage();
        assertTrue(message.contains("USER"), message);
    }
}
