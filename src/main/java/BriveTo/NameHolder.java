package BriveTo;

/** A name a method hands back through its argument. */
public class NameHolder {
    String value;

    public String getValue() {
        return value;
    }
}
