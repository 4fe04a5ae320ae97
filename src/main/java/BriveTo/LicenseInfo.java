package BriveTo;

/**
 * What LicenseManager knows of the installed licence: there is none.
 */
public class LicenseInfo {
    public boolean isLicensed() {
        return false;
    }

    @Override
    public String toString() {
        return LicenseManager.getLicense();
    }
}
