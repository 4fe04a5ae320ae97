/*
 * Decides which parts of a parsed query a SOQL query builder can run on the server, answering each
 * visit callback with true when the clause can be pushed down and false otherwise. prepare must
 * run first: it stores the query, creates the builder and sets the flags later visits read, such
 * as OrderItemsRest mode and whether GROUP BY can be handled. Several visits hand pieces the
 * builder cannot translate to walk and mark the plan Partial. State passes between visits:
 * visitJoin records whether joins were built with aggregates, which visitOrder reads, and
 * visitWhere caches its first answer. resolveColumn returns a FilterCost per column, and
 * removeRedundantConditions prunes the filter-cost map.
 */
package BriveTo;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

public class SalesforceQueryChecker extends QueryVisitor {

    private SoqlQueryBuilder builder;
    private QueryClause query;
    /**
     * visitWhere does its work only once; these two record whether it ran and what it returned,
     * for later calls.
     */
    private boolean whereVisited = false;
    private boolean whereResult = false;
    /**
     * Set by visitJoin. Together they make visitOrder refuse ordering when joins were built with
     * aggregates; both stay false if visitJoin never runs, which allows ordering.
     */
    private boolean joinsBuilt = false;
    private boolean hasAggregates = false;
    private boolean groupingSupported = true;
    /**
     * True when the FROM table is OrderItemsRest; most visits then return false, and visitWhere
     * accepts only OrderId equality filters.
     */
    private boolean orderItemsRest = false;
    /**
     * True when StripCustomSuffix or UseDisplayNames is on; table and column names then go through
     * NameResolver before they are compared.
     */
    private boolean useApiNames = false;

    /**
     * Compared case-insensitively with the resolved FROM table name; aggregates on these tables
     * are not pushed down.
     */
    private final String[] unsupportedEventTypes = {
            "ApiEvent", "BulkApiResultEventStore", "IdentityProviderEventStore", "IdentityVerificationEvent",
            "LightningUriEvent", "ListViewEvent", "LoginAsEvent", "LoginEvent", "LogoutEvent", "PermissionSetEventStore",
            "RecordActionHistory", "ReportEvent", "UriEvent"
    };

    /**
     * Consulted only when usetoolingapi is true; for these tables compound WHERE conditions, GROUP
     * BY and ORDER BY are not pushed down.
     */
    private final String[] restrictedEntities = {
            "CompactLayoutInfo", "CompactLayoutItemInfo", "DataType", "EntityDefinition", "EntityLimit", "EntityParticle",
            "FieldDefinition", "Publisher", "RelationshipDomain", "RelationshipInfo", "SearchLayout", "ServiceFieldDataType",
            "StandardAction", "TimeSheetTemplate", "UserEntityAccess", "UserFieldAccess"
    };

    @Override
    protected boolean visitSelectField(SelectField selectField) {
        if (this.orderItemsRest) {
            return false;
        }
        try {
            if (selectField instanceof FunctionOperand) {
                String qualifiedName = SchemaResolver.resolve(this.query.getFromTable(), null).getName();
                CachedColumnData columnData = MetadataUtils.getColumnData(this.connection, qualifiedName);
                // Tables ending in "__b" and the listed event types both block aggregates; the
                // loop compares the resolved name, so with useApiNames on, the API name is what
                // must match.
                boolean isAggregateFiltered = PlatformUtils.endsWith(this.query.getTableName(), "__b", false);
                if (!isAggregateFiltered) {
                    for (String entityType : this.unsupportedEventTypes) {
                        if (PlatformUtils.equalsIgnoreCase(entityType,
                                NameResolver.resolveTableName(this.useApiNames, this.connection, qualifiedName))) {
                            isAggregateFiltered = true;
                        }
                    }
                }
                if (this.isAggregateFunction(selectField.getName())) {
                    if (isAggregateFiltered) {
                        return false;
                    }
                    // Only a single-argument aggregate over a plain, non-alias column is checked
                    // further; other argument shapes go straight to translation.
                    if (((FunctionOperand) selectField).getParameters().size() == 1) {
                        Expression operand = ((FunctionOperand) selectField).getParameters().get(0);
                        if (operand instanceof ColumnOperand && !(operand instanceof AliasField)) {
                            ColumnOperand columnRef = (ColumnOperand) operand;
                            // From here columnData describes the argument's table, not the FROM
                            // table, and the ReportFilter check below uses it.
                            columnData = MetadataUtils.getColumnData(this.connection, columnRef.getTableName());
                            // COUNT over a column with no metadata entry skips the aggregatable
                            // check; otherwise a column whose "aggregatable" attribute is false is
                            // refused, and a missing attribute counts as true.
                            boolean isCountStar = NameResolver.isNull(columnData.getColumn(columnRef.getName()))
                                    && PlatformUtils.equalsIgnoreCase(selectField.getName(), "COUNT");
                            if (!isCountStar && !PlatformUtils.toBoolean(
                                    columnData.getColumn(columnRef.getName()).getAttribute("aggregatable"), true)) {
                                return false;
                            }
                        }
                    }
                }
                for (ColumnValue columnValue : columnData.getColumnValues()) {
                    if (PlatformUtils.equalsIgnoreCase(columnValue.getType(), "ReportFilter")) {
                        return false;
                    }
                }
                // Translating into a throwaway buffer works as a test: if the builder cannot
                // translate the function it throws ApiException, and the field is reported as not
                // pushable.
                this.builder.getFunctionTranslator().appendFunction(this.query, (FunctionOperand) selectField,
                        new StringBuffer(), true);
            } else if (selectField instanceof SubqueryField) {
                return false;
            }
            return super.visitSelectField(selectField);
        } catch (ApiException e) {
            return false;
        }
    }

