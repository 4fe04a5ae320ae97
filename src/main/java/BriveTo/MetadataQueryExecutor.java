/*
 * Marker interface that adds no members to QueryExecutor.
 */
package BriveTo;

public interface MetadataQueryExecutor extends QueryExecutor {
	
}
