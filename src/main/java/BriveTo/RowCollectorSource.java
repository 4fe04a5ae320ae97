package BriveTo;

/** Gives the row a response handler collects. */
interface RowCollectorSource {
    ResultRow getRow();
}
