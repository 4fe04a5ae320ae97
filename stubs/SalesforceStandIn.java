// Stand-in for Salesforce's partner SOAP API and OAuth token endpoint, for tests and tries on localhost; not Salesforce.
//
// Run from the repo root:  java stubs/SalesforceStandIn.java <port> [batchSize] [dataFile] [certOrKeyPem]
// It serves the org in the data file (default stubs/org.xml): login, query, queryAll, queryMore,
// describeGlobal and describeSObject on POST /services/Soap/u/<ver>[/<orgId>], and the JWT bearer
// grant on POST /services/oauth2/token. Each SOQL query is tokenized, parsed and evaluated against
// the data. Sessions and query cursors live in memory. Only the JDK is used.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.MathContext;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.spec.X509EncodedKeySpec;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.xml.sax.helpers.DefaultHandler;

import static java.nio.charset.StandardCharsets.UTF_8;

/** The HTTP server, the SOAP calls, the token endpoint and the XML helpers. */
public class SalesforceStandIn {
  static final String ENV_NS = "http://schemas.xmlsoap.org/soap/envelope/";
  static final String PARTNER_NS = "urn:partner.soap.sforce.com";
  static final String XSI_NS = "http://www.w3.org/2001/XMLSchema-instance";
  static final Pattern SOAP_PATH = Pattern.compile("/services/Soap/u/(\\d+\\.\\d+)(/\\w+)?/?");
  static final DateTimeFormatter DATETIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
  static final SecureRandom RANDOM = new SecureRandom();
  /**
   * Nothing ever removes a session, so one stays valid until the process exits, although login
   * reports sessionSecondsValid as 7200; Salesforce expires sessions.
   */
  static final Map<String, String> sessions = new ConcurrentHashMap<>(); // session id -> user Id
  /**
   * Nothing ever removes a cursor, so a query locator stays usable for the life of the process;
   * Salesforce expires query locators.
   */
  static final Map<String, List<String>> cursors = new ConcurrentHashMap<>(); // cursor id -> rendered records
  static final AtomicInteger calls = new AtomicInteger();
  static Org org;
  static int port;
  static int batchSize;
  static PublicKey jwtKey;

  public static void main(String[] args) throws Exception {
    if (args.length < 1) {
      System.err.println("usage: java stubs/SalesforceStandIn.java <port> [batchSize] [dataFile] [certOrKeyPem]");
      System.exit(2);
    }
    // With no second argument, a page holds up to 200 records, whereas Salesforce's SOAP API
    // defaults to 500.
    batchSize = args.length > 1 ? Integer.parseInt(args[1]) : 200;
    org = Org.load(Path.of(args.length > 2 ? args[2] : "stubs/org.xml"));
    jwtKey = args.length > 3 ? readKey(Path.of(args[3])) : null;
    HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
    port = http.getAddress().getPort();
    http.createContext("/services/Soap/u/", x -> handle(x, true));
    http.createContext("/services/oauth2/token", x -> handle(x, false));
    http.setExecutor(Executors.newCachedThreadPool());
    http.start();
    System.out.println("listening on " + port);
    System.out.flush();
  }

  static void handle(HttpExchange x, boolean soap) throws IOException {
    try {
      byte[] body = x.getRequestBody().readAllBytes();
      Matcher m = SOAP_PATH.matcher(x.getRequestURI().getPath());
      if (!x.getRequestMethod().equals("POST")) {
        send(x, 405, "text/plain", "POST only\n");
      } else if (!soap) {
        token(x, new String(body, UTF_8));
      } else if (!m.matches()) {
        send(x, 404, "text/plain", "not found\n");
      } else {
        String out;
        int status = 200;
        try {
          out = call(body, m.group(1));
        } catch (Fault f) {
          out = f.xml();
          status = 500;
        } catch (Exception e) {
          out = new Fault("UNKNOWN_EXCEPTION", "UnexpectedErrorFault", String.valueOf(e)).xml();
          status = 500;
        }
        send(x, status, "text/xml; charset=utf-8", out);
      }
    } finally {
      x.close();
    }
  }

  static void send(HttpExchange x, int status, String type, String body) throws IOException {
    byte[] b = body.getBytes(UTF_8);
    x.getResponseHeaders().set("Content-Type", type);
    x.sendResponseHeaders(status, b.length);
    x.getResponseBody().write(b);
  }

  // ---- SOAP ----

