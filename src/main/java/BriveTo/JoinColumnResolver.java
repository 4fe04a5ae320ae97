package BriveTo;

/** A column resolver for SOQL that reaches joined tables through relationships. */
public interface JoinColumnResolver extends ColumnResolver {
}
