/*
 * Downloads the latest content versions, either one page at a time through a query API client or
 * by following a next-records locator. Rows reach the rows field through the collectRow callback
 * during each execute call. Each row that has both version data and a title is then written to a
 * local file when a local path is given, or emitted as file data, and the rows are cleared before
 * the next page. The loop runs until no next-records locator is found.
 */
package BriveTo;

import java.io.File;
import java.util.Vector;

public class ContentVersionDownloader implements ResponseHandler, ContentStreamHandler {

	/**
	 * Filled only by collectRow while an execute call runs, and emptied after each page, so it
	 * never holds rows from two pages.
	 */
	private Vector rows = new Vector();

	@Override
	public void download(ApiRequest request) throws ApiException {
		String nextRecordsUrl = "";
		String localFolderName = "";
		RequestParams params = request.getRequestParams();
		String encoding = request.getString("encoding");
		
		PlatformUtils.copyInputs(request.getInput(), params, false);
		// A local path turns on disk writes, which require the connection's diskio access check to
		// pass first.
		if (!PlatformUtils.isNullOrEmpty(request.getString("localpath"))) {
			((ConnectionHandle)request.getObject("connection")).checkAccess("diskio", "DownloadContentDocument");
			localFolderName = request.getString("localpath");
		}

		RequestPreparer.prepare(request, params);
		
		/* Loop through the results, selecting each using the next records URL. */
		do {
			// Id takes precedence over Title, and with neither all latest versions are queried; every
			// later page comes by locator.
			if (PlatformUtils.isNullOrEmpty(nextRecordsUrl) && !PlatformUtils.isNullOrEmpty(request.getString("Id"))) {
				// The Id is inlined into the query text after its quotes are escaped.
				params.set("query", "SELECT Title,FileExtension,VersionData FROM ContentVersion WHERE ContentDocumentId = '" + PlatformUtils.escapeQuotes(request.getString("Id")) + "' AND IsLatest = true");
				((QueryApiClient)request).execute(new QueryRequest(), params, this);
			} else if (PlatformUtils.isNullOrEmpty(nextRecordsUrl) && !PlatformUtils.isNullOrEmpty(request.getString("Title"))) {
				params.set("query", "SELECT Title,FileExtension,VersionData FROM ContentVersion WHERE Title = '" + PlatformUtils.escapeQuotes(request.getString("Title")) + "' AND IsLatest = true");
				((QueryApiClient)request).execute(new QueryRequest(), params, this);
			}
			else if (PlatformUtils.isNullOrEmpty(nextRecordsUrl)) {
				params.set("query", "SELECT Title,FileExtension,VersionData FROM ContentVersion WHERE IsLatest = true");
				((QueryApiClient)request).execute(new QueryRequest(), params, this);
			} else {
				params.set("querylocator", nextRecordsUrl);
				((QueryApiClient)request).execute(new ContentVersionLocatorQuery(), params, this);
			}


			// The next locator comes only from rows that have both version data and a title, and
			// the last such row on the page wins.
			for(int rowPos = 0; rowPos < rows.size(); rowPos++) {
				ResultRow currentRow = (ResultRow)rows.elementAt(rowPos);
				if (!PlatformUtils.isNullOrEmpty(currentRow.getValue("versiondata")) && !PlatformUtils.isNullOrEmpty(currentRow.getValue("title"))) {
					String versionData = currentRow.getValue("versiondata");
					nextRecordsUrl = currentRow.getValue("rows@next");
					// A title "Report" with extension "pdf" becomes "Report.pdf" after toFileName.
					// An empty extension adds no dot.
					String fileName = PlatformUtils.toFileName(currentRow.getValue("title")) + (PlatformUtils.isNullOrEmpty(currentRow.getValue("fileextension")) ? "" : "." + currentRow.getValue("fileextension"));
					String fullPath;
					// The values needed from the row were already read into locals, so clearing
					// the row's map loses nothing used below.
					currentRow.getValues().clear();
					if (!PlatformUtils.isNullOrEmpty(localFolderName)) {
						fullPath = localFolderName + File.separator + fileName;
						/* Save the document as a file. */
						FileDownloader.save(request, PlatformUtils.decodeBase64(versionData), fullPath, 2);
						request.setOutput("filename", fileName);
						request.setOutput("fullpath", fullPath);
					} else {
						// Base64 encoding, matched without regard to case, passes the raw data
						// through. Any other value decodes it into a string.
						String fileData = PlatformUtils.equalsIgnoreCase(encoding, "base64") ? versionData: PlatformUtils.decodeBase64ToString(versionData);
						request.setOutput("filedata", fileData);
					}
					// Exactly one output row is emitted for each qualifying content version.
					request.emitRow();
				}
			}
			rows.clear();
		} while (!PlatformUtils.isNullOrEmpty(nextRecordsUrl));
	}

	@Override
	public String getDataSourceName() { return null; }

	@Override
	public void collectRow(RequestParams inputRow) throws ApiException {
		// The input row must be a RowCollectorSource, or the cast throws a ClassCastException.
		ResultRow row = ((RowCollectorSource)inputRow).getRow();
		rows.add(row);
	}
}
