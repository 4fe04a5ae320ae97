package BriveTo;

import java.util.ArrayList;

/**
 * The tables a query reads: the FROM table, then each joined table. A statement compares it by
 * reference to see that its query was replaced.
 */
public class QueryFilter extends ArrayList<FieldDescriptor> {
}
