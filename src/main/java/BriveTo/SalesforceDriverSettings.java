/*
 * Keeps the fixed settings of a JDBC driver for Salesforce: identity strings, the URL prefix, a
 * list of SQL operators, a list of supported feature keywords and a table of 95 connection
 * properties. getConnectionProperties writes each property's metadata as 18 strings in a row into
 * one flat list and passes the whole array to ConnectionPropertySet, which reads each field by its
 * position. The password, sensitive and OAuth name arrays pick out subsets of those property keys.
 * getOperators and getSupportedKeywords fill a private static field on their first call and return
 * that same object afterwards. getDriverInfo answers string keys, some from literals and some by
 * calling licensing and node helpers. Every member is static, and no call has to come before
 * another.
 */
package BriveTo;

import java.util.ArrayList;
import java.util.List;

/**
 * Everything here is reached through the class name. No constructor is declared, so Java supplies
 * a public default one, but an instance carries no state of its own.
 */
public class SalesforceDriverSettings {

    /**
     * Stays null until the first call to getSupportedKeywords, then holds the keyword literal.
     * Nothing in this class resets it.
     */
    private static String supportedKeywords;
    
    /**
     * Cache for getOperators: null until the first call builds the array. After that, every call
     * returns this one instance.
     */
    private static String[] operatorNames;

    
    
    /**
     * On the first call it builds the 15 operator tokens in a fixed order and stores them in
     * operatorNames. Later calls skip the building and return the stored array itself, not a copy,
     * so a caller that writes into it changes what all later callers see. Multi-word operators
     * such as "IS NOT NULL" are single entries. Inequality appears twice, as "<>" and "!=". The
     * logical connectives AND and OR are in the same array as the comparisons.
     */
    public static String[] getOperators() {
        if (operatorNames != null) {
            return operatorNames;
        }

        // The order of the adds is the order of the returned array. ">" comes before ">=" and
        // "LIKE" before "NOT LIKE", so code that scans the array in order for the first prefix
        // match would take the shorter token.
        List<String> list = new ArrayList<>();
        list.add("=");
        list.add(">");
        list.add("<");
        list.add(">=");
        list.add("<=");
        list.add("<>");
        list.add("!=");
        list.add("LIKE");
        list.add("NOT LIKE");
        list.add("IS NULL");
        list.add("IS NOT NULL");
        list.add("IN");
        list.add("NOT IN");
        list.add("AND");
        list.add("OR");

        // Passing a zero-length array makes toArray allocate one sized to the list, so the cached
        // array holds exactly the 15 tokens added above.
        operatorNames = list.toArray(new String[0]);

        return operatorNames;
    }

    
    
    public static Boolean initialized = false;
    /**
     * These identity fields are public, static and not final, so any code can reassign them.
     * getDriverInfo reads providerName at the moment of each call, so a reassignment shows up in
     * its "Datasource" answer.
     */
    public static String productCode = "RFRHV";
    /**
     * The third dotted part of the "Version" literal in getDriverInfo repeats this value as a
     * separate literal. Changing one does not update the other.
     */
    public static String buildId = "8397";
    public static String vendorName = "ExampleVendor Corp.";
    public static String copyrightNotice = "All rights reserved.";
    public static String vendorWebsite = "www.vendor.example";
    /**
     * getDriverInfo returns this field, not a literal, for the "Datasource" key.
     */
    public static String providerName = "Salesforce";
    public static String driverPackage = "cdata.jdbc.salesforce";
    /**
     * Equal to driverPackage with ".jar" appended, but written as its own literal. The two are not
     * derived from each other.
     */
    public static String jarName = "cdata.jdbc.salesforce.jar";
    /**
     * Uses the "jdbc:" scheme that starts every JDBC connection URL, followed by the driver's own
     * subprotocol and a colon.
     */
    public static String urlPrefix = "jdbc:salesforce:";
    /**
     * Six property names treated as passwords. Four of them, FirewallPassword,
     * OAuthJWTCertPassword, Password and ProxyPassword, carry "PASSWORD" in slot 9 of their
     * getConnectionProperties entry. OdaPassword and PWD are not property keys in that list.
     * getPasswordPropertyNames returns this array, and getMaskedPropertyNames places it after the
     * sensitive names.
     */
    private static String[] passwordPropertyNames = new String[] {
        "FirewallPassword", 
        "OAuthJWTCertPassword", 
        "OdaPassword", 
        "Password", 
        "ProxyPassword", 
        "PWD"
    };
    /**
     * Ten names treated as sensitive. Six of them are tagged "SENSITIVE" in slot 9 of the property
     * list: SecurityToken, OAuthClientSecret, OAuthAccessToken, OAuthVerifier, OAuthRefreshToken
     * and OAuthJWTCert. AccessToken, OAuthEncryptKey, OEMKey and PLI are not property keys there.
     * No name here also appears in passwordPropertyNames, so the merged masked array has no
     * duplicates.
     */
    private static String[] sensitivePropertyNames = new String[] {
        "AccessToken", 
        "OAuthAccessToken", 
        "OAuthClientSecret", 
        "OAuthEncryptKey", 
        "OAuthJWTCert", 
        "OAuthRefreshToken", 
        "OAuthVerifier", 
        "OEMKey", 
        "PLI", 
        "SecurityToken"
    };
    /**
     * Exactly the five properties whose slot 8 is "true" in getConnectionProperties:
     * OAuthAccessToken, OAuthExpiresIn, OAuthRefreshToken, OAuthServerURL and OAuthTokenTimestamp.
     * A property added with slot 8 set to "true" needs to be listed here as well to keep the two
     * in step.
     */
    private static String[] oauthPropertyNames = new String[] {
        "OAuthAccessToken", 
        "OAuthExpiresIn", 
        "OAuthRefreshToken", 
        "OAuthServerURL", 
        "OAuthTokenTimestamp"
    };
    /**
     * Holds a single name. OAuthAccessToken is also in sensitivePropertyNames and
     * oauthPropertyNames, so it belongs to all three subsets.
     */
    private static String[] oauthTokenPropertyNames = new String[] { "OAuthAccessToken" };

