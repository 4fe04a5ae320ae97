package cdata.jdbc.salesforce;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;

/** Starts the Salesforce stand-in (stubs/) once for the test run, on a free port, with small batches. */
public final class StandIn {
    public static final int BATCH_SIZE = 5;
    private static String loginUrl;

    public static synchronized String loginUrl() throws Exception {
        if (loginUrl == null) {
            Path java = Path.of(System.getProperty("java.home"), "bin", "java");
            Process server = new ProcessBuilder(java.toString(), "stubs/SalesforceStandIn.java", "0", String.valueOf(BATCH_SIZE))
                    .redirectError(ProcessBuilder.Redirect.INHERIT).start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
            if (line == null || !line.startsWith("listening on ")) {
                throw new IllegalStateException("The stand-in did not start: " + line);
            }
            loginUrl = "http://127.0.0.1:" + line.substring("listening on ".length()).trim();
        }
        return loginUrl;
    }

    /** A URL that signs in as the stand-in's admin user, followed by the given properties. */
    public static String url(String more) throws Exception {
        return "jdbc:salesforce:User=admin@example.com;Password=secret;SecurityToken=TOKEN123;LoginURL=" + loginUrl() + ";" + more;
    }
}
