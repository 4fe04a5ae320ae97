package BriveTo;

import java.util.Vector;
import java.util.stream.Collectors;

/**
 * A JSON web token header: the parameters a subclass writes, and the certificates of its key
 * for the x5c, x5t and x5t#S256 parameters.
 */
class BaseHeader implements Cloneable {
    /** The key the header is written for; without certificates until one is set. */
    protected HeaderKey key = new HeaderKey(null);
    private CertificateChain certificates = new CertificateChain();
    private String x5c;
    private String x5t;
    private String x5tS256;

    /** A copy with its own certificate chain, so clearing either leaves the other's alone. */
    @Override
    public Object clone() throws CloneNotSupportedException {
        BaseHeader copy = (BaseHeader) super.clone();
        copy.certificates = (CertificateChain) certificates.clone();
        return copy;
    }

    /** Forgets the certificates and the values taken from them. */
    public void reset() {
        clearCertificates();
        x5c = null;
        x5t = null;
        x5tS256 = null;
    }

    /** Adds the header's parameters to items, each a String[] {name, value}. */
    protected void writeHeader(Vector items) {
    }

    /** Adds a parameter to items; type says how its value is written (2, a JSON string, is the only one used). */
    protected void addParameter(Vector items, String name, String value, int type) {
        items.add(new String[] {name, value});
    }

    protected void clearCertificates() {
        certificates.clear();
    }

    /** Adds a certificate, the base64 text of its DER encoding, to the end of the chain. */
    protected void addCertificate(String certificate) {
        certificates.add(certificate);
    }

    protected CertificateChain getCertificateChain() {
        return certificates;
    }

    /** Writes the chain into the store as x5c's JSON array of base64 certificates. */
    protected void writeChain(CertificateChain chain, ParameterStore store) {
        store.set(chain.stream().map(c -> "\"" + c + "\"").collect(Collectors.joining(",", "[", "]")));
    }

    protected void setX5c(String x5c) {
        this.x5c = x5c;
    }

    protected void setX5t(String x5t) {
        this.x5t = x5t;
    }

    protected void setX5tS256(String x5tS256) {
        this.x5tS256 = x5tS256;
    }
}
