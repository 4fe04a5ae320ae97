package BriveTo;

/**
 * Runs SOQL on Salesforce: sends the call, reads the response with SoapQueryResultParser and hands
 * each row to the response handler. With a PageProvider set as the request's "pageprovider", every
 * locator handed to it is fetched with queryMore the same way; without one, the caller fetches
 * each page itself with the locator the rows keep in rows@next.
 */
public class QueryApiClient extends ApiRequest {
    public QueryApiClient(SalesforceConnection connection) {
        super(connection);
    }

    public void execute(QueryRequest call, RequestParams params, ResponseHandler handler) throws ApiException {
        this.handler = handler;
        read(call, connection.post(call.getOperation(), call.getBody(params)));
        PageProvider pages = (PageProvider) getObject("pageprovider");
        String locator;
        while (pages != null && (locator = pages.nextLocator()) != null) {
            ContentVersionLocatorQuery more = new ContentVersionLocatorQuery();
            params.set("querylocator", locator);
            read(more, connection.post(more.getOperation(), more.getBody(params)));
        }
    }

    private void read(QueryRequest call, String response) throws ApiException {
        SoapQueryResultParser parser = new SoapQueryResultParser(this);
        parser.setRecordPath("/Envelope/Body/" + call.getOperation() + "Response/result/records");
        parser.setLogger(connection.getLog());
        parser.setIgnoreLocators(getObject("pageprovider") == null);
        // Column names are kept in first-seen order, so a field such as Type comes after the
        // record's own sf:type marker and wins when both are read under the lower-case name.
        parser.setColumnIndex(new java.util.LinkedHashMap());
        try {
            parser.characters(response.toCharArray());
            parser.endDocument();
        } catch (Exception e) {
            throw new ApiException("soap", "Unable to read the SOAP response: " + e.getMessage(), e);
        }
        parser.flushBatches();
    }
}
