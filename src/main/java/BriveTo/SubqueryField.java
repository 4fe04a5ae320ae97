package BriveTo;

/**
 * A subquery in the select list. The parser makes none, and the SOQL checker refuses them.
 */
public interface SubqueryField extends SelectField {
}
