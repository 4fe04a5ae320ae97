package BriveTo;

/**
 * Forward cursor over a flat property table of fixed-width rows. It starts before the first row.
 * In the 19-wide model tables column 0 is the name, 3 the default, 4 the choices, 5 the
 * description, 6 the required flag and 8 the visible flag.
 */
public class PropertyReader {
    private final String[] data;
    private final int width;
    private int row = -1;

    public PropertyReader(String[] data, int width) {
        this.data = data;
        this.width = width;
    }

    public boolean next() {
        if ((row + 1) * width >= data.length) {
            return false;
        }
        row++;
        return true;
    }

    public String get(int column) {
        return data[row * width + column];
    }

    public boolean isVisible() {
        return "true".equalsIgnoreCase(get(8));
    }
}
