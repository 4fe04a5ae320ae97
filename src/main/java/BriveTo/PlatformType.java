package BriveTo;

/**
 * Facts about the platform the driver runs on.
 */
public class PlatformType {
    /** The Android release, empty on any other platform; only an Android runtime names itself so in java.vendor. */
    public static final String ANDROID_VERSION = System.getProperty("java.vendor", "").contains("Android")
            ? System.getProperty("java.vm.version", "") : "";
}