  static String call(byte[] xml, String ver) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    DocumentBuilder db = f.newDocumentBuilder();
    db.setErrorHandler(new DefaultHandler()); // report parse errors as faults only, not on stderr
    Element env = db.parse(new ByteArrayInputStream(xml)).getDocumentElement();
    Element head = first(env, "Header"), body = first(env, "Body"), op = body == null ? null : first(body, null);
    if (!"Envelope".equals(env.getLocalName()) || !ENV_NS.equals(env.getNamespaceURI()) || op == null) {
      throw new Fault("UNKNOWN_EXCEPTION", "UnexpectedErrorFault", "Expected a SOAP 1.1 Envelope with an operation in its Body");
    }
    String name = op.getLocalName();
    if (!PARTNER_NS.equals(op.getNamespaceURI())) {
      throw new Fault("UNKNOWN_EXCEPTION", "UnexpectedErrorFault", "No operation available for request {" + op.getNamespaceURI() + "}" + name);
    }
    if (name.equals("login")) {
      return login(op, ver);
    }
    String sid = text(head, "sessionId");
    if (sid == null || !sessions.containsKey(sid)) {
      throw new Fault("INVALID_SESSION_ID", "UnexpectedErrorFault", "Invalid Session ID found in SessionHeader: Illegal Session");
    }
    String size = text(head, "batchSize");
    // A batchSize header is clamped between 1 and the server's batch size. For example, a header
    // of 2 with a server size of 5 gives pages of 2, and 50 gives pages of 5. Salesforce instead
    // uses a minimum of 200 and a maximum of 2000.
    int batch = size == null ? batchSize : Math.max(1, Math.min(batchSize, Integer.parseInt(size)));
    // Only these five calls are served, and any other partner call, such as create or update, gets
    // an UnexpectedErrorFault. query and queryAll run the same code here, so queryAll returns no
    // deleted or archived records beyond what query returns.
    String result = switch (name) {
      case "query", "queryAll" -> query(text(op, "queryString"), batch, name);
      case "queryMore" -> queryMore(text(op, "queryLocator"), batch);
      case "describeGlobal" -> describeGlobal();
      case "describeSObject" -> describeSObject(text(op, "sObjectType"));
      default -> throw new Fault("UNKNOWN_EXCEPTION", "UnexpectedErrorFault", "No operation available for request {" + PARTNER_NS + "}" + name);
    };
    return envelope(result, true);
  }

  static String login(Element op, String ver) {
    String user = text(op, "username"), password = text(op, "password");
    Rec u = user == null ? null : org.user(user);
    if (u == null || password == null || !password.equals(org.logins.get(user.toLowerCase()))) {
      throw new Fault("INVALID_LOGIN", "LoginFault", "Invalid username, password, security token; or user locked out.");
    }
    String base = "http://127.0.0.1:" + port + "/services/Soap/";
    StringBuilder sb = new StringBuilder("<loginResponse><result>");
    // passwordExpired and sandbox are always false here, whatever the org, unlike Salesforce,
    // where they reflect the user and the org.
    els(sb, "metadataServerUrl", base + "m/" + ver + "/" + org.id, "passwordExpired", false, "sandbox", false,
        "serverUrl", base + "u/" + ver + "/" + org.id, "sessionId", newSession(u), "userId", u.v().get("Id"));
    sb.append("<userInfo>");
    els(sb, "organizationId", org.id, "organizationName", org.name, "sessionSecondsValid", 7200, "userEmail", u.v().get("Email"),
        "userFullName", u.v().get("Name"), "userId", u.v().get("Id"), "userName", u.v().get("Username"));
    return envelope(sb.append("</userInfo></result></loginResponse>").toString(), false);
  }

  static String newSession(Rec user) {
    byte[] b = new byte[24];
    RANDOM.nextBytes(b);
    String sid = org.id.substring(0, 15) + "!" + Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    sessions.put(sid, (String) user.v().get("Id"));
    return sid;
  }

  static String query(String soql, int batch, String op) {
    Query q = new Parser(soql).top();
    List<Row> rows = Engine.run(q, null);
    if (q.countOnly) {
      return page(op, null, List.of(), 0, batch, rows.size());
    }
    List<String> recs = new ArrayList<>();
    for (Row w : rows) {
      recs.add(Engine.record(q, w));
    }
    byte[] b = new byte[9];
    RANDOM.nextBytes(b);
    String id = "01g" + Base64.getUrlEncoder().withoutPadding().encodeToString(b).replace('-', 'x').replace('_', 'y');
    if (recs.size() > batch) {
      cursors.put(id, recs);
    }
    return page(op, id, recs, 0, batch, recs.size());
  }

  static String queryMore(String locator, int batch) {
    int dash = locator == null ? -1 : locator.lastIndexOf('-');
    List<String> recs = dash < 0 ? null : cursors.get(locator.substring(0, dash));
    int from = -1;
    try {
      from = recs == null ? -1 : Integer.parseInt(locator.substring(dash + 1));
    } catch (NumberFormatException e) {
      // reported below
    }
    if (from < 0 || from > recs.size()) {
      throw new Fault("INVALID_QUERY_LOCATOR", "InvalidQueryLocatorFault", "invalid query locator");
    }
    return page("queryMore", locator.substring(0, dash), recs, from, batch, recs.size());
  }

  static String page(String op, String cursor, List<String> recs, int from, int batch, int size) {
    int to = Math.min(recs.size(), from + batch);
    StringBuilder sb = new StringBuilder("<" + op + "Response><result xsi:type=\"QueryResult\">");
    els(sb, "done", to == recs.size(), "queryLocator", to == recs.size() ? null : cursor + "-" + to);
    recs.subList(from, to).forEach(sb::append);
    return sb.append("<size>").append(size).append("</size></result></").append(op).append("Response>").toString();
  }

  static String describeGlobal() {
    // Every object is described as not createable, updateable, deletable or searchable, and none
    // as custom setting or feed enabled, whatever the data file holds. In a Salesforce org, most
    // standard objects such as Account are createable, updateable and deletable.
    StringBuilder sb = new StringBuilder("<describeGlobalResponse><result><encoding>UTF-8</encoding><maxBatchSize>200</maxBatchSize>");
    for (Obj o : org.objs.values()) {
      sb.append("<sobjects>");
      els(sb, "activateable", false, "associateEntityType", null, "associateParentEntity", null, "createable", false,
          "custom", o.name.endsWith("__c"), "customSetting", false, "deepCloneable", false, "deletable", false,
          "deprecatedAndHidden", false, "feedEnabled", false, "hasSubtypes", false, "idEnabled", true, "isInterface", false,
          "isSubtype", false, "keyPrefix", o.prefix, "label", o.label, "labelPlural", o.plural, "layoutable", true,
          "mergeable", false, "mruEnabled", false, "name", o.name, "queryable", true, "replicateable", false,
          "retrieveable", true, "searchable", false, "triggerable", false, "undeletable", false, "updateable", false);
      sb.append("</sobjects>");
    }
    return sb.append("</result></describeGlobalResponse>").toString();
  }

  static String describeSObject(String type) {
    Obj o = type == null ? null : org.obj(type);
    if (o == null) {
      throw new Fault("INVALID_TYPE", "InvalidSObjectFault", "sObject type '" + type + "' is not supported.");
    }
    StringBuilder sb = new StringBuilder("<describeSObjectResponse><result>");
    els(sb, "activateable", false, "associateEntityType", null, "associateParentEntity", null);
    for (Child c : o.children) {
      sb.append("<childRelationships>");
      els(sb, "cascadeDelete", false, "childSObject", c.obj().name, "deprecatedAndHidden", false, "field", c.field().name,
          "relationshipName", c.name());
      sb.append("</childRelationships>");
    }
    // These flags are the same fixed values for every object, as in describeGlobal, rather than
    // values from the object's real settings.
    els(sb, "compactLayoutable", true, "createable", false, "custom", o.name.endsWith("__c"), "customSetting", false,
        "deepCloneable", false, "defaultImplementation", null, "deletable", false, "deprecatedAndHidden", false, "feedEnabled", false);
    for (Field f : o.fields.values()) {
      describeField(sb, f);
    }
    els(sb, "hasSubtypes", false, "idEnabled", true, "implementedBy", null, "implementsInterfaces", null, "isInterface", false,
        "isSubtype", false, "keyPrefix", o.prefix, "label", o.label, "labelPlural", o.plural, "layoutable", true,
        "mergeable", false, "mruEnabled", false, "name", o.name, "networkScopeFieldName", null, "queryable", true,
        "replicateable", false, "retrieveable", true, "searchable", false, "triggerable", false, "undeletable", false,
        "updateable", false, "urlDetail", null, "urlEdit", null, "urlNew", null);
    return sb.append("</result></describeSObjectResponse>").toString();
  }

  static void describeField(StringBuilder sb, Field f) {
    boolean decimal = Set.of("double", "currency", "percent").contains(f.type), poly = f.refs.size() > 1;
    boolean ids = f.type.equals("id") || f.type.equals("reference");
    sb.append("<fields>");
    // Every field reports createable and updateable as false, unlike the writable fields of a
    // Salesforce org.
    els(sb, "aggregatable", f.aggregatable, "aiPredictionField", false, "autoNumber", false, "byteLength", ids ? f.length : f.length * 3,
        "calculated", false, "caseSensitive", false, "createable", false, "custom", f.name.endsWith("__c"),
        "defaultedOnCreate", f.name.equals("Id") || f.name.equals("CreatedDate"), "deprecatedAndHidden", false,
        "digits", f.type.equals("int") ? 9 : 0, "filterable", f.filterable, "groupable", f.groupable, "idLookup", f.type.equals("id"),
        "label", f.label, "length", f.length, "name", f.name, "nameField", f.name.equals("Name"), "namePointing", poly,
        "nillable", f.nillable, "permissionable", false);
    for (String v : f.values) {
      sb.append("<picklistValues>");
      els(sb, "active", true, "defaultValue", false, "label", v, "value", v);
      sb.append("</picklistValues>");
    }
    // Every double, currency and percent field reports precision 18 and scale 2, whereas in
    // Salesforce these come from each field's own definition.
    els(sb, "polymorphicForeignKey", poly, "precision", decimal ? 18 : 0, "queryByDistance", false);
    for (String r : f.refs) {
      els(sb, "referenceTo", r);
    }
    if (f.rel != null) {
      els(sb, "relationshipName", f.rel);
    }
    els(sb, "restrictedPicklist", false, "scale", decimal ? 2 : 0, "searchPrefilterable", false, "soapType", soapType(f.type),
        "sortable", f.sortable, "type", f.type, "unique", false, "updateable", false);
    sb.append("</fields>");
  }

  static String soapType(String type) {
    return switch (type) {
      case "id", "reference" -> "tns:ID";
      case "boolean" -> "xsd:boolean";
      case "int" -> "xsd:int";
      case "double", "currency", "percent" -> "xsd:double";
      case "date" -> "xsd:date";
      case "datetime" -> "xsd:dateTime";
      case "base64" -> "xsd:base64Binary";
      default -> "xsd:string";
    };
  }

  // ---- OAuth 2.0 JWT bearer grant ----

  static void token(HttpExchange x, String body) throws IOException {
    Map<String, String> form = new HashMap<>();
    for (String pair : body.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        form.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
      }
    }
    // Only the JWT bearer grant is accepted. Any other grant, such as authorization_code,
    // refresh_token or password, which Salesforce's token endpoint also serves, gets
    // unsupported_grant_type.
    if (!"urn:ietf:params:oauth:grant-type:jwt-bearer".equals(form.get("grant_type"))) {
      send(x, 400, "application/json", "{\"error\":\"unsupported_grant_type\",\"error_description\":\"grant type not supported\"}");
      return;
    }
    try {
      String[] p = String.valueOf(form.get("assertion")).split("\\.", -1);
      if (p.length != 3) {
        throw new IllegalArgumentException("not a JWT (header.claims.signature)");
      }
      Base64.Decoder b64 = Base64.getUrlDecoder();
      Map<?, ?> head = (Map<?, ?>) Json.parse(new String(b64.decode(p[0]), UTF_8));
      Map<?, ?> claims = (Map<?, ?>) Json.parse(new String(b64.decode(p[1]), UTF_8));
      if (!"RS256".equals(head.get("alg"))) {
        throw new IllegalArgumentException("alg must be RS256");
      }
      Object sub = claims.get("prn") != null ? claims.get("prn") : claims.get("sub");
      Rec user = sub instanceof String s ? org.user(s) : null;
      if (user == null) {
        throw new IllegalArgumentException("unknown user " + sub);
      }
      // The aud claim is never read, unlike Salesforce, which rejects an assertion whose audience
      // is not its login server.
      if (!(claims.get("iss") instanceof String iss) || iss.isEmpty()) {
        throw new IllegalArgumentException("iss missing");
      }
      Object exp = claims.get("exp");
      if (exp == null) {
        throw new IllegalArgumentException("exp missing");
      }
      long expires = exp instanceof Number n ? n.longValue() : Long.parseLong(String.valueOf(exp).trim());
      if (expires * 1000 + 180_000 < System.currentTimeMillis()) {
        throw new IllegalArgumentException("assertion expired");
      }
      // Without a key (no 4th argument) the signature is not checked: only the structure and the claims are.
      if (jwtKey != null) {
        Signature sig = Signature.getInstance("SHA256withRSA");
        sig.initVerify(jwtKey);
        sig.update((p[0] + "." + p[1]).getBytes(UTF_8));
        if (!sig.verify(b64.decode(p[2]))) {
          throw new IllegalArgumentException("signature does not verify");
        }
      }
      String instance = "http://127.0.0.1:" + port;
      send(x, 200, "application/json", "{\"access_token\":" + Json.quote(newSession(user)) + ",\"scope\":\"api\",\"instance_url\":"
          + Json.quote(instance) + ",\"id\":" + Json.quote(instance + "/id/" + org.id + "/" + user.v().get("Id"))
          + ",\"token_type\":\"Bearer\"}");
    } catch (Exception e) {
      send(x, 400, "application/json", "{\"error\":\"invalid_grant\",\"error_description\":" + Json.quote("invalid assertion: " + e.getMessage()) + "}");
    }
  }

  static PublicKey readKey(Path path) throws Exception {
    String pem = Files.readString(path);
    byte[] der = Base64.getMimeDecoder().decode(pem.replaceAll("-----[A-Z ]+-----", ""));
    return pem.contains("CERTIFICATE")
        ? CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der)).getPublicKey()
        : KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
  }

  // ---- XML helpers ----

  static String envelope(String body, boolean limitInfo) {
    return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\"" + ENV_NS + "\" xmlns=\"" + PARTNER_NS
        + "\" xmlns:xsi=\"" + XSI_NS + "\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:sf=\"urn:sobject.partner.soap.sforce.com\">"
        + (limitInfo ? "<soapenv:Header><LimitInfoHeader><limitInfo><current>" + calls.incrementAndGet()
            + "</current><limit>15000</limit><type>API REQUESTS</type></limitInfo></LimitInfoHeader></soapenv:Header>" : "")
        + "<soapenv:Body>" + body + "</soapenv:Body></soapenv:Envelope>";
  }

  /** Appends name/value pairs as partner-namespace elements; a null value becomes xsi:nil. */
  static void els(StringBuilder sb, Object... pairs) {
    for (int i = 0; i < pairs.length; i += 2) {
      sb.append('<').append(pairs[i]);
      if (pairs[i + 1] == null) {
        sb.append(" xsi:nil=\"true\"/>");
      } else {
        sb.append('>').append(esc(String.valueOf(pairs[i + 1]))).append("</").append(pairs[i]).append('>');
      }
    }
  }

  /** Appends an sObject field element, with an xsi:type when one is given. */
  static void field(StringBuilder sb, String name, Object v, String xsiType) {
    sb.append("<sf:").append(name);
    if (v == null) {
      sb.append(" xsi:nil=\"true\"/>");
      return;
    }
    if (xsiType != null) {
      sb.append(" xsi:type=\"").append(xsiType).append('"');
    }
    String text = v instanceof Instant i ? DATETIME.format(i) : v instanceof BigDecimal d ? d.toPlainString() : v.toString();
    sb.append('>').append(esc(text)).append("</sf:").append(name).append('>');
  }

  static String esc(String s) {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
  }

  /** Child elements by local name (or tag name when parsed without namespaces); all when name is null. */
  static List<Element> children(Element parent, String name) {
    List<Element> out = new ArrayList<>();
    for (org.w3c.dom.Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element e && (name == null || name.equals(e.getLocalName() != null ? e.getLocalName() : e.getTagName()))) {
        out.add(e);
      }
    }
    return out;
  }

  static Element first(Element parent, String name) {
    List<Element> l = children(parent, name);
    return l.isEmpty() ? null : l.get(0);
  }

  static String text(Element scope, String localName) {
    org.w3c.dom.NodeList l = scope == null ? null : scope.getElementsByTagNameNS("*", localName);
    return l == null || l.getLength() == 0 ? null : l.item(0).getTextContent().trim();
  }
}

