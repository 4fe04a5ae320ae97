/*
 * Checks the driver's public surface through DriverManager and its static helpers. It covers which
 * URL prefixes are accepted, and how getPropertyInfo merges URL values, Properties and defaults
 * for each property model. It also covers how a connection resolves property names and masks
 * secrets in its log, and the fixed facts and settings the driver reports.
 * connectsResolvesAndLogsMasked restores the RTK it sets. The FIPS flag that givesDriverFacts
 * turns on stays on for later ConfigSettings.
 */
package cdata.jdbc.salesforce;

import static org.junit.jupiter.api.Assertions.*;

import BriveTo.ConfigKey;
import BriveTo.ConfigSettings;
import BriveTo.ConnectionCore;
import BriveTo.ConnectionPropertySet;
import BriveTo.MetadataResource;
import BriveTo.PropertyModels;
import BriveTo.SalesforceDriverSettings;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DriverTest {

    private static DriverPropertyInfo find(DriverPropertyInfo[] info, String name) {
        // Names are matched exactly, so callers must pass the trailing space some names carry,
        // such as "User ".
        return Arrays.stream(info).filter(p -> p.name.equals(name)).findFirst().orElse(null);
    }

    @Test
    void registersAndAcceptsItsUrls() throws Exception {
        Driver driver = DriverManager.getDriver("jdbc:salesforce:");
        assertInstanceOf(SalesforceDriver.class, driver);
        assertTrue(driver.acceptsURL("jdbc:salesforce:User=u"));
        // Prefix matching ignores case, and the config: form is accepted after the longer prefix.
        assertTrue(driver.acceptsURL("JDBC:CData:Salesforce:User=u"));
        assertTrue(driver.acceptsURL("jdbc:cdata:salesforce:config:"));
        // Each alias except the first is accepted as a prefix; the first one is refused below.
        for (int i = 1; i < PropertyModels.aliases.length; i++) {
            assertTrue(driver.acceptsURL(PropertyModels.aliases[i] + ":jdbc:salesforce:User=u"));
        }
        assertFalse(driver.acceptsURL(PropertyModels.aliases[0] + ":jdbc:salesforce:"));
        assertFalse(driver.acceptsURL(null));
        assertFalse(driver.acceptsURL(""));
        assertFalse(driver.acceptsURL("jdbc:mysql://localhost"));
        // The system property takes effect on the very next acceptsURL call, so it restricts the
        // short prefix at once. The finally block clears it so that other tests see the default.
        System.setProperty("cdata.jdbc.useCDataPrefixOnly", "true");
        try {
            assertFalse(driver.acceptsURL("jdbc:salesforce:User=u"));
            assertTrue(driver.acceptsURL("jdbc:cdata:salesforce:User=u"));
            assertTrue(driver.acceptsURL(PropertyModels.aliases[1] + ":jdbc:salesforce:User=u"));
        } finally {
            System.clearProperty("cdata.jdbc.useCDataPrefixOnly");
        }
    }

    @Test
    void describesPropertiesFromUrlPropertiesAndDefaults() throws Exception {
        Driver driver = DriverManager.getDriver("jdbc:salesforce:");
        Properties props = new Properties();
        props.setProperty("user", "fromProps");
        props.setProperty("password", "p");
        // The URL wins over Properties for User, Security_Token resolves to SecurityToken, and
        // Password comes from Properties because the URL omits it.
        DriverPropertyInfo[] info = driver.getPropertyInfo("JDBC:Salesforce:User=fromUrl;Verbosity=3;Security_Token=abc", props);
        // The default model has 95 entries, the same count that getPropertyInfo by name returns
        // and that the property set yields below.
        assertEquals(95, info.length);
        assertEquals("fromUrl", find(info, "User ").value);
        assertEquals("3", find(info, "Verbosity").value);
        assertEquals("abc", find(info, "SecurityToken").value);
        assertTrue(find(info, "User ").required);
        assertEquals("p", find(info, "Password ").value);
        assertEquals("Auto", find(info, "AuthScheme").value);
        assertEquals(10, find(info, "AuthScheme").choices.length);
        assertNotNull(find(info, "AuthScheme").description);
        assertEquals("x", find(driver.getPropertyInfo("jdbc:cdata:salesforce:config:User=x", null), "User ").value);

        // An alias prefix selects another model: 235 entries, with OAuth instead of Auto as the
        // default AuthScheme.
        DriverPropertyInfo[] alias = driver.getPropertyInfo("salesforceconnectionproperties3:jdbc:salesforce:", null);
        assertEquals(235, alias.length);
        assertEquals("OAuth", find(alias, "AuthScheme").value);
    }

    @Test
    void describesModelsByName() {
        assertEquals("salesforcepropertymetadata", PropertyModels.aliases[0]);
        assertEquals(11, PropertyModels.aliases.length);
        List<String[]> visible = SalesforceDriver.getPropertyInfo("SalesforcePropertyMetadata", false);
        assertEquals(95, visible.size());
        // Each row is an 18-element string array whose first element is the property name.
        assertEquals(18, visible.get(0).length);
        assertEquals("AllOrNone", visible.get(0)[0]);
        // Model lookup accepts a package-qualified, upper-case name as well as the lower-case
        // alias.
        assertEquals(237, SalesforceDriver.getPropertyInfo("BriveTo.SALESFORCECONNECTIONPROPERTIES5", true).size());
        assertEquals(39, SalesforceDriver.getPropertyInfo("salesforceconnectionproperties3", false).size());
        // An unknown model name throws instead of returning an empty list.
        assertThrows(IllegalArgumentException.class, () -> PropertyModels.get("NoSuchModel"));
    }

    @Test
    void connectsResolvesAndLogsMasked(@TempDir Path dir) throws Exception {
        Path log = dir.resolve("driver.log");
        Properties props = new Properties();
        props.setProperty("User", "fromProps");
        props.setProperty("Security_Token", "tok123");
        props.setProperty("Other", "a=1;OAuthClientSecret=shh");
        props.setProperty("APIVersion", "hidden-value");
        // RTK is static, so the finally block resets it to keep other tests from seeing this
        // value.
        SalesforceDriver.setRTK("set-by-caller");
        // The quoted password keeps its semicolon, and HideProperties keeps the APIVersion value
        // out of the log.
        try (Connection conn = DriverManager.getConnection("jdbc:salesforce:User=fromUrl;Password='se;cret';HideProperties=APIVersion;Logfile="
                + log + ";Verbosity=2", props)) {
            assertInstanceOf(SalesforceConnection.class, conn);
            assertFalse(conn.isClosed());
            ConnectionCore core = conn.unwrap(ConnectionCore.class);
            assertEquals("fromUrl", core.getProperty("User"));
            assertEquals("se;cret", core.getProperty("password"));
            // Timeout was not given, so its default comes back.
            assertEquals("60", core.getProperty("Timeout"));
            assertEquals("set-by-caller", core.getProperty("RTK"));
            assertEquals("JDBC Driver", core.getType());
            String text = Files.readString(log);
            // Logged names are lower-case and free of underscores. Secret values print as eight
            // asterisks, even a secret nested as key=value inside another property's value.
            assertTrue(text.contains("Connection Property: user = fromUrl"), text);
            assertTrue(text.contains("Connection Property: securitytoken = ********"), text);
            assertTrue(text.contains("Connection Property: password = ********"), text);
            assertTrue(text.contains("Connection Property: other = a=1;OAuthClientSecret=********"), text);
            assertFalse(text.contains("hidden-value"), text);
            assertFalse(text.contains("tok123") || text.contains("se;cret"), text);
            conn.close();
            assertTrue(conn.isClosed());
        } finally {
            SalesforceDriver.setRTK(null);
        }
        // The config: prefix gives a connection of type Driver Config instead of JDBC Driver.
        try (Connection config = DriverManager.getConnection("jdbc:cdata:salesforce:config:User=u")) {
            assertEquals("Driver Config", config.unwrap(ConnectionCore.class).getType());
        }
    }

    @Test
    void givesDriverFacts() {
        Hashtable info = SalesforceDriver.getInformation(null);
        assertEquals("22.0.8397.0", info.get("Version"));
        assertEquals("Salesforce", info.get("Datasource"));
        assertFalse(((String) info.get("NodeId")).isEmpty());
        // NodeId is non-empty and matches what the settings class reports for the same key.
        assertEquals(SalesforceDriverSettings.getDriverInfo("NodeId"), info.get("NodeId"));
        assertNotNull(info.get("License"));
        // The sync variant drops License and adds data-sync fields.
        Hashtable sync = SalesforceDriver.getInformation("sync");
        assertNull(sync.get("License"));
        assertEquals("Source", sync.get("DataSyncCategory"));
        assertNotNull(sync.get("PreferredCacheOptions"));

        ConnectionPropertySet set = SalesforceDriverSettings.getConnectionProperties();
        int count = 0;
        while (set.next()) {
            count++;
            // Columns 10 and 14 must agree on every row of the set.
            assertEquals(set.get(10), set.get(14));
        }
        assertEquals(95, count);

        MetadataResource procedure = SalesforceDriverSettings.findMetadata("DownloadContentDocument");
        assertEquals(List.of("Id", "Title", "LocalPath", "Encoding"), procedure.getInputs());
        assertEquals(List.of("FileName", "FullPath", "FileData"), procedure.getOutputs());
        assertNull(SalesforceDriverSettings.findMetadata("NoSuchProcedure"));

        assertFalse(new ConfigSettings().getBoolean(ConfigKey.UseFIPSCompliantAPI, false));
        // The switch is global: a fresh ConfigSettings made afterwards reads the flag as on.
        SalesforceDriverSettings.enableFipsCompliance();
        assertTrue(new ConfigSettings().getBoolean(ConfigKey.UseFIPSCompliantAPI, false));

        assertFalse(SalesforceDriverSettings.getLicenseInfo().isLicensed());
        assertEquals(16, SalesforceDriverSettings.getMaskedPropertyNames().length);
        assertEquals(15, SalesforceDriverSettings.getOperators().length);
        assertTrue(SalesforceDriverSettings.getSupportedKeywords().startsWith("oauth,limit,"));
    }

    @Test
    void runtimeKeyIsRefused() throws Exception {
        // The RTK reads as empty here, and checkRTK rejects every key tried, the empty one
        // included.
        assertEquals("", SalesforceDriver.getRTK());
        assertFalse(SalesforceDriver.checkRTK(""));
        assertFalse(SalesforceDriver.checkRTK("ANY-KEY-AT-ALL"));
        assertNull(SalesforceDriverSettings.getDriverInfo("SNO"));
    }
}
