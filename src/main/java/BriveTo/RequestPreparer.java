package BriveTo;

/** Readies a request before its first call; a QueryApiClient needs nothing more than its parameters. */
class RequestPreparer {
    static void prepare(ApiRequest request, RequestParams params) {
    }
}
