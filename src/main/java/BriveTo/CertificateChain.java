package BriveTo;

import java.util.ArrayList;

/**
 * The certificates of a header's key, each the base64 text of its DER encoding, the key's own first.
 */
class CertificateChain extends ArrayList<String> {
}
