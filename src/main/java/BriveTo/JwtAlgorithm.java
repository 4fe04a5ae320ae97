/*
 * Represents the algorithm part of a JWT header: an algorithm index that maps to and from names
 * such as "HS256" or "ES256K", bit flags that choose which certificate fields go into the header,
 * and a parameter string used when loading certificates. writeHeader adds the "alg" value. For RSA
 * or ECDSA algorithms with flags set, it also loads certificates from the inherited key and fills
 * the x5c chain and the SHA-1 or SHA-256 thumbprints. The index, the family tests and the name
 * table all share one numbering, with -1 for an unrecognised name.
 */
package BriveTo;

import java.util.Vector;

class JwtAlgorithm extends BaseHeader {
    /**
     * Indexes 0-2 are HMAC, 3-5 and 9-11 are RSA (the PS names included), 6-8 and 13 are ECDSA, 12
     * is "none" and -1 is unknown; setAlgorithmIndex stores any int without checking it.
     */
    private int algorithmIndex;
    /**
     * Bits: 0x01 x5c, 0x02 x5t, 0x04 x5t#S256, 0x08 jwk; for example, 0x05 asks for the chain and
     * the SHA-256 thumbprint.
     */
    private int flags;
    private ParameterStore params = new ParameterStore();

    public JwtAlgorithm() {
        reset();
    }

    public int getAlgorithmIndex() {
        return algorithmIndex;
    }

    public void setAlgorithmIndex(int algorithmIndex) {
        this.algorithmIndex = algorithmIndex;
    }

    public String getAlgorithm() {
        return algorithmName(algorithmIndex);
    }

    public void setAlgorithm(String algorithm) {
        algorithmIndex = parseAlgorithm(algorithm);
    }

    @Override
    public void reset() {
        // Resets the inherited header state first, then restores index 0 (HS256), no flags and
        // empty params; the constructor leaves the object in this same state.
        super.reset();
        algorithmIndex = 0;
        flags = 0;
        this.params.clear();
    }

    public boolean isHmac() {
        return algorithmIndex == 0 || algorithmIndex == 1 || algorithmIndex == 2;
    }

    public boolean isRsa() {
        return algorithmIndex == 3 || algorithmIndex == 4 || algorithmIndex == 5
                || algorithmIndex == 9 || algorithmIndex == 10 || algorithmIndex == 11;
    }

    public boolean isEcdsa() {
        return algorithmIndex == 6 || algorithmIndex == 7 || algorithmIndex == 8 || algorithmIndex == 13;
    }

    public boolean isNone() {
        return algorithmIndex == 12;
    }

    public boolean isUnknown() {
        return algorithmIndex == -1;
    }

    public void setParams(String params) {
        this.params.set(params);
    }

    public String getParams() {
        return params.get();
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getFlags() {
        return flags;
    }

    public boolean isIncludeX5c() {
        return (flags & 0x01) != 0;
    }

    public boolean isIncludeX5t() {
        return (flags & 0x02) != 0;
    }

    public boolean isIncludeX5tS256() {
        return (flags & 0x04) != 0;
    }

    public boolean isIncludeJwk() {
        return (flags & 0x08) != 0;
    }

    @Override
    protected void writeHeader(Vector items) {
        addParameter(items, "alg", getAlgorithm(), 2);
        // Certificates are reloaded only when some flag is set and the algorithm is RSA or ECDSA;
        // flags set on an HMAC algorithm skip both this block and the x5c step.
        if (getFlags() != 0 && (isEcdsa() || isRsa())) {
            if (isIncludeX5c() || isIncludeX5t() || isIncludeX5tS256()) {
                // A certificate is required only for the three certificate formats, so a jwk-only
                // flag passes this check.
                if (key.isEmpty() || EncodingUtils.isNullOrEmpty(key.getCertificateData())) {
                    throw new ConnectionException(205,
                            "Certificate must be set to an X.509 certificate for the specified IncludeCertificateFormat.");
                }
            }

            // Clears previously added certificates before adding each loaded entry in Base64 form,
            // so writing the header twice does not add them twice.
            clearCertificates();
            Vector certificates = new Vector();
            KeyLoader.loadCertificates(key, params.get(), certificates);
            for (int i = 0; i < certificates.size(); i++) {
                CertificateEntry cert = (CertificateEntry) certificates.get(i);
                addCertificate(EncodingUtils.encodeBase64(cert.getEncoded()));
            }
        }

        CertificateChain chain = getCertificateChain();
        if (isIncludeX5c() && (isRsa() || isEcdsa())) {
            ParameterStore certParams = new ParameterStore();
            writeChain(chain, certParams);
            setX5c(certParams.get());
        }

        // Both thumbprints are taken from the first chain entry and, unlike x5c, are not limited
        // to RSA or ECDSA.
        if (isIncludeX5t()) {
            setX5t(new CertificateEntry(0x07, chain.get(0), "", "*").getThumbprintSha1());
        }
        if (isIncludeX5tS256()) {
            setX5tS256(new CertificateEntry(0x07, chain.get(0), "", "*").getThumbprintSha256());
        }
        // Thrown after alg and the certificate fields have already been set, so those values stay
        // in place when the write fails.
        if (isIncludeJwk()) {
            throw new ConnectionException(206,
                    "JWK is not yet implemented for IncludeCertificateFormat.");
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // The copy gets its own parameter store, so resetting or setting it leaves this one alone.
        JwtAlgorithm copy = (JwtAlgorithm) super.clone();
        copy.params = new ParameterStore();
        copy.params.set(params.get());
        return copy;
    }

    /**
     * Names are tried in this fixed order and the first match wins; no match gives -1, which
     * getAlgorithm turns into an empty string.
     */
    private static int parseAlgorithm(String algorithm) {
        ParameterStore parser = new ParameterStore();
        parser.set(algorithm);
        if (parser.matches("HS256")) return 0;
        if (parser.matches("HS384")) return 1;
        if (parser.matches("HS512")) return 2;
        if (parser.matches("RS256")) return 3;
        if (parser.matches("RS384")) return 4;
        if (parser.matches("RS512")) return 5;
        if (parser.matches("ES256")) return 6;
        if (parser.matches("ES384")) return 7;
        if (parser.matches("ES512")) return 8;
        if (parser.matches("PS256")) return 9;
        if (parser.matches("PS384")) return 10;
        if (parser.matches("PS512")) return 11;
        if (parser.matches("none")) return 12;
        if (parser.matches("ES256K")) return 13;
        return -1;
    }

    /**
     * Inverse of parseAlgorithm for indexes 0-13; any other index, such as -1, gives the empty
     * string.
     */
    private static String algorithmName(int algorithmIndex) {
        switch (algorithmIndex) {
            case 0: return "HS256";
            case 1: return "HS384";
            case 2: return "HS512";
            case 3: return "RS256";
            case 4: return "RS384";
            case 5: return "RS512";
            case 6: return "ES256";
            case 7: return "ES384";
            case 8: return "ES512";
            case 9: return "PS256";
            case 10: return "PS384";
            case 11: return "PS512";
            case 12: return "none";
            case 13: return "ES256K";
            default: return "";
        }
    }
}
