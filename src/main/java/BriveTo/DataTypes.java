package BriveTo;

import java.sql.JDBCType;

/** Names of the java.sql.Types codes the engine's columns carry. */
public class DataTypes {
    public static String getTypeName(int dataType) {
        try {
            return JDBCType.valueOf(dataType).getName();
        } catch (IllegalArgumentException e) {
            return String.valueOf(dataType);
        }
    }
}
