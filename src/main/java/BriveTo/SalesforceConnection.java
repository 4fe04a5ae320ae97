package BriveTo;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.security.auth.x500.X500Principal;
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
     * with User and Password followed by SecurityToken, or with AuthScheme=OAuthJWT by a signed JWT.
     * Once signed in, the session is kept.
     */
    public void logIn() throws ApiException {
        if (sessionId != null) {
            return;
        }
        String scheme = getProperty("AuthScheme");
        if (!PlatformUtils.isNullOrEmpty(scheme) && !scheme.equalsIgnoreCase("Auto") && !scheme.equalsIgnoreCase("Basic")
                && !scheme.equalsIgnoreCase("OAuthJWT")) {
            throw new ApiException("auth", "AuthScheme " + scheme + " is not supported.");
        }
        String loginUrl = getProperty("LoginURL");
        if (PlatformUtils.isNullOrEmpty(loginUrl)) {
            loginUrl = getBooleanProperty("UseSandbox", false) ? "https://test.salesforce.com" : "https://login.salesforce.com";
        }
        if ("OAuthJWT".equalsIgnoreCase(scheme)) {
            logInWithJwt(loginUrl.replaceAll("/+$", ""));
            firewall.setConnected(true);
            return;
        }
        String password = (getProperty("Password") == null ? "" : getProperty("Password"))
                + (getProperty("SecurityToken") == null ? "" : getProperty("SecurityToken"));
        Element result = result(send(loginUrl.replaceAll("/+$", "") + "/services/Soap/u/" + getProperty("APIVersion"), "",
                "<login><username>" + escape(getProperty("User")) + "</username><password>" + escape(password) + "</password></login>"));
        sessionId = text(result, "sessionId");
        serverUrl = text(result, "serverUrl");
        firewall.setConnected(true);
    }

    /**
     * The JWT bearer grant: a JWT from OAuthJWTIssuer for the user OAuthJWTSubject at the login
     * host, signed with the private key of OAuthJWTCert, is exchanged at the login host's token
     * endpoint for an access token, the session id for the instance's SOAP endpoint.
     */
    private void logInWithJwt(String loginUrl) throws ApiException {
        JwtAlgorithm algorithm = new JwtAlgorithm();
        algorithm.setAlgorithm("RS256");
        Vector items = new Vector();
        algorithm.writeHeader(items);
        JsonBuilder header = new JsonBuilder();
        for (Object item : items) {
            header.add(((String[]) item)[0], ((String[]) item)[1], JsonValueTypes.DEFAULT);
        }
        JsonBuilder claims = new JsonBuilder();
        claims.add("iss", getProperty("OAuthJWTIssuer"), JsonValueTypes.DEFAULT);
        claims.add("sub", getProperty("OAuthJWTSubject"), JsonValueTypes.DEFAULT);
        claims.add("aud", loginUrl, JsonValueTypes.DEFAULT);
        claims.add("exp", String.valueOf(System.currentTimeMillis() / 1000 + 180), JsonValueTypes.DEFAULT);
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        String jwt = base64.encodeToString(EncodingUtils.stringToBytes(header.toString())) + "."
                + base64.encodeToString(EncodingUtils.stringToBytes(claims.toString()));
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(signingKey());
            signature.update(EncodingUtils.stringToBytes(jwt));
            jwt += "." + base64.encodeToString(signature.sign());
        } catch (GeneralSecurityException e) {
            throw new ApiException("auth", "Unable to sign the JWT: " + e.getMessage(), e);
        }
        String url = loginUrl + "/services/oauth2/token";
        String response;
        try {
            response = exchange(open(url), "application/x-www-form-urlencoded",
                    "grant_type=" + URLEncoder.encode("urn:ietf:params:oauth:grant-type:jwt-bearer", StandardCharsets.UTF_8) + "&assertion=" + jwt);
        } catch (IOException e) {
            throw new ApiException("connection", "Cannot reach Salesforce at " + url + ": " + e, e);
        }
        String token = jsonText(response, "access_token");
        String instance = jsonText(response, "instance_url");
        if (token == null || instance == null) {
            String error = jsonText(response, "error");
            throw new ApiException(error == null ? "http" : error, error == null ? "No access token from " + url
                    : "OAuthJWT sign-in refused: " + error + ": " + jsonText(response, "error_description"));
        }
        sessionId = token;
        serverUrl = instance.replaceAll("/+$", "") + "/services/Soap/u/" + getProperty("APIVersion");
    }

    /**
     * The private key of OAuthJWTCert: a PKCS#12 (PFXFILE) or JKS (JKSFILE) store, whose first key
     * entry or, with OAuthJWTCertSubject other than "*", the one whose certificate has that subject
     * is taken, or a PKCS#8 PEM file (PEMKEY_FILE).
     */
    private PrivateKey signingKey() throws ApiException {
        String type = getProperty("OAuthJWTCertType");
        String path = getProperty("OAuthJWTCert");
        try {
            if (type.equalsIgnoreCase("PEMKEY_FILE")) {
                Matcher pem = Pattern.compile("-----BEGIN PRIVATE KEY-----([^-]*)-----END PRIVATE KEY-----")
                        .matcher(Files.readString(Path.of(path)));
                if (!pem.find()) {
                    throw new ApiException("auth", "No PKCS#8 private key (BEGIN PRIVATE KEY) in " + path + ".");
                }
                return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(pem.group(1))));
            }
            if (!type.equalsIgnoreCase("PFXFILE") && !type.equalsIgnoreCase("JKSFILE")) {
                throw new ApiException("auth", "OAuthJWTCertType " + type + " is not supported.");
            }
            char[] password = getProperty("OAuthJWTCertPassword").toCharArray();
            KeyStore store = KeyStore.getInstance(type.equalsIgnoreCase("JKSFILE") ? "JKS" : "PKCS12");
            try (InputStream in = new FileInputStream(path)) {
                store.load(in, password);
            }
            String subject = getProperty("OAuthJWTCertSubject");
            for (String alias : Collections.list(store.aliases())) {
                if (store.isKeyEntry(alias) && (subject.equals("*")
                        || new X500Principal(subject).equals(((X509Certificate) store.getCertificate(alias)).getSubjectX500Principal()))) {
                    return (PrivateKey) store.getKey(alias, password);
                }
            }
            throw new ApiException("auth", "No private key whose certificate subject is " + subject + " in " + path + ".");
        } catch (IOException | GeneralSecurityException e) {
            throw new ApiException("auth", "The certificate store " + path + " could not be opened: " + e.getMessage(), e);
        }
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
            http.setRequestProperty("SOAPAction", "\"\"");
            String response = exchange(http, "text/xml; charset=utf-8", envelope);
            int status = http.getResponseCode();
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
     * Opens an HTTP connection with the Timeout (seconds, 60 by default) for connecting and reading,
     * through the firewall: TUNNEL is an HTTP proxy, given the firewall's user and password as Basic
     * Proxy-Authorization; SOCKS4 and SOCKS5 a SOCKS proxy; NONE goes direct.
     */
    private HttpURLConnection open(String url) throws IOException {
        Proxy proxy = firewall.getType() == 0 ? Proxy.NO_PROXY
                : new Proxy(firewall.getType() == 1 ? Proxy.Type.HTTP : Proxy.Type.SOCKS, new InetSocketAddress(firewall.getHost(), firewall.getPort()));
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection(proxy);
        if (firewall.getType() == 1 && !firewall.getAuthorization().isEmpty()) {
            http.setRequestProperty("Proxy-Authorization", "Basic " + firewall.getAuthorization());
        }
        int timeout = 1000 * Integer.parseInt(getProperty("Timeout") == null ? "60" : getProperty("Timeout").trim());
        http.setConnectTimeout(timeout);
        http.setReadTimeout(timeout);
        return http;
    }

    /** Posts the body and returns the response text, or the error text for a status of 400 or more. */
    private static String exchange(HttpURLConnection http, String contentType, String body) throws IOException {
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", contentType);
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getResponseCode() >= 400 ? http.getErrorStream() : http.getInputStream()) {
            return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The string value of a name in a JSON object's text, or null. */
    private static String jsonText(String json, String name) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(name) + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() ? m.group(1).replaceAll("\\\\(.)", "$1") : null;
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