/** A SOAP fault: code, detail element type, message and, for query faults, row and column. */
class Fault extends RuntimeException {
  final String code, type;
  final int row, col;

  Fault(String code, String type, String message) {
    this(code, type, message, -1, -1);
  }

  Fault(String code, String type, String message, int row, int col) {
    super(message);
    this.code = code;
    this.type = type;
    this.row = row;
    this.col = col;
  }

  String xml() {
    String m = SalesforceStandIn.esc(getMessage());
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\"")
        .append(SalesforceStandIn.ENV_NS).append("\" xmlns:sf=\"urn:fault.partner.soap.sforce.com\" xmlns:xsi=\"")
        .append(SalesforceStandIn.XSI_NS).append("\"><soapenv:Body><soapenv:Fault><faultcode>sf:").append(code)
        .append("</faultcode><faultstring>").append(code).append(": ").append(m).append("</faultstring><detail><sf:").append(type)
        .append(" xsi:type=\"sf:").append(type).append("\"><sf:exceptionCode>").append(code)
        .append("</sf:exceptionCode><sf:exceptionMessage>").append(m).append("</sf:exceptionMessage>");
    if (row > 0) {
      sb.append("<sf:row>").append(row).append("</sf:row><sf:column>").append(col).append("</sf:column>");
    }
    return sb.append("</sf:").append(type).append("></detail></soapenv:Fault></soapenv:Body></soapenv:Envelope>").toString();
  }
}

/** Minimal JSON reader (objects, arrays, strings, numbers, literals) for JWT parts. */
class Json {
  final String s;
  int p;

  Json(String s) {
    this.s = s;
  }

  static Object parse(String s) {
    Json j = new Json(s);
    Object v = j.value();
    j.ws();
    if (j.p != s.length()) {
      throw new IllegalArgumentException("bad JSON");
    }
    return v;
  }

  static String quote(String s) {
    return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
  }

  void ws() {
    while (p < s.length() && Character.isWhitespace(s.charAt(p))) {
      p++;
    }
  }

