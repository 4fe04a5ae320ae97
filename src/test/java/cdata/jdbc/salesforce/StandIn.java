package cdata.jdbc.salesforce;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** Starts the Salesforce stand-in (stubs/) once for the test run, on a free port, with small batches. */
public final class StandIn {
    public static final int BATCH_SIZE = 5;
    private static String loginUrl;

    public static synchronized String loginUrl() throws Exception {
        if (loginUrl == null) {
            loginUrl = start(String.valueOf(BATCH_SIZE));
        }
        return loginUrl;
    }

    /** Starts a stand-in on a free port, with the arguments that follow the port, and returns its URL. */
    public static String start(String... args) throws Exception {
        Path java = Path.of(System.getProperty("java.home"), "bin", "java");
        List<String> command = new ArrayList<>(List.of(java.toString(), "stubs/SalesforceStandIn.java", "0"));
        command.addAll(List.of(args));
        Process server = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        if (line == null || !line.startsWith("listening on ")) {
            throw new IllegalStateException("The stand-in did not start: " + line);
        }
        return "http://127.0.0.1:" + line.substring("listening on ".length()).trim();
    }

    /** A URL that signs in as the stand-in's admin user, followed by the given properties. */
    public static String url(String more) throws Exception {
        return "jdbc:salesforce:User=admin@example.com;Password=secret;SecurityToken=TOKEN123;LoginURL=" + loginUrl() + ";" + more;
    }
}
