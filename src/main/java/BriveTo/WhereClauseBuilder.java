/*
 * Turns a select's parsed WHERE and HAVING criteria into filter text for the remote query language
 * by walking AND/OR/NOT trees recursively down to single comparisons. buildWhereClause and
 * buildHavingClause both feed appendCriteriaTree. It checks IN-subqueries against a chain of
 * limits, then hands each leaf to appendComparison for WHERE or appendHavingAggregate for HAVING.
 * A criterion that cannot be rendered writes nothing and goes into the caller's
 * unsupportedCriteria list through QueryHelper.addUnsupported with handleError. Flags such as
 * logicAnalyzed, hasOr, flattenGroups, subqueryCount and unfilterableFound stay on the instance
 * and nothing resets them. A FilterScope equality is captured rather than rendered, and is read
 * back through getFilterScope.
 */
package BriveTo;

import java.sql.Types;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class WhereClauseBuilder {
    private final ConnectionContext connHandle;
    private final SelectQuery select;
    /**
     * Literal taken from a "FilterScope = '...'" term. appendComparison stores it here instead of
     * writing the term, and it stays null until such a term is met.
     */
    private String filterScope;
    /**
     * Number of IN-subqueries that passed every check in appendCriteriaTree. Once it reaches 2,
     * any further IN-subquery is rejected.
     */
    private int subqueryCount = 0;
    /**
     * Set by the first LogicalCriteria that appendCriteriaTree meets, so the subquery and OR scan
     * runs once per builder. hasOr and flattenGroups keep the outcome for every later node and
     * every later call.
     */
    private boolean logicAnalyzed = false;
    private boolean hasOr = false;
    /**
     * When true, logical nodes are merged without surrounding parentheses. It is set only when the
     * first analysed tree holds an IN-subquery and has no OR.
     */
    private boolean flattenGroups = false;
    private boolean hasSubquery = false;
    private final boolean handleError;
    private final boolean useToolingApi;
    /**
     * Set once appendComparison drops a leaf because its column is not filterable. From then on
     * every OR node writes nothing.
     */
    private boolean unfilterableFound;
    /**
     * Table used for metadata lookups, view checks and same-object subquery checks. It is the
     * source entity's table when that has a name, otherwise the select's own table.
     */
    private final String qualifyTable;
    private final FunctionFormatter functionFormatter;
    private final ColumnResolver columnResolver;
    /**
     * Owned by the caller and only ever appended to. buildWhereClause compares its size before and
     * after a check to detect newly reported criteria.
     */
    private final ArrayList<Object> unsupportedCriteria;


    /**
     * Join description of the query source. When it is null or has no joins and no relationships,
     * the query is handled as a single table.
     */
    private final TableEntity sourceTableEntity;
    /**
     * Criteria filtering on this id are never rendered.
     */
    public static final String ZERO_ID = "000000000000000AAA";
    /**
     * Only stores the collaborators and fixes qualifyTable; nothing is rendered until a build
     * method runs. The constructor itself performs no call that can throw.
     */
    public WhereClauseBuilder(ConnectionContext connHandle, SelectQuery select, ArrayList<Object> unsupportedCriteria,
                              TableEntity sourceTableEntity, ColumnResolver columnResolver,
                              FunctionFormatter functionFormatter,
                              boolean handleError, boolean useToolingApi)
            throws ApiException {
        this.select = select;
        this.sourceTableEntity = sourceTableEntity;
        this.connHandle = connHandle;

        this.handleError = handleError;
        this.useToolingApi = useToolingApi;
        this.functionFormatter = functionFormatter;
        this.columnResolver = columnResolver;

        this.unsupportedCriteria = unsupportedCriteria;
        // For example, a source entity named Contact makes qualifyTable Contact even when the
        // select reports another table name. An entity with an empty name falls back to the
        // select's table.
        if (sourceTableEntity != null && !PlatformUtils.isNullOrEmpty(sourceTableEntity.getTableName()))
        {
            qualifyTable = sourceTableEntity.getTableName();
        }
        else
        {
            qualifyTable = select.getTableName();
        }
    }
    /**
     * Writes one HAVING term with no surrounding parentheses. SUM over Amount with > and 100 gives
     * "SUM(Amount) > 100", with the column as qualified by the resolver. Only a one-parameter
     * aggregate over a column is accepted, and negation is not applied. A rejected term is taken
     * back out of the clause.
     */
    private void appendHavingAggregate(SimpleCriteria criteria, StringBuilder wherePart)
            throws ApiException {
        // Position before this term. The function name and "(" are written before validation, so
        // each rejection branch truncates back to here and leaves earlier terms untouched.
        int termStart = wherePart.length();
        if (criteria.getLeft() instanceof FunctionOperand) {
            FunctionOperand func = (FunctionOperand)criteria.getLeft();
            wherePart.append(func.getName());
            wherePart.append("(");
            //has 1 parameter in aggregate function
            if(func.getParameters().size() == 1)
            {
                Operand parameter = func.getParameters().get(0);

                // forbid the parameter of aggregate function contains some values or wildcard
                if(parameter instanceof WildcardOperand || parameter instanceof LiteralOperand )
                {
                    wherePart.setLength(termStart);
                    QueryHelper.addUnsupported(unsupportedCriteria, criteria, "sql:having", "The HAVING clause cannot aggregate functions with values/wildcards.", handleError);
                    return;
                }
                // the parameter must be a column
                if (parameter instanceof ColumnOperand) {
                    ColumnOperand column = (ColumnOperand) parameter;
                    // The resolver supplies the qualified column text, so a joined column can come
                    // out as Alias.Amount inside the aggregate.
                    ResolvedColumn resolved = columnResolver.resolve(column);
                    wherePart.append(resolved.qualifiedName);
                    wherePart.append(")");

                    String comparer = criteria.getOperatorText();
                    // IS and IS NOT become equality tests against null. For example,
                    // MAX(CloseDate) IS NULL is written as "MAX(CloseDate) = null " with a
                    // trailing space.
                    if (comparer.equals("IS")) {
                        wherePart.append(" = null ");
                    } else if (comparer.equals("IS NOT")) {
                        wherePart.append(" != null ");
                    } else {
                        wherePart.append(" ");
                        wherePart.append(criteria.getOperatorText());
                        wherePart.append(" ");
                        try {
                            // The right value is formatted with the connection converter's
                            // options. If formatting throws, the partial term is truncated away
                            // and the failure message is recorded as unsupported.
                            wherePart.append(criteria.getRight().getValue().formatText("", connHandle.getConverter().getOptions()));
                        } catch (Exception ex) {
                            wherePart.setLength(termStart);
                            QueryHelper.addUnsupported(unsupportedCriteria, criteria, "sql:having", ErrorMessages.getMessage(ex), handleError);
                        }
                    }
                }
                else
                {
                    wherePart.setLength(termStart);
                    QueryHelper.addUnsupported(unsupportedCriteria, criteria, "sql:having", "The aggregate function  in the HAVING clause must take a column as the parameter.", handleError);
                    return;
                }
            }
            else
            {
                wherePart.setLength(termStart);
                QueryHelper.addUnsupported(unsupportedCriteria, criteria, "sql:having", "The HAVING clause can only have aggregate funtions with one parameter in criteria.", handleError);
                return;
            }
        } else {
            // The left side is not a function, so nothing has been appended yet and no truncation
            // is needed before reporting.
            QueryHelper.addUnsupported(unsupportedCriteria, criteria, "sql:having", "The HAVING clause can only have aggregate functions in the criteria.", handleError);
        }
    }
    /**
     * Returns the WHERE text without the WHERE keyword. The result is an empty string when there
     * are no criteria, or when a parent-child relationship table turns out to carry any criterion.
     */
    public String buildWhereClause()
            throws ApiException
    {
        StringBuilder wherePart = new StringBuilder();
        Criteria whereCriteria = select.getWhereCriteria();

        // Only a bare IN at the root of the tree is checked here. IN terms nested inside
        // AND/OR/NOT are checked leaf by leaf in appendCriteriaTree.
        if ((whereCriteria instanceof InCriteria) && ((InCriteria) whereCriteria).getSubquery() != null && ((InCriteria) whereCriteria).getSubquery().getAnalysis().hasNestedQuery()) {
            QueryHelper.addUnsupported(unsupportedCriteria, whereCriteria, "sql:in", "The where clause cannot support the 'IN' which has the NestedQuery", handleError);
        }
        if (whereCriteria != null) {
            // With relationships present, the same tree is rendered once per table. The table name
            // filters the leaves through belongsToTable, so each pass writes only that table's
            // terms.
            if ((sourceTableEntity != null) && (sourceTableEntity.getRelationshipCount() > 0)) {
                // Lower-cased names of tables on either side of parent-child joins, kept without
                // duplicates. The child side is left out when it is the main table itself.
                ArrayList parentChildTables = new ArrayList();
                for (JoinCondition jc : sourceTableEntity.getJoins()) {
                    if (jc.isParentChild()) {
                        if (!parentChildTables.contains(jc.parentTable.toLowerCase())) {
                            parentChildTables.add(jc.parentTable.toLowerCase());
                        }
                        if ((!PlatformUtils.equalsIgnoreCase(jc.childTable, jc.mainTable)) && (!parentChildTables.contains(jc.childTable.toLowerCase()))) {
                            parentChildTables.add(jc.childTable.toLowerCase());
                        }
                    }
                }
                // Tables outside the parent-child set get their criteria written. Tables inside it
                // get their criteria only checked, because none may be honoured there.
                for (TableReference rel : QueryHelper.getTables(select)) {
                    if (!parentChildTables.contains(rel.getName().toLowerCase())) {
                        // Each table's criteria are joined to those before them by AND.
                        StringBuilder tablePart = new StringBuilder();
                        appendCriteriaTree(whereCriteria, tablePart, rel.getName(), false, false);
                        // " AND " goes in only when both sides have text. A table whose criteria
                        // all belonged elsewhere therefore adds no dangling operator.
                        if ((wherePart.length() > 0) && (tablePart.length() > 0)) {
                            wherePart.append(" AND ");
                        }
                        wherePart.append(tablePart);
                    } else {
                        // Comparing the list size before and after shows whether any leaf belonged
                        // to this parent-child table. If one did, the whole WHERE clause is
                        // abandoned and an empty string is returned.
                        int oldCount = this.unsupportedCriteria.size();
                        checkRelationshipCriteria(whereCriteria, rel.getName());
                        int newCount = this.unsupportedCriteria.size();
                        if (oldCount < newCount) {
                            return "";
                        }
                    }
                }
            } else {
                // Without relationships the whole tree is written in one pass with no table
                // filter.
                appendCriteria(whereCriteria, wherePart, false);
            }
        }
        String recordTypeId;
        // With joins, INNER queries first get an Id not-null test per join, then record-type
        // filters may follow.
        if ((sourceTableEntity != null) && (sourceTableEntity.getJoins().size() > 0)) {
            if (sourceTableEntity.getJoinType() == JoinType.INNER) {
                appendJoinIdNotNull(sourceTableEntity.getJoins(), wherePart);
            }
            // ExposeConceptualEntities defaults to false. When it is on, each table whose metadata
            // carries a record type id adds a RecordTypeId equality.
            if (PlatformUtils.toBoolean(connHandle.getProperty("ExposeConceptualEntities"), false)) {
                for (TableReference rel : QueryHelper.getTables(select)) {
                    TableMetadata tableMeta = MetadataLookup.getTable(connHandle, rel.getName(), true);
                    String tableName = tableMeta.getName();
                    recordTypeId = tableMeta.getAttribute("other:recordTypeId");
                    if (!PlatformUtils.isNullOrEmpty(recordTypeId)) {
                        // The first join that decides the case wins, through break. A non-sub LEFT
                        // parent-child join without its own filter ends the search with no filter
                        // added for this table.
                        for (JoinCondition jc : sourceTableEntity.getJoins()) {
                            if (!jc.isSubJoin()) {
                                if ((jc.getJoinType() == JoinType.LEFT) && (!jc.hasFilter()) && (jc.isParentChild())) {
                                    break;
                                }
                                // A table matching the main table gets an unqualified "
                                // RecordTypeId = '...'". The " AND" appended before it picks up
                                // its leading space from this text.
                                if (PlatformUtils.equalsIgnoreCase(tableName, jc.mainTable)) {
                                    if (wherePart.length() > 0) {
                                        wherePart.append(" AND");
                                    }
                                    wherePart.append(" RecordTypeId = '").append(recordTypeId).append("'");
                                    break;
                                }
                                // A parent or child table is qualified by the join alias, else by
                                // the joined table. An alias Acct gives " Acct.RecordTypeId =
                                // '...'".
                                if ((PlatformUtils.equalsIgnoreCase(tableName, jc.parentTable)) || (PlatformUtils.equalsIgnoreCase(tableName, jc.childTable))) {
                                    if (wherePart.length() > 0) {
                                        wherePart.append(" AND");
                                    }
                                    wherePart.append(" ").append(PlatformUtils.defaultIfEmpty(jc.alias, jc.joinedTable)).append(".RecordTypeId = '").append(recordTypeId).append("'");
                                    break;
                                }
                            } else {
                                // A sub-join matching this table through QueryHelper.matchesJoin
                                // gets the unqualified form.
                                if ((jc.isSubJoin()) && (QueryHelper.matchesJoin(jc, rel, sourceTableEntity.getTables())))
                                {
                                    if (wherePart.length() > 0) {
                                        wherePart.append(" AND");
                                    }
                                    wherePart.append(" RecordTypeId = '").append(recordTypeId).append("'");
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Without joins, each table with a record type id simply adds its unqualified filter,
            // chained with AND.
            if (PlatformUtils.toBoolean(connHandle.getProperty("ExposeConceptualEntities"), false)) {
                for (TableReference rel : QueryHelper.getTables(select)) {
                    TableMetadata tableMeta = MetadataLookup.getTable(connHandle, rel.getName(), true);
                    recordTypeId = tableMeta.getAttribute("other:recordTypeId");
                    if (!PlatformUtils.isNullOrEmpty(recordTypeId)) {
                        if (wherePart.length() > 0) {
                            wherePart.append(" AND");
                        }
                        wherePart.append(" RecordTypeId = '").append(recordTypeId).append("'");
                    }
                }
            }
        }
        return wherePart.toString();
    }
    /**
     * Walks the AND, OR and NOT nodes and writes nothing. Each leaf that belongs to the given
     * table is reported as unsupported, which buildWhereClause turns into an empty result.
     */
    private void checkRelationshipCriteria(Criteria criteria, String tableOrAlias) throws ApiException {
        if ((criteria instanceof LogicalCriteria)) {
            LogicalCriteria logicalCriteria = (LogicalCriteria)criteria;
            checkRelationshipCriteria(logicalCriteria.getLeft(), tableOrAlias);
            checkRelationshipCriteria(logicalCriteria.getRight(), tableOrAlias);
        } else if ((criteria instanceof NotCriteria)) {
            NotCriteria notCriteria = (NotCriteria)criteria;
            checkRelationshipCriteria(notCriteria.getInner(), tableOrAlias);
        } else if ((criteria instanceof SimpleCriteria)) {
            SimpleCriteria simpleCriteria = (SimpleCriteria)criteria;
            if (QueryHelper.belongsToTable(tableOrAlias, simpleCriteria))
            {
                QueryHelper.addUnsupported(this.unsupportedCriteria, criteria, "", "SUBSOQL Criteria that could not be honoured in p2C relationship queries is found!", this.handleError);
            }
        }
    }
    /**
     * Appends one "X.Id != NULL" per join, using the alias in preference to the joined table. Two
     * joins aliased a and b on an empty buffer give " a.Id != NULL AND b.Id != NULL".
     */
    public static void appendJoinIdNotNull(ArrayList<JoinCondition> joins, StringBuilder buf) {
        for (JoinCondition join : joins) {
            if (buf.length() > 0) {
                buf.append(" AND");
            }
            buf.append(" ").append(PlatformUtils.defaultIfEmpty(join.alias, join.joinedTable)).append(".Id != NULL");
        }
    }
    /**
     * A true reverseOperator negates the top criterion.
     */
    public void appendCriteria(Criteria criteria, StringBuilder wherePart, boolean reverseOperator)
            throws ApiException
    {
        // An empty relationship name turns off the per-table leaf filter. Passing false for having
        // selects the WHERE renderer.
        appendCriteriaTree(criteria, wherePart, "", reverseOperator, false);
    }
    /**
     * Writes curCriteria into wherePart recursively. A non-empty relationshipName keeps only the
     * leaves belonging to that table, and having picks the HAVING renderer. Unsupported leaves
     * write nothing, so a logical node may find one or both of its sides empty.
     */
    public void appendCriteriaTree(Criteria curCriteria, StringBuilder wherePart, String relationshipName, boolean reverseOperator, boolean having) throws ApiException {
        if (curCriteria == null) {
            return;
        }
        if ((curCriteria instanceof LogicalCriteria)) {
            LogicalCriteria logicalCriteria = (LogicalCriteria)curCriteria;
            StringBuilder merged = new StringBuilder();
            StringBuilder leftSubWhere = new StringBuilder();
            StringBuilder rightSubWhere = new StringBuilder();
            String logicOperator;
            // Only the first logical node ever reached runs the scan. The root of the first tree
            // therefore fixes hasOr and flattenGroups for every later call on this builder.
            if (!logicAnalyzed) {
                hasSubquery = containsSubquery(curCriteria);
                if (hasSubquery) {
                    hasOr = containsOr(curCriteria);
                    // A subquery tree with only ANDs drops the grouping parentheses. For example,
                    // it gives "(A = 1) AND (B = 2) AND (C = 3)" instead of "((A = 1) AND (B = 2))
                    // AND (C = 3)".
                    flattenGroups = !hasOr;
                }
                logicAnalyzed = true;
            }         
            logicOperator = "";
            // Each side goes into its own buffer first. This lets the separator, the parentheses
            // and the decision to keep the node depend on which sides produced text.
            appendCriteriaTree(logicalCriteria.getLeft(), leftSubWhere, relationshipName, false, having);
            appendCriteriaTree(logicalCriteria.getRight(), rightSubWhere, relationshipName, false, having);

            if (logicalCriteria.getOperator() == ConditionOperator.And) {
                logicOperator = "AND";
            } else {
                if (logicalCriteria.getOperator() == ConditionOperator.Or) {
                    // After any unfilterable column has been dropped, an OR node writes nothing at
                    // all, not even its surviving side.
                    if (unfilterableFound)
                        return;
                    
                    logicOperator = "OR";
                    // OR is refused when qualifyTable is a view. The node is reported with code
                    // 300 and writes nothing.
                    if (QueryHelper.isView(qualifyTable)) {
                        QueryHelper.addUnsupported(unsupportedCriteria, logicalCriteria, "300", "Only AND logic operator is supported in views", handleError);
                        return;
                    }
                }
            }
            String separator = "";
            // The operator is placed only between two non-empty sides. An AND with left "(A = 1)"
            // and an empty right merges to "((A = 1))".
            if ((leftSubWhere.length() != 0) && (rightSubWhere.length() != 0)) {
                separator = " " + logicOperator + " ";
            }
            if ((leftSubWhere.length() != 0) || (rightSubWhere.length() != 0)) {
                if (!flattenGroups)
                    merged.append("(");
                merged.append(leftSubWhere).append(separator).append(rightSubWhere);
                if (!flattenGroups)
                    merged.append(")");
            }
            // An AND keeps whatever side survived. An OR is written only when both sides produced
            // text, because keeping half of an OR would narrow the filter it describes.
            if ((logicalCriteria.getOperator() != ConditionOperator.Or) || (!PlatformUtils.isNullOrEmpty(separator))) {
                wherePart.append(merged);
            }
        } else {
            if ((curCriteria instanceof NotCriteria)) {
                NotCriteria notCriteria = (NotCriteria)curCriteria;
                // NOT adds no text of its own. It only passes reverse=true to its inner node,
                // which a leaf turns into an opposite operator or a NOT prefix.
                appendCriteriaTree(notCriteria.getInner(), wherePart, relationshipName, true, having);
            } else {
                SimpleCriteria simpleCriteria = (SimpleCriteria)curCriteria;

                // A leaf belonging to another table is skipped silently during the per-table
                // passes of buildWhereClause.
                if (!PlatformUtils.isNullOrEmpty(relationshipName) && !QueryHelper.belongsToTable(relationshipName, simpleCriteria)) {
                    return;
                }
                // A leaf filtering on ZERO_ID goes straight into the unsupported list without a
                // message and without any output.
                if (matchesZeroId(simpleCriteria)) {
                    unsupportedCriteria.add(simpleCriteria);
                } else {
                    if ((simpleCriteria instanceof InCriteria)) {
                        InCriteria inCriteria = (InCriteria)simpleCriteria;
                        // An IN whose right side is a subquery is validated against each limit in
                        // turn. The first failure reports the subquery operand and returns without
                        // writing the term.
                        if (((inCriteria.getRight() instanceof SubqueryOperand)) && (inCriteria.getSubquery() != null)) {
                            SubqueryOperand subqueryOperand = (SubqueryOperand)inCriteria.getRight();
                            Query subquery = inCriteria.getSubquery();
                            // hasOr covers the whole first tree, so an OR anywhere in it rejects
                            // every IN-subquery, even one under a plain AND.
                            if (hasOr) {
                                QueryHelper.addUnsupported(unsupportedCriteria, subqueryOperand, "", "Only AND logic operator is supported with subqueries. ",
                                        handleError);
                                return;
                            }
                            // Two subqueries have already been accepted, so this third one is
                            // refused.
                            if (this.subqueryCount == 2) {
                                QueryHelper.addUnsupported(unsupportedCriteria, subqueryOperand, "",
                                        "No more than two IN or NOT IN statements per WHERE clause with subqueries.", handleError);
                                return;
                            }
                            if (!(inCriteria.getLeft() instanceof ColumnOperand)) {
                                QueryHelper.addUnsupported(unsupportedCriteria, subqueryOperand, "",
                                        "The left operand is not a reference or primary key column.", handleError);
                                return;
                            }
                            if (subquery.hasRelationships()) {
                                QueryHelper.addUnsupported(unsupportedCriteria, subqueryOperand, "", "Cannot use relationships in criteria subquery.", handleError);
                                return;
                            }
                            if (subquery.getAnalysis().hasNestedQuery()) {
                                QueryHelper.addUnsupported(unsupportedCriteria, subqueryOperand, "", "Nested semi-joins or anti-joins are not supported in SOQL.",
                                        handleError);
                                return;
                            }
                            // A non-empty GROUP BY or ORDER BY list, or any LIMIT, on the subquery
                            // is refused.
                            if (((subquery.getGroupBy() != null) && (subquery.getGroupBy().size() > 0)) || ((subquery.getOrderBy() != null) && (subquery.getOrderBy().size() > 0)) ||
                                    (subquery.getLimit() != null)) {
                                QueryHelper.addUnsupported(unsupportedCriteria, subqueryOperand, "",
                                        "GROUP BY, ORDER BY, and LIMIT aren’t supported in subqueries.", handleError);
                                return;
                            }
                            // The subquery may not read the main query's own table. The comparison
                            // ignores case.
                            if (PlatformUtils.equalsIgnoreCase(subquery.getTableName(), this.qualifyTable)) {
                                QueryHelper.addUnsupported(unsupportedCriteria, subqueryOperand, "",
                                        "You can’t query on the same object in a subquery as in the main query.", handleError);
                                return;
                            }
                            if (subquery.getColumns().size() != 1) {
                                QueryHelper.addUnsupported(unsupportedCriteria, subqueryOperand, "", "More than one reference in IN condition.", handleError);
                                return;
                            }
                            if (!(subquery.getColumns().get(0) instanceof ColumnOperand)) {
                                QueryHelper.addUnsupported(unsupportedCriteria, subqueryOperand, "",
                                        "The selected column in a subquery must be a reference field.", handleError);
                                return;
                            }
                            ColumnOperand leftColumn = (ColumnOperand)inCriteria.getLeft();
                            // A left column with a table name must name the main table, so a
                            // relationship path on the left is refused.
                            if ((!PlatformUtils.isNullOrEmpty(leftColumn.getTableName())) && (!PlatformUtils.equalsIgnoreCase(leftColumn.getTableName(), this.qualifyTable))) {
                                QueryHelper.addUnsupported(unsupportedCriteria, subqueryOperand, "",
                                        "The left operand can't use relationships and it should be a column of the main table.", handleError);

                                return;
                            }
                            // The subquery table is mapped to its entity name. The listed
                            // entities, and any entity whose name ends in "Tag", are refused.
                            String entityName = MetadataUtils.getEntityName(useToolingApi, (SalesforceConnection) connHandle, subquery.getTableName());
                            if ((PlatformUtils.equalsIgnoreCase(entityName, "ActivityHistory")) || (PlatformUtils.equalsIgnoreCase(entityName, "EventAttendee")) ||
                                    (PlatformUtils.equalsIgnoreCase(entityName, "OpenActivity")) || (PlatformUtils.equalsIgnoreCase(entityName, "Attachments")) ||
                                    (PlatformUtils.equalsIgnoreCase(entityName, "Event")) || (PlatformUtils.equalsIgnoreCase(entityName, "Note")) ||
                                    (PlatformUtils.equalsIgnoreCase(entityName, "Task")) || (PlatformUtils.endsWith(entityName, "Tag", false))) {
                                QueryHelper.addUnsupported(unsupportedCriteria, subqueryOperand, "",
                                        "This object " + entityName + " is not currently supported in subqueries", handleError);
                                return;
                            }
                            // Metadata for the subquery's selected column and for the left column,
                            // compared below through their referenceto attributes.
                            ColumnValue subqueryColumnMeta = MetadataLookup.getColumns(connHandle, subquery.getTableName()).getColumn(((ColumnOperand)subquery.getColumns().get(0)).getColumnName());

                            ColumnValue leftColumnMeta = MetadataLookup.getColumns(connHandle, this.qualifyTable).getColumn(leftColumn.getColumnName());
                            String subqueryRefersTo = subqueryColumnMeta.getAttribute("referenceto");
                            String leftRefersTo = leftColumnMeta.getAttribute("referenceto");
                            // If neither column references anything, the comparison cannot be a
                            // key join and is refused.
                            if ((PlatformUtils.isNullOrEmpty(subqueryRefersTo)) && (PlatformUtils.isNullOrEmpty(leftRefersTo))) {
                                QueryHelper.addUnsupported(unsupportedCriteria, subqueryOperand, "",
                                        "The left and right operand must query a reference field.", handleError);
                                return;
                            }
                            // The IN is accepted when the subquery column references the main
                            // entity, the left column references the subquery's entity, or both
                            // reference the same entity. For example, Contact.AccountId IN (SELECT
                            // AccountId FROM Opportunity) passes because both reference Account.
                            if ((!PlatformUtils.equalsIgnoreCase(subqueryRefersTo, MetadataUtils.getEntityName(useToolingApi, (SalesforceConnection) connHandle, this.qualifyTable))) &&
                                    (!PlatformUtils.equalsIgnoreCase(leftRefersTo, MetadataUtils.getEntityName(useToolingApi, (SalesforceConnection) connHandle, subqueryColumnMeta.getTableName()))) &&
                                    (!PlatformUtils.equalsIgnoreCase(subqueryRefersTo, leftRefersTo))) {
                                // A polymorphic subquery column lists several targets separated by
                                // commas. Any one of them equal to the main entity makes the pair
                                // acceptable.
                                boolean isPolymorphic = PlatformUtils.toBoolean(subqueryColumnMeta.getAttribute("isPolymorphic"), false);
                                boolean found = false;
                                if (isPolymorphic) {
                                    String[] subqueryTargets = PlatformUtils.split(subqueryRefersTo, ",");
                                    for (String target : subqueryTargets) {
                                        if ((PlatformUtils.equalsIgnoreCase(target, MetadataUtils.getEntityName(useToolingApi, (SalesforceConnection) connHandle, this.qualifyTable)))) {
                                            found = true;
                                            break;
                                        }
                                    }
                                }
                                // If that fails, the left column's polymorphic targets are
                                // searched for the subquery's entity.
                                if (!found) {
                                    isPolymorphic = PlatformUtils.toBoolean(leftColumnMeta.getAttribute("isPolymorphic"), false);
                                    if (isPolymorphic) {
                                        String[] leftTargets = PlatformUtils.split(leftRefersTo, ",");
                                        for (String target : leftTargets) {
                                            if ((PlatformUtils.equalsIgnoreCase(target, MetadataUtils.getEntityName(useToolingApi, (SalesforceConnection) connHandle, subqueryColumnMeta.getTableName())))) {
                                                found = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (!found) {
                                    QueryHelper.addUnsupported(unsupportedCriteria, subqueryOperand, "",
                                            "The left operand must query a primary key or foreign key field. The selected field in a subquery can be a reference field (can’t traverse relationships) and it should reference the same object type as the main query.", handleError);

                                    return;
                                }
                            }
                            // The subquery's own WHERE may not hold IN or NOT IN anywhere in its
                            // tree.
                            if ((subquery.getWhereCriteria() != null) && (containsInOperator(subquery.getWhereCriteria()))) {
                                QueryHelper.addUnsupported(unsupportedCriteria, subqueryOperand, "", "You can’t use subqueries with IN, NOT IN.", handleError);
                                return;
                            }
                            // The counter moves only after every check passed, so a rejected
                            // subquery does not use up one of the two slots.
                            this.subqueryCount += 1;
                        }
                    }
                    // Both renderers receive the leaf. Only the WHERE renderer uses
                    // reverseOperator.
                    if (!having)
                        appendComparison(simpleCriteria, wherePart, reverseOperator);
                    else {
                        appendHavingAggregate(simpleCriteria, wherePart);
                    }
                }
            }
        }
    }
    /**
     * True when any leaf under AND, OR or NOT uses IN or NOT IN. A null tree, or a node of another
     * type, gives false.
     */
    private boolean containsInOperator(Criteria criteria) {
        if (criteria == null) {
            return false;
        }
        if ((criteria instanceof LogicalCriteria)) {
            LogicalCriteria logicalCriteria = (LogicalCriteria)criteria;
            return (containsInOperator(logicalCriteria.getLeft())) ||(containsInOperator(logicalCriteria.getRight()));
        }
        if ((criteria instanceof NotCriteria)) {
            NotCriteria notCriteria = (NotCriteria)criteria;
            return containsInOperator(notCriteria.getInner());
        }
        if ((criteria instanceof SimpleCriteria)) {
            SimpleCriteria simpleCriteria = (SimpleCriteria)criteria;
            return (simpleCriteria.getOperator() == ComparisonOperator.IN) || (simpleCriteria.getOperator() == ComparisonOperator.NOT_IN);
        }
        return false;
    }
    /**
     * True when some leaf has a subquery on the right and an IN or NOT IN operator. A "=
     * (subquery)" leaf does not count here, although appendComparison later rewrites it to IN.
     */
    private boolean containsSubquery(Criteria criteria) {
        if (criteria == null) {
            return false;
        }
        if ((criteria instanceof LogicalCriteria)) {
            LogicalCriteria logicalCriteria = (LogicalCriteria)criteria;
            return (containsSubquery(logicalCriteria.getLeft())) || (containsSubquery(logicalCriteria.getRight()));
        }
        if ((criteria instanceof NotCriteria)) {
            NotCriteria notCriteria = (NotCriteria)criteria;
            return containsSubquery(notCriteria.getInner());
        }
        if ((criteria instanceof SimpleCriteria)) {
            SimpleCriteria simpleCriteria = (SimpleCriteria)criteria;
            return ((simpleCriteria.getRight() instanceof SubqueryOperand)) && (containsInOperator(criteria));
        }
        return false;
    }
    /**
     * An OR at any depth reachable through AND/OR nodes counts. An OR under a NOT is not seen.
     */
    private boolean containsOr(Criteria criteria) {
        // Only AND/OR nodes are descended. A NOT node or a leaf returns false at once.
        if ((criteria instanceof LogicalCriteria)) {
            LogicalCriteria logicalCriteria = (LogicalCriteria)criteria;
            if (logicalCriteria.getOperator() == ConditionOperator.Or) return true;
            return (containsOr(logicalCriteria.getLeft())) || (containsOr(logicalCriteria.getRight()));
        }
        return false;
    }
    /**
     * Writes one leaf as "(left op right)" or reports it. The left text comes from one of three
     * routes: a formatted function, the join resolver, or a direct metadata lookup with
     * filterability checks. The operator and the right side are then shaped by the column's data
     * type, the IN form and multipicklist rules.
     */
    private void appendComparison(SimpleCriteria criteria, StringBuilder wherePart, boolean reverse)
            throws ApiException {
        if (criteria == null) {
            return;
        }
        String leftText = criteria.getColumnName();
        ResolvedColumn resolved = null;
        boolean supported = true;
        ColumnSet metaData = null;
        boolean isFunction = false;
        String functionName = null;
        ColumnValue metaCol = null;

        Operand leftOperand = criteria.getLeft();
        // Functions are formatted first. An unsupported function only clears supported, so the
        // later checks still run before the term is reported at the end.
        if ((leftOperand instanceof FunctionOperand)) {
            FunctionOperand function = (FunctionOperand)leftOperand;
            StringBuilder funcStr = new StringBuilder();
            functionFormatter.format(funcStr, function);
            if (QueryHelper.isSupportedFunction(function)) {
                functionName = function.getName();
                leftText = funcStr.toString();
                isFunction = true;
            } else {
                supported = false;
            }
        } else if ((columnResolver instanceof JoinColumnResolver)) {
            resolved = columnResolver.resolve((ColumnOperand)criteria.getLeft());
            leftText = resolved.qualifiedName;
            metaData = MetadataLookup.getColumns(connHandle, resolved.tableName);
            try {
                ColumnValue leftCol = metaData.getColumn(criteria.getColumnName());
                // A column with polymorphicnamepointing is filtered on its target's Type.
                // "c.WhatId" with the attribute What becomes "c.What.Type": the prefix parts are
                // kept and the last part is replaced.
                if ((leftCol != null) && (!PlatformUtils.isNullOrEmpty(leftCol.getAttribute("polymorphicnamepointing")))) {
                    String path = "";
                    String[] parts = PlatformUtils.split(leftText, ".");
                    if (parts.length > 1) {
                        for (int k = 0; k < parts.length; k++) {
                            if (k == parts.length - 1) {
                                path = path + leftCol.getAttribute("polymorphicnamepointing") + ".Type";
                            } else {
                                path = path + parts[k] + ".";
                            }
                        }
                        leftText = path;
                    }
                    else if (parts.length == 1) {
                        leftText = leftCol.getAttribute("polymorphicnamepointing") + ".Type";
                    }
                }
            } catch (ApiException ignored) {

            }
        } else {
            leftText = criteria.getColumnName();
            String tableName = criteria.getLeft() instanceof ColumnOperand ? ((ColumnOperand)criteria.getLeft()).getTableName() : "";
            try {
                // The left column's own table is used when it names one, otherwise qualifyTable.
                metaData = MetadataLookup.getColumns(connHandle, PlatformUtils.defaultIfEmpty(tableName, this.qualifyTable));
                ColumnValue leftCol = MetadataLookup.getColumn(leftText, metaData);
                // Filterable when the filterable attribute is true, or else when the column is
                // marked IsPseudoColumn. Both attributes default to false.
                boolean filterable = PlatformUtils.toBoolean(leftCol.getAttribute("filterable"), false);
                if (!filterable)
                    filterable = PlatformUtils.toBoolean(leftCol.getAttribute("IsPseudoColumn"), false);
                if (!PlatformUtils.isNullOrEmpty(leftCol.getAttribute("polymorphicnamepointing"))) {
                    leftText = leftCol.getAttribute("polymorphicnamepointing") + ".Type";
                }
                // On PickListValues and JobRecordResultsV2, a filterable column accepts only
                // EQUAL.
                if ((filterable) && ((PlatformUtils.equalsIgnoreCase(this.qualifyTable, "PickListValues")) || (PlatformUtils.equalsIgnoreCase(this.qualifyTable, "JobRecordResultsV2"))))
                {
                    filterable = criteria.getOperator() == ComparisonOperator.EQUAL;
                }
                // With AggregateCompoundFields on, any column that is part of a compound field
                // counts as unfilterable.
                if ((filterable) && (PlatformUtils.toBoolean(connHandle.getProperty("AggregateCompoundFields"), false))) {
                    String compoundName = MetadataUtils.getCompoundFieldName(leftCol);
                    if (!PlatformUtils.isNullOrEmpty(compoundName)) {
                        filterable = false;
                    }
                }
                // The rejection fires only while leftText still equals the column's name. A column
                // already rewritten to "X.Type" skips it and is rendered.
                if ((PlatformUtils.equalsIgnoreCase(leftCol.getName(), leftText)) && (!filterable)) {
                    if (!handleError) {
                        throw new QueryException("Column is not filterable.");
                    }
                    unsupportedCriteria.add(criteria);
                    // Setting this makes every OR node met later in appendCriteriaTree write
                    // nothing.
                    this.unfilterableFound = true;
                    return;
                }
            } catch (ApiException ignored) {
            }
        }
        String operator = criteria.getOperatorText();
        // Any column named description, plain or resolved, is never filtered and ends up reported
        // as unsupported.
        if ((PlatformUtils.equalsIgnoreCase(leftText, "description")) || ((resolved != null) && (PlatformUtils.equalsIgnoreCase(resolved.columnName, "description"))))
        {
            supported = false;
        } else if (operator.equals("LIKE")) {
            // A LIKE is expected to have a literal pattern on the right, which is read directly.
            String pattern = ((LiteralOperand)criteria.getRight()).getLiteral();
            // The pattern matches LIKE patterns containing a bracketed range such as "%[0-9]%" or
            // "[a-z]". Those patterns, LIKE on id, and LIKE on reference-typed columns are
            // unsupported.
            Pattern bracketRangePattern = Pattern.compile("^.*\\[(\\d+-\\d+|[A-Z]-[A-Z])].*$", Pattern.CASE_INSENSITIVE);

            // For example, "a%" does not match and stays supported, while "%[0-9]%" and "[a-z]%"
            // match and are refused.
            boolean isMatch = bracketRangePattern.matcher(pattern).matches();
            if ((PlatformUtils.equalsIgnoreCase(leftText, "id")) || (isMatch)) {
                supported = false;
            } else {
                if (metaData != null) {
                    ColumnValue leftCol = metaData.findColumn(leftText, null);
                    if (leftCol != null)
                    {
                        // A LIKE on a column whose sf_type is reference is refused. A column
                        // missing from the metadata leaves supported unchanged.
                        supported = !"reference".equals(leftCol.getAttribute("sf_type"));
                    }
                }
            }
        }
        // Views accept only "=" on TableName or RecordTypeId. Any other leaf is reported with code
        // 300.
        if (QueryHelper.isView(this.qualifyTable)) {
            if (!operator.equals("=")) {
                QueryHelper.addUnsupported(unsupportedCriteria, criteria, "300", "Only '=' is supported for this view.", handleError);
                return;
            }
            if ((!PlatformUtils.equalsIgnoreCase(leftText, "TableName")) && (!PlatformUtils.equalsIgnoreCase(leftText, "RecordTypeId"))) {
                QueryHelper.addUnsupported(unsupportedCriteria, criteria, "300", "You can only filter with TableName.", handleError);

                return;
            }
        }
        if (!supported) {
            wherePart = new StringBuilder();
        }
        // FilterScope counts as a pseudo-filter only when the metadata has no such column.
        // "FilterScope = 'Mine'" stores Mine in filterScope and writes nothing.
        if ((operator.equals("=")) && (PlatformUtils.equalsIgnoreCase(leftText, "FilterScope")) && (metaData != null) && (metaData.indexOf(leftText, leftText) == -1)) {
            if ((criteria.getRight() instanceof LiteralOperand)) {
                this.filterScope = ((LiteralOperand)criteria.getRight()).getLiteral();
            }
            return;
        }
        // Start of this term, used to truncate it back out if a later check rejects it.
        int termStart = wherePart.length();
        if (supported) {
            wherePart.append("(");
            // A negated LIKE puts NOT before the column, as in "(NOT Name LIKE 'a%')". Any other
            // negated operator but IS and IS NOT (swapped below) becomes its opposite: IN becomes
            // NOT IN, and "<" becomes ">=".
            if ((operator.equals("LIKE")) && (reverse)) {
                wherePart.append("NOT ");
            }
            // IS and IS NOT are excluded here because the branches below flip them to "!= null"
            // and "= null" themselves.
            if ((reverse) && (!operator.equals("LIKE")) && (!operator.startsWith("IS")))
            {
                operator = criteria.getOperator().negate().getText();
            }
            // The left text is mapped through MetadataUtils.getFilterColumnName before it is
            // written.
            wherePart.append(MetadataUtils.getFilterColumnName(useToolingApi, connHandle, this.qualifyTable, leftText));
            if (operator.equals("IS")) {
                if (!reverse) {
                    wherePart.append(" = null ");
                } else {
                    wherePart.append(" != null ");
                }
            } else if (operator.equals("IS NOT")) {
                if (reverse) {
                    wherePart.append(" = null ");
                } else {
                    wherePart.append(" != null ");
                }
            } else {
                // Function results are treated as numbers and written unquoted, except toLabel,
                // which stays a string.
                String dataType = isFunction && !PlatformUtils.equalsIgnoreCase(functionName, "tolabel") ? "number" : "string";

                String rightText = null;

                boolean isSubQuery = false;
                boolean isInClause = false;

                // Column-to-column comparisons are rejected. Only a literal or subquery may sit on
                // the right. A rejected term is taken back out of the clause.
                if ((isComparisonOperator(operator)) && ((criteria.getLeft() instanceof ColumnOperand)) && ((criteria.getRight() instanceof ColumnOperand))) {
                    QueryHelper.addUnsupported(unsupportedCriteria, criteria, "300", "Filtering using operators `=, !=, <, >, <=, >=, <>` does not work when both operands are columns.", handleError);
                    wherePart.setLength(termStart);
                    return;
                }
                // A comparison with a NULL literal is refused. Null tests have to use IS or IS
                // NOT, which become "= null" or "!= null".
                if ((isComparisonOperator(operator)) && (criteria.getRight().getValue().getType() == ValueType.NULL)) {
                    QueryHelper.addUnsupported(unsupportedCriteria, criteria, "300", "Filtering using operators `=, !=, <, >, <=, >=, <>` with null is not supported properly in SOQL query.", handleError);
                    wherePart.setLength(termStart);
                    return;
                }
                // For plain columns the data type comes from int_dstype in the metadata. It is
                // lower-cased, and the checks below use endsWith on it.
                if (!isFunction) {
                    String columnName = leftText;
                    if (resolved != null) {
                        columnName = resolved.columnName;
                    }
                    if (metaData != null) {
                        ColumnValue col = metaData.findColumn(columnName, null);
                        if ((col != null) && (col.getName() != null)) {
                            String newType = MetadataUtils.getAttribute(col, "int_dstype");
                            if (newType != null)
                                dataType = newType.toLowerCase();
                            metaCol = col;
                        }
                    }
                    dataType = dataType.toLowerCase();
                    try {
                        Operand rightOperand = criteria.getRight();
                        if ((rightOperand instanceof SubqueryOperand)) {
                            SubqueryOperand subquery = (SubqueryOperand)rightOperand;
                            Query sub = subquery.getQuery();
                            if ((sub instanceof SelectQuery)) {
                                // A nested builder renders the subquery's select list and WHERE.
                                // The text is built as "(SELECT cols FROM Entity WHERE cond)", and
                                // the WHERE part is left out when empty.
                                SubqueryBuilder subqueryBuilder = new SubqueryBuilder(connHandle, sub, this.handleError);
                                String subqueryWhere = subqueryBuilder.buildWhere();
                                String subqueryText = "(SELECT " + subqueryBuilder.buildSelectList() + " FROM " + MetadataUtils.getEntityName(useToolingApi, (SalesforceConnection) connHandle, sub.getTableName());
                                if ((subqueryWhere != null) && (!subqueryWhere.equals("")))
                                {
                                    subqueryText = subqueryText + " WHERE " + subqueryWhere;
                                }
                                subqueryText = subqueryText + ")";
                                rightText = subqueryText;

                                // "= (subquery)" is rewritten to IN. dataType is forced to string,
                                // but isSubQuery keeps the subquery text from being quoted, giving
                                // "(Col IN (SELECT col FROM Entity WHERE cond))".
                                if (PlatformUtils.equalsIgnoreCase(operator, "=")) {
                                    operator = "IN";
                                }
                                dataType = "string";

                                isSubQuery = true;
                            }
                        }
                        if (rightText == null) {
                            // Dates and datetimes are formatted without converter options. A time
                            // value is parsed and written as HH:mm:ss.
                            if ((dataType.endsWith("datetime")) || (dataType.endsWith("date"))) {

                                rightText = criteria.getRight().getValue().formatText("", false).trim();
                            } else if (dataType.endsWith("time")) {
                                rightText = DateValue.parse(criteria.getRight().getValue().getText(""), false, true).format("HH:mm:ss");
                            } else {
                                TypeConverter converter = this.connHandle.getConverter();
                                rightText = criteria.getRight().getValue().formatText("", converter.getOptions()).trim();
                                if (dataType.endsWith("double")) {
                                    // A double is converted and reformatted. For a custom field,
                                    // whose API name ends in __c, text with no "." gets ".0"
                                    // appended, so 5 is written as 5.0.
                                    rightText = PlatformUtils.formatDouble(((Double)converter.convert(rightText, Types.DOUBLE, -1)).doubleValue());
                                    if ((metaCol != null) && (PlatformUtils.defaultIfEmpty(MetadataUtils.getApiName(metaCol), metaCol.getName()).endsWith("__c")) && (!rightText.contains(".")))
                                    {
                                        rightText = rightText + ".0";
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                        // Any formatting or conversion error surfaces as an ApiException carrying
                        // the error's message.
                        throw new ApiException("", ErrorMessages.getMessage(ex));
                    }
                    // A literal IN or NOT IN list is expanded here. A subquery IN keeps its SELECT
                    // text instead.
                    if (((PlatformUtils.equalsIgnoreCase(operator, "IN")) || (PlatformUtils.equalsIgnoreCase(operator, "NOT IN"))) && (!isSubQuery)) {
                        isInClause = true;
                        // A date or datetime IN becomes a chain of equalities without the outer
                        // parentheses. Two dates give "Col = d1 OR Col = d2", and a NOT IN gives
                        // "Col != d1 AND Col != d2".
                        boolean isDateTime = (dataType.endsWith("datetime")) || (dataType.endsWith("date"));
                        boolean isNotIn = PlatformUtils.equalsIgnoreCase(operator, "NOT IN");

                        StringBuilder inClause = new StringBuilder();
                        StringBuffer values = new StringBuffer();
                        if (!isDateTime) {
                            inClause.append("(");
                        }
                        try
                        {
                            if ((criteria.getRight() instanceof ValueList)) {
                                ValueList lst = (ValueList)criteria.getRight();
                                for (Operand item : lst.getValues()) {
                                    String val = item.getValue().getText("");
                                    if (isDateTime) {
                                        appendInValue(values, dataType, val, isNotIn, leftText);
                                    } else {
                                        if (values.length() > 0)
                                        {
                                            values.append(",");
                                        }
                                        // Number items are written bare and every other item is
                                        // quoted, so a list holding 1 and x becomes (1,'x').
                                        if (ValueType.NUMBER == item.getValue().getType()) {
                                            values.append(val);
                                        } else {
                                            values.append(QueryHelper.quoteValue(val, criteria.getOperator()));
                                        }
                                    }
                                }
                                inClause.append(values.toString());
                            } else if ((criteria.getRight() instanceof ColumnOperand)) {
                                // A column on the right of IN is refused with a QueryException,
                                // which the catch below wraps as an ApiException.
                                throw new QueryException("The right criteria is a general column which does not supported in this version.");
                            } else {
                                // A single non-list value still gets the IN form, such as "('x')".
                                String val = criteria.getRight().getValue().getText("");
                                if (isDateTime) {
                                    appendInValue(values, dataType, val, isNotIn, leftText);
                                    inClause.append(values);
                                } else {
                                    if (ValueType.NUMBER == ((LiteralOperand)criteria.getRight()).getValue().getType()) {
                                        inClause.append(val);
                                    } else {
                                        inClause.append(QueryHelper.quoteValue(val, criteria.getOperator()));
                                    }
                                }
                            }
                            if (!isDateTime) {
                                inClause.append(")");
                            }
                            rightText = inClause.toString();
                        } catch (Exception ex2) {
                            throw new ApiException("", ErrorMessages.getMessage(ex2));
                        }
                    }
                } else {
                    try {
                        // A function's right side is formatted with the converter options and is
                        // not type-shaped further.
                        rightText = criteria.getRight().getValue().formatText("", this.connHandle.getConverter().getOptions()).trim();
                    } catch (Exception ex3) {
                        throw new ApiException("", ErrorMessages.getMessage(ex3));
                    }
                }
                // Multipicklist columns use includes or excludes. IN and = become includes, while
                // NOT IN and != become excludes.
                if (((operator.equals("IN")) || (operator.equals("NOT IN")) || (operator.equals("=")) || (operator.equals("!="))) && (metaCol != null)) {
                    String sfType = metaCol.getAttribute("sf_type");
                    if ((!PlatformUtils.isNullOrEmpty(sfType)) && (sfType.equals("multipicklist"))) {
                        operator = (!operator.equals("IN")) && (!operator.equals("=")) ? "excludes" : "includes";
                    }
                }
                wherePart.append(" ").append(operator).append(" ");

                // String and id values are quoted unless they are already an IN list or a
                // subquery. An empty value becomes ''.
                if ((dataType.endsWith("string")) || (dataType.endsWith("id"))) {
                    if (!isInClause && !isSubQuery) {
                        if (PlatformUtils.isNullOrEmpty(rightText)) {
                            rightText = "''";
                        } else {
                            rightText = QueryHelper.quoteValue(rightText, criteria.getOperator());
                        }
                    }
                    String originalOperator = criteria.getOperatorText();
                    // Only a multipicklist rewritten from = or != needs parentheses added, as in
                    // "Tags includes ('a')". An IN list already has them.
                    if (((operator.equals("includes")) || (operator.equals("excludes"))) && ((originalOperator.equals("=")) || (originalOperator.equals("!=")))) {
                        rightText = "(" + rightText + ")";
                    }
                    wherePart.append(rightText);
                } else if ((dataType.endsWith("datetime")) || (dataType.endsWith("date"))) {
                    // A date IN chain already names the column. Everything after the term's last
                    // "(" (column and operator) is cut, so the result is "(Col = d1 OR Col = d2)".
                    if (isInClause) {
                        int openParen = wherePart.lastIndexOf("(");
                        wherePart.replace(openParen + 1, wherePart.length(), "");
                    } else {
                        String formattedVal = "";
                        try {
                            // A single date value is reformatted by the column type. If parsing
                            // fails, the text formatted earlier is kept.
                            DateValue val = DateValue.parse(rightText, false, true);
                            if (dataType.endsWith("datetime"))
                                formattedVal = val.format("yyyy-MM-dd'T'HH:mm:sszzz");
                            else if (dataType.endsWith("date"))
                                formattedVal = val.format("yyyy-MM-dd");
                        } catch (Exception ignored) {
                        }
                        if (!formattedVal.equals(""))
                        {
                            rightText = formattedVal;
                        }
                    }
                    wherePart.append(rightText);
                } else if (dataType.endsWith("boolean")) {
                    if (isInClause) {
                        // IN on a boolean column is refused outright with an exception, not
                        // reported.
                        throw new ApiException("SFSQL", "The IN and NOT IN operators are supported with only string and number columns.");
                    }
                    // Any boolean text is normalised to true or false. Text that toBoolean does
                    // not accept becomes false.
                    wherePart.append(PlatformUtils.toBoolean(rightText, false) ? "true" : "false");
                } else {
                    wherePart.append(rightText);
                }
            }
            wherePart.append(")");
        }
        // A term marked unsupported earlier (a bad function, description, or a LIKE case) is
        // reported here with the Evaluation code.
        if (!supported)
            QueryHelper.addUnsupported(unsupportedCriteria, criteria, "Evaluation", "The specified criteria cannot be supported by SOQL.", handleError);
    }

    /**
     * Appends one date or datetime IN item as an equality joined by OR, or for NOT IN as an
     * inequality joined by AND. A value that cannot be parsed is kept as given, and an empty value
     * is skipped.
     */
    private void appendInValue(StringBuffer values, String dataType, String val, boolean isNotIn, String leftText) {
        String formattedVal = "";
        try
        {
            DateValue date = DateValue.parse(val, false, true);
            if (dataType.endsWith("datetime")) {
                formattedVal = date.format("yyyy-MM-dd'T'HH:mm:sszzz");
            } else if (dataType.endsWith("date")) {
                formattedVal = date.format("yyyy-MM-dd");
            }
        } catch (ApiException ignored) {
        }
        if (!formattedVal.equals("")) {
            val = formattedVal;
        }
        if (!PlatformUtils.isNullOrEmpty(val)) {
            if (values.length() > 0) {
                values.append(isNotIn ? " AND " : " OR ");
            }
            // The unquoted left text is repeated in every item, so the item carries its own column
            // and the caller does not add it again.
            values.append(leftText).append(isNotIn ? " != " : " = ").append(val);
        }
    }
    /**
     * LIKE, IN and IS are not listed, so the column-to-column and null-literal refusals in
     * appendComparison never apply to them.
     */
    private static boolean isComparisonOperator(String op) {
        return (op.equals("=")) || (op.equals("!=")) || (op.equals("<>")) || (op.equals("<")) ||
                (op.equals("<=")) || (op.equals(">")) || (op.equals(">="));
    }
    // true when the criteria filters on ZERO_ID
    private boolean matchesZeroId(SimpleCriteria curCriteria)
            throws ApiException {
        FilterValues filterIds = new FilterValues();
        FilterValues metadataColumns = new FilterValues();
        // The collected ids are examined only when collectFilterValues reports success. Otherwise
        // the criterion never matches ZERO_ID.
        if (MetadataLookup.collectFilterValues(curCriteria, metadataColumns, filterIds, null, curCriteria.getOperator(), "other:internalname")) {
            if ((filterIds.getValues() != null) && (filterIds.getValues().size() > 0)) {
                for (String id : filterIds.getValues()) {
                    // A list of filter ids matches if any entry equals ZERO_ID; otherwise the
                    // single value is compared.
                    if (ZERO_ID.equals(id)) {
                        return true;
                    }
                }
            } else if (ZERO_ID.equals(filterIds.getValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null until appendComparison meets a FilterScope equality, so this should be read after
     * buildWhereClause has run.
     */
    public String getFilterScope() {
        return this.filterScope;
    }

    /**
     * Renders the select's HAVING criteria. The reverse flag it passes on has no effect on the
     * having path.
     */
    public String buildHavingClause()
            throws ApiException
    {
        // HAVING trees get the same AND/OR/NOT merging, subquery checks and ZERO_ID handling as
        // WHERE before their leaves reach appendHavingAggregate.
        StringBuilder wherePart = new StringBuilder();
        if ((this.select != null) && (this.select.getHavingCriteria() != null)) {
            // The empty relationship name disables the per-table leaf filter, and having=true
            // routes each leaf to appendHavingAggregate.
            appendCriteriaTree(this.select.getHavingCriteria(), wherePart, "", true, true);
        }
        return wherePart.toString();
    }
}