  Object value() {
    ws();
    char c = s.charAt(p);
    if (c == '{' || c == '[') {
      Map<String, Object> map = new LinkedHashMap<>();
      List<Object> list = new ArrayList<>();
      p++;
      ws();
      char end = c == '{' ? '}' : ']';
      if (s.charAt(p) != end) {
        do {
          if (c == '{') {
            String k = (String) value();
            ws();
            if (s.charAt(p++) != ':') {
              throw new IllegalArgumentException("bad JSON");
            }
            map.put(k, value());
          } else {
            list.add(value());
          }
          ws();
        } while (s.charAt(p++) == ',');
        p--;
      }
      if (s.charAt(p++) != end) {
        throw new IllegalArgumentException("bad JSON");
      }
      return c == '{' ? map : list;
    }
    if (c == '"') {
      StringBuilder b = new StringBuilder();
      for (p++; (c = s.charAt(p++)) != '"'; b.append(c)) {
        if (c == '\\') {
          c = switch (c = s.charAt(p++)) {
            case 'n' -> '\n';
            case 't' -> '\t';
            case 'r' -> '\r';
            case 'b' -> '\b';
            case 'f' -> '\f';
            case 'u' -> {
              p += 4;
              yield (char) Integer.parseInt(s.substring(p - 4, p), 16);
            }
            default -> c;
          };
        }
      }
      return b.toString();
    }
    int b = p;
    while (p < s.length() && ",}] \t\r\n".indexOf(s.charAt(p)) < 0) {
      p++;
    }
    String t = s.substring(b, p);
    return switch (t) {
      case "true" -> true;
      case "false" -> false;
      case "null" -> null;
      default -> new BigDecimal(t);
    };
  }
}

// ---- The org: objects, fields, records ----

class Field {
  String name, type, label, rel, child;
  int length;
  boolean nillable, filterable, groupable, aggregatable, sortable;
  List<String> refs = List.of(), values = List.of();

  static Field of(Element e) {
    Field f = new Field();
    f.name = e.getAttribute("name");
    String t = f.type = e.getAttribute("type");
    f.label = e.hasAttribute("label") ? e.getAttribute("label") : f.name;
    f.rel = e.hasAttribute("relationshipName") ? e.getAttribute("relationshipName") : null;
    f.child = e.hasAttribute("childRelationship") ? e.getAttribute("childRelationship") : null;
    f.refs = e.hasAttribute("referenceTo") ? List.of(e.getAttribute("referenceTo").split(",")) : List.of();
    f.values = e.hasAttribute("values") ? List.of(e.getAttribute("values").split(";")) : List.of();
    f.length = e.hasAttribute("length") ? Integer.parseInt(e.getAttribute("length")) : switch (t) {
      case "id", "reference" -> 18;
      case "string", "picklist", "multipicklist" -> 255;
      case "textarea" -> 32000;
      default -> 0;
    };
    f.nillable = flag(e, "nillable", !t.equals("id") && !t.equals("boolean"));
    f.filterable = flag(e, "filterable", !t.equals("base64"));
    f.groupable = flag(e, "groupable", Set.of("id", "reference", "string", "picklist", "boolean", "int", "date").contains(t));
    f.aggregatable = flag(e, "aggregatable", !Set.of("boolean", "base64", "textarea", "multipicklist").contains(t));
    f.sortable = flag(e, "sortable", f.filterable && !t.equals("multipicklist"));
    return f;
  }

  static boolean flag(Element e, String name, boolean dflt) {
    return e.hasAttribute(name) ? Boolean.parseBoolean(e.getAttribute(name)) : dflt;
  }

  /** Typed value from the data file: Boolean, BigDecimal, LocalDate, Instant or String. */
  Object parse(String s) {
    if ((type.equals("date") || type.equals("datetime")) && s.startsWith("today")) {
      int t = s.indexOf('T');
      String days = s.substring(5, t < 0 ? s.length() : t);
      s = LocalDate.now(ZoneOffset.UTC).plusDays(days.isEmpty() ? 0 : Integer.parseInt(days)) + (t < 0 ? "" : s.substring(t));
    }
    return switch (type) {
      case "boolean" -> Boolean.valueOf(s);
      case "int", "double", "currency", "percent" -> new BigDecimal(s);
      case "date" -> LocalDate.parse(s);
      case "datetime" -> OffsetDateTime.parse(s).toInstant();
      default -> s;
    };
  }
}

record Child(String name, Obj obj, Field field) {}

record Rec(Obj obj, Map<String, Object> v) {}

class Obj {
  String name, label, plural, prefix;
  final Map<String, Field> fields = new LinkedHashMap<>();
  final List<Rec> recs = new ArrayList<>();
  final List<Child> children = new ArrayList<>();

  Field field(String n) {
    return fields.get(n.toLowerCase());
  }

  Field rel(String n) {
    for (Field f : fields.values()) {
      if (n.equalsIgnoreCase(f.rel)) {
        return f;
      }
    }
    return null;
  }

  Child child(String n) {
    for (Child c : children) {
      if (c.name().equalsIgnoreCase(n)) {
        return c;
      }
    }
    return null;
  }
}

class Org {
  String id, name;
  final Map<String, Obj> objs = new LinkedHashMap<>();
  final Map<String, Rec> byId = new HashMap<>();
  final Map<String, String> logins = new HashMap<>(); // lower-case username -> password + token

  Obj obj(String n) {
    return objs.get(n.toLowerCase());
  }

  Rec user(String username) {
    for (Rec r : obj("User").recs) {
      if (username.equalsIgnoreCase((String) r.v().get("Username"))) {
        return r;
      }
    }
    return null;
  }

  static Org load(Path path) throws Exception {
    Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(path.toFile()).getDocumentElement();
    Org org = new Org();
    org.id = root.getAttribute("id");
    org.name = root.getAttribute("name");
    for (Element l : SalesforceStandIn.children(root, "login")) {
      org.logins.put(l.getAttribute("username").toLowerCase(), l.getAttribute("password") + l.getAttribute("token"));
    }
    for (Element oe : SalesforceStandIn.children(root, "object")) {
      Obj o = new Obj();
      o.name = oe.getAttribute("name");
      o.label = oe.getAttribute("label");
      o.plural = oe.getAttribute("plural");
      o.prefix = oe.getAttribute("prefix");
      org.objs.put(o.name.toLowerCase(), o);
      for (Element fe : SalesforceStandIn.children(oe, "field")) {
        Field f = Field.of(fe);
        o.fields.put(f.name.toLowerCase(), f);
      }
      for (Element re : SalesforceStandIn.children(oe, "record")) {
        Map<String, Object> v = new HashMap<>();
        NamedNodeMap attrs = re.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
          Attr a = (Attr) attrs.item(i);
          Field f = o.field(a.getName());
          if (f == null) {
            throw new IllegalArgumentException("unknown field " + a.getName() + " on " + o.name);
          }
          v.put(f.name, f.parse(a.getValue()));
        }
        Rec r = new Rec(o, v);
        o.recs.add(r);
        org.byId.put((String) v.get("Id"), r);
      }
    }
    for (Obj o : org.objs.values()) {
      for (Field f : o.fields.values()) {
        for (String target : f.child == null ? List.<String>of() : f.refs) {
          if (org.obj(target) != null) {
            org.obj(target).children.add(new Child(f.child, o, f));
          }
        }
      }
    }
    return org;
  }
}

// ---- SOQL: tokens, parse tree, parser ----

/** A token: kind i(dentifier), s(tring), n(umber), d(ate), t (datetime), p(unctuation), e(nd). */
record Tok(char k, String s, int pos) {}

/** A date literal such as TODAY, as the half-open range [lo, hi). */
record Range(Object lo, Object hi) {}

/** One row while evaluating: a record, or for aggregate queries a group with its first record. */
record Row(Rec r, List<Rec> g) {
  Object value(Expr e) {
    return e.fn == null ? e.get(r) : e.aggregate(g);
  }
}

