package BriveTo;

import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * The Salesforce stage of the reader chain: reads columns from describeSObject and rows with
 * SOQL. A query the checker passes whole is sent as SOQL and its rows come back as they are;
 * otherwise each table's fields are fetched (the FROM table filtered by the WHERE text SOQL could
 * take) and QueryEvaluator works out the rest.
 */
class ColumnReader extends QueryPipelineStage {
    private final ConnectionCore connection;
    /** Set when only the columns are wanted: no SOQL is sent and no rows are read. */
    boolean columnsOnly;

    ColumnReader(ConnectionCore connection, QueryPipelineStage next) {
        super(next);
        this.connection = connection;
    }

    ColumnValue[] readColumns(Object schema, Object table, String name) throws ApiException {
        return MetadataLookup.getColumns(connection, (String) table).getColumnValues();
    }

    @Override
    public QueryPlan prepare(QueryMetadataRequest request) {
        SalesforceQueryChecker checker = new SalesforceQueryChecker();
        checker.connection = connection;
        QueryPlan plan = checker.prepare(request.getQuery().getSelectStatement());
        plan.setStatement(request);
        return plan;
    }

    @Override
    public QueryResult execute(QueryPlan plan, Object parameters, int fetchSize) throws Exception {
        SelectQuery select = plan.query.getSelectQuery();
        List<ColumnValue> columns = new ArrayList<>();
        Vector<Vector> rows = new Vector<>();
        // The checker leaves WHERE and HAVING criteria SOQL can't take to the engine without marking
        // the plan partial, so the SOQL's unsupported items decide too.
        SoqlQueryBuilder builder = new SoqlQueryBuilder(connection, plan.query, true);
        String soql = plan.complete ? builder.toSoql(true, null) : null;
        if (plan.complete && builder.getUnsupportedItems().isEmpty()) {
            List<String> keys = new ArrayList<>();
            int expression = 0;
            for (SelectField field : select.getColumns()) {
                String label = field.getAlias() != null ? field.getAlias() : field.toString();
                int type = Types.DECIMAL;
                if (field instanceof FunctionOperand) {
                    keys.add("expr" + expression++);
                    Operand argument = ((FunctionOperand) field).getParameters().get(0);
                    if (field.getName().toUpperCase().matches("MIN|MAX") && argument instanceof ColumnOperand) {
                        type = column(select.getTableName(), ((ColumnOperand) argument).getColumnName()).getDataType();
                    }
                } else {
                    keys.add(((ColumnOperand) field).getColumnName().replace('.', '/'));
                    type = column(select.getTableName(), ((ColumnOperand) field).getColumnName()).getDataType();
                }
                columns.add(new ColumnValue(select.getTableName(), label, null, type, 0));
            }
            TypeConverter converter = connection.getConverter();
            for (ResultRow result : fetch(soql)) {
                Vector<Object> row = new Vector<>();
                for (int i = 0; i < keys.size(); i++) {
                    String text = result.getValue(keys.get(i));
                    row.add(text == null ? null : converter.convert(text, columns.get(i).getDataType(), -1));
                }
                rows.add(row);
            }
        } else {
            Map<String, List<Map<String, Object>>> data = new HashMap<>();
            Map<String, String> names = new HashMap<>();
            load(select, plan.query, data, names);
            QueryEvaluator evaluator = new QueryEvaluator(select, data);
            for (int i = 0; i < evaluator.getLabels().size(); i++) {
                // The fields of * come back under their row keys; they are labelled as describe names them.
                String label = evaluator.getLabels().get(i);
                int type = evaluator.getTypes()[i];
                if (columnsOnly && evaluator.outputs.get(i) instanceof ColumnOperand) {
                    // With no values to type it by, a column takes the type its values are read as.
                    ColumnOperand column = (ColumnOperand) evaluator.outputs.get(i);
                    type = column(column.table.getName(), column.getColumnName()).getDataType();
                    type = type == Types.INTEGER ? Types.DECIMAL : type;
                }
                columns.add(new ColumnValue(select.getTableName(), names.getOrDefault(label, label), null, type, 0));
            }
            for (Object[] values : evaluator.getRows()) {
                rows.add(new Vector<>(java.util.Arrays.asList(values)));
            }
        }
        return new CachedResultSet(new SessionContext(connection, columns.size()), columns.toArray(new ColumnValue[0]), rows);
    }

