package BriveTo;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

/** SAX handler for SOAP query results to convert <sobject> responses to records. */

public class SoapQueryResultParser implements XmlContentHandler, XmlLexicalHandler {

  /**
   * Static, so one lock is shared by every parser instance. It guards pendingLocators, which
   * reset() may take from the request's context store and so share with other parsers of the same
   * request.
   */
  public static final Object LOCATOR_LOCK = new Object();

  /** If executing in page provider mode, store the query locators here. */
  public static final String QUERY_LOCATORS_KEY = "QueryLocators";

  /** If executing in page provider mode, store the parent records sets here. */
  public static final String PARENT_ROW_KEY_FORMAT = "ParentRow-{0}";

  /** Store a copy of the column/index mapping with current parent record sets. */
  public static final String PARENT_ROW_DICT_KEY_FORMAT = "ParentRowDict-{0}";

  /** Request context for current SOAP connection. */
  private ApiRequest context;

  /** XML parser used to parse incoming SOAP messages. */
  private XmlParser xmlParser;

  /** Element path that marks a record. */
  private String recordPath = null;

  /** Reconstructed element path. */
  private StringBuilder elementPath = new StringBuilder();

  /** Current row being processed. */
  private Vector currentRow = null;

  /** Keep track of top-level parent column set used by children - child vector is a sparse matrix. */
  private Vector parentRows = null;

  /** Query locator for queryResponse (only if query more required). */
  private String queryLocator;

  /** Non-empty query responses stored locator to match with subsequent queryMoreResponse. */
  private ArrayList<String> pendingLocators = new ArrayList<>();

  /** Determines if we have a pending parent query execution. */
  private boolean parentQueryPending = false;

  /** Child row of the nested record being read. */
  private Vector nestedRow = null;

  /** Current field name key for column name list. */
  private String currentFieldName = null;

  /** Additional query parameters for result sets. */
  private String queryParams = null;

  /** Character buffer under element. */
  private StringBuilder textBuffer = new StringBuilder();

  /** Determines when building text value. */
  private boolean inText = false;

  /** Map of fieldname -> column index. */
  private HashMap columnIndex = new HashMap();

  /** Result map object. */
  private HashMap resultMap = new HashMap();

  /** Used to assign column indexes. */
  private int columnCounter = -1;

  /** Keeps track of record frames. */
  private Stack tagStack = null;

  /** Buffered child rows waiting to be merged with their parent row. */
  private Vector pendingChildRows = null;

  /** Collection of record batches to add to resultset. */
  private Vector rowBatches = null;

  /** Limit info data. */
  private Hashtable<String, String> limitInfo = null;

  /** Size value read from the query result. */
  private String sizeValue = null;

  /** Done value - true means were done with results, false means next locator is available. */
  private String doneValue = null;

  /** Locator kept for the row when locators are not passed to the page provider. */
  private String nextLocator = null;

  /** Keep track of any pending SOAP exceptions. */
  private ApiException soapFault = null;

  /** Enables nested parent/child record handling. */
  private boolean nestParentRows;

  /** Determine if were reading into nested records. */
  private boolean inNestedRecords = false;

  /** Element name -> type name mappings. */
  private Hashtable<String, String> fieldTypes;

  /** Controls activity in parent parse mode. */
  private boolean flattenAggregates = false;

  /** Set when the current record holds a typed parent reference object. */
  private boolean hasParentReference = false;

  /** Page provider receiving query locators. */
  private PageProvider pageProvider = null;

  /** Tags whose values are captured in the default mode. */
  private List<String> appendValueTags = new ArrayList<String>();

  /** Tags whose values are captured as XML. */
  private List<String> xmlTags = new ArrayList<String>();

  /** Controls data parsing. */
  private FieldMode currentMode = FieldMode.NONE;

  /** Default capture mode for append value tags. */
  private FieldMode defaultMode = FieldMode.JSON;

  /** Data object for appendedString field buffers. */
  private StringBuilder appendBuffer = new StringBuilder();

  /** Column key for the value being captured. */
  private String currentKey;

