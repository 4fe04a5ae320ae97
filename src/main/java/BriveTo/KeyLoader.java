package BriveTo;

import java.io.ByteArrayInputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Vector;

/**
 * Reads the certificates of a header's key.
 */
class KeyLoader {
    /**
     * Adds a CertificateEntry for each certificate in the key's PEM text, in order. The
     * algorithm's params play no part in reading certificates.
     */
    static void loadCertificates(HeaderKey key, String params, Vector certificates) {
        try {
            for (Certificate certificate : CertificateFactory.getInstance("X.509")
                    .generateCertificates(new ByteArrayInputStream(EncodingUtils.stringToBytes(key.getCertificateData())))) {
                certificates.add(new CertificateEntry(0x07, EncodingUtils.encodeBase64(certificate.getEncoded()), "", "*"));
            }
        } catch (CertificateException e) {
            throw new ConnectionException(205, "Unable to read the key's certificates: " + e.getMessage());
        }
    }
}
