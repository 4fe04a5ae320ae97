package BriveTo;

/**
 * Defines the different modes available in pivot
 * <ul>
 * <li>PIVOT</li> 
 * <li>UNPIVOT</li>
 * </ul>
 */
public enum PivotMode {

    PIVOT,
    UNPIVOT

}
