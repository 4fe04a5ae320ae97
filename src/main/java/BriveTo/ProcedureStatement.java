package BriveTo;

import java.sql.Types;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/** A statement that runs a procedure of the driver: EXEC|EXECUTE name [input = value, ...]. */
class ProcedureStatement extends BaseQueryStatement {
    private final Map<String, LiteralOperand> inputs = new LinkedHashMap<>();
    private final List<LiteralOperand> marks = new ArrayList<>();
    private MetadataResource procedure;

    /** Parses the SQL; a syntax error or a procedure the driver doesn't know is a QueryException. */
    @Override
    void open(ConnectionCore connection, String sql) {
        this.connection = connection;
        String name = SqlParser.parseExec(sql, inputs, marks);
        procedure = SalesforceDriverSettings.findMetadata(name);
        if (procedure == null) {
            throw new QueryException("Unknown procedure: " + name + ".");
        }
    }

    @Override
    public int getParameterCount() {
        return marks.size();
    }

    @Override
    public void setParameter(int index, Object value) {
        marks.get(index - 1).value = value;
    }

    @Override
    public QueryResult execute() throws Exception {
        return executeQuery();
    }

    /**
     * Each row the procedure emits is a row of its outputs in metadata order; an output it left
     * unset is NULL.
     */
    @Override
    protected QueryResult executeQuery() throws Exception {
        QueryApiClient request = new QueryApiClient((SalesforceConnection) connection);
        request.setObject("connection", connection);
        inputs.forEach((name, value) -> {
            if (value.getLiteral() != null) {
                request.getInput().put(name, value.getLiteral());
            }
        });
        ContentStreamHandler handler = new ContentVersionDownloader();
        handler.download(request);
        List<String> outputs = procedure.getOutputs();
        ColumnValue[] columns = new ColumnValue[outputs.size()];
        for (int i = 0; i < columns.length; i++) {
            columns[i] = new ColumnValue(handler.getDataSourceName(), outputs.get(i), "string", Types.VARCHAR, 0);
        }
        Vector<Vector> rows = new Vector<>();
        for (Map<String, String> emitted : request.emitted) {
            Vector row = new Vector();
            for (String output : outputs) {
                row.add(emitted.get(output));
            }
            rows.add(row);
        }
        return new CachedResultSet(new SessionContext(connection, columns.length), columns, rows);
    }
}