    private boolean isAggregateFunction(String funcName) {
        return PlatformUtils.equalsIgnoreCase(funcName, "MAX") || PlatformUtils.equalsIgnoreCase(funcName, "MIN")
                || PlatformUtils.equalsIgnoreCase(funcName, "AVG") || PlatformUtils.equalsIgnoreCase(funcName, "SUM")
                || PlatformUtils.equalsIgnoreCase(funcName, "COUNT");
    }

    @Override
    protected boolean visitJoin(JoinClause join) {
        if (this.orderItemsRest) {
            return false;
        }
        try {
            // Joins are built all at once; each JoinClause the builder lists as unsupported is
            // walked and marks the plan Partial before finishJoins completes the build.
            this.builder.buildJoins();
            this.hasAggregates = this.builder.hasAggregates();
            for (Object item : this.builder.getUnsupportedItems()) {
                if (item instanceof JoinClause) {
                    this.setCompleteness(Completeness.Partial);
                    this.walk(item, ClauseType.Join);
                }
            }
            this.builder.finishJoins();
            this.joinsBuilt = true;
            return true;
        } catch (ApiException e) {
            // A failure leaves joinsBuilt false, so visitOrder will not refuse ordering because of
            // aggregates.
            this.joinsBuilt = false;
            return false;
        }
    }

    @Override
    protected boolean visitFieldDescriptor(FieldDescriptor fieldDescriptor) {
        // Outer joins with an ON condition are walked and make the plan Partial, but the base
        // visitor still decides the result.
        if ((fieldDescriptor.isLeftJoin() || fieldDescriptor.isRightJoin())
                && fieldDescriptor.getJoinCondition() != null) {
            this.walk(fieldDescriptor.getJoinTarget(), ClauseType.Join);
            this.setCompleteness(Completeness.Partial);
        }
        return super.visitFieldDescriptor(fieldDescriptor);
    }

    @Override
    protected boolean visitSortItem(SortItem sortItem) {
        if (this.orderItemsRest) {
            return false;
        }
        StringBuilder sb = new StringBuilder();
        String qualifiedName = SchemaResolver.resolve(this.query.getFromTable(), null).getName();
        try {
            // The sort is translated against the FROM table; it counts as pushable only when
            // translation succeeds and produces text.
            this.builder.getSortTranslator().appendSort(sortItem, sb, qualifiedName);
        } catch (Exception e) {
            return false;
        }
        return sb.length() > 0;
    }

    @Override
    protected boolean visitGrouping(Expression grouping) {
        if (this.orderItemsRest) {
            return false;
        }
        boolean serverSideHandled = false;
        try {
            // Server-side grouping needs all of these: a query that passed isGroupingSupported,
            // ServerSideAggregation not false (the default is true), and no restricted entity.
            if (this.groupingSupported) {
                if (PlatformUtils.toBoolean(this.connection.getProperty("ServerSideAggregation"), true)) {
                    // A restricted entity returns false at once, without walking the grouping.
                    if (this.usesRestrictedEntity()) {
                        return false;
                    }
                    StringBuilder sb = new StringBuilder();
                    QueryContext context = this.connection.createContext(this.query);
                    this.builder.getGroupingTranslator().appendGrouping(sb, grouping, context);
                    serverSideHandled = sb.length() > 0;
                }
            }
        } catch (ApiException e) {
            serverSideHandled = false;
        }
        // When the builder produced nothing or failed, the grouping is walked piece by piece so
        // its unsupported parts reach walk; a failure there also gives false.
        if (!serverSideHandled) {
            try {
                this.walkExpression(grouping, ClauseType.Grouping);
            } catch (Exception e) {
                return false;
            }
        }
        return serverSideHandled;
    }

