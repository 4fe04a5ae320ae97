/*
 * Declares an empty result set type over BaseResultSet.
 */
package BriveTo;

class SoapResultSetBase extends BaseResultSet {

}