    // Each property is described by 18 consecutive entries in the flat list.
    public static ConnectionPropertySet getConnectionProperties() {
        // A new list is built on every call, with no caching, unlike getOperators. It receives 95
        // properties at 18 strings each, 95 × 18 = 1710 strings. ConnectionPropertySet reads
        // fields by position only, so adding or dropping one add in any block shifts every later
        // property's fields by one slot. Blocks are grouped by the group number in slot 12, and
        // that number never goes down through the list: 1, 2, 5, 6, 10, 11, 20, 25, 26, 30, 35,
        // 40, 99.
        List<String> propertyList = new ArrayList<>();
        
        
        // Authentication Property: AuthScheme
        propertyList.add("Auth Scheme");
        // Slot 0, the add just above, is the display name with spaces. This slot 1 holds the
        // description text shown for the property.
        propertyList.add("Salesforce に接続する際に使用する認証の種類。");
        // Slot 2 is the value type. The only names used in this list are "String", "Boolean" and
        // "Integer". The type is set per entry, separately from how the default looks:
        // BulkPollingInterval has a numeric default and is typed "String".
        propertyList.add("String");
        // Slot 3 is the comma-separated set of allowed values, and an empty string means no fixed
        // set. Here it gives ten schemes, and the default in slot 4, "Auto", is the first of them.
        propertyList.add("Auto,Basic,OAuth,OAuthPassword,OAuthJWT,OneLogin,PingFederate,OKTA,ADFS,AzureAD");
        // Slot 4 is the default value as text, or an empty string for none. Booleans are written
        // "false" in most entries but "False" in ProxyAutoDetect, ArchiveMode and
        // UseConnectionPooling. A case-sensitive comparison would treat the two spellings
        // differently, while Boolean.parseBoolean reads them the same.
        propertyList.add("Auto");
        // Slot 5 is the category label. It goes together with the group number in slot 12, for
        // example "Authentication" with "1" and "OAuth" with "10". "BulkAPI" and "ToolingAPI" both
        // use group 6.
        propertyList.add("Authentication");
        // Slot 6 is a "true"/"false" flag. It is "true" only for User, Password, SecurityToken and
        // UseSandbox, and "false" in every other entry.
        propertyList.add("false");
        // Slot 7 is an empty string in every entry of this list.
        propertyList.add("");
        // Slot 8 is a "true"/"false" flag. The entries with "true" are exactly the names in
        // oauthPropertyNames.
        propertyList.add("false");
        // Slot 9 is the masking tag: an empty string, "PASSWORD" or "SENSITIVE". Each tagged key
        // also appears in passwordPropertyNames or sensitivePropertyNames.
        propertyList.add("");
        // Slot 10 is the property key without spaces. In every entry here it is the same string as
        // slot 14.
        propertyList.add("AuthScheme");
        // Slot 11 is the position within the group. The numbers have gaps (Authentication uses 1,
        // 5, 6, 7, 8 and 22), and the slot is empty for the Miscellaneous entries.
        propertyList.add("1");
        // Slot 12 is the group number. The list never goes back to a lower group number, so a new
        // property belongs next to its group's other entries.
        propertyList.add("1");
        // Slot 13 is a condition written as "Key=value1,value2,…", naming another property and the
        // values under which this one applies. An empty string means no condition. AuthScheme
        // itself has none.
        propertyList.add("");
        // Slot 14 repeats the key from slot 10. Both must be changed together when a property is
        // renamed.
        propertyList.add("AuthScheme");
        // Slot 15 is "RequiredBasic", "UnrequiredBasic" or an empty string. "RequiredBasic"
        // appears on AuthScheme, User, Password, the three SSO entries, OAuthClientId,
        // OAuthClientSecret, OAuthJWTCert, OAuthJWTCertType and OAuthJWTIssuer.
        propertyList.add("RequiredBasic");
        // Slot 16 is an empty string in every entry of this list.
        propertyList.add("");
        // Slot 17 is "true" or an empty string. It is "true" for User, Password, SecurityToken,
        // OAuthAccessToken, OAuthVerifier, OAuthRefreshToken and OAuthExpiresIn.
        propertyList.add("");
        
        // Authentication Property: User
        propertyList.add("User");
        // Compared with AuthScheme, this entry sets slot 6 and slot 17 to "true". Its slot 13
        // condition limits it to six of the AuthScheme values.
        propertyList.add("認証で使用されるSalesforce ユーザーアカウント。");
        propertyList.add("String");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("Authentication");
        propertyList.add("true");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("User");
        propertyList.add("5");
        propertyList.add("1");
        propertyList.add("AuthScheme=Basic,OAuthPassword,OneLogin,PingFederate,OKTA,ADFS");
        propertyList.add("User");
        propertyList.add("RequiredBasic");
        propertyList.add("");
        propertyList.add("true");
        
        // Authentication Property: Password
        propertyList.add("Password");
        propertyList.add("ユーザーの認証で使用されるパスワード。");
        propertyList.add("String");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("Authentication");
        propertyList.add("true");
        propertyList.add("");
        propertyList.add("false");
        // The "PASSWORD" tag in slot 9 matches this key's place in passwordPropertyNames.
        propertyList.add("PASSWORD");
        propertyList.add("Password");
        propertyList.add("6");
        propertyList.add("1");
        propertyList.add("AuthScheme=Basic,OAuthPassword,OneLogin,PingFederate,OKTA,ADFS");
        propertyList.add("Password");
        propertyList.add("RequiredBasic");
        propertyList.add("");
        propertyList.add("true");
        
        // Authentication Property: SecurityToken
        propertyList.add("Security Token");
        propertyList.add("認証で使用されるSalesforce アカウントのセキュリティトークン。");
        propertyList.add("String");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("Authentication");
        propertyList.add("true");
        propertyList.add("");
        propertyList.add("false");
        // Tagged "SENSITIVE", which matches its place in sensitivePropertyNames. It also has slot
        // 17 set, like User and Password.
        propertyList.add("SENSITIVE");
        propertyList.add("SecurityToken");
        propertyList.add("7");
        propertyList.add("1");
        // The condition is narrower than the one on User and Password: only two AuthScheme values,
        // Basic and OAuthPassword.
        propertyList.add("AuthScheme=Basic,OAuthPassword");
        propertyList.add("SecurityToken");
        propertyList.add("UnrequiredBasic");
        propertyList.add("");
        propertyList.add("true");
        
        // Authentication Property: UseSandbox
        propertyList.add("Use Sandbox");
        propertyList.add("Salesforce Sandbox アカウントに接続するかどうかを決定するboolean。");
        // A Boolean with no allowed-value list in slot 3. The default "false" in slot 4 is the
        // only value the entry spells out.
        propertyList.add("Boolean");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("Authentication");
        propertyList.add("true");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("UseSandbox");
        propertyList.add("8");
        propertyList.add("1");
        propertyList.add("");
        propertyList.add("UseSandbox");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Authentication Property: CredentialsLocation
        propertyList.add("Credentials Location");
        propertyList.add("OKTA MFA で取得したトークンが保存される設定ファイルの場所。");
        propertyList.add("String");
        propertyList.add("");
        // The default path holds an unexpanded %APPDATA% reference. This class does not expand it.
        // Its position number in slot 11 is 22, far above the other Authentication entries.
        propertyList.add("%APPDATA%\\ExampleVendor\\Salesforce Data Provider\\CredentialsFile.txt");
        propertyList.add("Authentication");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("CredentialsLocation");
        propertyList.add("22");
        propertyList.add("1");
        propertyList.add("");
        propertyList.add("CredentialsLocation");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Connection Property: APIVersion
        propertyList.add("API Version");
        propertyList.add("使用されるSalesforce API のバージョン。");
        propertyList.add("String");
        propertyList.add("");
        // The default "56.0" is kept as text, and the type is String, so it is not parsed as a
        // number.
        propertyList.add("56.0");
        propertyList.add("Connection");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("APIVersion");
        propertyList.add("3");
        propertyList.add("2");
        propertyList.add("");
        propertyList.add("APIVersion");
        propertyList.add("UnrequiredBasic");
        propertyList.add("");
        propertyList.add("");
        
        // Connection Property: LoginURL
        propertyList.add("Login URL");
        propertyList.add("ログインで使用されるSalesforce サーバーへのURL。");
        propertyList.add("String");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("Connection");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("LoginURL");
        propertyList.add("4");
        propertyList.add("2");
        propertyList.add("");
        propertyList.add("LoginURL");
        propertyList.add("UnrequiredBasic");
        propertyList.add("");
        propertyList.add("");
        
        // SSO Property: SSOLoginURL
        propertyList.add("SSO Login URL");
        propertyList.add("ID プロバイダーのログインURL。");
        propertyList.add("String");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("SSO");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("SSOLoginURL");
        propertyList.add("8");
        propertyList.add("5");
        // Limits this entry to three AuthScheme values. SSOProperties and SSOExchangeUrl below
        // list five values, adding AzureAD and OneLogin.
        propertyList.add("AuthScheme=ADFS,Okta,PingFederate");
        propertyList.add("SSOLoginURL");
        propertyList.add("RequiredBasic");
        propertyList.add("");
        propertyList.add("");
        
        // SSO Property: SSOProperties
        propertyList.add("SSO Properties");
        propertyList.add("セミコロンで区切られたID プロバイダーへの接続に必要な追加プロパティ。");
        propertyList.add("String");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("SSO");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("SSOProperties");
        propertyList.add("10");
        propertyList.add("5");
        propertyList.add("AuthScheme=AzureAD,ADFS,OneLogin,Okta,PingFederate");
        propertyList.add("SSOProperties");
        propertyList.add("RequiredBasic");
        propertyList.add("");
        propertyList.add("");
        
        // SSO Property: SSOExchangeUrl
        propertyList.add("SSO Exchange Url");
        propertyList.add("SAML 応答を処理して、Salesforce の資格情報と交換するために使用するURL。");
        propertyList.add("String");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("SSO");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("SSOExchangeUrl");
        propertyList.add("11");
        propertyList.add("5");
        propertyList.add("AuthScheme=AzureAD,ADFS,OneLogin,Okta,PingFederate");
        propertyList.add("SSOExchangeUrl");
        propertyList.add("RequiredBasic");
        propertyList.add("");
        propertyList.add("");
        
        // Properties: Bulk
        propertyList.add("Use Bulk API");
        propertyList.add("同期SOAP API を使うか、非同期Bulk API を使うか。");
        propertyList.add("Boolean");
        propertyList.add("");
        propertyList.add("false");
        // The first of six entries in category "BulkAPI", group 6. Its slot 11 is "1", so it leads
        // the group.
        propertyList.add("BulkAPI");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("UseBulkAPI");
        propertyList.add("1");
        propertyList.add("6");
        propertyList.add("");
        propertyList.add("UseBulkAPI");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Properties: Bulk
        propertyList.add("Bulk API Concurrency Mode");
        propertyList.add("BULK API v1 でバルク処理を行うための同時実行モード。");
        propertyList.add("String");
        // Two allowed values, and the default "Serial" is one of them. The slot 13 condition names
        // BulkAPIVersion, so conditions refer to property keys by name only.
        propertyList.add("Serial,Parallel");
        propertyList.add("Serial");
        propertyList.add("BulkAPI");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("BulkAPIConcurrencyMode");
        propertyList.add("3");
        propertyList.add("6");
        propertyList.add("BulkAPIVersion=v1");
        propertyList.add("BulkAPIConcurrencyMode");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        
        // Properties: Bulk
        propertyList.add("Bulk Page Size");
        propertyList.add("UseBulkAPI=true の場合に、ユーザーに結果を返す前に取得するレコード数。");
        propertyList.add("Integer");
        propertyList.add("");
        // The default "2000" is typed Integer. From here down, each BulkAPI entry except the
        // concurrency mode has the condition "UseBulkAPI=True".
        propertyList.add("2000");
        propertyList.add("BulkAPI");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("BulkPageSize");
        propertyList.add("4");
        propertyList.add("6");
        propertyList.add("UseBulkAPI=True");
        propertyList.add("BulkPageSize");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        
        // Properties: Bulk
        propertyList.add("Bulk Polling Interval");
        // The description gives the unit as milliseconds. The default "500" is typed String, not
        // Integer.
        propertyList.add("一括クエリの応答の可用性を確認するリクエスト間の時間間隔（ミリ秒単位）。デフォルト値は500 ミリ秒です。");
        propertyList.add("String");
        propertyList.add("");
        propertyList.add("500");
        propertyList.add("BulkAPI");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("BulkPollingInterval");
        propertyList.add("5");
        propertyList.add("6");
        propertyList.add("UseBulkAPI=True");
        propertyList.add("BulkPollingInterval");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Properties: Bulk
        propertyList.add("Bulk Query Timeout");
        // The description gives the unit as minutes. The default "25" is typed String.
        propertyList.add("provider が一括クエリの応答を待機するタイムアウト（分単位）。デフォルト値は25分です。");
        propertyList.add("String");
        propertyList.add("");
        propertyList.add("25");
        propertyList.add("BulkAPI");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("BulkQueryTimeout");
        propertyList.add("6");
        propertyList.add("6");
        propertyList.add("UseBulkAPI=True");
        propertyList.add("BulkQueryTimeout");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Properties: Bulk
        propertyList.add("Wait For Bulk Results");
        // The last of the six BulkAPI entries, with position 7 in slot 11.
        propertyList.add("非同期API を使用するときにバルク結果を待つかどうか。 UseBulkAPI がtrue の場合にのみアクティブになります。");
        propertyList.add("Boolean");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("BulkAPI");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("WaitForBulkResults");
        propertyList.add("7");
        propertyList.add("6");
        propertyList.add("UseBulkAPI=True");
        propertyList.add("WaitForBulkResults");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Tooling API Property: UseToolingAPI
        propertyList.add("Use Tooling API");
        propertyList.add("Salesforce Tooling API を使用するかどうか。");
        propertyList.add("Boolean");
        propertyList.add("");
        propertyList.add("false");
        // The only entry in category "ToolingAPI". Its slot 12 group number is 6, the same as the
        // BulkAPI entries.
        propertyList.add("ToolingAPI");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("UseToolingAPI");
        propertyList.add("1");
        propertyList.add("6");
        propertyList.add("");
        propertyList.add("UseToolingAPI");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // OAuth Property: InitiateOAuth
        propertyList.add("Initiate OAuth");
        propertyList.add("接続時にOAuth アクセストークンを取得またはリフレッシュするプロセスを開始するには、このプロパティを設定します。");
        propertyList.add("String");
        // Three allowed values, default OFF. OAuthAccessToken's condition,
        // "InitiateOAuth=REFRESH,OFF", names this key, so conditions can depend on properties
        // other than AuthScheme.
        propertyList.add("OFF,GETANDREFRESH,REFRESH");
        propertyList.add("OFF");
        propertyList.add("OAuth");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("InitiateOAuth");
        propertyList.add("1");
        propertyList.add("10");
        propertyList.add("AuthScheme=AzureAD");
        propertyList.add("InitiateOAuth");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // OAuth Property: OAuthClientId
        propertyList.add("OAuth Client Id");
        propertyList.add("OAuth 認証サーバーを使用してアプリケーションを登録する場合に割り当てられたクライアントId。");
        propertyList.add("String");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("OAuth");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("OAuthClientId");
        propertyList.add("3");
        propertyList.add("10");
        propertyList.add("AuthScheme=AzureAD");
        propertyList.add("OAuthClientId");
        // Marked "RequiredBasic" in slot 15, as is OAuthClientSecret below. They are the only two
        // OAuth-group entries with that tag.
        propertyList.add("RequiredBasic");
        propertyList.add("");
        propertyList.add("");
        
        // OAuth Property: OAuthClientSecret
        propertyList.add("OAuth Client Secret");
        propertyList.add("OAuth 認証サーバーにアプリケーションを登録する場合に割り当てられたクライアントシークレット。");
        propertyList.add("String");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("OAuth");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        // Tagged "SENSITIVE", which matches sensitivePropertyNames.
        propertyList.add("SENSITIVE");
        propertyList.add("OAuthClientSecret");
        propertyList.add("4");
        propertyList.add("10");
        propertyList.add("AuthScheme=AzureAD");
        propertyList.add("OAuthClientSecret");
        propertyList.add("RequiredBasic");
        propertyList.add("");
        propertyList.add("");
        
        // OAuth Property: OAuthAccessToken
        propertyList.add("OAuth Access Token");
        propertyList.add("OAuth を使用して接続するためのアクセストークン。");
        propertyList.add("String");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("OAuth");
        propertyList.add("false");
        propertyList.add("");
        // Slot 8 is "true", slot 9 is "SENSITIVE" and slot 17 is "true". It is the only property
        // set in all three and the only one listed in the sensitive, OAuth and OAuth-token arrays
        // together.
        propertyList.add("true");
        propertyList.add("SENSITIVE");
        propertyList.add("OAuthAccessToken");
        propertyList.add("5");
        propertyList.add("10");
        propertyList.add("InitiateOAuth=REFRESH,OFF");
        propertyList.add("OAuthAccessToken");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("true");
        
        // OAuth Property: OAuthSettingsLocation
        propertyList.add("OAuth Settings Location");
        propertyList.add("InitiateOAuth がGETANDREFRESH、またはREFRESH に設定されているときの設定ファイルの場所。代わりに、memory:// で始まる値を指定することで、これをメモリに保持することができます。");
        propertyList.add("String");
        propertyList.add("");
        propertyList.add("%APPDATA%\\ExampleVendor\\Salesforce Data Provider\\OAuthSettings.txt");
        propertyList.add("OAuth");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("OAuthSettingsLocation");
        propertyList.add("10");
        propertyList.add("10");
        propertyList.add("AuthScheme=AzureAD");
        propertyList.add("OAuthSettingsLocation");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // OAuth Property: CallbackURL
        propertyList.add("Callback URL");
        propertyList.add("認証時にリダイレクトされるOAuth コールバックURL。この値をアプリケーションに指定したコールバックURL と同じ値に設定します。");
        propertyList.add("String");
        propertyList.add("");
        propertyList.add("http://localhost:33333");
        propertyList.add("OAuth");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("CallbackURL");
        propertyList.add("15");
        propertyList.add("10");
        propertyList.add("AuthScheme=OAuth,OAuth2,AzureAD");
        propertyList.add("CallbackURL");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // OAuth Property: OAuthServerURL
        propertyList.add("OAuth Server URL");
        propertyList.add("OAuth でログインする場合に使用するサーバーURL。");
        propertyList.add("String");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("OAuth");
        propertyList.add("false");
        propertyList.add("");
        // Slot 8 "true" puts this key in oauthPropertyNames even though it has no masking tag in
        // slot 9.
        propertyList.add("true");
        propertyList.add("");
        propertyList.add("OAuthServerURL");
        propertyList.add("17");
        propertyList.add("10");
        propertyList.add("AuthScheme=OAuth");
        propertyList.add("OAuthServerURL");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // OAuth Property: OAuthGrantType
        propertyList.add("OAuth Grant Type");
        propertyList.add("OAuth フローのグラント種別。");
        propertyList.add("String");
        // Two allowed grant types, and the default CODE is the first.
        propertyList.add("CODE,PASSWORD");
        propertyList.add("CODE");
        propertyList.add("OAuth");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("OAuthGrantType");
        propertyList.add("20");
        propertyList.add("10");
        propertyList.add("AuthScheme=AzureAD");
        propertyList.add("OAuthGrantType");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // OAuth Property: OAuthAuthorizationURL
        propertyList.add("OAuth Authorization URL");
        propertyList.add("OAuth サービスの認可URL。");
        propertyList.add("String");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("OAuth");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("OAuthAuthorizationURL");
        propertyList.add("25");
        propertyList.add("10");
        propertyList.add("AuthScheme=AzureAD");
        propertyList.add("OAuthAuthorizationURL");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // OAuth Property: OAuthAccessTokenURL
        propertyList.add("OAuth Access Token URL");
        propertyList.add("OAuth アクセストークンを取得するURL。");
        propertyList.add("String");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("OAuth");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("OAuthAccessTokenURL");
        propertyList.add("26");
        propertyList.add("10");
        propertyList.add("AuthScheme=AzureAD");
        propertyList.add("OAuthAccessTokenURL");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // OAuth Property: OAuthVerifier
        propertyList.add("OAuth Verifier");
        propertyList.add("OAuth 認可URL から返された検証コード。");
        propertyList.add("String");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("OAuth");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        // Tagged "SENSITIVE" with slot 17 "true", but slot 8 is "false", so it is not in
        // oauthPropertyNames.
        propertyList.add("SENSITIVE");
        propertyList.add("OAuthVerifier");
        propertyList.add("30");
        propertyList.add("10");
        propertyList.add("AuthScheme=AzureAD");
        propertyList.add("OAuthVerifier");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("true");
        
        // OAuth Property: OAuthRefreshToken
        propertyList.add("OAuth Refresh Token");
        propertyList.add("対応するOAuth アクセストークンのためのOAuth リフレッシュトークン。");
        propertyList.add("String");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("OAuth");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("true");
        propertyList.add("SENSITIVE");
        propertyList.add("OAuthRefreshToken");
        propertyList.add("36");
        propertyList.add("10");
        propertyList.add("AuthScheme=AzureAD");
        propertyList.add("OAuthRefreshToken");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("true");
        
        // OAuth Property: OAuthExpiresIn
        propertyList.add("OAuth Expires In");
        propertyList.add("OAuth アクセストークンの有効期限（秒単位）。");
        propertyList.add("String");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("OAuth");
        propertyList.add("false");
        propertyList.add("");
        // Slot 8 "true" and slot 17 "true" with no masking tag. It is listed in oauthPropertyNames
        // only.
        propertyList.add("true");
        propertyList.add("");
        propertyList.add("OAuthExpiresIn");
        propertyList.add("37");
        propertyList.add("10");
        propertyList.add("AuthScheme=AzureAD");
        propertyList.add("OAuthExpiresIn");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("true");
        
        // OAuth Property: OAuthTokenTimestamp
        propertyList.add("OAuth Token Timestamp");
        propertyList.add("現在のアクセストークンが作成されたときのUnix エポックタイムスタンプ（ミリ秒）。");
        propertyList.add("String");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("OAuth");
        propertyList.add("false");
        propertyList.add("");
        // Slot 8 "true" but slot 17 empty. This is where it differs from OAuthExpiresIn above.
        propertyList.add("true");
        propertyList.add("");
        propertyList.add("OAuthTokenTimestamp");
        propertyList.add("40");
        propertyList.add("10");
        propertyList.add("AuthScheme=AzureAD");
        propertyList.add("OAuthTokenTimestamp");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // JWT OAuth Property: OAuthJWTCert
        propertyList.add("OAuth JWT Cert");
        propertyList.add("JWT 証明書のストア。");
        propertyList.add("String");
        propertyList.add("");
        propertyList.add("");
        // First of six entries in category "JWT OAuth", group 11. The category name contains a
        // space, unlike the other categories.
        propertyList.add("JWT OAuth");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("SENSITIVE");
        propertyList.add("OAuthJWTCert");
        propertyList.add("1");
        propertyList.add("11");
        propertyList.add("AuthScheme=OAuthJWT,AzureServicePrincipal");
        propertyList.add("OAuthJWTCert");
        propertyList.add("RequiredBasic");
        propertyList.add("");
        propertyList.add("");
        
        // JWT OAuth Property: OAuthJWTCertType
        propertyList.add("OAuth JWT Cert Type");
        propertyList.add("JWT 証明書を格納するキーストアの種類。");
        propertyList.add("String");
        // Sixteen comma-separated values, some containing underscores but none containing commas,
        // so splitting on "," gives 16 entries. The default PFXFILE is the third.
        propertyList.add("USER,MACHINE,PFXFILE,PFXBLOB,JKSFILE,JKSBLOB,PEMKEY_FILE,PEMKEY_BLOB,PUBLIC_KEY_FILE,PUBLIC_KEY_BLOB,SSHPUBLIC_KEY_FILE,SSHPUBLIC_KEY_BLOB,P7BFILE,PPKFILE,XMLFILE,XMLBLOB");
        propertyList.add("PFXFILE");
        propertyList.add("JWT OAuth");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("OAuthJWTCertType");
        propertyList.add("2");
        propertyList.add("11");
        propertyList.add("AuthScheme=OAuthJWT,AzureServicePrincipal");
        propertyList.add("OAuthJWTCertType");
        propertyList.add("RequiredBasic");
        propertyList.add("");
        propertyList.add("");
        
        // JWT OAuth Property: OAuthJWTCertPassword
        propertyList.add("OAuth JWT Cert Password");
        propertyList.add("OAuth JWT 証明書のパスワード。");
        propertyList.add("String");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("JWT OAuth");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        // Tagged "PASSWORD", which matches passwordPropertyNames, and marked "UnrequiredBasic".
        propertyList.add("PASSWORD");
        propertyList.add("OAuthJWTCertPassword");
        propertyList.add("3");
        propertyList.add("11");
        propertyList.add("AuthScheme=OAuthJWT");
        propertyList.add("OAuthJWTCertPassword");
        propertyList.add("UnrequiredBasic");
        propertyList.add("");
        propertyList.add("");
        
        // JWT OAuth Property: OAuthJWTCertSubject
        propertyList.add("OAuth JWT Cert Subject");
        propertyList.add("OAuth JWT 証明書のサブジェクト。");
        propertyList.add("String");
        propertyList.add("");
        // The default is a single "*", kept as literal text.
        propertyList.add("*");
        propertyList.add("JWT OAuth");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("OAuthJWTCertSubject");
        propertyList.add("4");
        propertyList.add("11");
        propertyList.add("AuthScheme=OAuthJWT");
        propertyList.add("OAuthJWTCertSubject");
        propertyList.add("UnrequiredBasic");
        propertyList.add("");
        propertyList.add("");
        
        // JWT OAuth Property: OAuthJWTIssuer
        propertyList.add("OAuth JWT Issuer");
        propertyList.add("Java Web Token の発行者。");
        propertyList.add("String");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("JWT OAuth");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("OAuthJWTIssuer");
        propertyList.add("5");
        propertyList.add("11");
        propertyList.add("AuthScheme=OAuthJWT");
        propertyList.add("OAuthJWTIssuer");
        propertyList.add("RequiredBasic");
        propertyList.add("");
        propertyList.add("");
        
        // JWT OAuth Property: OAuthJWTSubject
        propertyList.add("OAuth JWT Subject");
        propertyList.add("アプリケーションからデリゲートアクセスの要求対象となるユーザーサブジェクト。");
        propertyList.add("String");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("JWT OAuth");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("OAuthJWTSubject");
        propertyList.add("6");
        propertyList.add("11");
        propertyList.add("AuthScheme=OAuthJWT");
        propertyList.add("OAuthJWTSubject");
        propertyList.add("UnrequiredBasic");
        propertyList.add("");
        propertyList.add("");
        
        // SSL Property: SSLServerCert
        propertyList.add("SSL Server Cert");
        propertyList.add("TLS/SSL を使用して接続するときに、サーバーが受け入れ可能な証明書。");
        propertyList.add("String");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("SSL");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("SSLServerCert");
        // The only entry in group 20, category "SSL". It has position 11 in slot 11, although it
        // is the only member.
        propertyList.add("11");
        propertyList.add("20");
        propertyList.add("");
        propertyList.add("SSLServerCert");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Firewall Property: FirewallType
        propertyList.add("Firewall Type");
        propertyList.add("プロキシベースのファイアウォールで使われるプロトコル。");
        propertyList.add("String");
        // Four allowed protocols, default NONE. The next four Firewall entries have no condition
        // in slot 13.
        propertyList.add("NONE,TUNNEL,SOCKS4,SOCKS5");
        propertyList.add("NONE");
        propertyList.add("Firewall");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("FirewallType");
        propertyList.add("1");
        propertyList.add("25");
        propertyList.add("");
        propertyList.add("FirewallType");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Firewall Property: FirewallServer
        propertyList.add("Firewall Server");
        propertyList.add("プロキシベースのファイアウォールの名前もしくはIP アドレス。");
        propertyList.add("String");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("Firewall");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("FirewallServer");
        propertyList.add("2");
        propertyList.add("25");
        propertyList.add("");
        propertyList.add("FirewallServer");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Firewall Property: FirewallPort
        propertyList.add("Firewall Port");
        propertyList.add("プロキシベースのファイアウォールのTCP ポート。");
        propertyList.add("Integer");
        propertyList.add("");
        // Typed Integer with default "0".
        propertyList.add("0");
        propertyList.add("Firewall");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("FirewallPort");
        propertyList.add("3");
        propertyList.add("25");
        propertyList.add("");
        propertyList.add("FirewallPort");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Firewall Property: FirewallUser
        propertyList.add("Firewall User");
        propertyList.add("プロキシベースのファイアウォールに認証するために使うユーザー名。");
        propertyList.add("String");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("Firewall");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("FirewallUser");
        propertyList.add("4");
        propertyList.add("25");
        propertyList.add("");
        propertyList.add("FirewallUser");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Firewall Property: FirewallPassword
        propertyList.add("Firewall Password");
        propertyList.add("プロキシベースのファイアウォールへの認証に使われるパスワード。");
        propertyList.add("String");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("Firewall");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        // Tagged "PASSWORD", which matches passwordPropertyNames.
        propertyList.add("PASSWORD");
        propertyList.add("FirewallPassword");
        propertyList.add("5");
        propertyList.add("25");
        propertyList.add("");
        propertyList.add("FirewallPassword");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Proxy Property: ProxyAutoDetect
        propertyList.add("Proxy Auto Detect");
        propertyList.add("これは、システムプロキシ設定を使用するかどうかを示します。これは他のプロキシ設定よりも優先されるため、カスタムプロキシ設定を使用するにはProxyAutoDetect をFALSE に設定する必要があります。");
        propertyList.add("Boolean");
        propertyList.add("");
        // The default is written "False" with a capital F. It is one of the mixed-case boolean
        // defaults noted at slot 4.
        propertyList.add("False");
        propertyList.add("Proxy");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("ProxyAutoDetect");
        propertyList.add("1");
        propertyList.add("26");
        propertyList.add("");
        propertyList.add("ProxyAutoDetect");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Proxy Property: ProxyServer
        propertyList.add("Proxy Server");
        propertyList.add("HTTP トラフィックをルートするためのプロキシのホストネームもしくはIP アドレス。");
        propertyList.add("String");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("Proxy");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("ProxyServer");
        propertyList.add("2");
        propertyList.add("26");
        propertyList.add("");
        propertyList.add("ProxyServer");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Proxy Property: ProxyPort
        propertyList.add("Proxy Port");
        propertyList.add("ProxyServer プロキシが起動しているTCP ポート。");
        propertyList.add("Integer");
        propertyList.add("");
        // Typed Integer with default "80".
        propertyList.add("80");
        propertyList.add("Proxy");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("ProxyPort");
        propertyList.add("3");
        propertyList.add("26");
        propertyList.add("");
        propertyList.add("ProxyPort");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Proxy Property: ProxyAuthScheme
        propertyList.add("Proxy Auth Scheme");
        propertyList.add("ProxyServer プロキシへの認証で使われる認証タイプ。");
        propertyList.add("String");
        // Six allowed schemes, and the default BASIC is the first.
        propertyList.add("BASIC,DIGEST,NONE,NEGOTIATE,NTLM,PROPRIETARY");
        propertyList.add("BASIC");
        propertyList.add("Proxy");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("ProxyAuthScheme");
        propertyList.add("4");
        propertyList.add("26");
        propertyList.add("");
        propertyList.add("ProxyAuthScheme");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Proxy Property: ProxyUser
        propertyList.add("Proxy User");
        propertyList.add("ProxyServer プロキシへの認証に使われるユーザー名。");
        propertyList.add("String");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("Proxy");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("ProxyUser");
        propertyList.add("5");
        propertyList.add("26");
        propertyList.add("");
        propertyList.add("ProxyUser");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Proxy Property: ProxyPassword
        propertyList.add("Proxy Password");
        propertyList.add("ProxyServer プロキシへの認証に使われるパスワード。");
        propertyList.add("String");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("Proxy");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        // Tagged "PASSWORD", which matches passwordPropertyNames. It is the last password-tagged
        // key in the list.
        propertyList.add("PASSWORD");
        propertyList.add("ProxyPassword");
        propertyList.add("6");
        propertyList.add("26");
        propertyList.add("");
        propertyList.add("ProxyPassword");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Proxy Property: ProxySSLType
        propertyList.add("Proxy SSL Type");
        propertyList.add("ProxyServer プロキシへの接続時に使用するSSL タイプ。");
        propertyList.add("String");
        // Four allowed values, and the default AUTO is the first.
        propertyList.add("AUTO,ALWAYS,NEVER,TUNNEL");
        propertyList.add("AUTO");
        propertyList.add("Proxy");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("ProxySSLType");
        propertyList.add("7");
        propertyList.add("26");
        propertyList.add("");
        propertyList.add("ProxySSLType");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Proxy Property: ProxyExceptions
        propertyList.add("Proxy Exceptions");
        propertyList.add("ProxyServer 経由での接続が免除される宛先ホスト名またはIP のセミコロン区切りのリスト。");
        propertyList.add("String");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("Proxy");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("ProxyExceptions");
        // Its position number in slot 11 is 10, after ProxySSLType at 7, which leaves a gap in the
        // Proxy group's numbering.
        propertyList.add("10");
        propertyList.add("26");
        propertyList.add("");
        propertyList.add("ProxyExceptions");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Logging Property: Logfile
        propertyList.add("Logfile");
        propertyList.add("ログファイルの名前と場所を指定するファイルパス。");
        propertyList.add("String");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("Logging");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("Logfile");
        propertyList.add("1");
        propertyList.add("30");
        propertyList.add("");
        propertyList.add("Logfile");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Logging Property: Verbosity
        propertyList.add("Verbosity");
        propertyList.add("ログファイルの記述をどの程度の詳細さで記載するかを決定するverbosity レベル。");
        propertyList.add("String");
        propertyList.add("");
        // The default "1" is typed String, not Integer.
        propertyList.add("1");
        propertyList.add("Logging");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("Verbosity");
        propertyList.add("5");
        propertyList.add("30");
        propertyList.add("");
        propertyList.add("Verbosity");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Logging Property: LogModules
        propertyList.add("Log Modules");
        propertyList.add("ログファイルに含めるコアモジュール。");
        propertyList.add("String");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("Logging");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("LogModules");
        propertyList.add("6");
        propertyList.add("30");
        propertyList.add("");
        propertyList.add("LogModules");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Logging Property: MaxLogFileSize
        propertyList.add("Max Log File Size");
        propertyList.add("ログファイルの最大バイトサイズ（例えば、10MB）を指定する文字列。");
        propertyList.add("String");
        propertyList.add("");
        // The default "100MB" carries a unit suffix, so it is kept as a String and not as an
        // Integer.
        propertyList.add("100MB");
        propertyList.add("Logging");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("MaxLogFileSize");
        propertyList.add("10");
        propertyList.add("30");
        propertyList.add("");
        propertyList.add("MaxLogFileSize");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Logging Property: MaxLogFileCount
        propertyList.add("Max Log File Count");
        propertyList.add("ログファイルの最大ファイル数を指定する文字列。");
        propertyList.add("Integer");
        propertyList.add("");
        // Typed Integer with default "-1". MaxRows under Miscellaneous uses the same default.
        propertyList.add("-1");
        propertyList.add("Logging");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("MaxLogFileCount");
        propertyList.add("11");
        propertyList.add("30");
        propertyList.add("");
        propertyList.add("MaxLogFileCount");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Schema Property: Location
        propertyList.add("Location");
        propertyList.add("テーブル、ビュー、およびストアドプロシージャを定義するスキーマファイルを格納するディレクトリへのパス。");
        propertyList.add("String");
        propertyList.add("");
        // Same literal as getDefaultLocation returns. The two are not linked, so changing one
        // leaves the other as it was.
        propertyList.add("%APPDATA%\\ExampleVendor\\Salesforce Data Provider\\Schema");
        propertyList.add("Schema");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("Location");
        propertyList.add("1");
        propertyList.add("35");
        propertyList.add("");
        propertyList.add("Location");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Schema Property: BrowsableSchemas
        propertyList.add("Browsable Schemas");
        // The description gives the value as a comma-separated list of schema names. Tables and
        // Views below follow the same pattern.
        propertyList.add("このプロパティは、使用可能なスキーマのサブセットにレポートされるスキーマを制限します。例えば、BrowsableSchemas=SchemaA,SchemaB,SchemaC です。");
        propertyList.add("String");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("Schema");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("BrowsableSchemas");
        propertyList.add("2");
        propertyList.add("35");
        propertyList.add("");
        propertyList.add("BrowsableSchemas");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Schema Property: Tables
        propertyList.add("Tables");
        propertyList.add("このプロパティは、使用可能なテーブルのサブセットにレポートされるテーブルを制限します。例えば、Tables=TableA,TableB,TableC です。");
        propertyList.add("String");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("Schema");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("Tables");
        propertyList.add("3");
        propertyList.add("35");
        propertyList.add("");
        propertyList.add("Tables");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Schema Property: Views
        propertyList.add("Views");
        propertyList.add("使用可能なテーブルのサブセットにレポートされるビューを制限します。例えば、Views=ViewA,ViewB,ViewC です。");
        propertyList.add("String");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("Schema");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("Views");
        propertyList.add("4");
        propertyList.add("35");
        propertyList.add("");
        propertyList.add("Views");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Cache Property: AutoCache
        propertyList.add("Auto Cache");
        // First of seven entries in category "Caching", group 40. None of them has a condition in
        // slot 13.
        propertyList.add("SELECT クエリの結果を、 CacheLocation 、または CacheConnection と CacheProvider の両方で指定されたキャッシュデータベースに自動的にキャッシュします。");
        propertyList.add("Boolean");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("Caching");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("AutoCache");
        propertyList.add("1");
        propertyList.add("40");
        propertyList.add("");
        propertyList.add("AutoCache");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Cache Property: CacheDriver
        propertyList.add("Cache Driver");
        propertyList.add("データのキャッシュに使用されるデータベースドライバー。");
        propertyList.add("String");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("Caching");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("CacheDriver");
        propertyList.add("3");
        propertyList.add("40");
        propertyList.add("");
        propertyList.add("CacheDriver");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Cache Property: CacheConnection
        propertyList.add("Cache Connection");
        // The description says this property overrides CacheLocation when set together with a
        // cache provider. That relationship is not expressed in slot 13, which is empty here.
        propertyList.add("キャッシュデータベースの接続文字列。このプロパティは、常に CacheProvider と一緒に使用します。両プロパティを設定すると、データをキャッシュするための CacheLocation のバリューセットがオーバーライドされます。");
        propertyList.add("String");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("Caching");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("CacheConnection");
        propertyList.add("5");
        propertyList.add("40");
        propertyList.add("");
        propertyList.add("CacheConnection");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Cache Property: CacheLocation
        propertyList.add("Cache Location");
        propertyList.add("キャッシュデータベースへのパスとファイル名を指定します。");
        propertyList.add("String");
        propertyList.add("");
        // The default is a directory path with an unexpanded %APPDATA% reference. It is a
        // different literal from the Schema Location default.
        propertyList.add("%APPDATA%\\ExampleVendor\\Salesforce Data Provider");
        propertyList.add("Caching");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("CacheLocation");
        propertyList.add("10");
        propertyList.add("40");
        propertyList.add("");
        propertyList.add("CacheLocation");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Cache Property: CacheTolerance
        propertyList.add("Cache Tolerance");
        propertyList.add("AutoCache 使用時のキャッシュ内の失効データに対する許容範囲の秒数。");
        propertyList.add("Integer");
        propertyList.add("");
        // Typed Integer, default "600". The description gives the unit as seconds.
        propertyList.add("600");
        propertyList.add("Caching");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("CacheTolerance");
        propertyList.add("15");
        propertyList.add("40");
        propertyList.add("");
        propertyList.add("CacheTolerance");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Cache Property: Offline
        propertyList.add("Offline");
        propertyList.add("オフラインモードを使用して、ライブソースではなくキャッシュからデータを取得します。");
        propertyList.add("Boolean");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("Caching");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("Offline");
        propertyList.add("16");
        propertyList.add("40");
        propertyList.add("");
        propertyList.add("Offline");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Cache Property: CacheMetadata
        propertyList.add("Cache Metadata");
        propertyList.add("このプロパティは、テーブルメタデータをファイルストアにキャッシュするかどうかを決定します。");
        propertyList.add("Boolean");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("Caching");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("CacheMetadata");
        propertyList.add("20");
        propertyList.add("40");
        propertyList.add("");
        propertyList.add("CacheMetadata");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Miscellaneous Property: AllOrNone
        propertyList.add("All Or None");
        propertyList.add("1つのレコードが失敗しただけで、要求に含まれるすべての挿入、更新、または削除を失敗として処理するかどうかを示すboolean。");
        propertyList.add("Boolean");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("Miscellaneous");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("AllOrNone");
        // Every Miscellaneous entry leaves slot 11 empty and uses group 99. They are listed in
        // alphabetical order of key, ignoring case, so a new one fits in by name.
        propertyList.add("");
        propertyList.add("99");
        // The only Miscellaneous entry with a condition in slot 13, and it applies when UseBulkAPI
        // is False.
        propertyList.add("UseBulkAPI=False");
        propertyList.add("AllOrNone");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Miscellaneous Property: ArchiveMode
        propertyList.add("Archive Mode");
        propertyList.add("標準のSELECT クエリで削除およびアーカイブされたレコードを含めるかどうかを示すboolean。");
        propertyList.add("Boolean");
        propertyList.add("");
        // Default "False" with a capital F, like ProxyAutoDetect.
        propertyList.add("False");
        propertyList.add("Miscellaneous");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("ArchiveMode");
        propertyList.add("");
        propertyList.add("99");
        propertyList.add("");
        propertyList.add("ArchiveMode");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Miscellaneous Property: ConnectionLifeTime
        propertyList.add("Connection Life Time");
        propertyList.add("接続の最大有効期間（秒単位）。その時間が経過すると、接続オブジェクトは削除されます。");
        propertyList.add("Integer");
        propertyList.add("");
        propertyList.add("0");
        propertyList.add("Miscellaneous");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("ConnectionLifeTime");
        propertyList.add("");
        propertyList.add("99");
        propertyList.add("");
        propertyList.add("ConnectionLifeTime");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Miscellaneous Property: ConnectOnOpen
        propertyList.add("Connect On Open");
        propertyList.add("このプロパティは、接続が開かれたときにSalesforce に接続するかどうかを指定します。");
        propertyList.add("Boolean");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("Miscellaneous");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("ConnectOnOpen");
        propertyList.add("");
        propertyList.add("99");
        propertyList.add("");
        propertyList.add("ConnectOnOpen");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Miscellaneous Property: ContinueOnAlterException
        propertyList.add("Continue On Alter Exception");
        propertyList.add("ALTER ステートメントが失敗した後に続行するかどうか。");
        propertyList.add("Boolean");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("Miscellaneous");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("ContinueOnAlterException");
        propertyList.add("");
        propertyList.add("99");
        propertyList.add("");
        propertyList.add("ContinueOnAlterException");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Miscellaneous Property: ExposeConceptualEntities
        propertyList.add("Expose Conceptual Entities");
        propertyList.add("Salesforce のレコードタイプ / 概念的エンティティをテーブルとして公開するかどうかを指定するboolean。");
        propertyList.add("Boolean");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("Miscellaneous");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("ExposeConceptualEntities");
        propertyList.add("");
        propertyList.add("99");
        propertyList.add("");
        propertyList.add("ExposeConceptualEntities");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Miscellaneous Property: FilterScope
        propertyList.add("Filter Scope");
        propertyList.add("クエリから返されるレコードを制限するためのオプションのスコープ。");
        propertyList.add("String");
        // Eight allowed scopes, and the default None is the first.
        propertyList.add("None,Delegated,Everything,Mine,MineAndMyGroups,My_Territory,My_Team_Territory,Team");
        propertyList.add("None");
        propertyList.add("Miscellaneous");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("FilterScope");
        propertyList.add("");
        propertyList.add("99");
        propertyList.add("");
        propertyList.add("FilterScope");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        
        // Miscellaneous Property: IncludeMetadataDescription
        propertyList.add("Include Metadata Description");
        propertyList.add("カラム、テーブル、またはその両方の説明をMetadata API から取得する場合は、このプロパティをNONE 以外の値に設定します。");
        propertyList.add("String");
        // Four allowed values, and the default NONE is the first.
        propertyList.add("NONE,Columns,Tables,TablesAndColumns");
        propertyList.add("NONE");
        propertyList.add("Miscellaneous");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("IncludeMetadataDescription");
        propertyList.add("");
        propertyList.add("99");
        propertyList.add("");
        propertyList.add("IncludeMetadataDescription");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Miscellaneous Property: MaxRows
        propertyList.add("Max Rows");
        propertyList.add("クエリで集計またはグループ化を使用しない場合に返される行数を制限します。これにより、設計時にパフォーマンスの問題を回避できます。");
        propertyList.add("Integer");
        propertyList.add("");
        propertyList.add("-1");
        propertyList.add("Miscellaneous");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("MaxRows");
        propertyList.add("");
        propertyList.add("99");
        propertyList.add("");
        propertyList.add("MaxRows");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Miscellaneous Property: Other
        propertyList.add("Other");
        propertyList.add("これらの隠しプロパティは特定のユースケースでのみ使用されます。");
        propertyList.add("String");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("Miscellaneous");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("Other");
        propertyList.add("");
        propertyList.add("99");
        propertyList.add("");
        propertyList.add("Other");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Miscellaneous Property: PoolIdleTimeout
        propertyList.add("Pool Idle Timeout");
        propertyList.add("接続が閉じられる前に許容されたアイドル時間。");
        propertyList.add("Integer");
        propertyList.add("");
        propertyList.add("60");
        propertyList.add("Miscellaneous");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("PoolIdleTimeout");
        propertyList.add("");
        propertyList.add("99");
        propertyList.add("");
        propertyList.add("PoolIdleTimeout");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Miscellaneous Property: PoolMaxSize
        propertyList.add("Pool Max Size");
        propertyList.add("プールの最大接続数。");
        propertyList.add("Integer");
        propertyList.add("");
        propertyList.add("100");
        propertyList.add("Miscellaneous");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("PoolMaxSize");
        propertyList.add("");
        propertyList.add("99");
        propertyList.add("");
        propertyList.add("PoolMaxSize");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Miscellaneous Property: PoolMinSize
        propertyList.add("Pool Min Size");
        propertyList.add("プール内の最小接続数。");
        propertyList.add("Integer");
        propertyList.add("");
        propertyList.add("1");
        propertyList.add("Miscellaneous");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("PoolMinSize");
        propertyList.add("");
        propertyList.add("99");
        propertyList.add("");
        propertyList.add("PoolMinSize");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Miscellaneous Property: PoolWaitTime
        propertyList.add("Pool Wait Time");
        propertyList.add("使用可能な接続を待機する最大秒数。");
        propertyList.add("Integer");
        propertyList.add("");
        propertyList.add("60");
        propertyList.add("Miscellaneous");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("PoolWaitTime");
        propertyList.add("");
        propertyList.add("99");
        propertyList.add("");
        propertyList.add("PoolWaitTime");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Miscellaneous Property: PseudoColumns
        propertyList.add("Pseudo Columns");
        propertyList.add("このプロパティは、テーブルのカラムとして疑似カラムが含まれているかどうかを示します。");
        propertyList.add("String");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("Miscellaneous");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("PseudoColumns");
        propertyList.add("");
        propertyList.add("99");
        propertyList.add("");
        propertyList.add("PseudoColumns");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Miscellaneous Property: QueryPassthrough
        propertyList.add("Query Passthrough");
        propertyList.add("SOQL クエリを受け付けるかどうか。");
        propertyList.add("Boolean");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("Miscellaneous");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("QueryPassthrough");
        propertyList.add("");
        propertyList.add("99");
        propertyList.add("");
        propertyList.add("QueryPassthrough");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Miscellaneous Property: Readonly
        propertyList.add("Readonly");
        propertyList.add("このプロパティを使用して、provider からSalesforce へのアクセスを読み取り専用に設定できます。");
        propertyList.add("Boolean");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("Miscellaneous");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("Readonly");
        propertyList.add("");
        propertyList.add("99");
        propertyList.add("");
        propertyList.add("Readonly");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Miscellaneous Property: ReplaceInvalidUTF8Chars
        propertyList.add("Replace Invalid UTF8 Chars");
        propertyList.add("無効なUTF8 文字を'?' に置き換えるかどうかを指定します。");
        propertyList.add("Boolean");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("Miscellaneous");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("ReplaceInvalidUTF8Chars");
        propertyList.add("");
        propertyList.add("99");
        propertyList.add("");
        propertyList.add("ReplaceInvalidUTF8Chars");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Miscellaneous Property: RTK
        propertyList.add("RTK");
        propertyList.add("ライセンス供与で使用されるランタイムキー。");
        propertyList.add("String");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("Miscellaneous");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("RTK");
        propertyList.add("");
        propertyList.add("99");
        propertyList.add("");
        propertyList.add("RTK");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Miscellaneous Property: ServerSideAggregation
        propertyList.add("Server Side Aggregation");
        propertyList.add("サーバー側の集計を使用するかどうかを決定するboolean。");
        propertyList.add("Boolean");
        propertyList.add("");
        // The only Boolean property in this list whose default is "true". Every other Boolean
        // default is false, whatever its capitalisation.
        propertyList.add("true");
        propertyList.add("Miscellaneous");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("ServerSideAggregation");
        propertyList.add("");
        propertyList.add("99");
        propertyList.add("");
        propertyList.add("ServerSideAggregation");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Miscellaneous Property: SessionTimeout
        propertyList.add("Session Timeout");
        propertyList.add("Salesforce ログインセッションのタイムアウト時間（分単位）。");
        propertyList.add("String");
        propertyList.add("");
        // Typed String with default "10". The description gives the unit as minutes.
        propertyList.add("10");
        propertyList.add("Miscellaneous");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("SessionTimeout");
        propertyList.add("");
        propertyList.add("99");
        propertyList.add("");
        propertyList.add("SessionTimeout");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Miscellaneous Property: SkipFormulaFields
        propertyList.add("Skip Formula Fields");
        propertyList.add("カラムをリストする際に数式フィールドをスキップする必要がある場合は、true に設定します。");
        propertyList.add("Boolean");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("Miscellaneous");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("SkipFormulaFields");
        propertyList.add("");
        propertyList.add("99");
        propertyList.add("");
        propertyList.add("SkipFormulaFields");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Miscellaneous Property: SortColumns
        propertyList.add("Sort Columns");
        propertyList.add("true に設定すると、テーブルのカラムをSalesforce のレポート順ではなくソートします。");
        propertyList.add("Boolean");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("Miscellaneous");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("SortColumns");
        propertyList.add("");
        propertyList.add("99");
        propertyList.add("");
        propertyList.add("SortColumns");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Miscellaneous Property: Timeout
        propertyList.add("Timeout");
        propertyList.add("タイムアウトエラーがスローされ、処理をキャンセルするまでの秒数。");
        propertyList.add("Integer");
        propertyList.add("");
        // Typed Integer, default "60". The description gives the unit as seconds.
        propertyList.add("60");
        propertyList.add("Miscellaneous");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("Timeout");
        propertyList.add("");
        propertyList.add("99");
        propertyList.add("");
        propertyList.add("Timeout");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Miscellaneous Property: UseConnectionPooling
        propertyList.add("Use Connection Pooling");
        propertyList.add("このプロパティは、コネクションプーリングを有効にします。");
        propertyList.add("Boolean");
        propertyList.add("");
        // Default "False" with a capital F, as in ProxyAutoDetect and ArchiveMode.
        propertyList.add("False");
        propertyList.add("Miscellaneous");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("UseConnectionPooling");
        propertyList.add("");
        propertyList.add("99");
        propertyList.add("");
        propertyList.add("UseConnectionPooling");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Miscellaneous Property: UseDisplayNames
        propertyList.add("Use Display Names");
        propertyList.add("API 名の代わりにカラムの表示名を使用するかどうかを決定するboolean。");
        propertyList.add("Boolean");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("Miscellaneous");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("UseDisplayNames");
        propertyList.add("");
        propertyList.add("99");
        propertyList.add("");
        propertyList.add("UseDisplayNames");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        // Miscellaneous Property: UserDefinedViews
        propertyList.add("User Defined Views");
        // The description says the value is a file path to a JSON configuration file.
        propertyList.add("カスタムビューを含むJSON コンフィギュレーションファイルを指すファイルパス。");
        propertyList.add("String");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("Miscellaneous");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("false");
        propertyList.add("");
        propertyList.add("UserDefinedViews");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("UserDefinedViews");
        propertyList.add("");
        propertyList.add("");
        propertyList.add("");
        
        
        // A presized array receives the 1710 strings in order. Its length must stay a multiple of
        // 18 for ConnectionPropertySet to split it into whole properties.
        return new ConnectionPropertySet(propertyList.toArray(new String[propertyList.size()]));
    }

