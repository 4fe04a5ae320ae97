/*
 * Extends the base query statement with caching and query rewriting. When cache tables load, it
 * walks the reader chain to the first ColumnReader and collects column values for the filter's
 * fields into a map keyed by field name, which then goes to the metadata cache store. Each
 * recorded result is also stored in the connection's result cache. Query execution reuses the
 * prepared query while the SQL is unchanged. Preparation can expand the asterisk column, fold a
 * constant WHERE clause, and mark the statement for the mode also used for a LIMIT of 0.
 */
package BriveTo;

import java.util.Hashtable;

class CachingQueryStatement extends BaseQueryStatement {

	@Override
	protected void loadCacheTables() throws Exception {
		super.loadCacheTables();
		// Nothing beyond the base tables is loaded when the context is bypassed or when the query
		// holds none of the six statement kinds.
		if (context.isBypassed() || query.getSelectStatement() == null && query.getInsertStatement() == null && query.getUpdateStatement() == null && query.getDeleteStatement() == null && query.getUpsertStatement() == null && query.getBatchStatement() == null ) return;
		CacheTableLoader tableLoader = new CacheTableLoader(connection);
		tableLoader.load(query);
		/* Find the column reader in the reader chain. */
		QueryPipelineStage concreteReader = getReader();
		/* Collect the column values for the fields in the query. */
		Hashtable columnData = new Hashtable();
		// Each stage that is not a ColumnReader is skipped through getNext, and the loop stops at
		// the first match. If there is no match, columnData stays empty and the store below still
		// loads with it.
		while (concreteReader != null)
			if (concreteReader instanceof ColumnReader) {
				try {
					ColumnReader reader = new ColumnReader(connection, null);
					ResultList fields = MetadataHelper.getFields(query.getFilter());
					if (fields != null)
						for (FieldDescriptor field : (ResultList<FieldDescriptor>)fields) {
							ColumnValue[] columnValues = reader.readColumns(field.getSchema(), field.getTable(), field.getName());
							// Fields whose read returns null are left out, and a later field with
							// the same name replaces the earlier entry.
							if (columnValues != null)
								columnData.put(field.getName(), new CachedColumnData(columnValues));
						}
				} catch (Exception ex) {}
				break;
			} else concreteReader = concreteReader.getNext();

		MetadataCacheStore store = new MetadataCacheStore(connection, columnData);
		store.load(query);
	}
	
	@Override
	protected QueryResult recordResult(QueryResult result) throws Exception {
		QueryResult resultSet = super.recordResult(result);
		// The cache records the value returned by the base method, which is also the value handed
		// back to the caller.
		connection.getResultCache().record(tableInfo, query, resultSet);
		return resultSet;
	}

	@Override
	protected QueryResult executeQuery() throws Exception {
		int queryFetchSize = getFetchSize();
		QueryPipelineStage baseReader = getReader();
		// Reuse needs both a prepared query and a cached result, and the SQL comparison ignores
		// case, so "select 1" matches "SELECT 1".
		if (preparedQuery != null && cachedResult != null && PlatformUtils.equalsIgnoreCase(preparedQuery.getStatement().getQuery().getSql(), query.getSql())) {
			/* Reuse the query already prepared for the same SQL. */
			return baseReader.execute(preparedQuery, parameters, queryFetchSize);
		} else {
			QueryMetadataRequest mdRequest = new QueryMetadataRequest(query, getQueryOptions(), null, null);
			// This setting defaults to off, so the request carries no DataMetadata property unless
			// it is enabled.
			if (settings.getBoolean(ConfigKey.EnableCachedQueryMetadata, false)) {
				Hashtable dataDict = new Hashtable();
				dataDict.put("DataMetadata", getDataMetadata());
				mdRequest.setProperties(dataDict);
			}
			// The stored prepared query is replaced here, which lets a later call with the same
			// SQL take the reuse branch.
			preparedQuery = prepare(baseReader, mdRequest);
			return baseReader.execute(preparedQuery, parameters, queryFetchSize);
		}
	}
	
	@Override
	public boolean expandAndPrepare() throws Exception {
		boolean queryChanged = false;
		// The select statement is resolved before the filter is captured, so changes made during
		// resolution do not count as a filter change.
		if (query.getSelectStatement() != null) MetadataHelper.resolve(query.getSelectStatement());
		/* Remember the filter to detect changes. */
		QueryFilter filter = query.getFilter();
		setOriginalQuery(query);
		/* Expand the asterisk column if enabled. */
		boolean expandQuery = tableInfo != null && !PlatformUtils.isNullOrEmpty(tableInfo.getName()) && !tableInfo.isDynamic() && connection.getBoolean(ConfigKey.ExpandAsteriskColumn, false) && !context.isBypassed();
		if (expandQuery) {
			ExpandedQuery expandedQuery = AsteriskExpander.expand(query, this);
			if (!expandedQuery.equals(query)) {
				queryChanged = true;
				/* Use the expanded query. */
				setQuery(expandedQuery);
			}
		}
		/* If possible, evaluate the criteria. */
		if (shouldEvaluateCriteria()) {
			QueryCondition criteria = query.getSelectStatement().getWhere().getCondition();
			if (criteria.getDataType() == ConditionDataType.BOOLEAN) {
				// A constant condition that is false sets mode 2 without touching the query. A
				// true one is applied and the query is set again.
				if (!criteria.evaluate(true)) resultMode = 2;
				else {
					query.getSelectStatement().apply(null);
					setQuery(query);
					queryChanged = true;
				}
			}
		}
		if (query.getSelectStatement() != null && query.getSelectStatement().getLimit() == 0)
			resultMode = 2;
		// The filters are compared by reference, so any replacement of the filter object counts as
		// a change, even one with equal content.
		if (filter != query.getFilter()) {
			queryChanged = true;
			onFilterChanged();
		}
		// The non-short-circuit | makes sure the base expandAndPrepare always runs, even when a
		// change has already been found.
		return queryChanged | super.expandAndPrepare();
	}

	@Override
	public boolean supportsNoTableQuery () {
		// The result is false only when the context is not bypassed, the setting is off, a select
		// exists, and its table is missing or has an empty name. For example, SELECT 1 with no
		// table gives false.
		boolean allowNoTable = connection.getBoolean(ConfigKey.SupportNoTableQuery, false);
		if (!context.isBypassed() && !allowNoTable && query.getSelectStatement() != null) {
			if (query.getSelectStatement().getTable() != null && !MetadataHelper.isEmptyName(query.getSelectStatement().getTable().getName())) return true;
			return false;
		}
		return true;
	}
	
	/**
	 * Evaluation needs the setting (on by default), a select with a WHERE clause, no remote table
	 * source, and a WHERE that reports itself constant.
	 */
	private boolean shouldEvaluateCriteria() {
		if (!connection.getBoolean(ConfigKey.AllowEvaluateCriteria, true)) return false;
		QueryClause clause = query.getSelectStatement();
		if (clause == null || clause.getWhere() == null) return false;
		if (clause.getTable() != null && clause.getTable().getSource() != null && clause.getTable().getSource().isRemote()) return false;
		if (clause.getWhere().isConstant()) return true;
		return false;
	}
}