interface Cond {
  boolean test(Row w);
}

/** A field path (Account.Owner.Name) or an aggregate call over one (COUNT(Id)); f is null for COUNT(). */
class Expr {
  String fn;
  Tok tok;
  final List<Field> rels = new ArrayList<>();
  Field f;

  String key() {
    StringBuilder b = new StringBuilder(fn == null ? "" : fn + "(");
    rels.forEach(r -> b.append(r.rel).append('.'));
    return b.append(f == null ? "" : f.name).toString().toLowerCase();
  }

  String type() {
    if (fn == null || fn.equals("MIN") || fn.equals("MAX")) {
      return f.type;
    }
    return fn.startsWith("COUNT") ? "int" : "double";
  }

  Object get(Rec r) {
    for (Field rel : rels) {
      Object id = r == null ? null : r.v().get(rel.name);
      r = id == null ? null : SalesforceStandIn.org.byId.get(id);
    }
    return r == null ? null : r.v().get(f.name);
  }

  Object aggregate(List<Rec> group) {
    if (f == null) {
      return BigDecimal.valueOf(group.size());
    }
    List<Object> vs = new ArrayList<>();
    for (Rec r : group) {
      Object v = get(r);
      if (v != null) {
        vs.add(v instanceof String s && fn.equals("COUNT_DISTINCT") ? s.toLowerCase() : v);
      }
    }
    if (fn.startsWith("COUNT")) {
      return BigDecimal.valueOf(fn.equals("COUNT") ? vs.size() : new HashSet<>(vs).size());
    }
    if (vs.isEmpty()) {
      return null;
    }
    if (fn.equals("MIN") || fn.equals("MAX")) {
      Object m = vs.get(0);
      for (Object v : vs) {
        int c = Engine.cmp(v, m);
        m = (fn.equals("MIN") ? c < 0 : c > 0) ? v : m;
      }
      return m;
    }
    BigDecimal sum = BigDecimal.ZERO;
    for (Object v : vs) {
      sum = sum.add((BigDecimal) v);
    }
    return fn.equals("SUM") ? sum : sum.divide(BigDecimal.valueOf(vs.size()), MathContext.DECIMAL64).stripTrailingZeros();
  }
}

/** A select item: a field or aggregate (with an optional alias) or a child subquery. */
class Item {
  Expr e;
  Query sub;
  String alias;
  Tok tok;
}

class Order {
  Expr e;
  boolean desc, nullsLast;
}

/** The select list as a tree: fields, parent relationship nodes and child subqueries, in select order. */
class Tree {
  Field rel;
  final List<Object> kids = new ArrayList<>();
}

class Query {
  Obj obj;
  String alias, rel; // rel: child relationship name when this is a child subquery
  Field link; // child subquery: the child's field pointing at the parent
  final List<Item> items = new ArrayList<>();
  final List<Expr> group = new ArrayList<>();
  final List<Order> order = new ArrayList<>();
  Cond where, having;
  boolean agg, countOnly;
  int limit = -1, offset;
  final Tree tree = new Tree();
}

/** A comparison: field op literal(s), IN/NOT IN with a list or a semi-join, LIKE, INCLUDES/EXCLUDES. */
class Cmp implements Cond {
  Expr e;
  String op;
  final List<Object> vals = new ArrayList<>();
  Query sub;
  Set<String> subVals;

  public boolean test(Row w) {
    Object v = w.value(e), l = vals.isEmpty() ? null : vals.get(0);
    return switch (op) {
      case "=" -> eq(v, l);
      case "!=" -> !eq(v, l);
      case "in" -> in(v);
      case "notin" -> !in(v);
      case "like" -> v != null && ((Pattern) l).matcher(v.toString()).matches();
      case "includes" -> includes(v);
      case "excludes" -> !includes(v);
      default -> v != null && l != null && inOrder(v, l);
    };
  }

  /** The ordering operators; against a date literal range they compare with its bounds. */
  boolean inOrder(Object v, Object l) {
    if (l instanceof Range r) {
      return switch (op) {
        case "<" -> Engine.cmp(v, r.lo()) < 0;
        case "<=" -> Engine.cmp(v, r.hi()) < 0;
        case ">" -> Engine.cmp(v, r.hi()) >= 0;
        default -> Engine.cmp(v, r.lo()) >= 0;
      };
    }
    int c = Engine.cmp(v, l);
    return switch (op) {
      case "<" -> c < 0;
      case "<=" -> c <= 0;
      case ">" -> c > 0;
      default -> c >= 0;
    };
  }

  static boolean eq(Object v, Object l) {
    if (v == null || l == null) {
      return v == l;
    }
    if (l instanceof Range r) {
      return Engine.cmp(v, r.lo()) >= 0 && Engine.cmp(v, r.hi()) < 0;
    }
    return Engine.cmp(v, l) == 0;
  }

  boolean in(Object v) {
    if (sub == null) {
      return vals.stream().anyMatch(l -> eq(v, l));
    }
    if (subVals == null) {
      subVals = new HashSet<>();
      for (Row r : Engine.run(sub, null)) {
        Object x = r.value(sub.items.get(0).e);
        if (x != null) {
          subVals.add(x.toString().toLowerCase());
        }
      }
    }
    return v != null && subVals.contains(v.toString().toLowerCase());
  }

  /** True when the value holds every entry of at least one literal ('a;b' means a and b). */
  boolean includes(Object v) {
    if (v == null) {
      return false;
    }
    Set<String> have = split(v.toString());
    return vals.stream().anyMatch(l -> l != null && have.containsAll(split(l.toString())));
  }

  static Set<String> split(String s) {
    Set<String> out = new HashSet<>();
    for (String p : s.split(";")) {
      out.add(p.trim().toLowerCase());
    }
    return out;
  }
}

/** Tokenizer and recursive-descent parser; resolves names against the org as it goes. */
class Parser {
  /**
   * WITH, USING, FOR and TYPEOF are reserved, so they are never read as field names or aliases,
   * but no grammar rule takes them. A query using them therefore gets MALFORMED_QUERY here, while
   * Salesforce accepts clauses such as WITH SECURITY_ENFORCED or TYPEOF.
   */
  static final Set<String> RESERVED = Set.of("SELECT", "FROM", "WHERE", "AND", "OR", "NOT", "GROUP", "BY", "HAVING", "ORDER",
      "LIMIT", "OFFSET", "ASC", "DESC", "NULLS", "FIRST", "LAST", "LIKE", "IN", "INCLUDES", "EXCLUDES", "NULL", "TRUE", "FALSE",
      "WITH", "USING", "FOR", "TYPEOF");
  static final Set<String> AGGREGATES = Set.of("COUNT", "COUNT_DISTINCT", "SUM", "AVG", "MIN", "MAX");
  static final Pattern DATE = Pattern.compile("\\d{4}-\\d{2}-\\d{2}(T\\d{2}:\\d{2}:\\d{2}(\\.\\d{1,3})?(Z|[+-]\\d{2}:\\d{2}))?");
  final String src;
  final List<Tok> toks = new ArrayList<>();
  int i;