    /**
     * Passes the name straight to MetadataResources.find and returns its result as is. What
     * happens for an unknown name is decided there.
     */
    public static MetadataResource findMetadata(String resourceName) {
        return MetadataResources.find(resourceName);
    }

    /**
     * Returns the field's own array, not a copy, so changes made to it by a caller are seen by
     * later callers and by getMaskedPropertyNames.
     */
    public static String[] getPasswordPropertyNames() {
        return passwordPropertyNames;
    }

    /**
     * Returns the field's own array, not a copy, like getPasswordPropertyNames.
     */
    public static String[] getSensitivePropertyNames() {
        return sensitivePropertyNames;
    }

    /**
     * Allocates a fresh array on each call, holding the ten sensitive names followed by the six
     * password names, 16 in total. Because the arrays share no name, the result has no duplicates.
     * Writing into the returned array does not touch either field.
     */
    public static String[] getMaskedPropertyNames() {
        String[] maskedPropertyNames = new String[sensitivePropertyNames.length + passwordPropertyNames.length];
        // Copies sensitive names into indexes 0 to 9.
        System.arraycopy(sensitivePropertyNames, 0, maskedPropertyNames, 0, sensitivePropertyNames.length);
        // Starts at offset sensitivePropertyNames.length, 10, so the password names fill indexes
        // 10 to 15. "PWD" ends up last.
        System.arraycopy(passwordPropertyNames, 0, maskedPropertyNames, sensitivePropertyNames.length, passwordPropertyNames.length);
        return maskedPropertyNames;
    }