    @Override
    protected boolean visitHaving(ResultSetLimit having) {
        if (this.orderItemsRest) {
            return false;
        }
        try {
            // Without GROUP BY, the HAVING clause is always walked and false is returned. With
            // GROUP BY, HAVING is built and walked, and the query is cast to HavingQuery.
            if (this.query.getGroupBy() == null || this.query.getGroupBy().size() == 0) {
                this.walk(having, ClauseType.Having);
                return false;
            }

            this.builder.buildHaving();
            this.walk(((HavingQuery) this.query).getHaving(), ClauseType.Having);
            return true;
        } catch (ApiException e) {
            // If buildHaving fails, the original HAVING expression is walked instead of the
            // builder's version.
            this.walk(having, ClauseType.Having);
            return false;
        }
    }

    @Override
    protected boolean visitWhere(Expression where) {
        if (this.orderItemsRest) {
            try {
                // In OrderItemsRest mode the WHERE is only checked with canPushDown; nothing is
                // built or cached.
                return this.canPushDown(where, false);
            } catch (ApiException e) {
                return false;
            }
        }
        if (!this.whereVisited) {
            try {
                // A single comparison skips the restricted-entity check; compound conditions on a
                // restricted entity are refused.
                if (!(where instanceof SimpleCriteria)) {
                    try {
                        if (this.usesRestrictedEntity()) {
                            return false;
                        }
                    } catch (Exception e) {
                        return false;
                    }
                }

                this.builder.buildWhere();
                // Walks the query's own WHERE rather than the argument, and only after buildWhere,
                // so the builder's unsupported items are already known.
                this.walk(this.query.getWhere(), ClauseType.Where);
                this.removeRedundantConditions();
                this.whereResult = true;
                return true;
            } catch (Exception e) {
                this.whereResult = false;
                return false;
            } finally {
                // Runs on every path, the early returns included, so later calls get the cached
                // whereResult, which stays false after a refusal.
                this.whereVisited = true;
            }
        }

        return this.whereResult;
    }

    /**
     * A node the builder lists as unsupported is walked whole and its children are not visited.
     * Nodes of any other kind, and null, are ignored.
     */
    private void walkExpression(Expression expression, ClauseType clauseType) throws ApiException {
        if (expression != null) {
            if (this.builder.getUnsupportedItems().contains(expression)) {
                this.setCompleteness(Completeness.Partial);
                this.walk(expression, clauseType);
            } else if (expression instanceof LogicalCriteria) {
                this.walkExpression(((LogicalCriteria) expression).getLeft(), clauseType);
                this.walkExpression(((LogicalCriteria) expression).getRight(), clauseType);
            } else if (expression instanceof NotCriteria) {
                this.walkExpression(((NotCriteria) expression).getInner(), clauseType);
            } else if (expression instanceof SimpleCriteria) {
                this.walkExpression(((SimpleCriteria) expression).getLeft(), clauseType);
                this.walkExpression(((SimpleCriteria) expression).getRight(), clauseType);
            }
        }
    }

    private boolean canPushDown(Expression expression, boolean isNot) throws ApiException {
        if (expression instanceof LogicalCriteria) {
            LogicalCriteria logExpr = (LogicalCriteria) expression;
            ConditionOperator condOp = logExpr.getOperator();
            boolean leftResult = false;
            boolean rightResult = false;
            // Only AND is accepted, and both sides must pass; any other operator leaves both
            // results false. OrderId = 'a' AND OrderId = 'b' passes, OrderId = 'a' OR OrderId =
            // 'b' does not.
            if (condOp == ConditionOperator.And) {
                leftResult = this.canPushDown(logExpr.getLeft(), isNot);
                rightResult = this.canPushDown(logExpr.getRight(), isNot);
            }
            return rightResult && leftResult;
        }
        if (expression instanceof NotCriteria) {
            // NOT marks everything beneath it as negated, so NOT (OrderId = 'a') and NOT (A AND B)
            // are both refused.
            return this.canPushDown(((NotCriteria) expression).getInner(), true);
        }
        SimpleCriteria compExpr = (SimpleCriteria) expression;
        ComparisonOperator compOp = compExpr.getOperator();
        NameHolder fieldName = new NameHolder();
        NameHolder tableName = new NameHolder();
        CachedColumnData columnData = MetadataUtils.getColumnData(this.connection, this.query.getTableName());
        // Fills fieldName and tableName from the comparison using the FROM table's metadata; a
        // comparison that cannot be extracted is refused.
        boolean isValid = MetadataUtils.extractComparison(compExpr, fieldName, tableName, columnData, compOp, null);
        if (!isValid) {
            return false;
        }
        // Only a non-negated "OrderId = value" filter can be sent to this table.
        return PlatformUtils.equalsIgnoreCase(fieldName.getValue(), "OrderId")
                && compOp == ComparisonOperator.EQUAL && !isNot;
    }

