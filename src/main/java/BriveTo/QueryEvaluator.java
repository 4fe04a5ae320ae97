package BriveTo;

import java.math.BigDecimal;
import java.math.MathContext;
import java.sql.Date;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Evaluates a parsed SELECT locally over the raw rows of its tables: joins (nested loop; LEFT keeps
 * unmatched rows with nulls), WHERE, GROUP BY with COUNT, SUM, AVG, MIN and MAX, HAVING, DISTINCT,
 * ORDER BY, OFFSET and LIMIT, then the select list. A row maps the lower-case field name or path
 * ("name", "account.name") to a String, BigDecimal, Boolean, java.sql.Date, java.sql.Timestamp or
 * null. A comparison with null is unknown, and a condition keeps a row only when it is true.
 */
public class QueryEvaluator {
    private static final List<String> AGGREGATES = Arrays.asList("COUNT", "SUM", "AVG", "MIN", "MAX");

    private final Map<String, List<Map<String, Object>>> data;
    private final QueryFilter tables;
    private final Map<SubqueryOperand, List<Object>> subqueries = new HashMap<>();
    private final List<String> labels = new ArrayList<>();
    /** The output expressions, * and t.* spelled out as columns. */
    final List<Expression> outputs = new ArrayList<>();
    private final List<Object[]> rows = new ArrayList<>();
    private final int[] types;

    private QueryEvaluator() {
        this.data = Collections.emptyMap();
        this.tables = new QueryFilter();
        this.types = new int[0];
    }

