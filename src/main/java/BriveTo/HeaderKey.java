package BriveTo;

/**
 * The key a header is written for, as far as the header needs it: the PEM text of its
 * certificates, or none.
 */
class HeaderKey {
    private final String certificateData;

    HeaderKey(String certificateData) {
        this.certificateData = certificateData;
    }

    boolean isEmpty() {
        return certificateData == null;
    }

    String getCertificateData() {
        return certificateData;
    }
}