  /** Builder for values captured as XML. */
  private XmlBuilder xmlBuilder = null;

  /** Builder for values captured as JSON. */
  private JsonBuilder jsonBuilder = null;

  /** Set once any capture tags are configured. */
  private boolean tagsConfigured = false;

  /** Keep locators in the row instead of passing them to the page provider. */
  private boolean ignoreLocators = false;

  /** Optional Logger instance for capturing processing errors which don't impact result processing. */
  private ConnectionLog logger;

  /**
   * SOAP Query Parser constructor.
   *
   * @param ctx
   *            - request context
   */
  public SoapQueryResultParser(ApiRequest ctx) {
    super();
    this.context = ctx;

    // The parser reports its events back to this object. Validation and namespace handling are
    // off, and every tag name passes through stripPrefix before use.
    this.xmlParser = new XmlParser();
    this.xmlParser.setHandler(this);
    this.xmlParser.setValidating(false);
    this.xmlParser.setNamespaceAware(false);

    this.xmlParser.addOption("CacheContent=false");
    this.xmlParser.addOption("CheckPendingException=false");

    // reset() sets up the buffers, the stack and the shared locator list. It also makes
    // columnCounter start after the column map's entries (at 0 here) rather than at the field's -1.
    this.reset();
  }

  /**
   * Optional logging property.
   *
   * @param log
   */
  public void setLogger(ConnectionLog log) {
    this.logger = log;
  }

  /** @return the record path */
  public String getRecordPath() {
    return recordPath;
  }

  /** @param queryParams
   *            the queryParams to set */
  public void setQueryParams(String queryParams) {
    this.queryParams = queryParams;
  }

  /** @return the sizeValue */
  public String getSize() {
    return sizeValue;
  }

  /** @return the doneValue */
  public String getDoneValue() {
    return doneValue;
  }

  /** @param merge
   *            the merge to set */
  public void setNestParentRows(boolean merge) {
    this.nestParentRows = merge;
  }

  /** @param ignoreLocators
   *            the ignoreLocators to set */
  public void setIgnoreLocators(boolean ignoreLocators) {
    this.ignoreLocators = ignoreLocators;
  }

  /** @param flattenAggregates
   *            the flattenAggregates to set */
  public void setFlattenAggregates(boolean flattenAggregates) {
    this.flattenAggregates = flattenAggregates;
  }

  /** @param parentRows */
  public void setParentRows(Vector parentRows) {
    this.parentRows = parentRows;
  }

  /** @param map */
  public void setColumnIndex(HashMap map) {
    this.columnIndex = map;
    this.columnCounter = map.size();
  }

  /** Set the element path that marks a record. */
  public void setRecordPath(String recordPath) {
    this.recordPath = recordPath;
    // Only one trailing slash is removed, so "/a/records/" becomes "/a/records". Field names are
    // later cut at this length plus one.
    if (this.recordPath.endsWith("/")) {
      this.recordPath = this.recordPath.substring(0, this.recordPath.length() - 1);
    }
  }

  /** Type lookup dictionary. */
  public void addFieldTypes(String predefinedMap) {
    // For example, "Owner=User,Contacts" stores owner -> User and contacts -> "". Keys are
    // lower-cased, and an empty value keeps the type from the XML type attribute.
    String[] typeDef = PlatformUtils.split(predefinedMap, true, ",");
    for (String entry : typeDef) {
      String[] typeDirective = PlatformUtils.split(entry, true, "=");
      fieldTypes.put(typeDirective[0].toLowerCase(), (typeDirective.length > 1) ? typeDirective[1] : "");
    }
  }

  /** @param tags
   *            the tags to add */
  public void addAppendValueTags(String tags) {
    splitInto(this.appendValueTags, tags);
    // Once set, tagsConfigured stays true. While it is false, startElement skips startValue for
    // every tag.
    if (!this.tagsConfigured && this.appendValueTags.size() > 0) {
      this.tagsConfigured = true;
    }
  }