    /**
     * Returns the stored array itself, whose five names match the slot-8 "true" entries of the
     * property list.
     */
    public static String[] getOAuthPropertyNames() {
        return oauthPropertyNames;
    }

    /**
     * Returns the stored one-element array itself, not a copy.
     */
    public static String[] getOAuthTokenPropertyNames() {
        return oauthTokenPropertyNames;
    }

    /**
     * Hands a single "key=value" setting string to a new ConfigSettings instance. What apply does
     * with it, and how long the setting lasts, is decided by ConfigSettings.
     */
    public static void enableFipsCompliance() {
        (new ConfigSettings()).apply("UseFIPSCompliantAPI=true");
    }

    /**
     * Fills the field on the first call and returns the same string afterwards. The string holds
     * 32 lowercase names, each followed by a comma, including the last. Some names are substrings
     * of others ("joins" in "innerjoins", "count" in "countdistinct"), so a plain substring search
     * cannot tell them apart.
     */
    public static String getSupportedKeywords() {
        if (supportedKeywords == null) {
            supportedKeywords = "oauth,limit,assignedid,joins,innerjoins,outerjoins,bulkinsert,bulkupdate,bulkdelete,bulkupsert,groupby,having,orderby,count,countdistinct,avg,max,min,sum,getdeleted,foreignkeys,like,select,insert,update,upsert,delete,replicate,subqueries,create,drop,alter,";
        }

        return supportedKeywords;
    }