    private boolean usesRestrictedEntity() throws ApiException {
        boolean useToolingApi = PlatformUtils.toBoolean(this.connection.getProperty("usetoolingapi"), false);
        if (useToolingApi) {
            for (String restrictedEntity : this.restrictedEntities) {
                if (PlatformUtils.equalsIgnoreCase(restrictedEntity,
                        NameResolver.resolveTableName(this.useApiNames, this.connection, this.query.getTableName()))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected QueryPlan prepare(QueryClause query) {
        this.query = query;
        this.builder = new SoqlQueryBuilder(this.connection, query, true);
        this.useApiNames = ((ConnectionHandle) this.connection).getBooleanProperty("StripCustomSuffix", false)
                || ((ConnectionHandle) this.connection).getBooleanProperty("UseDisplayNames", false);
        // The match ignores case, so "orderitemsrest" also selects this mode.
        this.orderItemsRest = PlatformUtils.equalsIgnoreCase(this.query.getTableName().toLowerCase(), "OrderItemsRest");
        this.groupingSupported = this.isGroupingSupported(query);
        return super.prepare(query);
    }

    @Override
    protected boolean visitOrder(Expression order) {
        if (this.orderItemsRest) {
            return false;
        }
        try {
            if (this.usesRestrictedEntity()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        // Ordering is pushed down unless visitJoin built joins that carry aggregates, which relies
        // on visitJoin having run first.
        return !(this.joinsBuilt && this.hasAggregates);
    }

    @Override
    protected boolean visitOrderBy(Expression orderBy) {
        return this.visitOrder(orderBy);
    }

    private boolean isGroupingSupported(QueryClause query) {
        if (query.getGroupBy() == null || query.getGroupBy().size() == 0) {
            return false;
        }

        FieldDescriptor fromTable = null;
        // With no joins every key uses the FROM table name; with joins, each column's own table
        // name is used.
        if (query.getJoins().size() == 0) {
            fromTable = query.getFromTable();
        }

        // Keys are the table name plus the lowercased column name, and only plain column items are
        // collected: FROM Account GROUP BY Name gives "Account.name".
        HashMap<String, String> groupingSet = new HashMap<String, String>();
        for (Expression group : query.getGroupBy()) {
            if (!(group instanceof ColumnOperand)) {
                continue;
            }

            ColumnOperand colRef = (ColumnOperand) group;
            String groupKey = (fromTable != null) ? fromTable.getName() : colRef.getTable().getName();
            groupKey = groupKey + "." + colRef.getName().toLowerCase();
            groupingSet.put(groupKey, "");
        }

        // Every selected column must also be a grouping column.
        for (SelectField selField : query.getSelectFields()) {
            // Non-column selections such as aggregates are skipped. A column passes only if it is
            // not an alias and its key is in the set: SELECT Name, COUNT(Id) ... GROUP BY Name
            // passes, but adding Industry to the select list fails.
            if (!(selField instanceof ColumnOperand)) {
                continue;
            }

            String selKey = (fromTable != null) ? fromTable.getName() : selField.getTable().getName();
            if (!(selField instanceof AliasField)
                    && groupingSet.containsKey(selKey + "." + selField.getName().toLowerCase())) {
                continue;
            }

            return false;
        }

        // Even when every column matches, more than 100 selected items turn grouping off.
        return query.getSelectFields().size() <= 100;
    }

    @Override
    protected Object resolveColumn(String tableName, String fieldName) {
        // Names are replaced only when both lookups succeed; if either throws, the original table
        // and field names are kept.
        if (this.useApiNames) {
            try {
                String apiTableName = NameResolver.resolveTableName(true, this.connection, tableName);
                String apiFieldName = NameResolver.resolveColumnName(true, this.connection, tableName, fieldName);
                tableName = apiTableName;
                fieldName = apiFieldName;
            } catch (ApiException e) {
            }
        }

        // Must come before the general id rule, or these tables would get the RestrictedIn cost
        // instead of Ultimate.
        if ((tableName.equalsIgnoreCase("EntityDefinition")
                || tableName.equalsIgnoreCase("CustomField")
                || tableName.equalsIgnoreCase("GlobalValueSet")) && fieldName.equalsIgnoreCase("id")) {
            this.setCompleteness(Completeness.Partial);
            return new FilterCost(FilterCost.Mode.Ultimate, -1);
        }

        // Any other id column gets RestrictedIn with the value 750; each non-None result also
        // marks the plan Partial.
        if (fieldName.equalsIgnoreCase("id")) {
            this.setCompleteness(Completeness.Partial);
            return new FilterCost(FilterCost.Mode.RestrictedIn, 750);
        }

        if (tableName.equalsIgnoreCase("polymorphiccolumnsrelationships")
                && fieldName.equalsIgnoreCase("tablename")) {
            this.setCompleteness(Completeness.Partial);
            return new FilterCost(FilterCost.Mode.Ultimate, -1);
        }

        return new FilterCost(FilterCost.Mode.None, -1);
    }

    /**
     * Searches a condition tree for the same comparison object: AND/OR match if either side does,
     * NOT matches through its inner node, and a comparison with a literal right side matches only
     * by reference. A bare literal matches when it is the very object on the comparison's right
     * side.
     */
    private boolean matchesCondition(SimpleCriteria comparison, Object condition) {
        if (condition instanceof LogicalCriteria) {
            return this.matchesCondition(comparison, ((LogicalCriteria) condition).getLeft())
                    || this.matchesCondition(comparison, ((LogicalCriteria) condition).getRight());
        }
        if (condition instanceof NotCriteria) {
            return this.matchesCondition(comparison, ((NotCriteria) condition).getInner());
        }
        if (condition instanceof SimpleCriteria) {
            SimpleCriteria compCondition = (SimpleCriteria) condition;
            if (compCondition.getRight() instanceof LiteralOperand) {
                return comparison == condition;
            }
        }
        if (condition instanceof LiteralOperand && comparison.getRight() instanceof LiteralOperand) {
            return comparison.getRight() == condition;
        }
        return false;
    }

    private void removeRedundantConditions() throws ApiException {
        Hashtable costMap = this.getFilterCosts();
        if (costMap == null || costMap.size() == 0) {
            return;
        }

        ArrayList unsupportedItems = this.builder.getUnsupportedItems();
        Enumeration<?> keys = costMap.keys();
        while (keys.hasMoreElements()) {
            boolean found = false;
            SimpleCriteria compExpr = (SimpleCriteria) keys.nextElement();
            FilterCost cost = (FilterCost) costMap.get(compExpr);
            // A restricted LIKE filter is kept only when it matches an item the builder could not
            // translate; otherwise it is removed from the map.
            if (cost.isRestricted() && compExpr instanceof LikeExpression) {
                for (Object filter : unsupportedItems) {
                    found = this.matchesCondition(compExpr, filter);
                    if (found) {
                        break;
                    }
                }
                if (!found) {
                    costMap.remove(compExpr);
                }
            }
        }

        // Counts the restricted filters left after the LIKE pruning.
        int restrictedCount = 0;
        keys = costMap.keys();
        while (keys.hasMoreElements()) {
            FilterCost cost = (FilterCost) costMap.get(keys.nextElement());
            if (cost.isRestricted()) {
                ++restrictedCount;
            }
        }

        // Keep at most one restricted filter.
        if (restrictedCount > 1) {
            // Each pass removes the first restricted entry the Hashtable enumeration yields, so
            // which filter survives depends on the table's internal order. Three restricted
            // filters take two passes and leave one.
            while (restrictedCount > 1) {
                keys = costMap.keys();
                while (keys.hasMoreElements()) {
                    SimpleCriteria compExpr = (SimpleCriteria) keys.nextElement();
                    FilterCost cost = (FilterCost) costMap.get(compExpr);
                    if (cost.isRestricted()) {
                        costMap.remove(compExpr);
                        --restrictedCount;
                        break;
                    }
                }
            }
        }
    }
}