  /** @param mode */
  public void setDefaultMode(String mode) {
    // Only "none" selects plain text capture; any other value selects JSON.
    if (PlatformUtils.equalsIgnoreCase(mode, "none")) {
      this.defaultMode = FieldMode.APPEND_VALUE;
    } else {
      this.defaultMode = FieldMode.JSON;
    }
  }

  /** @param tags
   *            the tags to add */
  public void addXmlTags(String tags) {
    splitInto(this.xmlTags, tags);
    if (!this.tagsConfigured && this.xmlTags.size() > 0) {
      this.tagsConfigured = true;
    }
  }

  /** Split a semicolon separated list into the target list. */
  private static void splitInto(List<String> target, String value) {
    String[] entries = PlatformUtils.split(value, true, ";");
    PlatformUtils.addAll(target, entries);
  }

  /** Start capturing the value of a configured tag. */
  private void startValue(String elementName) throws ApiException {

    // A tag in both lists uses the default mode, since the append list is checked first.
    if (this.appendValueTags.contains(elementName)) {
      this.currentMode = this.defaultMode;
    } else if (this.xmlTags.contains(elementName)) {
      this.currentMode = FieldMode.XML;
    } else {
      return;
    }

    // Correlate current field name for results processing.
    this.currentKey = this.currentFieldName != null ? this.currentFieldName : elementName;

    // Builders are created once and reset afterwards, so a capture never carries data from the
    // previous one.
    if (this.currentMode == FieldMode.APPEND_VALUE) {
      this.appendBuffer.setLength(0);
    } else if (this.currentMode == FieldMode.JSON) {
      if (this.jsonBuilder == null) {
        this.jsonBuilder = new JsonBuilder();
      } else {
        this.jsonBuilder.reset();
      }
    } else {
      if (this.xmlBuilder == null) {
        this.xmlBuilder = new XmlBuilder();
        this.xmlBuilder.setFormatted(false);
      } else {
        this.xmlBuilder.reset();
      }
    }
  }

  /** Assemble data from member buffer. */
  private void endValue(String elementName) throws ApiException {

    // XML mode records only elements that carry text, under their path from the first occurrence
    // of the key onward. For example, key Body in path /r/Body/p gives Body/p. If the key is not
    // in the path, the text is dropped.
    if ((this.currentMode == FieldMode.XML) && !PlatformUtils.isNullOrEmpty(this.textBuffer.toString())) {

      int relPathIndex = this.elementPath.indexOf(this.currentKey);
      if (relPathIndex >= 0) {
        // Path relative to the current key.
        String subpath = this.elementPath.substring(relPathIndex);
        this.xmlBuilder.add(subpath, this.textBuffer.toString());
      }
    } else if (this.currentMode == FieldMode.JSON) {
      // Empty text becomes a JSON null rather than an empty string.
      this.jsonBuilder.add("/json/" + elementName,
          PlatformUtils.isNullOrEmpty(this.textBuffer.toString()) ? null : this.textBuffer.toString(), JsonValueTypes.DEFAULT);
    } else {
      // Plain mode concatenates the text of each element in document order.
      this.appendBuffer.append(this.textBuffer.toString());
    }
  }

  /** Store the captured value in the current row and end capturing. */
  private void flushValue() {
    // An empty result is stored as null rather than an empty string.
    String value = (this.currentMode == FieldMode.APPEND_VALUE) ? this.appendBuffer.toString()
        : (this.currentMode == FieldMode.JSON) ? this.jsonBuilder.toString() : this.xmlBuilder.toString();

    this.putColumnValue(this.currentRow, this.currentKey, value.length() == 0 ? null : value);

    this.currentMode = FieldMode.NONE;
    this.currentKey = null;
  }

  /** Returns boolean result when a query operation executes in query mode. */
  private boolean isQueryMode() {
    // Any failure, such as no query object in the context or one of another type, counts as not
    // being in query mode.
    try {
      ExpandedQuery q = (ExpandedQuery) this.context.getObject("query");
      return q.isQueryMode();
    } catch (Exception ex) {

    }
    return false;
  }

