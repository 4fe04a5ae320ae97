/*
 * Holds proxy settings for a connection: host, port, type, credentials, auto-detection, non-proxy
 * hosts and a proxy auto-config URL. While setConnected(true) is in effect, the setters for
 * authorization, host, password, port, type, user and auto-detection throw ConnectionException
 * 211, so those values must be set before connecting. Setting the user or password rebuilds the
 * authorization string from both, and setting the type fills in a default port when none is set.
 * Equality compares every setting except the connected flag.
 */
package BriveTo;

public class FirewallSettings extends BaseSettings {

    /**
     * Guard flag read by the setters; only setConnected changes it, and equals ignores it.
     */
    private boolean connected = false;
    /**
     * Rebuilt from user and password by updateAuthorization, but setAuthorization can overwrite it
     * until the next setUser or setPassword call.
     */
    private String authorization = "";
    private String host = "";
    private String password = "";
    private int port = 0;
    /**
     * A value of 0 here is also what setType treats as "no type" when deciding whether to fill in
     * a default port.
     */
    private int type = 0;
    private String user = "";
    private boolean autoDetect = false;
    private String nonProxyHosts = "";
    private String proxyAutoConfigUrl = "";
    private boolean enabled = true;

    public String getAuthorization() {
        return this.authorization;
    }

    public String getHost() {
        return this.host;
    }

    public String getPassword() {
        return this.password;
    }

    public int getPort() {
        return this.port;
    }

    public int getType() {
        return this.type;
    }

    public String getUser() {
        return this.user;
    }

    public boolean isConnected() {
        return this.connected;
    }

    public boolean isAutoDetect() {
        return this.autoDetect;
    }

    public String getNonProxyHosts() {
        return this.nonProxyHosts;
    }

    public String getProxyAutoConfigUrl() {
        return this.proxyAutoConfigUrl;
    }

    /**
     * A null argument is stored as the empty string, so equals can call equals on the guarded
     * string fields without a null check.
     */
    public void setAuthorization(String authorization) throws ConnectionException {
        if (!this.connected)
            this.authorization = authorization != null ? authorization : "";
        else
            throw new ConnectionException(211, "Cannot change Firewall Authorization while connected.");
    }

    public void setHost(String host) {
        if (!this.connected)
            this.host = host != null ? host : "";
        else
            throw new ConnectionException(211, "Cannot change Firewall Host while connected.");
    }

    /**
     * The order of setUser and setPassword does not matter, because each call re-encodes from both
     * current values: setUser("a") then setPassword("b") leaves the authorization built from
     * "a:b".
     */
    public void setPassword(String password) {
        if (!this.connected) {
            this.password = password != null ? password : "";
            updateAuthorization();
        } else
            throw new ConnectionException(211, "Cannot change Firewall Password while connected.");
    }

    public void setPort(int port) {
        if (!this.connected)
            this.port = port;
        else
            throw new ConnectionException(211, "Cannot change Firewall Port while connected.");
    }

    public void setType(int type) {
        if (!this.connected) {
            this.type = type;
            // A default is applied only when no port was set: type 1 gets 80 and any other nonzero
            // type gets 1080. So setType(2) with port 0 gives 1080, while a port already set to
            // 8080 is kept. Calling setPort afterwards overrides the default.
            if (this.port == 0 && type != 0)
                this.port = (type == 1) ? 80 : 1080;
        } else
            throw new ConnectionException(211, "Cannot change Firewall Type while connected.");
    }

    public void setUser(String user) {
        if (!this.connected) {
            this.user = user != null ? user : "";
            updateAuthorization();
        } else
            throw new ConnectionException(211, "Cannot change Firewall User while connected.");
    }

    public void setAutoDetect(boolean autoDetect) {
        // The Android check runs first, so enabling auto-detection on Android fails with code 702
        // even when not connected; disabling it is only subject to the connected check.
        if (autoDetect && !EncodingUtils.isNullOrEmpty(PlatformType.ANDROID_VERSION))
            throw new ConnectionException(702, "Automatic firewall detection functionality is not available in android.");

        if (!this.connected)
            this.autoDetect = autoDetect;
        else
            throw new ConnectionException(211, "Cannot change Firewall AutoDetect while connected.");
    }

    public void setNonProxyHosts(String hosts) {
        this.nonProxyHosts = hosts;
    }

    public void setProxyAutoConfigUrl(String proxyAutoConfigUrl) {
        this.proxyAutoConfigUrl = proxyAutoConfigUrl;
    }

    // Encodes "user:password" into the authorization value.
    private void updateAuthorization() {
        // Both empty clears the authorization instead of encoding a lone ":"; if only one is empty
        // it is still encoded, so user "a" with an empty password encodes "a:".
        if (this.user.length() == 0 && this.password.length() == 0)
            this.authorization = "";
        else {
            BinaryEncoder binaryEncoder = new BinaryEncoder(null, new Object());
            binaryEncoder.setFormat(0x01);
            binaryEncoder.setLineLength(0xFFFF);
            binaryEncoder.setInput(EncodingUtils.stringToBytes(this.user + ":" + this.password));
            // A ConnectionException from encode is discarded, and whatever getOutput then returns
            // is stored.
            try {
                binaryEncoder.encode(0x02);
            } catch (ConnectionException ignored) {
            }
            this.authorization = EncodingUtils.bytesToString(binaryEncoder.getOutput());
        }
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The setter guards apply only between setConnected(true) and setConnected(false).
     */
    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof FirewallSettings))
            return false;

        FirewallSettings other = (FirewallSettings) object;
        // Compares settings only, so a connected and a disconnected instance holding the same
        // values are equal.
        return authorization.equals(other.authorization)
                && host.equals(other.host)
                && password.equals(other.password)
                && user.equals(other.user)
                && nonProxyHosts.equals(other.nonProxyHosts)
                && proxyAutoConfigUrl.equals(other.proxyAutoConfigUrl)
                && autoDetect == other.autoDetect
                && port == other.port
                && type == other.type
                && enabled == other.enabled;
    }
}
