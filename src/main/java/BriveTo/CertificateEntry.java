package BriveTo;

import java.io.ByteArrayInputStream;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;
import javax.security.auth.x500.X500Principal;

/**
 * A certificate taken from a certificate store, with its thumbprints.
 */
class CertificateEntry {
    private final X509Certificate certificate;

    /**
     * The store here is the base64 text of a certificate's DER encoding (store type 0x07), which
     * needs no password; the subject must match the certificate's, unless it is "*".
     */
    CertificateEntry(int storeType, Object store, String password, String subject) {
        try {
            certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(Base64.getMimeDecoder().decode((String) store)));
        } catch (GeneralSecurityException e) {
            throw new ConnectionException(205, "Unable to read the certificate: " + e.getMessage());
        }
        if (!subject.equals("*") && !new X500Principal(subject).equals(certificate.getSubjectX500Principal())) {
            throw new ConnectionException(205, "The certificate's subject is not " + subject + ".");
        }
    }

    byte[] getEncoded() {
        try {
            return certificate.getEncoded();
        } catch (GeneralSecurityException e) {
            throw new ConnectionException(205, "Unable to encode the certificate: " + e.getMessage());
        }
    }

    /** The x5t value: the base64url SHA-1 digest of the certificate's DER encoding. */
    String getThumbprintSha1() {
        return thumbprint("SHA-1");
    }

    /** The x5t#S256 value: the base64url SHA-256 digest of the certificate's DER encoding. */
    String getThumbprintSha256() {
        return thumbprint("SHA-256");
    }

    private String thumbprint(String algorithm) {
        try {
            return Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance(algorithm).digest(getEncoded()));
        } catch (GeneralSecurityException e) {
            throw new ConnectionException(205, e.getMessage());
        }
    }
}