  /** Add value at specified offset, padding the row with nulls. */
  private void setAt(Vector v, Object obj, int index) {
    // Pads with nulls up to the index and never shrinks the row. For example, size 2 and index 4
    // adds three nulls, then sets element 4.
    for (int i = v.size(); i <= index; i++) {
      v.add(null);
    }
    v.setElementAt(obj, index);
  }

  /** Put column value, assigning a new column index for unknown fields. */
  private void putColumnValue(Vector row, String fieldName, String value) {

    // Field names are numbered in first-seen order from columnCounter, so a name keeps its index
    // in this column map. For example, Id, Name, Id gives 0, 1, 0.
    Object obj = this.columnIndex.get(fieldName);
    Integer index = null;

    if (obj == null) {
      index = new Integer(this.columnCounter++);
      this.columnIndex.put(fieldName, index);
    } else {
      index = (Integer) obj;
    }
    this.setAt(row, value, index.intValue());
  }

  /** Append row to results. */
  private void addRow(Vector row) {
    this.rowBatches.add(row);
  }

  /** Parse parameter string into name/value pairs and merge them with the column index. */
  public HashMap parseParams(String params) {
    // Params are "name=value" pairs separated by ";". For example, "id=key;name=label" maps column
    // id to key and name to label. Null or empty params leave every column under its lower-cased
    // name.
    HashMap paramMap = new HashMap();
    if (!PlatformUtils.isNullOrEmpty(params)) {
      String[] tokens = PlatformUtils.split(params, true, ";");
      for (String token : tokens) {
        String[] subtokens = PlatformUtils.split(token, true, "=");
        paramMap.put(subtokens[0], subtokens[1]);
      }
    }

    return this.mergeNames(this.columnIndex, paramMap);
  }

  /** Merge names with object map. */
  private HashMap mergeNames(HashMap columnIndex, HashMap paramMap) {
    // Returns null when there is no column map, and flushBatches then passes null as the column
    // map.
    if (columnIndex == null)
      return null;
    Enumeration e = PlatformUtils.keys(columnIndex);
    while (e.hasMoreElements()) {
      Object key = e.nextElement();
      Object val = columnIndex.get(key);
      if (key instanceof String) {
        // Column names are lower-cased before lookup, so param names must be lower case to match.
        String columnName = ((String) key).toLowerCase();
        String mappedColumnName = "";
        if (paramMap.containsKey(columnName)) {
          mappedColumnName = paramMap.get(columnName) + "";
        } else {
          mappedColumnName = columnName;
        }
        // resultMap is only ever added to, so names from earlier calls stay in the returned map.
        this.resultMap.put(mappedColumnName, val);
      } else {
        this.resultMap.put(key, val);
      }
    }
    return this.resultMap;
  }

  /** Hand each collected row batch to the request context. */
  @Override
  public void flushBatches() throws ApiException {
    // The same column map is applied to every row.
    HashMap columnMap = this.parseParams(this.queryParams);
    for (int i = 0; i < this.rowBatches.size(); i++) {
      // Each collected row is one batch. The context runs once per row with paging on, and the
      // list is then cleared so no row is handed over twice.
      RequestParams reqParams = this.context.getRequestParams();
      reqParams.setPaging(true);
      reqParams.setRow((Vector) this.rowBatches.get(i));
      reqParams.setColumnMap(columnMap);
      this.context.execute();
    }
    this.rowBatches.clear();
  }

  /** @return the rowBatches */
  public Vector getRowBatches() {
    return rowBatches;
  }

  /** {@inheritDoc} */
  @Override
  public void characters(char[] ch) throws Exception {
    // The data goes to the XML parser, which calls back into this handler.
    xmlParser.parse(ch, 0, ch.length);

  }

  /** {@inheritDoc} */
  @Override
  public void characters(char[] ch, int start, int length) throws Exception {
    xmlParser.parse(ch, start, length);
  }

