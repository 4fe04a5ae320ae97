package BriveTo;

/** Resolves a table of a query to the name it is read under. */
public class SchemaResolver {
    public static FieldDescriptor resolve(FieldDescriptor table, Object schema) {
        return table;
    }
}
