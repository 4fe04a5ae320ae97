/*
 * Holds search parameters as mutable fields that callers fill in through one setter each; every
 * setter stores its argument unchanged, with no range or null check, and any field left unset
 * keeps its default.
 */
package BriveTo;

class SearchCriteria extends CriteriaBase {

    /**
     * Mode starts at 0, while every other int field starts at -1.
     */
    private int mode = 0;
    private String name = "";
    /**
     * A default of -1 lies outside any zero-based index range, whereas an unset string field stays
     * empty rather than null.
     */
    private int startIndex = -1;
    private int endIndex = -1;
    private int rowIndex = -1;
    private String label = "";
    private int columnIndex = -1, depth = -1;
    private String prefix = "";
    private String suffix = "";
    private String separator = "";
    private int limit = -1;
    private String pattern = "";

    public SearchCriteria() {
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
    /**
     * Passing null replaces the empty-string default with null, since nothing checks it.
     */
    public void setName(String s) {
        this.name = s;
    }
    public void setStartIndex(int index) {
        this.startIndex = index;
    }
    public void setEndIndex(int endindex) {
        this.endIndex = endindex;
    }
    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }
    public void setLabel(String s) {
        this.label = s;
    }
    public void setColumnIndex(int columnIndex) {
        this.columnIndex = columnIndex;
    }
    public void setDepth(int depth) {
        this.depth = depth;
    }
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
    public void setSeparator(String separator) {
        this.separator = separator;
    }
    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }
}
