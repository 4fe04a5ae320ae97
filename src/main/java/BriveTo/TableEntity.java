package BriveTo;

import java.util.ArrayList;

/**
 * The SOQL builder's view of the table a SOQL query reads, with the joins it turns into
 * relationships.
 */
public class TableEntity {
    String tableName;
    JoinType joinType;
    final ArrayList<JoinCondition> joins = new ArrayList<>();
    int relationshipCount;
    QueryFilter tables;

    public String getTableName() {
        return tableName;
    }

    public JoinType getJoinType() {
        return joinType;
    }

    public ArrayList<JoinCondition> getJoins() {
        return joins;
    }

    public int getRelationshipCount() {
        return relationshipCount;
    }

    public QueryFilter getTables() {
        return tables;
    }
}
