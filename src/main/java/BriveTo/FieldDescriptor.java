package BriveTo;

/**
 * A table a query reads: the FROM table, or a joined table with its join.
 */
public class FieldDescriptor implements TableReference {
    private final String name;
    private final String alias;
    JoinClause join;

    FieldDescriptor(String name, String alias) {
        this.name = name;
        this.alias = alias;
    }

    /** The table's name as the query writes it. */
    @Override
    public String getName() {
        return name;
    }

    /** The schema the table is named in; the grammar has none, so null. */
    public String getSchema() {
        return null;
    }

    /** The table's name, as the column reader asks for it; the same as getName(). */
    public String getTable() {
        return name;
    }

    /** The alias the query gives it, or null. */
    public String getAlias() {
        return alias;
    }

    public boolean isLeftJoin() {
        return join != null && join.getJoinType() == JoinType.LEFT;
    }

    /** Always false: the parser makes no right joins. */
    public boolean isRightJoin() {
        return false;
    }

    /** The ON condition of a joined table; null for the FROM table. */
    public Criteria getJoinCondition() {
        return join == null ? null : join.getCondition();
    }

    /** The join that brings this table in; null for the FROM table. */
    public JoinClause getJoinTarget() {
        return join;
    }

    /** Where the table's rows come from: the driver's own Salesforce org, for every table. */
    public FieldDescriptor getSource() {
        return this;
    }

    /** No table comes from a linked remote source, so a constant WHERE is worked out by the engine. */
    public boolean isRemote() {
        return false;
    }
}