    /**
     * Evaluates the query with its ? parameters as bound. data holds each table's rows under its
     * lower-case name, the tables of subqueries included.
     */
    public QueryEvaluator(SelectQuery query, Map<String, List<Map<String, Object>>> data) {
        this.data = data;
        this.tables = query.getTables();
        List<Map<?, ?>[]> joined = new ArrayList<>();
        for (Map<String, Object> row : rowsOf(query.from)) {
            Map<?, ?>[] tuple = new Map<?, ?>[tables.size()];
            tuple[0] = row;
            joined.add(tuple);
        }
        for (int t = 1; t < tables.size(); t++) {
            JoinClause join = query.joins.get(t - 1);
            List<Map<?, ?>[]> next = new ArrayList<>();
            for (Map<?, ?>[] left : joined) {
                boolean matched = false;
                for (Map<String, Object> row : rowsOf(join.getTable())) {
                    Map<?, ?>[] tuple = left.clone();
                    tuple[t] = row;
                    if (Boolean.TRUE.equals(test(join.getCondition(), tuple, null))) {
                        next.add(tuple);
                        matched = true;
                    }
                }
                if (!matched && join.getJoinType() == JoinType.LEFT) {
                    next.add(left);
                }
            }
            joined = next;
        }
        if (query.where != null) {
            joined.removeIf(tuple -> !Boolean.TRUE.equals(test(query.where.getCondition(), tuple, null)));
        }

        // The output columns, with * and t.* spelled out as the fields of each table's first row.
        for (SelectField field : query.columns) {
            if (field instanceof WildcardOperand) {
                for (FieldDescriptor table : tables) {
                    if ((field.getTable() == null || field.getTable() == table) && !rowsOf(table).isEmpty()) {
                        for (String key : rowsOf(table).get(0).keySet()) {
                            ColumnOperand column = new ColumnOperand(table.getName(), key);
                            column.table = table;
                            outputs.add(column);
                            labels.add(key);
                        }
                    }
                }
            } else {
                outputs.add((Expression) field);
                labels.add(field.getAlias() != null ? field.getAlias() : field.toString());
            }
        }

        // One group per output row: each row alone, or the rows of each GROUP BY key. Aggregates
        // without GROUP BY make one group, even of no rows.
        List<Expression> roots = new ArrayList<>(outputs);
        if (query.having != null) {
            roots.add(query.having.getCondition());
        }
        for (SortItem item : query.orderBy) {
            roots.add(item.getExpression());
        }
        boolean aggregate = !query.groupBy.isEmpty();
        for (Expression root : roots) {
            for (Expression node : root.nodes()) {
                aggregate |= node instanceof FunctionOperand
                        && AGGREGATES.contains(((FunctionOperand) node).getName().toUpperCase());
            }
        }
        List<List<Map<?, ?>[]>> groups = new ArrayList<>();
        if (!aggregate) {
            for (Map<?, ?>[] tuple : joined) {
                groups.add(Collections.singletonList(tuple));
            }
        } else {
            Map<List<Object>, List<Map<?, ?>[]>> byKey = new LinkedHashMap<>();
            for (Map<?, ?>[] tuple : joined) {
                List<Object> key = new ArrayList<>();
                for (Expression expression : query.groupBy) {
                    key.add(key(value(expression, tuple, null)));
                }
                byKey.computeIfAbsent(key, k -> new ArrayList<>()).add(tuple);
            }
            groups.addAll(byKey.values());
            if (groups.isEmpty() && query.groupBy.isEmpty()) {
                groups.add(new ArrayList<>());
            }
        }

        List<Object[]> values = new ArrayList<>();
        List<Object[]> sortKeys = new ArrayList<>();
        Set<List<Object>> seen = new HashSet<>();
        for (List<Map<?, ?>[]> group : groups) {
            Map<?, ?>[] first = group.isEmpty() ? new Map<?, ?>[tables.size()] : group.get(0);
            List<Map<?, ?>[]> members = aggregate ? group : null;
            if (query.having != null && !Boolean.TRUE.equals(test(query.having.getCondition(), first, members))) {
                continue;
            }
            Object[] row = new Object[outputs.size()];
            List<Object> rowKey = new ArrayList<>();
            for (int i = 0; i < row.length; i++) {
                row[i] = value(outputs.get(i), first, members);
                rowKey.add(key(row[i]));
            }
            if (query.distinct && !seen.add(rowKey)) {
                continue;
            }
            Object[] sortKey = new Object[query.orderBy.size()];
            for (int i = 0; i < sortKey.length; i++) {
                sortKey[i] = value(query.orderBy.get(i).getExpression(), first, members);
            }
            values.add(row);
            sortKeys.add(sortKey);
        }
        Integer[] order = new Integer[values.size()];
        for (int i = 0; i < order.length; i++) {
            order[i] = i;
        }
        // Stable; nulls come first in ascending order.
        Arrays.sort(order, (a, b) -> {
            for (int i = 0; i < query.orderBy.size(); i++) {
                Object x = sortKeys.get(a)[i];
                Object y = sortKeys.get(b)[i];
                int c = x == null ? (y == null ? 0 : -1) : y == null ? 1 : compare(x, y);
                if (c != 0) {
                    return query.orderBy.get(i).isDescending() ? -c : c;
                }
            }
            return 0;
        });
        int end = query.limit == null ? order.length : (int) Math.min(order.length, (long) query.offset + query.limit);
        for (int i = query.offset; i < end; i++) {
            rows.add(values.get(order[i]));
        }

        // A column's type is that of its first non-null value; VARCHAR when all are null.
        types = new int[labels.size()];
        for (int c = 0; c < types.length; c++) {
            types[c] = Types.VARCHAR;
            for (Object[] row : rows) {
                if (row[c] != null) {
                    Object v = row[c];
                    types[c] = v instanceof Number ? Types.DECIMAL : v instanceof Boolean ? Types.BOOLEAN
                            : v instanceof Timestamp ? Types.TIMESTAMP : v instanceof Date ? Types.DATE : Types.VARCHAR;
                    break;
                }
            }
        }
    }

    /** The output column labels: the alias, else the column name, else the call ("COUNT(*)"). */
    public List<String> getLabels() {
        return labels;
    }

    /** The java.sql.Types code of each output column. */
    public int[] getTypes() {
        return types;
    }

    public List<Object[]> getRows() {
        return rows;
    }

    /** The value of a condition that reads no column: TRUE, FALSE, or null for unknown. */
    static Boolean evaluateConstant(Criteria criteria) {
        return new QueryEvaluator().test(criteria, new Map<?, ?>[0], null);
    }

    private List<Map<String, Object>> rowsOf(FieldDescriptor table) {
        List<Map<String, Object>> list = data.get(table.getName().toLowerCase());
        if (list == null) {
            throw new QueryException("No rows were given for the table " + table.getName() + ".");
        }
        return list;
    }

