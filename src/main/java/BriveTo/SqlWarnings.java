package BriveTo;

import java.util.ArrayList;

/** Warnings gathered while a result is read. */
public class SqlWarnings extends ArrayList<String> {
}
