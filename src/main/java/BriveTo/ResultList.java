package BriveTo;

import java.util.ArrayList;
import java.util.Collection;

/** A list of results of one kind, such as the fields of a query. */
public class ResultList<T> extends ArrayList<T> {
    ResultList(Collection<T> items) {
        super(items);
    }
}
