/*
 * Derives a machine id: SHA-256 over the UTF-8 host name, then over each interface's hardware
 * address in enumeration order, kept as 16 upper-case hex digits.
 */
package BriveTo;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;

/**
 * Identifies this machine: a digest of its host name and hardware addresses.
 */
public class NodeInfo {
    public static String getNodeId() {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(InetAddress.getLocalHost().getHostName().getBytes("UTF-8"));
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                // Interfaces with no readable hardware address add nothing to the digest.
                if (mac != null) {
                    digest.update(mac);
                }
            }
            StringBuilder id = new StringBuilder();
            byte[] hash = digest.digest();
            // Only the first 8 of the 32 digest bytes are kept; %02X pads each to two digits, so
            // byte 0x0A gives "0A".
            for (int i = 0; i < 8; i++) {
                id.append(String.format("%02X", hash[i]));
            }
            return id.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
