package BriveTo;

/** Logical operators joining conditions. */

public enum ConditionOperator {
	/**
	 * Unknown comes first, so its ordinal is 0.
	 */
	Unknown, And, Or
}
