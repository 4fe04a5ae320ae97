package BriveTo;

/** The SOAP query call: runs the SOQL in the request parameter "query". */
public class QueryRequest {
    String getOperation() {
        return "query";
    }

    String getBody(RequestParams params) {
        return "<queryString>" + SalesforceConnection.escape(params.get("query")) + "</queryString>";
    }
}