    /**
     * The value of an operand for one tuple (a row of each table), or for a group of tuples when
     * aggregating; a column outside an aggregate then reads the group's first tuple.
     */
    private Object value(Expression operand, Map<?, ?>[] tuple, List<Map<?, ?>[]> group) {
        if (operand instanceof LiteralOperand) {
            return ((LiteralOperand) operand).value;
        }
        if (operand instanceof ColumnOperand) {
            Map<?, ?> row = tuple[tables.indexOf(((ColumnOperand) operand).getTable())];
            return row == null ? null : row.get(((ColumnOperand) operand).getColumnName().toLowerCase());
        }
        if (operand instanceof FunctionOperand) {
            return aggregate((FunctionOperand) operand, group == null ? Collections.singletonList(tuple) : group);
        }
        if (operand instanceof SubqueryOperand) {
            List<Object> list = subquery((SubqueryOperand) operand);
            return list.isEmpty() ? null : list.get(0);
        }
        throw new QueryException("'" + operand + "' cannot be evaluated here.");
    }

    private Object aggregate(FunctionOperand function, List<Map<?, ?>[]> group) {
        String name = function.getName().toUpperCase();
        if (!AGGREGATES.contains(name)) {
            throw new QueryException("The function " + function.getName() + " cannot be evaluated locally.");
        }
        Operand argument = function.getParameters().isEmpty() ? null : function.getParameters().get(0);
        int count = 0;
        BigDecimal sum = null;
        Object best = null;
        for (Map<?, ?>[] tuple : group) {
            Object v = argument == null || argument instanceof WildcardOperand ? Boolean.TRUE : value(argument, tuple, null);
            if (v == null) {
                continue;
            }
            count++;
            if (name.equals("SUM") || name.equals("AVG")) {
                try {
                    BigDecimal number = v instanceof BigDecimal ? (BigDecimal) v : new BigDecimal(text(v).trim());
                    sum = sum == null ? number : sum.add(number);
                } catch (NumberFormatException e) {
                    throw new QueryException(name + " cannot add '" + v + "': it is not a number.");
                }
            } else if ((name.equals("MIN") || name.equals("MAX"))
                    && (best == null || compare(v, best) * (name.equals("MIN") ? -1 : 1) > 0)) {
                best = v;
            }
        }
        return switch (name) {
            case "COUNT" -> BigDecimal.valueOf(count);
            case "SUM" -> sum;
            case "AVG" -> sum == null ? null : sum.divide(BigDecimal.valueOf(count), MathContext.DECIMAL64);
            default -> best;
        };
    }

    /** The first column of the subquery's rows, computed once. */
    private List<Object> subquery(SubqueryOperand operand) {
        return subqueries.computeIfAbsent(operand, s -> {
            List<Object> list = new ArrayList<>();
            for (Object[] row : new QueryEvaluator(s.getQuery(), data).rows) {
                list.add(row.length > 0 ? row[0] : null);
            }
            return list;
        });
    }

    /** TRUE, FALSE, or null for unknown. */
    private Boolean test(Criteria criteria, Map<?, ?>[] tuple, List<Map<?, ?>[]> group) {
        if (criteria instanceof LogicalCriteria) {
            LogicalCriteria logical = (LogicalCriteria) criteria;
            Boolean left = test(logical.getLeft(), tuple, group);
            Boolean right = test(logical.getRight(), tuple, group);
            // TRUE decides an OR and FALSE an AND; otherwise unknown wins over the other value.
            Boolean decisive = logical.getOperator() == ConditionOperator.Or;
            if (decisive.equals(left) || decisive.equals(right)) {
                return decisive;
            }
            return left == null || right == null ? null : !decisive;
        }
        if (criteria instanceof NotCriteria) {
            Boolean inner = test(((NotCriteria) criteria).getInner(), tuple, group);
            return inner == null ? null : !inner;
        }
        SimpleCriteria simple = (SimpleCriteria) criteria;
        ComparisonOperator operator = simple.getOperator();
        Object left = value(simple.getLeft(), tuple, group);
        if (operator == ComparisonOperator.IS || operator == ComparisonOperator.IS_NOT) {
            return (left == null) == (operator == ComparisonOperator.IS);
        }
        if (operator == ComparisonOperator.IN || operator == ComparisonOperator.NOT_IN) {
            List<Object> list = new ArrayList<>();
            if (simple.getRight() instanceof ValueList) {
                for (Operand item : ((ValueList) simple.getRight()).getValues()) {
                    list.add(value(item, tuple, group));
                }
            } else {
                list = subquery((SubqueryOperand) simple.getRight());
            }
            if (left == null) {
                return null;
            }
            boolean unknown = false;
            for (Object item : list) {
                if (item == null) {
                    unknown = true;
                } else if (compare(left, item) == 0) {
                    return operator == ComparisonOperator.IN;
                }
            }
            return unknown ? null : operator == ComparisonOperator.NOT_IN;
        }
        Object right = value(simple.getRight(), tuple, group);
        if (left == null || right == null) {
            return null;
        }
        if (operator == ComparisonOperator.LIKE) {
            return like(text(left), text(right));
        }
        int c = compare(left, right);
        return switch (operator) {
            case EQUAL -> c == 0;
            case NOT_EQUAL -> c != 0;
            case LESS -> c < 0;
            case LESS_EQUAL -> c <= 0;
            case GREATER -> c > 0;
            default -> c >= 0;
        };
    }