  /** {@inheritDoc} */
  @Override
  public void reset() {

    this.xmlParser.reset();
    this.rowBatches = new Vector();
    this.fieldTypes = new Hashtable();
    this.elementPath = new StringBuilder();
    this.currentRow = null;
    this.nestedRow = null;
    this.currentFieldName = null;
    this.textBuffer = new StringBuilder();
    this.inText = false;
    this.tagStack = new Stack();
    this.columnCounter = this.columnIndex.size();
    this.pendingChildRows = new Vector();
    this.rowBatches = new Vector();
    this.limitInfo = new Hashtable();

    try {
      if (this.context != null) {
        // An existing locator list in the context store is reused, not replaced. Locators queued
        // by an earlier parser of this request are therefore still released by this one. Any
        // exception is ignored, leaving whatever was set before it.
        this.pageProvider = (PageProvider) this.context.getObject("pageprovider");
        // Get previous query locators if available.
        ContextMap map = ContextStore.getContextMap(this.context);
        if (ContextStore.get(map, QUERY_LOCATORS_KEY) != null) {
          this.pendingLocators = (ArrayList) ContextStore.get(map, QUERY_LOCATORS_KEY);
        }
        ContextStore.put(map, QUERY_LOCATORS_KEY, this.pendingLocators);
      }
    } catch (Exception ex) {
    }

  }

  /** {@inheritDoc} */
  @Override
  public void endDocument() throws Exception {
    // Limit info is stored only when a header value was seen, so a response without one leaves any
    // earlier session value in place.
    xmlParser.finish();
    if (this.soapFault != null) {
      throw this.soapFault;
    }
    if (limitInfo.size() > 0) {
      SessionStore.put(this.context, "LimitInfo", limitInfo);

    }
  }

  /** {@inheritDoc} */
  @Override
  public void endPrefix(String prefix) throws ApiException {
    xmlParser.endPrefix(prefix);
  }

  /** {@inheritDoc} */
  @Override
  public void appendChars(String data) {
    try {
      // Text is kept only after an element opens and until it closes, and only while no fault is
      // pending. Once decoding fails, the buffer is cleared, all later text is ignored and
      // endDocument throws the fault.
      if (this.inText && this.soapFault == null) {
        this.textBuffer.append(PlatformUtils.decodeText(data));
      }
    } catch (Exception ex) {
      this.textBuffer.setLength(0);
      this.soapFault = ApiErrors.create("soap", "Unable to process SOAP response, conversion from byte to string failed.");
    }
  }

  /** {@inheritDoc} */
  @Override
  public void startPrefix(String prefix) {
  }