    /**
     * Fetches the rows of each table of the query, and of its IN subqueries, into data. Only a
     * lone FROM table is filtered in SOQL, since a WHERE may read joined tables too.
     */
    private void load(SelectQuery select, QueryClause clause, Map<String, List<Map<String, Object>>> data, Map<String, String> names) throws Exception {
        List<Expression> nodes = new ArrayList<>();
        for (SelectField field : select.getColumns()) {
            nodes.addAll(((Expression) field).nodes());
        }
        for (Criteria criteria : new Criteria[] { select.getWhereCriteria(), select.getHavingCriteria() }) {
            if (criteria != null) {
                nodes.addAll(criteria.nodes());
            }
        }
        for (Expression grouping : select.getGroupBy()) {
            nodes.addAll(grouping.nodes());
        }
        for (SortItem sort : select.getOrderBy()) {
            nodes.addAll(sort.getExpression().nodes());
        }
        for (JoinClause join : select.joins) {
            nodes.addAll(join.getCondition().nodes());
        }
        for (FieldDescriptor table : select.getTables()) {
            Set<String> fields = new LinkedHashSet<>();
            for (Expression node : nodes) {
                if (node instanceof WildcardOperand && (((WildcardOperand) node).getTable() == null || ((WildcardOperand) node).getTable() == table)) {
                    for (ColumnValue column : readColumns(null, table.getName(), null)) {
                        fields.add(column.getName());
                        names.put(column.getName().toLowerCase(), column.getName());
                    }
                } else if (node instanceof ColumnOperand && ((ColumnOperand) node).getTable() == table) {
                    fields.add(((ColumnOperand) node).getColumnName());
                }
            }
            if (fields.isEmpty()) {
                fields.add("Id");
            }
            SoqlQueryBuilder builder = new SoqlQueryBuilder(connection, clause, true);
            String soql = select.getTables().size() == 1 ? builder.toSoql(false, fields)
                    : "SELECT " + String.join(", ", fields) + " FROM " + table.getName();
            List<Map<String, Object>> rows = new ArrayList<>();
            if (columnsOnly) {
                // One row of nulls, so that * is spelled out as the table's fields.
                Map<String, Object> row = new LinkedHashMap<>();
                fields.forEach(field -> row.put(field.toLowerCase(), null));
                rows.add(row);
            }
            for (ResultRow result : fetch(soql)) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (String field : fields) {
                    String text = result.getValue(field.replace('.', '/'));
                    int type = column(table.getName(), field).getDataType();
                    type = type == Types.INTEGER ? Types.DECIMAL : type;
                    row.put(field.toLowerCase(), text == null ? null : connection.getConverter().convert(text, type, -1));
                }
                rows.add(row);
            }
            data.put(table.getName().toLowerCase(), rows);
        }
        for (Expression node : nodes) {
            if (node instanceof SubqueryOperand) {
                SelectQuery subquery = ((SubqueryOperand) node).getQuery();
                load(subquery, new QueryClause(subquery), data, names);
            }
        }
    }

    /** The column of a field or relationship path (Account.Name) of a table; unknown ones read as text. */
    private ColumnValue column(String table, String path) throws ApiException {
        String[] names = path.split("\\.");
        for (int i = 0; i < names.length - 1 && table != null; i++) {
            String next = null;
            for (ColumnValue column : readColumns(null, table, null)) {
                if (names[i].equalsIgnoreCase(column.getAttribute("relationshipname"))) {
                    next = column.getAttribute("referenceto").split(",")[0];
                }
            }
            table = next;
        }
        ColumnValue column = table == null ? null : MetadataLookup.getColumns(connection, table).findColumn(names[names.length - 1], null);
        return column != null ? column : new ColumnValue(table, path, "string", Types.VARCHAR, 0);
    }

    /** Runs SOQL, every page of it, and gives its rows. */
    private List<ResultRow> fetch(String soql) throws ApiException {
        List<ResultRow> rows = new ArrayList<>();
        if (columnsOnly) {
            return rows;
        }
        QueryApiClient client = new QueryApiClient((SalesforceConnection) connection);
        client.setObject("pageprovider", new PageProvider());
        RequestParams params = new RequestParams();
        params.set("query", soql);
        client.execute(new QueryRequest(), params, row -> rows.add(row.getRow()));
        return rows;
    }
}