  Parser(String soql) {
    src = soql == null ? "" : soql;
    int n = src.length(), p = 0;
    while (p < n) {
      char c = src.charAt(p);
      int b = p;
      if (Character.isWhitespace(c)) {
        p++;
      } else if (Character.isLetter(c) || c == '_') {
        while (p < n && (Character.isLetterOrDigit(src.charAt(p)) || src.charAt(p) == '_' || src.charAt(p) == '.')) {
          p++;
        }
        if (p < n && src.charAt(p) == ':') { // LAST_N_DAYS:7
          p++;
          while (p < n && Character.isDigit(src.charAt(p))) {
            p++;
          }
        }
        toks.add(new Tok('i', src.substring(b, p), b));
      } else if (Character.isDigit(c)) {
        Matcher m = DATE.matcher(src).region(p, n);
        if (m.lookingAt()) {
          p = m.end();
          toks.add(new Tok(m.group(1) == null ? 'd' : 't', m.group(), b));
        } else {
          while (p < n && (Character.isDigit(src.charAt(p)) || src.charAt(p) == '.')) {
            p++;
          }
          toks.add(new Tok('n', src.substring(b, p), b));
        }
      } else if (c == '\'') {
        StringBuilder v = new StringBuilder();
        for (p++; p < n && src.charAt(p) != '\''; p++) {
          char d = src.charAt(p);
          if (d == '\\' && p + 1 < n) {
            d = src.charAt(++p);
            switch (d) {
              case 'n' -> d = '\n';
              case 't' -> d = '\t';
              case 'r' -> d = '\r';
              case 'b' -> d = '\b';
              case 'f' -> d = '\f';
              case '%', '_' -> v.append('\\'); // kept escaped for LIKE
              default -> { }
            }
          }
          v.append(d);
        }
        if (p++ >= n) {
          throw err("MALFORMED_QUERY", "MalformedQueryFault", new Tok('s', "", b), "unterminated string literal");
        }
        toks.add(new Tok('s', v.toString(), b));
      } else if (src.startsWith("!=", p) || src.startsWith("<>", p) || src.startsWith("<=", p) || src.startsWith(">=", p)) {
        p += 2;
        toks.add(new Tok('p', src.substring(b, p).equals("<>") ? "!=" : src.substring(b, p), b));
      } else if ("(),=<>-".indexOf(c) >= 0) {
        toks.add(new Tok('p', String.valueOf(c), p++));
      } else {
        throw fail(new Tok('p', String.valueOf(c), p));
      }
    }
    toks.add(new Tok('e', "<EOF>", n));
  }

  // ---- token helpers and errors ----

  Tok peek() {
    return toks.get(i);
  }

  Tok next() {
    Tok t = toks.get(i);
    if (t.k() != 'e') {
      i++;
    }
    return t;
  }

  static boolean isKw(Tok t, String w) {
    return t.k() == 'i' && t.s().equalsIgnoreCase(w);
  }

  static boolean isSym(Tok t, String s) {
    return t.k() == 'p' && t.s().equals(s);
  }

  boolean kw(String w) {
    boolean m = isKw(peek(), w);
    i += m ? 1 : 0;
    return m;
  }

  boolean sym(String s) {
    boolean m = isSym(peek(), s);
    i += m ? 1 : 0;
    return m;
  }

  void need(String w) {
    if (!kw(w)) {
      throw fail(peek());
    }
  }

  void needSym(String s) {
    if (!sym(s)) {
      throw fail(peek());
    }
  }

  static boolean isAlias(Tok t) {
    return t.k() == 'i' && !RESERVED.contains(t.s().toUpperCase()) && t.s().indexOf('.') < 0 && t.s().indexOf(':') < 0;
  }

  /** A query fault pointing at a token, laid out as query line, caret, position and message. */
  Fault err(String code, String type, Tok t, String message) {
    int row = 1, col = 1;
    for (int k = 0; k < t.pos() && k < src.length(); k++) {
      row += src.charAt(k) == '\n' ? 1 : 0;
      col = src.charAt(k) == '\n' ? 1 : col + 1;
    }
    String line = src.split("\n", -1)[row - 1];
    return new Fault(code, type, "\n" + line + "\n" + " ".repeat(col - 1) + "^\nERROR at Row:" + row + ":Column:" + col + "\n" + message, row, col);
  }

  Fault fail(Tok t) {
    return err("MALFORMED_QUERY", "MalformedQueryFault", t, "unexpected token: " + (t.k() == 's' ? "'" + t.s() + "'" : t.s()));
  }

  Fault badField(Tok t, String message) {
    return err("INVALID_FIELD", "InvalidFieldFault", t, message);
  }

  // ---- grammar ----

  Query top() {
    Query q = query(null);
    if (peek().k() != 'e') {
      throw fail(peek());
    }
    return q;
  }

  /** SELECT ... FROM ...; parent is the outer object when this is a child subquery in a select list. */
  Query query(Obj parent) {
    need("SELECT");
    int j = i;
    for (int depth = 0; !(depth == 0 && isKw(toks.get(j), "FROM")); j++) { // look ahead for the object
      Tok t = toks.get(j);
      if (t.k() == 'e' || (isSym(t, ")") && depth-- == 0)) {
        throw fail(t);
      }
      depth += isSym(t, "(") ? 1 : 0;
    }
    Tok from = toks.get(j + 1);
    if (from.k() != 'i') {
      throw fail(from);
    }
    Query q = new Query();
    if (parent == null) {
      q.obj = SalesforceStandIn.org.obj(from.s());
      if (q.obj == null) {
        throw err("INVALID_TYPE", "InvalidSObjectFault", from, "sObject type '" + from.s() + "' is not supported. If you are attempting"
            + " to use a custom object, be sure to append the '__c' after the entity name. Please reference your WSDL or the describe"
            + " call for the appropriate names.");
      }
    } else {
      Child c = parent.child(from.s());
      if (c == null) {
        throw err("INVALID_TYPE", "InvalidSObjectFault", from, "Didn't understand relationship '" + from.s() + "' in FROM part of"
            + " query call. If you are attempting to use a custom relationship, be sure to append the '__r' after the custom"
            + " relationship name. Please reference your WSDL or the describe call for the appropriate names.");
      }
      q.obj = c.obj();
      q.link = c.field();
      q.rel = c.name();
    }
    q.alias = isAlias(toks.get(j + 2)) ? toks.get(j + 2).s() : null;
    do {
      q.items.add(item(q));
    } while (sym(","));
    need("FROM");
    i += q.alias == null ? 1 : 2;
    if (kw("WHERE")) {
      q.where = or(q, false);
    }
    if (kw("GROUP")) {
      need("BY");
      do {
        Expr g = expr(q, false);
        if (!g.f.groupable) {
          throw badField(g.tok, "field '" + g.f.name + "' can not be grouped in a query call");
        }
        q.group.add(g);
      } while (sym(","));
    }
    checkItems(q);
    if (kw("HAVING")) {
      if (!q.agg) {
        throw fail(toks.get(i - 1));
      }
      q.having = or(q, true);
    }
    if (kw("ORDER")) {
      need("BY");
      do {
        Order o = new Order();
        o.e = expr(q, q.agg);
        if (q.agg && o.e.fn == null) {
          grouped(q, o.e);
        } else if (o.e.fn == null && !o.e.f.sortable) {
          throw badField(o.e.tok, "field '" + o.e.f.name + "' can not be sorted in a query call");
        }
        o.desc = kw("DESC");
        if (!o.desc) {
          kw("ASC");
        }
        o.nullsLast = o.desc;
        if (kw("NULLS")) {
          o.nullsLast = kw("LAST");
          if (!o.nullsLast) {
            need("FIRST");
          }
        }
        q.order.add(o);
      } while (sym(","));
    }
    if (kw("LIMIT")) {
      q.limit = count();
    }
    // OFFSET takes any integer here, while Salesforce rejects offsets above 2000.
    if (kw("OFFSET")) {
      q.offset = count();
    }
    return q;
  }