  /** {@inheritDoc} */
  @Override
  public void endElement(String namespaceURI, String localName, String qName, boolean atts) {

    // Handles an element's close. elementPath still ends with this tag and textBuffer holds its
    // text, so both are read before the path is trimmed below.
    String tagName = this.stripPrefix(localName);
    if (PathMatcher.matches(this.elementPath, "/Envelope/Header/LimitInfoHeader/limitInfo/current")) {
      this.limitInfo.put("current", this.textBuffer.toString());
    } else if (PathMatcher.matches(this.elementPath, "/Envelope/Header/LimitInfoHeader/limitInfo/limit")) {
      this.limitInfo.put("limit", this.textBuffer.toString());
    } else if (PathMatcher.matches(this.elementPath, "/Envelope/Header/LimitInfoHeader/limitInfo/type")) {
      this.limitInfo.put("type", this.textBuffer.toString());
    }

    // The record element is closing, so the row is finished and emitted here.
    if (PathMatcher.matches(this.elementPath, this.recordPath)) {
      // A locator kept in query mode or with ignoreLocators is added to each row as column
      // rows@next.
      if (this.nextLocator != null && this.currentRow != null) {
        this.putColumnValue(this.currentRow, "rows@next", this.nextLocator);
      }
      // With parentRows set, each non-null parent value is copied into the row at the same index,
      // overwriting the value there.
      if (parentRows != null) {
        for (int i = 0; i < parentRows.size(); i++) {
          Object obj = parentRows.elementAt(i);
          if (obj != null)
            this.setAt(currentRow, obj, i);
        }

        this.addRow(this.currentRow);
      } else if (this.pendingChildRows.size() > 0) {
        for (int i = 0; i < this.pendingChildRows.size(); i++) {
          Vector v = (Vector) this.pendingChildRows.elementAt(i);
          if (this.currentRow != null) {
            for (int j = 0; j < this.currentRow.size(); j++) {
              Object obj = this.currentRow.elementAt(j);
              if (obj != null)
                this.setAt(v, obj, j);
            }
          }

          this.addRow(v);
        }
        this.pendingChildRows = new Vector();
      } else if (this.currentRow != null) {

        // Without nesting, every row is emitted. With nesting, a row is emitted only if it held a
        // parent-reference object, aggregates are not flattened, or it is an aggregate record.
        RecordFrame frame = (this.tagStack.size() == 0) ? null : (RecordFrame) this.tagStack.peek();
        if (!this.nestParentRows || this.hasParentReference || (!this.flattenAggregates)
            || ((frame != null) && frame.aggregate)) {
          this.addRow(this.currentRow);
        }
      }

      this.currentRow = null;
      this.hasParentReference = false;

      // Pops the frame pushed when the record opened.
      if (this.nestParentRows) {
        this.tagStack.pop();
      }
    }

    // Closing the element of the top frame pops that frame, and a closed nested records element
    // moves its child row to pendingChildRows. Closing another configured relationship element ends
    // nested mode.
    if (this.nestParentRows) {
      RecordFrame frame = (this.tagStack.size() == 0) ? null : (RecordFrame) this.tagStack.peek();
      if ((frame != null) && frame.elementName.equals(tagName)) {
        this.tagStack.pop();

        if (frame.elementName.equals("records") && this.inNestedRecords) {
          this.pendingChildRows.add(this.nestedRow);
          this.nestedRow = null;
        }
      } else if (this.fieldTypes.containsKey(tagName.toLowerCase())) {
        this.inNestedRecords = false;
      }
    }

    // done and size are read only outside a record, so record fields with the same names do not
    // overwrite them.
    if (tagName.equals("done") && (this.currentRow == null) && (this.elementPath.indexOf("result/done") != -1)) {
      this.doneValue = this.textBuffer.toString();
    } else if (tagName.equals("queryLocator") && (this.elementPath.indexOf("/queryLocator") != -1)) {
      // In query mode or with ignoreLocators, the locator is kept for rows@next and the page
      // provider is not told.
      if (this.isQueryMode() || this.ignoreLocators) {
        this.nextLocator = this.textBuffer.toString();
      } else if (this.pageProvider != null) {
        if (this.nestParentRows) {
          // With nesting, the top-level locator is held until the result closes. Any other locator
          // belongs to a child query.
          if ((this.parentRows == null) && ((this.elementPath.indexOf("/queryResponse/result/queryLocator") != -1)
              || (this.elementPath.indexOf("/queryMoreResponse/result/queryLocator") != -1))) {
            this.queryLocator = this.textBuffer.toString();
          } else {
            String locator = this.textBuffer.toString();
            if (!PlatformUtils.isNullOrEmpty(locator)) {
              try {
                ContextMap map = ContextStore.getContextMap(this.context);
                // The parent row and column map are saved under keys built from the locator.
                ContextStore.put(map, PlatformUtils.format(PARENT_ROW_KEY_FORMAT, locator),
                    (this.parentRows != null) ? this.parentRows : this.currentRow);
                ContextStore.put(map, PlatformUtils.format(PARENT_ROW_DICT_KEY_FORMAT, locator), this.columnIndex);
                // When parentRows is set, the locator goes straight to the page provider and
                // result close no longer releases queued ones. Otherwise it waits in the shared
                // queue.
                if (parentRows != null) {
                  this.parentQueryPending = true;
                  this.pageProvider.addLocator(locator);
                } else {
                  synchronized (LOCATOR_LOCK) {
                    this.pendingLocators.add(locator);
                  }
                }
              } catch (ApiException ex) {
              }
            }
          }
        } else {
          // Without nesting, every locator goes to the page provider as soon as it is read.
          this.pageProvider.addLocator(this.textBuffer.toString());
        }
      }
    } else if (tagName.equals("size") && (this.currentRow == null) && (this.elementPath.indexOf("result/size") != -1)) {
      this.sizeValue = this.textBuffer.toString();
    } else if (tagName.equals("result")
        && ((this.elementPath.indexOf("/queryResponse/result") != -1) || (this.elementPath.indexOf("/queryMoreResponse/result") != -1))) {

      // Line up pending queries for and release next result set.
      if (!this.parentQueryPending) {
        // At most one queued locator is released per result: this result's locator joins the end
        // and the oldest is handed out. For example, queue [L1] with locator Q gives [L1, Q], then
        // L1 is released, leaving [Q].
        synchronized (LOCATOR_LOCK) {
          // Store current locator in list (last position in queue).
          if (!PlatformUtils.isNullOrEmpty(this.queryLocator)) {
            this.pendingLocators.add(this.queryLocator);
          }
          if (this.pendingLocators.size() > 0) {
            String oldestLocator = this.pendingLocators.get(0);
            this.pendingLocators.remove(0);
            this.pageProvider.addLocator(oldestLocator);
          }
        }
      }
    } else if ((this.currentRow != null) && (this.currentFieldName != null) && this.inText) {

      // Inside nested records the value goes to the current child row, not the parent row.
      Vector storage = (this.inNestedRecords) ? this.nestedRow : this.currentRow;
      if (storage != null) {

        this.putColumnValue(storage, this.currentFieldName, this.textBuffer.toString());

        // For capture tags, flushValue later writes the captured value under the same key in
        // currentRow, replacing this text.
        if (this.currentMode != FieldMode.NONE) {
          try {
            this.endValue(tagName);
          } catch (ApiException ex) {
            if (this.logger != null)
              this.logger.log(3, "300", ex);
          }
        }
      }
    }

    // Removes "/" plus the tag, so the path must end with this tag. For example, closing bc in
    // "/a/bc" keeps 5 - 3 = 2 characters, "/a".
    int lastDelim = this.elementPath.length() - (tagName.length() + 1);
    this.elementPath.setLength(lastDelim);
    this.textBuffer.setLength(0);
    this.inText = false;

    // Capture ends only when a capture tag closes, so the elements inside it add to the same
    // value.
    if ((this.currentMode != FieldMode.NONE) && (this.currentRow != null)
        && (this.appendValueTags.contains(tagName) || this.xmlTags.contains(tagName))) {
      this.flushValue();
    }

    this.currentFieldName = null;
  }

