package BriveTo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The Salesforce session behind a JDBC connection: signs in with the partner SOAP API and sends
 * the session's calls to the server that sign-in named.
 */
public class SalesforceConnection extends ConnectionCore {
    private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    private String sessionId;
    private String serverUrl;
    /** The describeSObject results of the tables used so far, by name. */
    private final CacheEntryStore tables = new CacheEntryStore("tables", null);
    /** The firewall every call goes through, from the Firewall* properties. */
    private final FirewallSettings firewall = new FirewallSettings();

    public SalesforceConnection(String type, Hashtable properties) throws ApiException {
        super(type, properties);
        int firewallType = java.util.List.of("NONE", "TUNNEL", "SOCKS4", "SOCKS5").indexOf(PlatformUtils.defaultIfEmpty(getProperty("FirewallType"), "NONE").toUpperCase());
        if (firewallType < 0) {
            throw new ApiException("firewall", "Unknown FirewallType " + getProperty("FirewallType") + ".");
        }
        firewall.setHost(getProperty("FirewallServer"));
        // The port goes first, so that setType's default port applies when none is given.
        firewall.setPort(Integer.parseInt(PlatformUtils.defaultIfEmpty(getProperty("FirewallPort"), "0").trim()));
        firewall.setType(firewallType);
        firewall.setUser(getProperty("FirewallUser"));
        firewall.setPassword(getProperty("FirewallPassword"));
        if (getBooleanProperty("ConnectOnOpen", false)) {
            logIn();
        }
    }

    /**
     * Signs in at LoginURL (Salesforce's login or, with UseSandbox, sandbox host when it is empty)
     * with User and Password followed by SecurityToken. Once signed in, the session is kept.
     */
    public void logIn() throws ApiException {
        if (sessionId != null) {
            return;
        }
        String scheme = getProperty("AuthScheme");
        if (!PlatformUtils.isNullOrEmpty(scheme) && !scheme.equalsIgnoreCase("Auto") && !scheme.equalsIgnoreCase("Basic")) {
            throw new ApiException("auth", "AuthScheme " + scheme + " is not supported.");
        }
        String loginUrl = getProperty("LoginURL");
        if (PlatformUtils.isNullOrEmpty(loginUrl)) {
            loginUrl = getBooleanProperty("UseSandbox", false) ? "https://test.salesforce.com" : "https://login.salesforce.com";
        }
        String password = (getProperty("Password") == null ? "" : getProperty("Password"))
                + (getProperty("SecurityToken") == null ? "" : getProperty("SecurityToken"));
        Element result = result(send(loginUrl.replaceAll("/+$", "") + "/services/Soap/u/" + getProperty("APIVersion"), "",
                "<login><username>" + escape(getProperty("User")) + "</username><password>" + escape(password) + "</password></login>"));
        sessionId = text(result, "sessionId");
        serverUrl = text(result, "serverUrl");
        firewall.setConnected(true);
    }

    /** Sends one call of the session, signing in first if need be, and returns the response text. */
    String post(String operation, String body) throws ApiException {
        logIn();
        return send(serverUrl, "<SessionHeader><sessionId>" + escape(sessionId) + "</sessionId></SessionHeader>",
                "<" + operation + ">" + body + "</" + operation + ">");
    }

    /** The describeSObject result of a table: its fields and their types. */
    public Element describeSObject(String table) throws ApiException {
        return result(post("describeSObject", "<sObjectType>" + escape(table) + "</sObjectType>"));
    }

    /** A table's metadata, described once and then kept; an unknown table is an ApiException. */
    TableMetadata getTable(String name) throws ApiException {
        java.util.List<Object> cached = tables.get(name);
        if (cached != null) {
            return (TableMetadata) cached.get(0);
        }
        TableMetadata table = new TableMetadata(describeSObject(name));
        tables.put(name, table);
        return table;
    }

    /** Posts a SOAP envelope; a SOAP fault becomes an ApiException with the fault's text. */
    private String send(String url, String header, String body) throws ApiException {
        String envelope = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\"" + SOAP_NS
                + "\" xmlns=\"urn:partner.soap.sforce.com\"><soapenv:Header>" + header + "</soapenv:Header><soapenv:Body>" + body
                + "</soapenv:Body></soapenv:Envelope>";
        try {
            HttpURLConnection http = open(url);
            int timeout = 1000 * Integer.parseInt(getProperty("Timeout") == null ? "60" : getProperty("Timeout").trim());
            http.setConnectTimeout(timeout);
            http.setReadTimeout(timeout);
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            http.setRequestProperty("SOAPAction", "\"\"");
            try (OutputStream out = http.getOutputStream()) {
                out.write(envelope.getBytes(StandardCharsets.UTF_8));
            }
            int status = http.getResponseCode();
            String response;
            try (InputStream in = status >= 400 ? http.getErrorStream() : http.getInputStream()) {
                response = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            if (status >= 400) {
                Element fault = response.contains("Fault>") ? result(response) : null;
                throw new ApiException(fault == null ? "http" : text(fault, "faultcode"),
                        fault == null ? "HTTP " + status + " from " + url : text(fault, "faultstring"));
            }
            return response;
        } catch (IOException e) {
            throw new ApiException("connection", "Cannot reach Salesforce at " + url + ": " + e, e);
        }
    }

    /**
     * Opens an HTTP connection through the firewall: TUNNEL is an HTTP proxy, given the firewall's
     * user and password as Basic Proxy-Authorization; SOCKS4 and SOCKS5 a SOCKS proxy; NONE goes direct.
     */
    private HttpURLConnection open(String url) throws IOException {
        Proxy proxy = firewall.getType() == 0 ? Proxy.NO_PROXY
                : new Proxy(firewall.getType() == 1 ? Proxy.Type.HTTP : Proxy.Type.SOCKS, new InetSocketAddress(firewall.getHost(), firewall.getPort()));
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection(proxy);
        if (firewall.getType() == 1 && !firewall.getAuthorization().isEmpty()) {
            http.setRequestProperty("Proxy-Authorization", "Basic " + firewall.getAuthorization());
        }
        return http;
    }

    /** The first element inside the response's Body: a Fault, or the call's result. */
    private static Element result(String response) throws ApiException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Node node = factory.newDocumentBuilder().parse(new ByteArrayInputStream(response.getBytes(StandardCharsets.UTF_8)))
                    .getElementsByTagNameNS(SOAP_NS, "Body").item(0).getFirstChild();
            while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
                node = node.getNextSibling();
            }
            Element first = (Element) node;
            return first.getLocalName().equals("Fault") ? first : (Element) first.getElementsByTagNameNS("*", "result").item(0);
        } catch (Exception e) {
            throw new ApiException("soap", "Unable to read the SOAP response: " + e.getMessage(), e);
        }
    }

    /** The text of the first element of that name below the given one, or null. */
    static String text(Element parent, String name) {
        Node node = parent.getElementsByTagNameNS("*", name).item(0);
        return node == null ? null : node.getTextContent();
    }

    static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