  /** Sets agg/countOnly, checks grouping and duplicates, and builds the output tree of a plain query. */
  void checkItems(Query q) {
    Item first = q.items.get(0);
    q.countOnly = q.items.size() == 1 && first.e != null && "COUNT".equals(first.e.fn) && first.e.f == null && q.group.isEmpty();
    q.agg = !q.countOnly && (!q.group.isEmpty() || q.items.stream().anyMatch(it -> it.e != null && it.e.fn != null));
    Set<String> seen = new HashSet<>();
    for (Item it : q.items) {
      if (q.countOnly) {
        break;
      }
      if (it.sub != null ? q.agg : it.e.fn != null && it.e.f == null) {
        throw fail(it.tok);
      }
      if (q.agg && it.e.fn == null) {
        grouped(q, it.e);
      }
      if (!q.agg && it.e != null && !seen.add(it.e.key())) {
        throw badField(it.tok, "duplicate field selected: " + it.e.f.name);
      }
      if (!q.agg) { // place the item in the tree under its parent relationship nodes
        Tree t = q.tree;
        for (Field r : it.sub != null ? List.<Field>of() : it.e.rels) {
          Tree c = null;
          for (Object k : t.kids) {
            c = k instanceof Tree x && x.rel == r ? x : c;
          }
          if (c == null) {
            c = new Tree();
            c.rel = r;
            t.kids.add(c);
          }
          t = c;
        }
        t.kids.add(it.sub != null ? it.sub : it.e);
      }
    }
  }

  void grouped(Query q, Expr e) {
    if (q.group.stream().noneMatch(g -> g.key().equals(e.key()))) {
      throw err("MALFORMED_QUERY", "MalformedQueryFault", e.tok, "Field must be grouped or aggregated: " + e.f.name);
    }
  }

  int count() {
    Tok t = next();
    if (t.k() != 'n' || t.s().indexOf('.') >= 0) {
      throw fail(t);
    }
    return Integer.parseInt(t.s());
  }

  Item item(Query q) {
    Item it = new Item();
    it.tok = peek();
    if (sym("(")) {
      it.sub = query(q.obj);
      needSym(")");
      return it;
    }
    it.e = expr(q, true);
    it.alias = isAlias(peek()) ? next().s() : null;
    return it;
  }

  /** A field path, or an aggregate call when allowed. */
  Expr expr(Query q, boolean aggregates) {
    Tok t = next();
    if (t.k() != 'i' || RESERVED.contains(t.s().toUpperCase())) {
      throw fail(t);
    }
    if (!sym("(")) {
      return path(q, t);
    }
    String fn = t.s().toUpperCase();
    if (!aggregates || !AGGREGATES.contains(fn)) {
      throw fail(t);
    }
    Expr e = new Expr();
    if (!(fn.equals("COUNT") && isSym(peek(), ")"))) {
      Tok a = next();
      e = path(q, a.k() == 'i' ? a : null);
      boolean numeric = Set.of("int", "double", "currency", "percent").contains(e.f.type);
      if (!e.f.aggregatable || (fn.equals("SUM") || fn.equals("AVG")) && !numeric) {
        throw badField(a, "field " + e.f.name + " does not support aggregate operator " + fn);
      }
    }
    needSym(")");
    e.fn = fn;
    e.tok = t;
    return e;
  }

  /** Resolves [alias.]rel.rel.field from the query's object through relationship names. */
  Expr path(Query q, Tok t) {
    if (t == null) {
      throw fail(toks.get(i - 1));
    }
    Expr e = new Expr();
    e.tok = t;
    String[] ps = t.s().split("\\.", -1);
    int k = ps.length > 1 && ps[0].equalsIgnoreCase(q.alias) ? 1 : 0;
    Obj o = q.obj;
    for (; k < ps.length - 1; k++) {
      Field r = o.rel(ps[k]);
      Obj next = null;
      for (String target : r == null ? List.<String>of() : r.refs) { // polymorphic: prefer a target that has the next name
        Obj c = SalesforceStandIn.org.obj(target);
        boolean has = c != null && (c.field(ps[k + 1]) != null || c.rel(ps[k + 1]) != null);
        if (c != null && next == null || has) {
          next = c;
          if (has) {
            break;
          }
        }
      }
      if (next == null) {
        throw badField(t, "Didn't understand relationship '" + ps[k] + "' in field path. If you are attempting to use a custom"
            + " relationship, be sure to append the '__r' after the custom relationship name. Please reference your WSDL or the"
            + " describe call for the appropriate names.");
      }
      e.rels.add(r);
      o = next;
    }
    e.f = o.field(ps[ps.length - 1]);
    if (e.f == null) {
      throw badField(t, "No such column '" + ps[ps.length - 1] + "' on entity '" + o.name + "'. If you are attempting to use a"
          + " custom field, be sure to append the '__c' after the custom field name. Please reference your WSDL or the describe"
          + " call for the appropriate names.");
    }
    return e;
  }

  Cond or(Query q, boolean having) {
    Cond c = and(q, having);
    while (kw("OR")) {
      Cond a = c, b = and(q, having);
      c = w -> a.test(w) || b.test(w);
    }
    return c;
  }

  Cond and(Query q, boolean having) {
    Cond c = not(q, having);
    while (kw("AND")) {
      Cond a = c, b = not(q, having);
      c = w -> a.test(w) && b.test(w);
    }
    return c;
  }

  Cond not(Query q, boolean having) {
    if (kw("NOT")) {
      Cond c = not(q, having);
      return w -> !c.test(w);
    }
    if (sym("(")) {
      Cond c = or(q, having);
      needSym(")");
      return c;
    }
    return compare(q, having);
  }

  Cond compare(Query q, boolean having) {
    Cmp c = new Cmp();
    Expr e = c.e = expr(q, having);
    if (having && e.fn == null) {
      grouped(q, e);
    }
    if (!having && !e.f.filterable) {
      throw badField(e.tok, "field '" + e.f.name + "' can not be filtered in a query call");
    }
    Tok t = next();
    c.op = t.k() == 'p' ? t.s() : t.k() == 'i' ? t.s().toLowerCase() : "";
    if (c.op.equals("not")) {
      need("IN");
      c.op = "notin";
    }
    switch (c.op) {
      case "=", "!=", "<", "<=", ">", ">=" -> c.vals.add(literal(e, next()));
      case "like" -> {
        Tok v = next();
        if (!(literal(e, v) instanceof String s)) {
          throw fail(v);
        }
        c.vals.add(like(s));
      }
      case "in", "notin", "includes", "excludes" -> {
        if (c.op.endsWith("cludes") != e.type().equals("multipicklist")) {
          throw badField(t, c.op.endsWith("cludes") ? "includes or excludes operator only valid on multipicklist field"
              : "invalid operator on multipicklist field");
        }
        needSym("(");
        if (c.op.endsWith("in") && isKw(peek(), "SELECT")) {
          Tok s = peek();
          c.sub = query(null);
          Expr se = c.sub.items.get(0).e;
          Set<String> ids = Set.of("id", "reference");
          if (c.sub.items.size() != 1 || se == null || se.fn != null || !ids.contains(se.f.type) || !ids.contains(e.type())) {
            throw err("MALFORMED_QUERY", "MalformedQueryFault", s, "semi join sub-selects must select one Id or reference field,"
                + " compared with an Id or reference field");
          }
        } else {
          do {
            c.vals.add(literal(e, next()));
          } while (sym(","));
        }
        needSym(")");
      }
      default -> throw fail(t);
    }
    return c;
  }

  /** A literal converted to the type of the expression it is compared with. */
  Object literal(Expr e, Tok t) {
    boolean neg = isSym(t, "-");
    t = neg ? next() : t;
    String u = t.s().toUpperCase(), type = e.type(), want;
    if (!neg && t.k() == 'i' && u.equals("NULL")) {
      return null;
    }
    Object v = null;
    switch (type) {
      case "boolean" -> {
        want = "boolean";
        v = t.k() == 'i' && (u.equals("TRUE") || u.equals("FALSE")) ? Boolean.valueOf(u.equals("TRUE")) : null;
      }
      case "int", "double", "currency", "percent" -> {
        want = "number";
        v = t.k() == 'n' ? new BigDecimal(neg ? "-" + t.s() : t.s()) : null;
      }
      case "date" -> {
        want = "date";
        v = t.k() == 'd' ? LocalDate.parse(t.s()) : t.k() == 'i' ? range(u, false) : null;
      }
      case "datetime" -> {
        want = "dateTime";
        v = t.k() == 't' ? OffsetDateTime.parse(t.s()).toInstant() : t.k() == 'i' ? range(u, true) : null;
      }
      default -> {
        want = "string";
        v = t.k() == 's' ? t.s() : null;
      }
    }
    if (v != null && !(neg && t.k() != 'n')) {
      return v;
    }
    if (neg || t.k() == 'p' || t.k() == 'e' || t.k() == 'i' && !u.equals("TRUE") && !u.equals("FALSE") && range(u, false) == null) {
      throw fail(t);
    }
    throw badField(t, "value of filter criterion for field '" + (e.f == null ? e.fn : e.f.name) + "' must be of type " + want
        + " and should " + (want.equals("string") ? "" : "not ") + "be enclosed in quotes");
  }

