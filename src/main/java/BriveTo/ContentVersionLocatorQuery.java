package BriveTo;

/** The SOAP queryMore call: fetches the next page of the query locator in the request parameter "querylocator". */
public class ContentVersionLocatorQuery extends QueryRequest {
    @Override
    String getOperation() {
        return "queryMore";
    }

    @Override
    String getBody(RequestParams params) {
        return "<queryLocator>" + SalesforceConnection.escape(params.get("querylocator")) + "</queryLocator>";
    }
}
