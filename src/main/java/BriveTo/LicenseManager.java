package BriveTo;

/**
 * Stand-in for the licence server: it knows no licence, makes no key and refuses every key.
 */
public class LicenseManager {
    /** What check returns for a key it refuses; 0 would mean accepted. */
    static final int REFUSED = 1;

    /** No key can be had: the status slot is set to refused and null comes back. */
    public static String getKey(int product, Class<?> caller, int[] status) {
        status[0] = REFUSED;
        return null;
    }

    public static int check(int product, Object caller, String key) {
        return REFUSED;
    }

    public static String getLicense() {
        return "No valid license.";
    }

    public static String getSerialNumber(boolean[] trial, boolean[] expired, int[] daysLeft) throws Exception {
        throw new Exception("No valid license.");
    }

    public static LicenseInfo getLicenseInfo() {
        return new LicenseInfo();
    }
}