  /** Date literals (UTC days): TODAY, YESTERDAY, TOMORROW, LAST_N_DAYS:n, NEXT_N_DAYS:n, THIS/LAST_MONTH, THIS/LAST_YEAR. */
  static Range range(String u, boolean instants) {
    // Only the nine literals listed in the switch are known. Others that Salesforce accepts, such
    // as LAST_WEEK or THIS_QUARTER, fall to the default and give null. literal() then reports them
    // as an unexpected token.
    LocalDate d = LocalDate.now(ZoneOffset.UTC), lo, hi;
    int c = u.indexOf(':'), n = 0;
    if (c > 0) {
      if (c + 1 == u.length()) {
        return null;
      }
      n = Integer.parseInt(u.substring(c + 1));
      u = u.substring(0, c + 1);
    }
    switch (u) {
      case "TODAY" -> { lo = d; hi = d.plusDays(1); }
      case "YESTERDAY" -> { lo = d.minusDays(1); hi = d; }
      case "TOMORROW" -> { lo = d.plusDays(1); hi = d.plusDays(2); }
      case "LAST_N_DAYS:" -> { lo = d.minusDays(n); hi = d.plusDays(1); }
      case "NEXT_N_DAYS:" -> { lo = d.plusDays(1); hi = d.plusDays(n + 1); }
      case "THIS_MONTH" -> { lo = d.withDayOfMonth(1); hi = lo.plusMonths(1); }
      case "LAST_MONTH" -> { hi = d.withDayOfMonth(1); lo = hi.minusMonths(1); }
      case "THIS_YEAR" -> { lo = d.withDayOfYear(1); hi = lo.plusYears(1); }
      case "LAST_YEAR" -> { hi = d.withDayOfYear(1); lo = hi.minusYears(1); }
      default -> { return null; }
    }
    return instants ? new Range(lo.atStartOfDay(ZoneOffset.UTC).toInstant(), hi.atStartOfDay(ZoneOffset.UTC).toInstant())
        : new Range(lo, hi);
  }

  /** LIKE pattern: % any run, _ one character, backslash escapes; case-insensitive. */
  static Pattern like(String s) {
    StringBuilder re = new StringBuilder();
    for (int k = 0; k < s.length(); k++) {
      char c = s.charAt(k);
      if (c == '\\' && k + 1 < s.length()) {
        re.append(Pattern.quote(String.valueOf(s.charAt(++k))));
      } else {
        re.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
      }
    }
    return Pattern.compile(re.toString(), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.DOTALL);
  }
}

/** Runs a parsed query over the org and renders its records. */
class Engine {
  @SuppressWarnings("unchecked")
  static int cmp(Object a, Object b) {
    return a instanceof String s && b instanceof String t ? s.compareToIgnoreCase(t) : ((Comparable<Object>) a).compareTo(b);
  }

  /** Filter, group, having, order, offset and limit; parent is set for a child subquery. */
  static List<Row> run(Query q, Rec parent) {
    List<Row> rows = new ArrayList<>();
    for (Rec r : q.obj.recs) {
      Row w = new Row(r, null);
      if ((parent == null || parent.v().get("Id").equals(r.v().get(q.link.name))) && (q.where == null || q.where.test(w))) {
        rows.add(w);
      }
    }
    if (q.agg) {
      Map<List<Object>, List<Rec>> groups = new LinkedHashMap<>();
      if (q.group.isEmpty()) {
        groups.put(List.of(), new ArrayList<>());
      }
      for (Row w : rows) {
        List<Object> key = new ArrayList<>();
        for (Expr g : q.group) {
          Object v = g.get(w.r());
          key.add(v instanceof String s ? s.toLowerCase() : v);
        }
        groups.computeIfAbsent(key, k -> new ArrayList<>()).add(w.r());
      }
      rows = new ArrayList<>();
      for (List<Rec> g : groups.values()) {
        Row w = new Row(g.isEmpty() ? null : g.get(0), g);
        if (q.having == null || q.having.test(w)) {
          rows.add(w);
        }
      }
    }
    rows.sort((a, b) -> {
      for (Order o : q.order) {
        Object x = a.value(o.e), y = b.value(o.e);
        int c = x == null || y == null ? (x == y ? 0 : (x == null) == o.nullsLast ? 1 : -1) : o.desc ? -cmp(x, y) : cmp(x, y);
        if (c != 0) {
          return c;
        }
      }
      return 0;
    });
    int from = Math.min(q.offset, rows.size());
    return new ArrayList<>(rows.subList(from, q.limit < 0 ? rows.size() : Math.min(rows.size(), from + q.limit)));
  }

  static String record(Query q, Row w) {
    StringBuilder sb = new StringBuilder("<records xsi:type=\"sf:sObject\">");
    if (!q.agg) {
      sobject(sb, q.tree, w.r());
      return sb.append("</records>").toString();
    }
    sb.append("<sf:type>AggregateResult</sf:type><sf:Id xsi:nil=\"true\"/>");
    int n = 0;
    for (Item it : q.items) {
      Expr e = it.e;
      String name = it.alias != null ? it.alias : e.fn != null ? "expr" + n++ : e.f.name;
      String xsd = SalesforceStandIn.soapType(e.type());
      SalesforceStandIn.field(sb, name, w.value(e), e.fn == null ? null : xsd.startsWith("tns:") ? "xsd:string" : xsd);
    }
    return sb.append("</records>").toString();
  }

  /** sf:type, sf:Id, then the selected fields, parent nodes and child subquery results in select order. */
  static void sobject(StringBuilder sb, Tree t, Rec r) {
    sb.append("<sf:type>").append(r.obj().name).append("</sf:type>");
    boolean id = t.kids.stream().anyMatch(k -> k instanceof Expr e && e.f.name.equals("Id"));
    SalesforceStandIn.field(sb, "Id", id ? r.v().get("Id") : null, null);
    for (Object k : t.kids) {
      if (k instanceof Expr e) {
        SalesforceStandIn.field(sb, e.f.name, r.v().get(e.f.name), null);
      } else if (k instanceof Tree c) {
        Object pid = r.v().get(c.rel.name);
        Rec p = pid == null ? null : SalesforceStandIn.org.byId.get(pid);
        if (p == null) {
          SalesforceStandIn.field(sb, c.rel.rel, null, null);
        } else {
          sb.append("<sf:").append(c.rel.rel).append(" xsi:type=\"sf:sObject\">");
          sobject(sb, c, p);
          sb.append("</sf:").append(c.rel.rel).append('>');
        }
      } else if (k instanceof Query s) {
        // A child subquery is always rendered whole, with done set to true and a nil locator,
        // however many rows it has. Salesforce can return a large child result in batches with a
        // queryLocator.
        List<Row> rows = run(s, r);
        if (rows.isEmpty()) {
          SalesforceStandIn.field(sb, s.rel, null, null);
        } else {
          sb.append("<sf:").append(s.rel).append(" xsi:type=\"QueryResult\"><done>true</done><queryLocator xsi:nil=\"true\"/>");
          rows.forEach(w -> sb.append(record(s, w)));
          sb.append("<size>").append(rows.size()).append("</size></sf:").append(s.rel).append('>');
        }
      }
    }
  }
}
