package BriveTo;

/** Base of the search-criteria holders. */
class CriteriaBase {
}