    /**
     * Orders two non-null values: numbers by value, dates by time, booleans, and anything else as
     * text ignoring case. A String met with a number, boolean or date is read as one first.
     */
    private static int compare(Object a, Object b) {
        a = convert(a, b);
        b = convert(b, a);
        if (a instanceof BigDecimal && b instanceof BigDecimal) {
            return ((BigDecimal) a).compareTo((BigDecimal) b);
        }
        if (a instanceof java.util.Date && b instanceof java.util.Date) {
            return Long.compare(((java.util.Date) a).getTime(), ((java.util.Date) b).getTime());
        }
        if (a instanceof Boolean && b instanceof Boolean) {
            return Boolean.compare((Boolean) a, (Boolean) b);
        }
        return text(a).compareToIgnoreCase(text(b));
    }

    /** The String value as the other value's type; unchanged when it does not read as one. */
    private static Object convert(Object value, Object other) {
        if (!(value instanceof String) || other instanceof String) {
            return value;
        }
        String s = ((String) value).trim();
        try {
            if (other instanceof BigDecimal) {
                return new BigDecimal(s);
            }
            if (other instanceof Boolean) {
                return s.equalsIgnoreCase("true") || s.equals("1") ? Boolean.TRUE
                        : s.equalsIgnoreCase("false") || s.equals("0") ? Boolean.FALSE : value;
            }
            if (other instanceof Timestamp) {
                if (s.length() <= 10) {
                    return Timestamp.valueOf(s + " 00:00:00");
                }
                if (s.matches(".*T.*(Z|[+-]\\d\\d:?\\d\\d)")) {
                    return Timestamp.from(OffsetDateTime.parse(s.replaceFirst("([+-]\\d\\d)(\\d\\d)$", "$1:$2")).toInstant());
                }
                return Timestamp.valueOf(s.replace('T', ' '));
            }
            if (other instanceof java.util.Date) {
                return Date.valueOf(s.length() > 10 ? s.substring(0, 10) : s);
            }
        } catch (RuntimeException e) {
            // Not of that type: compared as text.
        }
        return value;
    }

    private static String text(Object value) {
        return value instanceof BigDecimal ? ((BigDecimal) value).toPlainString() : String.valueOf(value);
    }

    /** What makes values one group or a duplicate row: text ignoring case, numbers by value, dates by time. */
    private static Object key(Object value) {
        if (value instanceof String) {
            return ((String) value).toLowerCase();
        }
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).stripTrailingZeros();
        }
        return value instanceof java.util.Date ? Long.valueOf(((java.util.Date) value).getTime()) : value;
    }

    /** SQL LIKE ignoring case: % any text, _ one character, [a-z] one character of a set. */
    private static boolean like(String value, String pattern) {
        StringBuilder regex = new StringBuilder();
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            int close = c == '[' ? pattern.indexOf(']', i + 1) : -1;
            if (c == '%') {
                regex.append(".*");
            } else if (c == '_') {
                regex.append('.');
            } else if (close > i + 1) {
                regex.append(pattern, i, close + 1);
                i = close;
            } else {
                regex.append(Character.isLetterOrDigit(c) ? "" : "\\").append(c);
            }
        }
        return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.DOTALL)
                .matcher(value).matches();
    }
}