  /** Strip any namespace prefix from an element name. */
  private String stripPrefix(String localName) {

    // For example, "sf:Id" gives "Id". Only the part before the first colon is dropped, and names
    // without a colon are unchanged.
    String tagName = localName;
    int idx = localName.indexOf(":");
    if (idx != -1) {
      tagName = localName.substring(idx + 1);
    }

    return tagName;
  }

  /** {@inheritDoc} */
  @Override
  public void warning(int severity, String message) {

  }

  /** {@inheritDoc} */
  @Override
  public void ignorableWhitespace(String whitespace) {

  }

  /** {@inheritDoc} */
  @Override
  public void skippedEntity(String name, String[] params) {

  }

  /** {@inheritDoc} */
  @Override
  public void processingInstruction(String name) {

  }

  /** {@inheritDoc} */
  @Override
  public void startDocument(String xmlVersion) {

  }

  /** {@inheritDoc} */
  @Override
  public void endDocumentPrefix(String prefix) {

  }

  /** {@inheritDoc} */
  @Override
  public void startElement(String namespaceURI, String localName, String qName, boolean atts) {

    // Handles an element's opening. It extends the path, starts rows and field names, and arms the
    // text buffer.
    String tagName = this.stripPrefix(localName);

    // Build element path.
    this.elementPath.append("/").append(tagName);

    // Initialize new row as we encounter the record path.
    if (PathMatcher.matches(this.elementPath, this.recordPath)) {
      this.currentRow = new Vector();

      // Push a frame for the record's type.
      if (this.nestParentRows) {
        // The frame gives the type name used to prefix field columns; it is popped when the record
        // closes.
        this.pushRecordFrame(tagName);
      }
    }

    // Build the column names path during processing.
    if ((this.elementPath.indexOf(this.recordPath) != -1) && (this.elementPath.length() > this.recordPath.length())
        && (this.currentRow != null)) {

      // The field name is the path below the record path. For example, record path /E/B/records
      // and element /E/B/records/Owner/Name give Owner/Name.
      this.currentFieldName = this.elementPath.substring(this.recordPath.length() + 1);
      if (this.nestParentRows) {
        String lowerTagName = tagName.toLowerCase();
        // Configured relationship elements, other than names ending in __c, get no column of their
        // own. Without a type attribute they hold nested records; with one, their frame names the
        // fields that follow.
        if (!lowerTagName.endsWith("__c") && this.fieldTypes.containsKey(lowerTagName)) {
          if (this.pushRecordFrame(tagName) == null) {
            this.inNestedRecords = true;
          } else {
            this.hasParentReference = true;
          }

          this.currentFieldName = null;
        } else {
          if (this.inNestedRecords) {
            // Each nested records element starts a new child row.
            if (tagName.equals("records")) {
              this.currentFieldName = null;
              this.pushRecordFrame(tagName);
              this.nestedRow = new Vector();
            } else {
              RecordFrame frame = (RecordFrame) this.tagStack.peek();
              this.currentFieldName = frame.typeName + "." + tagName;
            }
          } else {
            RecordFrame frame = (RecordFrame) this.tagStack.peek();
            // Aggregate fields keep bare names. Other fields are prefixed with the frame type, for
            // example Account.Name.
            if (frame.aggregate) {
              this.currentFieldName = tagName;
            } else {
              this.currentFieldName = frame.typeName + "." + tagName;
            }
          }
        }
      }
    } else {
      currentFieldName = null;
    }

    // Prepare text builder for any value data attached to tag.
    this.textBuffer.setLength(0);
    // Text is collected from here until the element closes.
    this.inText = true;

    if (this.tagsConfigured) {
      // startValue runs after currentFieldName is set, so the capture key matches the field
      // column.
      try {
        this.startValue(tagName);
      } catch (ApiException ex) {
        if (this.logger != null)
          this.logger.log(3, "300", ex);
      }
    }
  }