    /**
     * Compares the key against each name with equalsIgnoreCase in turn, so "version" and "VERSION"
     * give the same answer. The first match returns at once. A null key fails every check, because
     * equalsIgnoreCase returns false for null, and ends at the final null. Some answers are
     * literals, some read fields or helpers at call time, and the "SNO" branch catches failures.
     */
    public static String getDriverInfo(String key) {
        if ("Product".equalsIgnoreCase(key)) {
            return "ExampleVendor JDBC Driver for Salesforce 2022J";
        } else if ("Edition".equalsIgnoreCase(key)) {
            return "JDBC";
        } else if ("Version".equalsIgnoreCase(key)) {
            // The third dotted part repeats the buildId field as a separate literal.
            return "22.0.8397.0";
        } else if ("Datasource".equalsIgnoreCase(key)) {
            return providerName;
        } else if ("NodeId".equalsIgnoreCase(key)) {
            // Returned straight from NodeInfo, with no handling in this method.
            return NodeInfo.getNodeId();
        } else if ("HelpURL".equalsIgnoreCase(key)) {
            return "https://docs.vendor.example/help/RFH/jdbc/default.htm";
        } else if ("SKU".equalsIgnoreCase(key)) {
            return "RFH";
        } else if ("Lang".equalsIgnoreCase(key)) {
            return "jp";
        } else if ("License".equalsIgnoreCase(key)) {
            // Returned straight from LicenseManager.getLicense. Any exception it throws reaches
            // the caller, unlike the "SNO" branch.
            return LicenseManager.getLicense();
        } else if ("Location".equalsIgnoreCase(key)) {
            // This gives where this class's code was loaded from, such as the jar's path, and not
            // the Schema "Location" connection property. URL.getPath does not decode escapes, so a
            // space in the path comes back as %20.
            return SalesforceDriverSettings.class.getProtectionDomain().getCodeSource().getLocation().getPath();
        } else if ("Environment".equalsIgnoreCase(key)) {
            // Asks PlatformUtils for the java.version system property, passing null as the second
            // argument.
            return PlatformUtils.getProperty("java.version", null);
        } else if ("DataSyncVersion".equalsIgnoreCase(key)) {
            return "Standard";
        } else if ("DataSyncCategory".equalsIgnoreCase(key)) {
            return "Source";
        } else if ("AppCfg".equalsIgnoreCase(key)) {
            // The two literals join at compile time into one constant string.
            return "OAUTH_" + "WEB";
        } else if ("DefaultLocation".equalsIgnoreCase(key)) {
            // Returns the same text as the Schema Location default in the property list.
            return getDefaultLocation();
        } else if ("EnterpriseHubVersion".equalsIgnoreCase(key)) {
            return "Standard";
        } else if ("RealDB".equalsIgnoreCase(key)) {
            return "false";
        } else if ("MarketingCategory".equalsIgnoreCase(key)) {
            return "crmerp";
        } else if ("WhiteLabel".equalsIgnoreCase(key)) {
            return "false";
        } else if ("SNO".equalsIgnoreCase(key)) {
            try {
                // Passes null for all three array arguments, each cast so the call picks a single
                // overload.
                return LicenseManager.getSerialNumber((boolean[])null, (boolean[])null, (int[])null);
            } catch (Exception e) {
                // Any exception becomes null, so a caller cannot tell a failed serial-number
                // lookup from an unrecognised key.
                return null;
            }
        } else {
            return null;
        }
    }

    public static String getReserved(int keyNum) {
        return null;
    }

    public static LicenseInfo getLicenseInfo() {
        // Returned straight from LicenseManager, with no caching or handling here.
        return LicenseManager.getLicenseInfo();
    }

    /**
     * Used only by the "DefaultLocation" branch of getDriverInfo. The literal matches the Location
     * property default, and the %APPDATA% part is returned as text, not expanded.
     */
    private static String getDefaultLocation() {
        return "%APPDATA%\\ExampleVendor\\Salesforce Data Provider\\Schema";
    }
}
