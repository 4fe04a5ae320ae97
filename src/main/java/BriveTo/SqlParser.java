/*
 * The constructor splits the whole text into tokens up front, kept in parallel lists of kind, text
 * and position and closed by an end token. Parsing then moves one cursor over them by recursive
 * descent. select() reads the clauses in a fixed order and, once all are read, resolve() binds
 * every column to FROM or a joined table. Conditions go through or(), and(), not() and
 * predicate(), which give OR the lowest precedence, while operand() reads values, columns, paths,
 * function calls and subqueries. Every ? met, subqueries included, is appended to one list on the
 * parser, which parse() or parseExec() hands over at the end.
 */
package BriveTo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Parses a SQL SELECT into a SelectQuery. Names may be quoted with [..] or "..", strings with '..'
 * ('' inside stands for '). A syntax error is a QueryException that says what was unexpected and
 * at which position (1-based). The ? parameters are numbered from 1 in text order and bound with
 * SelectQuery.setParameter. An EXEC is parsed into its procedure name and inputs.
 */
public class SqlParser {
    /**
     * Unquoted words in this list are never names (see isName), so a column called From must be
     * written [From] or "From".
     */
    private static final List<String> KEYWORDS = Arrays.asList("SELECT", "DISTINCT", "FROM", "WHERE", "GROUP",
            "BY", "HAVING", "ORDER", "LIMIT", "OFFSET", "JOIN", "INNER", "LEFT", "OUTER", "ON", "AS", "AND", "OR",
            "NOT", "IN", "IS", "NULL", "LIKE", "BETWEEN", "ASC", "DESC", "TRUE", "FALSE");

    /**
     * Token kinds: i word, q quoted name, s string, n number, o symbol, e end of text.
     */
    private final List<Character> kinds = new ArrayList<>();
    /**
     * Index i of kinds, texts and positions describe the same token; positions are 0-based offsets
     * into the SQL text.
     */
    private final List<String> texts = new ArrayList<>();
    private final List<Integer> positions = new ArrayList<>();
    private final List<LiteralOperand> parameters = new ArrayList<>();
    /**
     * Cursor into the token lists; every reader advances it past what it consumed.
     */
    private int at = 0;

    public static SelectQuery parse(String sql) {
        SqlParser parser = new SqlParser(sql);
        SelectQuery query = parser.select();
        parser.accept(";");
        // Anything left after the query and an optional semicolon is an error, such as a second
        // statement.
        if (parser.kinds.get(parser.at) != 'e') {
            throw parser.error("the end of the statement");
        }
        // Placeholders are attached only here, after the whole text has parsed, so their order is
        // text order across subqueries too.
        query.parameters.addAll(parser.parameters);
        return query;
    }

    /**
     * Parses EXEC|EXECUTE name [input = value, ...] and gives the procedure name; the inputs go to
     * the map in text order, each value a literal or a ? parameter, and the ? ones also to the list.
     */
    static String parseExec(String sql, Map<String, LiteralOperand> inputs, List<LiteralOperand> parameters) {
        SqlParser parser = new SqlParser(sql);
        // EXECUTE is tried first; if it is absent, EXEC is required.
        if (!parser.accept("EXECUTE")) {
            parser.expect("EXEC");
        }
        String name = parser.name();
        // The input list is optional and is read only when a name follows the procedure name.
        if (parser.isName()) {
            do {
                String input = parser.name();
                parser.expect("=");
                // Rejecting names and "(" leaves only ?, strings, numbers, NULL, TRUE and FALSE
                // for operand(). Each of those is a LiteralOperand, so the cast below holds.
                if (parser.isName() || parser.is("(")) {
                    throw parser.error("a value or ?");
                }
                inputs.put(input, (LiteralOperand) parser.operand());
            } while (parser.accept(","));
        }
        parser.accept(";");
        if (parser.kinds.get(parser.at) != 'e') {
            throw parser.error("the end of the statement");
        }
        parameters.addAll(parser.parameters);
        return name;
    }

    private SqlParser(String sql) {
        int n = sql.length();
        // The index advances inside each branch, by one or by the token's length.
        for (int i = 0; i < n; ) {
            char c = sql.charAt(i);
            int start = i;
            if (Character.isWhitespace(c)) {
                i++;
            } else if (Character.isLetter(c) || c == '_') {
                while (i < n && (Character.isLetterOrDigit(sql.charAt(i)) || sql.charAt(i) == '_')) {
                    i++;
                }
                add('i', sql.substring(start, i), start);
            } else if (Character.isDigit(c) || c == '.' && i + 1 < n && Character.isDigit(sql.charAt(i + 1))) {
                // Digits and dots are taken greedily, so "1.2.3" becomes one token; operand() then
                // rejects it as not a number.
                while (i < n && (Character.isDigit(sql.charAt(i)) || sql.charAt(i) == '.')) {
                    i++;
                }
                add('n', sql.substring(start, i), start);
            } else if (c == '\'') {
                StringBuilder text = new StringBuilder();
                for (i++; ; i++) {
                    if (i >= n) {
                        throw new QueryException("Syntax error at position " + (start + 1) + ": the string is not closed.");
                    }
                    // A doubled quote is one quote inside the string. For example, 'it''s' yields
                    // it's: the first quote of the pair is skipped, and the second is appended.
                    if (sql.charAt(i) == '\'') {
                        if (i + 1 >= n || sql.charAt(i + 1) != '\'') {
                            break;
                        }
                        i++;
                    }
                    text.append(sql.charAt(i));
                }
                add('s', text.toString(), start);
                // Steps past the closing quote, where the loop above stopped.
                i++;
            } else if (c == '[' || c == '"') {
                // Quoted names run to the first closing bracket or double quote, with no escape,
                // so the name itself cannot hold that character.
                int end = sql.indexOf(c == '[' ? ']' : '"', i + 1);
                if (end < 0) {
                    throw new QueryException("Syntax error at position " + (start + 1) + ": the quoted name is not closed.");
                }
                add('q', sql.substring(i + 1, end), start);
                i = end + 1;
            } else if (i + 1 < n && Arrays.asList("<=", ">=", "<>", "!=").contains(sql.substring(i, i + 2))) {
                add('o', sql.substring(i, i + 2), start);
                i += 2;
            } else if ("=<>(),.*?;-".indexOf(c) >= 0) {
                add('o', String.valueOf(c), start);
                i++;
            } else {
                throw new QueryException("Syntax error at position " + (start + 1) + ": unexpected character '" + c + "'.");
            }
        }
        // The end token sits at the text's length, so an error found at the end reports the
        // position just past the last character.
        add('e', "", n);
    }

    private void add(char kind, String text, int position) {
        kinds.add(kind);
        texts.add(text);
        positions.add(position);
    }

    private QueryException error(String expected) {
        String found = kinds.get(at) == 'e' ? "end of statement" : "'" + texts.get(at) + "'";
        return new QueryException("Syntax error at position " + (positions.get(at) + 1) + ": unexpected " + found
                + ", expected " + expected + ".");
    }

    /** True when the token that many places ahead is this keyword or symbol. */
    private boolean is(int ahead, String keyword) {
        // Lookahead past the end is clamped to the final end token, which never matches a keyword.
        int i = Math.min(at + ahead, kinds.size() - 1);
        // Only words and symbols match, case-insensitively; quoted names and strings never do, so
        // [FROM] stays a name.
        return (kinds.get(i) == 'i' || kinds.get(i) == 'o') && texts.get(i).equalsIgnoreCase(keyword);
    }

    private boolean is(String keyword) {
        return is(0, keyword);
    }

    private boolean accept(String keyword) {
        if (is(keyword)) {
            at++;
            return true;
        }
        return false;
    }

    private void expect(String keyword) {
        if (!accept(keyword)) {
            throw error(keyword);
        }
    }

    private boolean isName() {
        // A quoted name is a name even when its text is a keyword.
        return kinds.get(at) == 'q' || kinds.get(at) == 'i' && !KEYWORDS.contains(texts.get(at).toUpperCase());
    }

    private String name() {
        if (!isName()) {
            throw error("a name");
        }
        return texts.get(at++);
    }

    private SelectQuery select() {
        expect("SELECT");
        SelectQuery query = new SelectQuery();
        query.distinct = accept("DISTINCT");
        do {
            query.columns.add(selectField());
        } while (accept(","));
        expect("FROM");
        query.from = table();
        // FROM goes into tables before any join, so find() prefers it when a name matches several
        // tables.
        query.tables.add(query.from);
        for (JoinType type = joinType(); type != null; type = joinType()) {
            FieldDescriptor table = table();
            expect("ON");
            // The join is stored on the table descriptor as well as in the query's joins list.
            table.join = new JoinClause(type, table, or());
            query.joins.add(table.join);
            query.tables.add(table);
        }
        if (accept("WHERE")) {
            query.where = new ResultSetLimit(or());
        }
        if (accept("GROUP")) {
            expect("BY");
            do {
                query.groupBy.add(operand());
            } while (accept(","));
        }
        if (accept("HAVING")) {
            query.having = new ResultSetLimit(or());
        }
        if (accept("ORDER")) {
            expect("BY");
            do {
                Expression key = sortKey(query, operand());
                boolean descending = accept("DESC");
                if (!descending) {
                    accept("ASC");
                }
                query.orderBy.add(new SortItem(key, descending));
            } while (accept(","));
        }
        // OFFSET is read only right after a LIMIT count.
        if (accept("LIMIT")) {
            query.limit = count();
            if (accept("OFFSET")) {
                query.offset = count();
            }
        }
        // Resolution waits until every clause is read, because a column in the select list may
        // name a table or alias that only a later join introduces.
        resolve(query);
        return query;
    }

    private SelectField selectField() {
        if (accept("*")) {
            return new WildcardOperand(null);
        }
        // Three-token lookahead separates t.* from a column t.x before anything is consumed.
        if (isName() && is(1, ".") && is(2, "*")) {
            String table = name();
            at += 2;
            return new WildcardOperand(table);
        }
        if (!isName()) {
            throw error("a column, a function or *");
        }
        Operand operand = operand();
        // AS is optional: any non-keyword name right after the field is its alias. For example,
        // SELECT Name n reads n as the alias.
        String alias = accept("AS") || isName() ? name() : null;
        if (alias == null) {
            return (SelectField) operand;
        }
        if (operand instanceof FunctionOperand) {
            ((FunctionOperand) operand).alias = alias;
            return (SelectField) operand;
        }
        // A name starts the operand, so it is a function call or a column; only the column case
        // reaches this cast.
        return new AliasField((ColumnOperand) operand, alias);
    }

    private FieldDescriptor table() {
        return new FieldDescriptor(name(), accept("AS") || isName() ? name() : null);
    }

    /** The kind of the join that starts here, with its keywords read; null when none starts. */
    private JoinType joinType() {
        // A bare JOIN counts as INNER, and LEFT may be followed by OUTER.
        JoinType type = accept("LEFT") ? JoinType.LEFT : JoinType.INNER;
        if (type == JoinType.LEFT) {
            accept("OUTER");
        } else if (!accept("INNER") && !is("JOIN")) {
            // No join keyword here means the join list has ended.
            return null;
        }
        expect("JOIN");
        return type;
    }

    private int count() {
        // Only plain digit tokens pass, so LIMIT 1.5 and LIMIT -1 are syntax errors.
        if (kinds.get(at) != 'n' || !texts.get(at).matches("\\d+")) {
            throw error("a whole number");
        }
        return Integer.parseInt(texts.get(at++));
    }

    /** An ORDER BY position or select-list alias stands for that select field. */
    private static Expression sortKey(SelectQuery query, Expression key) {
        // ORDER BY 2 gives the second select field, query.columns.get(1).
        if (key instanceof LiteralOperand && ((LiteralOperand) key).value instanceof BigDecimal) {
            int position = ((BigDecimal) ((LiteralOperand) key).value).intValue();
            if (position < 1 || position > query.columns.size()) {
                throw new QueryException("ORDER BY position " + position + " is not in the select list.");
            }
            return (Expression) query.columns.get(position - 1);
        }
        // Only an unqualified name is compared against aliases; a field without an alias returns
        // null and never matches.
        if (key instanceof ColumnOperand && ((ColumnOperand) key).tableName == null) {
            for (SelectField field : query.columns) {
                if (((ColumnOperand) key).columnName.equalsIgnoreCase(field.getAlias())) {
                    return (Expression) field;
                }
            }
        }
        return key;
    }

    /**
     * Binds every column and t.* to its table once FROM and the joins are read. X.y is table or
     * alias X's field y when X names one, else the path x.y of the FROM table; an unqualified
     * column is the FROM table's.
     */
    private static void resolve(SelectQuery query) {
        List<Expression> roots = new ArrayList<>();
        for (SelectField field : query.columns) {
            roots.add((Expression) field);
        }
        for (JoinClause join : query.joins) {
            roots.add(join.getCondition());
        }
        roots.addAll(query.groupBy);
        for (SortItem item : query.orderBy) {
            roots.add(item.getExpression());
        }
        for (ResultSetLimit clause : new ResultSetLimit[] {query.where, query.having}) {
            if (clause != null) {
                roots.add(clause.getCondition());
            }
        }
        for (Expression root : roots) {
            for (Expression node : root.nodes()) {
                if (node instanceof ColumnOperand) {
                    ColumnOperand column = (ColumnOperand) node;
                    // A null tableName (an unqualified column) finds nothing, so the column falls
                    // to the FROM table.
                    FieldDescriptor table = find(query, column.tableName);
                    if (table == null) {
                        if (column.tableName != null) {
                            // An unknown qualifier becomes part of the path. Reading a.b.c FROM
                            // Contact, where neither a table nor an alias is named a, gives column
                            // "a.b.c" of Contact.
                            column.columnName = column.tableName + "." + column.columnName;
                        }
                        table = query.from;
                    }
                    column.table = table;
                    // A column qualified by an alias ends up carrying the table's real name.
                    column.tableName = table.getName();
                } else if (node instanceof WildcardOperand && ((WildcardOperand) node).tableName != null) {
                    WildcardOperand wildcard = (WildcardOperand) node;
                    // Unlike a column, t.* with an unknown t is an error, because there is no path
                    // to fall back on.
                    wildcard.table = find(query, wildcard.tableName);
                    if (wildcard.table == null) {
                        throw new QueryException("Unknown table '" + wildcard.tableName + "' in " + wildcard + ".");
                    }
                }
            }
        }
    }

    private static FieldDescriptor find(SelectQuery query, String name) {
        for (FieldDescriptor table : query.tables) {
            // Alias or name, case-insensitive; the first match in tables order wins.
            if (name != null && (name.equalsIgnoreCase(table.getAlias()) || name.equalsIgnoreCase(table.getName()))) {
                return table;
            }
        }
        return null;
    }

    /**
     * Chains group to the left: a OR b OR c becomes (a OR b) OR c, with each side parsed by and(),
     * which binds tighter.
     */
    private Criteria or() {
        Criteria criteria = and();
        while (accept("OR")) {
            criteria = new LogicalCriteria(criteria, ConditionOperator.Or, and());
        }
        return criteria;
    }

    private Criteria and() {
        Criteria criteria = not();
        while (accept("AND")) {
            criteria = new LogicalCriteria(criteria, ConditionOperator.And, not());
        }
        return criteria;
    }

    private Criteria not() {
        // Each NOT recurses and negates what it wraps, so NOT NOT x negates twice.
        return accept("NOT") ? not().negate() : predicate();
    }

    private Criteria predicate() {
        // "(" opens a grouped condition unless SELECT follows; in that case operand() reads it as
        // a subquery.
        if (is("(") && !is(1, "SELECT")) {
            at++;
            Criteria criteria = or();
            expect(")");
            return criteria;
        }
        Operand left = operand();
        // NOT after the left operand is allowed only before LIKE, IN or BETWEEN; any other
        // operator reaches the error below.
        boolean not = accept("NOT");
        Criteria criteria;
        if (accept("LIKE")) {
            criteria = new LikeExpression(left, operand());
        } else if (accept("IN")) {
            expect("(");
            if (is("SELECT")) {
                criteria = new InCriteria(left, new SubqueryOperand(select()));
            } else {
                List<Operand> values = new ArrayList<>();
                do {
                    values.add(operand());
                } while (accept(","));
                criteria = new InCriteria(left, new ValueList(values));
            }
            expect(")");
        } else if (accept("BETWEEN")) {
            Operand low = operand();
            expect("AND");
            // x BETWEEN 1 AND 5 becomes x >= 1 AND x <= 5, with both comparisons sharing the same
            // left operand object. The AND taken by expect is the BETWEEN's own AND, not a logical
            // one.
            criteria = new LogicalCriteria(new SimpleCriteria(left, ComparisonOperator.GREATER_EQUAL, low),
                    ConditionOperator.And, new SimpleCriteria(left, ComparisonOperator.LESS_EQUAL, operand()));
        } else if (not) {
            throw error("LIKE, IN or BETWEEN");
        } else if (accept("IS")) {
            ComparisonOperator operator = accept("NOT") ? ComparisonOperator.IS_NOT : ComparisonOperator.IS;
            expect("NULL");
            criteria = new SimpleCriteria(left, operator, new LiteralOperand(null, false));
        } else {
            // A non-symbol token maps to the empty string and falls to the default error.
            ComparisonOperator operator = switch (kinds.get(at) == 'o' ? texts.get(at) : "") {
                case "=" -> ComparisonOperator.EQUAL;
                case "!=", "<>" -> ComparisonOperator.NOT_EQUAL;
                case "<" -> ComparisonOperator.LESS;
                case "<=" -> ComparisonOperator.LESS_EQUAL;
                case ">" -> ComparisonOperator.GREATER;
                case ">=" -> ComparisonOperator.GREATER_EQUAL;
                default -> throw error("a comparison operator");
            };
            // Consumes the operator token, which the switch only peeked at.
            at++;
            criteria = new SimpleCriteria(left, operator, operand());
        }
        // x NOT IN (...) is parsed as the positive form and then negated.
        return not ? criteria.negate() : criteria;
    }

    private Operand operand() {
        if (accept("?")) {
            // The placeholder is recorded in the order met, which gives its 1-based number for
            // setParameter.
            LiteralOperand parameter = new LiteralOperand(null, true);
            parameters.add(parameter);
            return parameter;
        }
        if (kinds.get(at) == 's') {
            return new LiteralOperand(texts.get(at++), false);
        }
        // A minus counts as a sign only when a number token directly follows.
        if (kinds.get(at) == 'n' || is("-") && kinds.get(at + 1) == 'n') {
            boolean negative = accept("-");
            try {
                BigDecimal number = new BigDecimal(texts.get(at));
                at++;
                return new LiteralOperand(negative ? number.negate() : number, false);
            } catch (NumberFormatException e) {
                throw error("a number");
            }
        }
        if (accept("NULL")) {
            return new LiteralOperand(null, false);
        }
        if (is("TRUE") || is("FALSE")) {
            // Boolean.valueOf ignores case, so TRUE and true both give true.
            return new LiteralOperand(Boolean.valueOf(texts.get(at++)), false);
        }
        if (is("(") && is(1, "SELECT")) {
            at++;
            SubqueryOperand subquery = new SubqueryOperand(select());
            expect(")");
            return subquery;
        }
        if (!isName()) {
            throw error("a value or a column");
        }
        String name = name();
        // A name followed by "(" is a function call. COUNT(*) gets a wildcard argument, and empty
        // parentheses give no arguments.
        if (accept("(")) {
            List<Operand> arguments = new ArrayList<>();
            if (accept("*")) {
                arguments.add(new WildcardOperand(null));
            } else if (!is(")")) {
                do {
                    arguments.add(operand());
                } while (accept(","));
            }
            expect(")");
            return new FunctionOperand(name, arguments);
        }
        if (!accept(".")) {
            // The table stays null until resolve binds the column.
            return new ColumnOperand(null, name);
        }
        // The first name is kept as the qualifier and the rest as a dotted path, so a.b.c gives
        // qualifier a and column "b.c".
        StringBuilder path = new StringBuilder(name());
        while (accept(".")) {
            path.append('.').append(name());
        }
        return new ColumnOperand(name, path.toString());
    }
}