  /** {@inheritDoc} */
  @Override
  public void startMapping(String prefix, String uri) {
  };

  /** {@inheritDoc} */
  @Override
  public void endMapping(String prefix, String uri) {
  };

  /** Push a frame for the type attribute of the current element; null when it has none. */
  private RecordFrame pushRecordFrame(String tagName) {

    // Only a type attribute with a prefix pushes a frame; for example, "sf:Account" gives type
    // Account. An unprefixed type returns null.
    String configuredType = null;
    String type = null;
    for (int i = 0; i < this.xmlParser.getAttributeCount(); i++) {
      if (this.xmlParser.getAttributeName(i).equals("type")) {
        type = this.xmlParser.getAttributeValue(i);
      }
      if (type != null) {

        int idx = type.indexOf(":");
        type = type.substring(idx + 1);

        // Records are looked up in fieldTypes by their type, other elements by tag name, both
        // lower-cased. A non-empty entry replaces the type name.
        String lookup = tagName.equals("records") ? type : tagName;
        if (idx != -1) {
          RecordFrame frame = new RecordFrame();
          frame.elementName = tagName;

          // Check for configured type name overrides.
          configuredType = this.fieldTypes.get(lookup.toLowerCase());
          if ((configuredType == null) || configuredType.equals("")) {
            frame.typeName = type;
          } else {
            frame.typeName = configuredType;
          }

          // AggregateResult frames mark aggregate rows, whose fields get no type prefix.
          if (frame.typeName.equals("AggregateResult"))
            frame.aggregate = true;
          this.tagStack.push(frame);
          return frame;
        }
      }
    }
    return null;
  }

  /** Capture modes for configured tag values. */
  enum FieldMode {
    /**
     * NONE means no capture is active.
     */
    NONE, APPEND_VALUE, XML, JSON
  }

}
