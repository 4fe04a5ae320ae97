package BriveTo;

/** A column as SOQL names it (qualifiedName), with its table and its own name. */
public class ResolvedColumn {
    public String qualifiedName;
    public String tableName;
    public String columnName;
}
