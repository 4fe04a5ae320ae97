/*
 * Registers a Salesforce JDBC driver with DriverManager when the class loads, and turns a JDBC URL
 * plus caller-supplied Properties into a SalesforceConnection. acceptsURL decides by prefix which
 * URLs belong to the driver. connect then layers three sources into one property table: supplied
 * properties, hard-coded or alias-model defaults, and the key/value pairs parsed from the URL. URL
 * values are written last, so they win. It hands that table to ConnectionManager to build a
 * ConnectionCore, wraps the core, and logs every non-hidden property with masking. getPropertyInfo
 * describes the known properties for tools. The static runtimeKey, set through setRTK, is shared
 * by all instances and is read by both getRTK and connect.
 */
package cdata.jdbc.salesforce;

import BriveTo.ConfigKey;
import BriveTo.Configuration;
import BriveTo.ConnectionCore;
import BriveTo.ConnectionHandle;
import BriveTo.ConnectionLog;
import BriveTo.ConnectionManager;
import BriveTo.ConnectionStringParser;
import BriveTo.DriverBase;
import BriveTo.JdbcUtils;
import BriveTo.LicenseManager;
import BriveTo.PlatformUtils;
import BriveTo.PropertyModels;
import BriveTo.PropertyReader;
import BriveTo.ResourceLoader;
import BriveTo.SalesforceDriverSettings;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Extends DriverBase, from which putValueSet, called unqualified in connect, must come, since this
 * class does not define it. Apart from the static runtimeKey, an instance holds no state of its
 * own, so one registered instance can serve every connect call.
 */
public class SalesforceDriver extends DriverBase implements Driver {
	/**
	 * Alias names for property models, taken from PropertyModels. Every loop over it starts at
	 * index 1, and PropertyModels.get(aliases[i]) supplies the model for an alias-prefixed URL.
	 */
	private static final String[] aliases =  PropertyModels.aliases;
	/**
	 * The prefixes are written in lower case because every comparison is made against a
	 * lower-cased copy of the URL.
	 */
	private static final String salesforceUrlPrefix = "jdbc:salesforce:";
    private static final String cdataUrlPrefix = "jdbc:cdata:salesforce:";
    /**
     * Begins with cdataUrlPrefix, so every config URL also matches the cdata prefix. connect and
     * getPropertyInfo therefore test this prefix first; otherwise a config URL would be treated as
     * a plain cdata URL and connectionType would stay 0.
     */
    private static final String configUrlPrefix = "jdbc:cdata:salesforce:config:";
    /**
     * Connection type name given to ConnectionManager.create for every URL except config URLs,
     * including alias-prefixed ones.
     */
    private static final String driverType = "JDBC Driver";

	static {
		// Runs during class initialization, before the driver registers itself, so the loaded
		// resources are in place before DriverManager can hand out a connection.
		ResourceLoader.load("jp");
		try {
			// Loading the class, for example with Class.forName, registers one shared instance.
			// Any exception from the constructor or from registerDriver is swallowed, so class
			// initialization still completes; the driver is then simply not registered with
			// DriverManager.
			DriverManager.registerDriver(new SalesforceDriver());
		} catch (Exception ex) {}
	}
    /**
     * Only delegates to DriverBase. The declared SQLException is the reason the static block wraps
     * construction in a try.
     */
    public SalesforceDriver() throws SQLException {
        super();
    }

    /**
     * One value shared by every instance and thread. connect copies it into the "rtk" entry only
     * when the URL gives no rtk or an empty one, and getRTK returns it before asking
     * LicenseManager.
     */
    private static String runtimeKey = null;
    /**
     * Passing null clears the key again. After that, connect stops injecting it and getRTK falls
     * back to LicenseManager.
     */
    public static void setRTK(String rtk) {
        SalesforceDriver.runtimeKey = rtk;
    }
    /**
     * Returns runtimeKey if set. Otherwise it returns what LicenseManager.getKey yields, and an
     * empty string if that is null, so callers never see null. Exceptions from LicenseManager
     * propagate to the caller.
     */
    public static String getRTK() throws Exception {
        String rtk = runtimeKey;
        if (rtk == null) {
            // Builds a throwaway driver instance only to pass its Class to LicenseManager. The
            // numeric arguments are passed through unchanged.
            rtk = LicenseManager.getKey(14, new SalesforceDriver().getClass(), new int[]{0});
        }
        return (rtk == null) ? "" : rtk;
    }
	/**
	 * Maps LicenseManager.check's result to a boolean: 0 gives true, and any other value, negative
	 * or positive, gives false. The key is passed as given, null included.
	 */
	public static boolean checkRTK(String key) {
         if (LicenseManager.check(14, null, key) == 0) {
             return true;
         }
         else {
             return false;
         }
    }

	@Override
	public boolean acceptsURL( String url ) throws SQLException {
	    // Read on every call, so changing the property takes effect on the next acceptsURL or
	    // connect. Boolean.parseBoolean gives true only for "true" in any case; any other text,
	    // such as "yes", leaves the flag false.
	    boolean useCdataPrefixOnly = Boolean.parseBoolean( PlatformUtils.getProperty( 
                "cdata.jdbc.useCDataPrefixOnly", 
                "false" 
                ) 
           );
		
		// Checked before lowercasing, so a null URL returns false instead of throwing. connect
		// relies on this, since it calls acceptsURL first.
		if( url == null || url.isEmpty() ) {
		    return false;
		}
		// After this, "JDBC:SalesForce:User=x" and "jdbc:salesforce:user=x" are treated alike.
		// Only the local copy changes; connect lowercases its own copy again and keeps the
		// original case for values.
		url = url.toLowerCase();
		
		// && binds tighter than ||, so the flag only gates the bare salesforce prefix.
		// "jdbc:cdata:salesforce:..." is accepted whatever the flag says.
		if( url.startsWith(cdataUrlPrefix) || 
		    !useCdataPrefixOnly && url.startsWith(salesforceUrlPrefix)) {
		    return true;
		}
		else {
		    // URLs may also be prefixed with a model alias, e.g. "<alias>:jdbc:salesforce:"
		    for(int i = 1; i < aliases.length; i++ ) {
		        // The flag is not consulted here, so "<alias>:jdbc:salesforce:..." is accepted
		        // even when the bare salesforce prefix is refused above.
		        if( url.startsWith(aliases[i] + ":" + cdataUrlPrefix) || 
		            url.startsWith(aliases[i] + ":" + salesforceUrlPrefix) ) {
		            return true;
		        }
		    }
		}
		
		return false;
	}
	
    /**
     * Overload with no caller properties. It passes a fresh empty Properties, so only URL values,
     * defaults and runtimeKey reach the connection.
     */
    public Connection connect(String url) throws SQLException {
        return connect(url, new Properties());
    }
    /**
     * Builds a new list on each call, holding lower-case property names with no defaults. connect
     * adds each name to the accepted-name set, and copies a name into the connection table only
     * when the caller supplied it, because it passes a null default to putPropertyValue.
     */
    private static ArrayList<String> getDriverPropertyNames() {
        ArrayList<String> names = new ArrayList<String>();
        names.add("accesstoken");
        names.add("aggregatecompoundfields");
        names.add("aggregatecompoundfieldsformat");
        names.add("allowloadlocalinfile");
        names.add("allowlocalinfile");
        names.add("allownormalizebitasbool");
        names.add("allowreadonlycolumnsinupdate");
        names.add("alwaysconvertcurrency");
        names.add("alwaysnullable");
        names.add("appendzerosuffixtodecimal");
        names.add("batchsize");
        names.add("booleanasbit");
        names.add("booleancolumnsize");
        names.add("bulkapicontenttype");
        names.add("bulkapiversion");
        names.add("cachecommandtimeout");
        names.add("cachedbhaspoolingenabled");
        names.add("cacheoptions");
        names.add("cacheschema");
        names.add("cachestatusconnection");
        names.add("cachestatusprovider");
        names.add("cachetransactionsize");
        names.add("calloptionsclient");
        names.add("charset");
        names.add("checkpromptmode");
        names.add("chunksize");
        names.add("class");
        names.add("clientculture");
        names.add("connecttimeout");
        names.add("contentbidiformatstr");
        names.add("convertdatetimetogmt");
        names.add("culture");
        names.add("currencyfieldsasdouble");
        names.add("customizeddefaultschemaname");
        names.add("customizedlog");
        names.add("database");
        names.add("datestringformat");
        names.add("datetimestringformat");
        names.add("dbampbooleansasstrings");
        names.add("dbampnumbersasdecimals");
        names.add("dbtable");
        names.add("defaultcolumnsize");
        names.add("defaultdecimalprecision");
        names.add("defaultdecimalscale");
        names.add("defaultlongvarcharcolumnsize");
        names.add("defaulttimestampscale");
        names.add("disableisdbgenerated");
        names.add("disabletelemetry");
        names.add("driver");
        names.add("driverconfigonly");
        names.add("emptydatevalue");
        names.add("enabledscripttypes");
        names.add("enableloosecriteriaevaluation");
        names.add("enablemultipesyncs");
        names.add("enableorderapi");
        names.add("enablepowerbicriteriamodifier");
        names.add("encalgo");
        names.add("enciv");
        names.add("enckey");
        names.add("enckeylen");
        names.add("excludeembeddedschemas");
        names.add("executestoredprocforschema");
        names.add("exposenonqueryable");
        names.add("fetchsize");
        names.add("getlabelonly");
        names.add("hideconnectionstringinlog");
        names.add("hidecustomerdatainexceptions");
        names.add("hideproperties");
        names.add("identifierquotestring");
        names.add("ignoretypeerrors");
        names.add("ignoretypes");
        names.add("includebinaryfieldvalues");
        names.add("includesynonyms");
        names.add("invariantdecimalstring");
        names.add("jar");
        names.add("jdbcdriverclassname");
        names.add("jdbcurl");
        names.add("logprefix");
        names.add("maxformulaprecision");
        names.add("maxkeycolumnsize");
        names.add("maxprecision");
        names.add("maxthreads");
        names.add("metadatabidiformatstr");
        names.add("metadataoverride");
        names.add("minimumdatetime");
        names.add("oauthencryptkey");
        names.add("odadriverclass");
        names.add("odajndiname");
        names.add("odapassword");
        names.add("odapropertyconfigid");
        names.add("odaurl");
        names.add("odauser");
        names.add("oemkey");
        names.add("phantomtables");
        names.add("pli");
        names.add("precisionoverride");
        names.add("preferreddateformats");
        names.add("preloaddatalocation");
        names.add("prompt");
        names.add("providerpermissions");
        names.add("pwd");
        names.add("query");
        names.add("querycache");
        names.add("remarksreporting");
        names.add("replaceinvaliddateswithnull");
        names.add("replaceinvalidtypeswithnull");
        names.add("replicateignoredeletederrors");
        names.add("replicateinterval");
        names.add("replicatestartdate");
        names.add("reportbinarytype");
        names.add("reportmetadataexceptions");
        names.add("returncatalog");
        names.add("returnschema");
        names.add("returnviewsastables");
        names.add("scaleoverride");
        names.add("schemacacheduration");
        names.add("scope");
        names.add("selectmethod");
        names.add("setbigstringtryclob");
        names.add("sqldbmsname");
        names.add("sslcert");
        names.add("ssotokenurl");
        names.add("stripcustomsuffix");
        names.add("supportaccesslinkedmode");
        names.add("supportenhancedsql");
        names.add("supportnativedatatype");
        names.add("supportscatalogsintabledefinitions");
        names.add("supportsschemasintabledefinitions");
        names.add("temporarydirectory");
        names.add("testpooledconnection");
        names.add("throwskeynotfound");
        names.add("timestringformat");
        names.add("transactionasbatch");
        names.add("uid");
        names.add("url");
        names.add("usecacheinaccesslinkedmode");
        names.add("usecolumnlabelascolumnname");
        names.add("useinternalsecurityapi");
        names.add("useragent");
        names.add("username");
        names.add("userviewsschemaname");
        names.add("validatestoredprocedureparameters");
        return names;
    }

    /**
     * Returns null for URLs that acceptsURL refuses. Otherwise it builds three tables in order:
     * supplied properties, then defaults, then URL pairs, so a later source overrides an earlier
     * one. It then creates the core through ConnectionManager and logs what the user set. Every
     * failure inside the try block surfaces as the SQLException built by
     * JdbcUtils.createException.
     */
    @Override
    public Connection connect(String url, Properties suppliedProperties) throws SQLException {
        // Returning null rather than throwing follows the java.sql.Driver contract, which lets
        // DriverManager go on to try other registered drivers for the same URL.
        if (!acceptsURL(url)) {
            return null;
        }
        
        // Rebuilt on every call. Its lower-case names, together with those from
        // getDriverPropertyNames, are passed with each canonical key to putValueSet.
        HashSet<String> connectionPropertyNames = new HashSet<String>();
        connectionPropertyNames.add("allornone") ;
        connectionPropertyNames.add("apiversion") ;
        connectionPropertyNames.add("archivemode") ;
        connectionPropertyNames.add("authscheme") ;
        connectionPropertyNames.add("autocache") ;
        connectionPropertyNames.add("browsableschemas") ;
        connectionPropertyNames.add("bulkapiconcurrencymode") ;
        connectionPropertyNames.add("bulkpagesize") ;
        connectionPropertyNames.add("bulkpollinginterval") ;
        connectionPropertyNames.add("bulkquerytimeout") ;
        connectionPropertyNames.add("cacheconnection") ;
        connectionPropertyNames.add("cachedriver") ;
        connectionPropertyNames.add("cachelocation") ;
        connectionPropertyNames.add("cachemetadata") ;
        connectionPropertyNames.add("cachetolerance") ;
        connectionPropertyNames.add("callbackurl") ;
        connectionPropertyNames.add("connectionlifetime") ;
        connectionPropertyNames.add("connectonopen") ;
        connectionPropertyNames.add("continueonalterexception") ;
        connectionPropertyNames.add("credentialslocation") ;
        connectionPropertyNames.add("exposeconceptualentities") ;
        connectionPropertyNames.add("filterscope") ;
        connectionPropertyNames.add("firewallpassword") ;
        connectionPropertyNames.add("firewallport") ;
        connectionPropertyNames.add("firewallserver") ;
        connectionPropertyNames.add("firewalltype") ;
        connectionPropertyNames.add("firewalluser") ;
        connectionPropertyNames.add("includemetadatadescription") ;
        connectionPropertyNames.add("initiateoauth") ;
        connectionPropertyNames.add("location") ;
        connectionPropertyNames.add("logfile") ;
        connectionPropertyNames.add("loginurl") ;
        connectionPropertyNames.add("logmodules") ;
        connectionPropertyNames.add("maxlogfilecount") ;
        connectionPropertyNames.add("maxlogfilesize") ;
        connectionPropertyNames.add("maxrows") ;
        connectionPropertyNames.add("oauthaccesstoken") ;
        connectionPropertyNames.add("oauthaccesstokenurl") ;
        connectionPropertyNames.add("oauthauthorizationurl") ;
        connectionPropertyNames.add("oauthclientid") ;
        connectionPropertyNames.add("oauthclientsecret") ;
        connectionPropertyNames.add("oauthexpiresin") ;
        connectionPropertyNames.add("oauthgranttype") ;
        connectionPropertyNames.add("oauthjwtcert") ;
        connectionPropertyNames.add("oauthjwtcertpassword") ;
        connectionPropertyNames.add("oauthjwtcertsubject") ;
        connectionPropertyNames.add("oauthjwtcerttype") ;
        connectionPropertyNames.add("oauthjwtissuer") ;
        connectionPropertyNames.add("oauthjwtsubject") ;
        connectionPropertyNames.add("oauthrefreshtoken") ;
        connectionPropertyNames.add("oauthserverurl") ;
        connectionPropertyNames.add("oauthsettingslocation") ;
        connectionPropertyNames.add("oauthtokentimestamp") ;
        connectionPropertyNames.add("oauthverifier") ;
        connectionPropertyNames.add("offline") ;
        connectionPropertyNames.add("other") ;
        connectionPropertyNames.add("password") ;
        connectionPropertyNames.add("poolidletimeout") ;
        connectionPropertyNames.add("poolmaxsize") ;
        connectionPropertyNames.add("poolminsize") ;
        connectionPropertyNames.add("poolwaittime") ;
        connectionPropertyNames.add("proxyauthscheme") ;
        connectionPropertyNames.add("proxyautodetect") ;
        connectionPropertyNames.add("proxyexceptions") ;
        connectionPropertyNames.add("proxypassword") ;
        connectionPropertyNames.add("proxyport") ;
        connectionPropertyNames.add("proxyserver") ;
        connectionPropertyNames.add("proxyssltype") ;
        connectionPropertyNames.add("proxyuser") ;
        connectionPropertyNames.add("pseudocolumns") ;
        connectionPropertyNames.add("querypassthrough") ;
        connectionPropertyNames.add("readonly") ;
        connectionPropertyNames.add("replaceinvalidutf8chars") ;
        connectionPropertyNames.add("rtk") ;
        connectionPropertyNames.add("securitytoken") ;
        connectionPropertyNames.add("serversideaggregation") ;
        connectionPropertyNames.add("sessiontimeout") ;
        connectionPropertyNames.add("skipformulafields") ;
        connectionPropertyNames.add("sortcolumns") ;
        connectionPropertyNames.add("sslservercert") ;
        connectionPropertyNames.add("ssoexchangeurl") ;
        connectionPropertyNames.add("ssologinurl") ;
        connectionPropertyNames.add("ssoproperties") ;
        connectionPropertyNames.add("tables") ;
        connectionPropertyNames.add("timeout") ;
        connectionPropertyNames.add("usebulkapi") ;
        connectionPropertyNames.add("useconnectionpooling") ;
        connectionPropertyNames.add("usedisplaynames") ;
        connectionPropertyNames.add("user") ;
        connectionPropertyNames.add("userdefinedviews") ;
        connectionPropertyNames.add("usesandbox") ;
        connectionPropertyNames.add("usetoolingapi") ;
        connectionPropertyNames.add("verbosity") ;
        connectionPropertyNames.add("views") ;
        connectionPropertyNames.add("waitforbulkresults") ;
        
        // The driver names join the same set, so one collection holds every name that connect
        // treats as known.
        ArrayList<String> driverPropertyNames = getDriverPropertyNames(); 
        for(String driverPropertyName : driverPropertyNames) {
            connectionPropertyNames.add(driverPropertyName) ;
        }

        // Stays null unless the URL carries an alias prefix. A non-null model replaces the
        // hard-coded defaults below with the model's rows.
        PropertyReader aliasModel = null;
        String connectionString = "";
        // 1 marks a config URL, and it makes create receive "Driver Config" instead of driverType.
        int connectionType = 0;
        // Example: "jdbc:cdata:salesforce:config:User=a" lowercases to a match, and
        // connectionString becomes "User=a", cut from the original URL so case in values survives.
        // Unlike the next two branches, this one needs no length check: a bare config prefix just
        // gives an empty string.
        if (url.toLowerCase().startsWith(configUrlPrefix)) {
            connectionString = url.substring(configUrlPrefix.length());
            connectionType = 1;
        } else if (url.toLowerCase().startsWith(cdataUrlPrefix) && url.length() > cdataUrlPrefix.length()) {
            connectionString = url.substring(cdataUrlPrefix.length());
        } else if (url.toLowerCase().startsWith(salesforceUrlPrefix) && url.length() > salesforceUrlPrefix.length()) {
            // Prefix lengths are measured on the lower-case constants, but substring is applied to
            // the original URL. Example: "jdbc:salesforce:User=Bob" gives "User=Bob".
            connectionString = url.substring(salesforceUrlPrefix.length());
        } else {
            // An alias prefix selects the property model used for defaults
            String lowerUrl = url.toLowerCase();
            // Index 0 of aliases is never tried as a URL prefix, here or in acceptsURL and
            // getPropertyInfo. The first alias that matches sets aliasModel and ends the loop.
            // connectionType stays 0 for alias URLs, so they are created with driverType.
            for(int i = 1; i < aliases.length; i++ ) {
		        // Matching uses lowerUrl, so an alias entry only matches if its text is lower
		        // case; the cut, however, is taken from the original url.
		        if( lowerUrl.startsWith(aliases[i] + ":" + cdataUrlPrefix) || 
		            lowerUrl.startsWith(aliases[i] + ":" + salesforceUrlPrefix) ) {
		             // Chooses which of the two prefixes to strip, because their lengths differ.
		             // Example: "<alias>:jdbc:salesforce:User=x" strips the alias, the colon and
		             // "jdbc:salesforce:", leaving "User=x".
		             if (lowerUrl.startsWith(aliases[i] + ":" + salesforceUrlPrefix) ) {
		                 connectionString = url.substring( (aliases[i] + ":" + salesforceUrlPrefix).length() );
		                 aliasModel = PropertyModels.get(aliases[i]);
		             } else {
		                 connectionString = url.substring( (aliases[i] + ":" + cdataUrlPrefix).length() );
		                 aliasModel = PropertyModels.get(aliases[i]);
		             }
		             break;
		        }
		    } 
        }
        
        // props holds the supplied values under canonical keys and is later handed to setDriver.
        // copiedProperties becomes the core's property table. userProperties collects what the
        // user set and is what gets logged.
        Properties props = new Properties();
        Hashtable copiedProperties = new Hashtable();
        Hashtable userProperties = new Hashtable();
        // Supplied properties and defaults are gathered only when ConnectionManager has no entry
        // for this connection string. When it does, copiedProperties gets only the URL pairs and
        // runtimeKey, and props stays empty.
        if (ConnectionManager.getInstance().lookup(connectionString) == null) {
	        for (Iterator i = suppliedProperties.keySet().iterator(); i.hasNext();) {
	            String key = (String) i.next();
	            // Example: "User Name" becomes "username". A key such as "Use_Sandbox" goes on
	            // below to lose its underscore and becomes "usesandbox".
	            String canonicalKey = key.replace(" ", "").toLowerCase();
	            // Keys beginning with "_persist_" keep their underscores, and are neither stripped
	            // nor passed to putValueSet.
	            if (!canonicalKey.startsWith("_persist_")) {
	                canonicalKey = canonicalKey.replace("_", "");
	                putValueSet(connectionPropertyNames, canonicalKey.toLowerCase());
	            }
	            // Stored under the canonical key. Because Properties rejects null values, every
	            // value here is non-null.
	            props.put(canonicalKey, suppliedProperties.get(key));
	            userProperties.put(canonicalKey, suppliedProperties.get(key));
	            // Only the alias path copies supplied values straight in. On the non-alias path a
	            // supplied key reaches copiedProperties only if a putPropertyValue call below
	            // names it. For example, a supplied "foo" stays in props and userProperties only.
	            if (aliasModel != null) {
	                // putValue keeps InputStream values as objects and stores everything else as
	                // toString text.
	                putValue(copiedProperties, canonicalKey, props.get(canonicalKey));
	            }
	        }
	
	        if (aliasModel != null) {
	            // Walks the model's rows, using column 0 as the property name and column 3 as its
	            // default. Each name is lowercased so that it lines up with the canonical keys in
	            // props.
	            while (aliasModel.next()) {
	                // Stores under the lower-case name. A supplied value wins over the model's
	                // default, and it is also what the alias copy above already wrote.
	                putPropertyValue(copiedProperties, aliasModel.get(0), props, aliasModel.get(0).toLowerCase(), aliasModel.get(3));
	            }
	        } else {
	
	            // Each call stores under the lower-case name, the fourth argument: the supplied
	            // value if props has it, else the default given here. Example: with no supplied
	            // "apiversion", copiedProperties gets "apiversion" = "56.0".
	            putPropertyValue(copiedProperties, "AllOrNone", props, "allornone", "false") ;
	            putPropertyValue(copiedProperties, "APIVersion", props, "apiversion", "56.0") ;
	            putPropertyValue(copiedProperties, "ArchiveMode", props, "archivemode", "False") ;
	            putPropertyValue(copiedProperties, "AuthScheme", props, "authscheme", "Auto") ;
	            putPropertyValue(copiedProperties, "AutoCache", props, "autocache", "false") ;
	            putPropertyValue(copiedProperties, "BrowsableSchemas", props, "browsableschemas", "") ;
	            putPropertyValue(copiedProperties, "BulkAPIConcurrencyMode", props, "bulkapiconcurrencymode", "Serial") ;
	            putPropertyValue(copiedProperties, "BulkPageSize", props, "bulkpagesize", "2000") ;
	            putPropertyValue(copiedProperties, "BulkPollingInterval", props, "bulkpollinginterval", "500") ;
	            putPropertyValue(copiedProperties, "BulkQueryTimeout", props, "bulkquerytimeout", "25") ;
	            putPropertyValue(copiedProperties, "CacheConnection", props, "cacheconnection", "") ;
	            putPropertyValue(copiedProperties, "CacheDriver", props, "cachedriver", "") ;
	            // The %APPDATA% text in this and the other location defaults is stored literally;
	            // nothing in this method expands it.
	            putPropertyValue(copiedProperties, "CacheLocation", props, "cachelocation", "%APPDATA%\\CData\\Salesforce Data Provider") ;
	            putPropertyValue(copiedProperties, "CacheMetadata", props, "cachemetadata", "false") ;
	            putPropertyValue(copiedProperties, "CacheTolerance", props, "cachetolerance", "600") ;
	            putPropertyValue(copiedProperties, "CallbackURL", props, "callbackurl", "http://localhost:33333") ;
	            putPropertyValue(copiedProperties, "ConnectionLifeTime", props, "connectionlifetime", "0") ;
	            putPropertyValue(copiedProperties, "ConnectOnOpen", props, "connectonopen", "false") ;
	            putPropertyValue(copiedProperties, "ContinueOnAlterException", props, "continueonalterexception", "false") ;
	            putPropertyValue(copiedProperties, "CredentialsLocation", props, "credentialslocation", "%APPDATA%\\CData\\Salesforce Data Provider\\CredentialsFile.txt") ;
	            putPropertyValue(copiedProperties, "ExposeConceptualEntities", props, "exposeconceptualentities", "false") ;
	            putPropertyValue(copiedProperties, "FilterScope", props, "filterscope", "None") ;
	            putPropertyValue(copiedProperties, "FirewallPassword", props, "firewallpassword", "") ;
	            putPropertyValue(copiedProperties, "FirewallPort", props, "firewallport", "0") ;
	            putPropertyValue(copiedProperties, "FirewallServer", props, "firewallserver", "") ;
	            putPropertyValue(copiedProperties, "FirewallType", props, "firewalltype", "NONE") ;
	            putPropertyValue(copiedProperties, "FirewallUser", props, "firewalluser", "") ;
	            putPropertyValue(copiedProperties, "IncludeMetadataDescription", props, "includemetadatadescription", "NONE") ;
	            putPropertyValue(copiedProperties, "InitiateOAuth", props, "initiateoauth", "OFF") ;
	            putPropertyValue(copiedProperties, "Location", props, "location", "%APPDATA%\\CData\\Salesforce Data Provider\\Schema") ;
	            putPropertyValue(copiedProperties, "Logfile", props, "logfile", "") ;
	            putPropertyValue(copiedProperties, "LoginURL", props, "loginurl", "") ;
	            putPropertyValue(copiedProperties, "LogModules", props, "logmodules", "") ;
	            // Text defaults such as "-1" and "100MB" are stored unparsed, as the core receives
	            // them.
	            putPropertyValue(copiedProperties, "MaxLogFileCount", props, "maxlogfilecount", "-1") ;
	            putPropertyValue(copiedProperties, "MaxLogFileSize", props, "maxlogfilesize", "100MB") ;
	            putPropertyValue(copiedProperties, "MaxRows", props, "maxrows", "-1") ;
	            putPropertyValue(copiedProperties, "OAuthAccessToken", props, "oauthaccesstoken", "") ;
	            putPropertyValue(copiedProperties, "OAuthAccessTokenURL", props, "oauthaccesstokenurl", "") ;
	            putPropertyValue(copiedProperties, "OAuthAuthorizationURL", props, "oauthauthorizationurl", "") ;
	            putPropertyValue(copiedProperties, "OAuthClientId", props, "oauthclientid", "") ;
	            putPropertyValue(copiedProperties, "OAuthClientSecret", props, "oauthclientsecret", "") ;
	            putPropertyValue(copiedProperties, "OAuthExpiresIn", props, "oauthexpiresin", "") ;
	            putPropertyValue(copiedProperties, "OAuthGrantType", props, "oauthgranttype", "CODE") ;
	            putPropertyValue(copiedProperties, "OAuthJWTCert", props, "oauthjwtcert", "") ;
	            putPropertyValue(copiedProperties, "OAuthJWTCertPassword", props, "oauthjwtcertpassword", "") ;
	            putPropertyValue(copiedProperties, "OAuthJWTCertSubject", props, "oauthjwtcertsubject", "*") ;
	            putPropertyValue(copiedProperties, "OAuthJWTCertType", props, "oauthjwtcerttype", "PFXFILE") ;
	            putPropertyValue(copiedProperties, "OAuthJWTIssuer", props, "oauthjwtissuer", "") ;
	            putPropertyValue(copiedProperties, "OAuthJWTSubject", props, "oauthjwtsubject", "") ;
	            putPropertyValue(copiedProperties, "OAuthRefreshToken", props, "oauthrefreshtoken", "") ;
	            putPropertyValue(copiedProperties, "OAuthServerURL", props, "oauthserverurl", "") ;
	            putPropertyValue(copiedProperties, "OAuthSettingsLocation", props, "oauthsettingslocation", "%APPDATA%\\CData\\Salesforce Data Provider\\OAuthSettings.txt") ;
	            putPropertyValue(copiedProperties, "OAuthTokenTimestamp", props, "oauthtokentimestamp", "") ;
	            putPropertyValue(copiedProperties, "OAuthVerifier", props, "oauthverifier", "") ;
	            putPropertyValue(copiedProperties, "Offline", props, "offline", "false") ;
	            putPropertyValue(copiedProperties, "Other", props, "other", "") ;
	            putPropertyValue(copiedProperties, "Password", props, "password", "") ;
	            putPropertyValue(copiedProperties, "PoolIdleTimeout", props, "poolidletimeout", "60") ;
	            putPropertyValue(copiedProperties, "PoolMaxSize", props, "poolmaxsize", "100") ;
	            putPropertyValue(copiedProperties, "PoolMinSize", props, "poolminsize", "1") ;
	            putPropertyValue(copiedProperties, "PoolWaitTime", props, "poolwaittime", "60") ;
	            putPropertyValue(copiedProperties, "ProxyAuthScheme", props, "proxyauthscheme", "BASIC") ;
	            putPropertyValue(copiedProperties, "ProxyAutoDetect", props, "proxyautodetect", "False") ;
	            putPropertyValue(copiedProperties, "ProxyExceptions", props, "proxyexceptions", "") ;
	            putPropertyValue(copiedProperties, "ProxyPassword", props, "proxypassword", "") ;
	            putPropertyValue(copiedProperties, "ProxyPort", props, "proxyport", "80") ;
	            putPropertyValue(copiedProperties, "ProxyServer", props, "proxyserver", "") ;
	            putPropertyValue(copiedProperties, "ProxySSLType", props, "proxyssltype", "AUTO") ;
	            putPropertyValue(copiedProperties, "ProxyUser", props, "proxyuser", "") ;
	            putPropertyValue(copiedProperties, "PseudoColumns", props, "pseudocolumns", "") ;
	            putPropertyValue(copiedProperties, "QueryPassthrough", props, "querypassthrough", "false") ;
	            putPropertyValue(copiedProperties, "Readonly", props, "readonly", "false") ;
	            putPropertyValue(copiedProperties, "ReplaceInvalidUTF8Chars", props, "replaceinvalidutf8chars", "false") ;
	            // The empty default means "rtk" is always present here. The check after URL
	            // parsing treats an empty value as missing, so runtimeKey still fills it in.
	            putPropertyValue(copiedProperties, "RTK", props, "rtk", "") ;
	            putPropertyValue(copiedProperties, "SecurityToken", props, "securitytoken", "") ;
	            putPropertyValue(copiedProperties, "ServerSideAggregation", props, "serversideaggregation", "true") ;
	            putPropertyValue(copiedProperties, "SessionTimeout", props, "sessiontimeout", "10") ;
	            putPropertyValue(copiedProperties, "SkipFormulaFields", props, "skipformulafields", "false") ;
	            putPropertyValue(copiedProperties, "SortColumns", props, "sortcolumns", "false") ;
	            putPropertyValue(copiedProperties, "SSLServerCert", props, "sslservercert", "") ;
	            putPropertyValue(copiedProperties, "SSOExchangeUrl", props, "ssoexchangeurl", "") ;
	            putPropertyValue(copiedProperties, "SSOLoginURL", props, "ssologinurl", "") ;
	            putPropertyValue(copiedProperties, "SSOProperties", props, "ssoproperties", "") ;
	            putPropertyValue(copiedProperties, "Tables", props, "tables", "") ;
	            putPropertyValue(copiedProperties, "Timeout", props, "timeout", "60") ;
	            putPropertyValue(copiedProperties, "UseBulkAPI", props, "usebulkapi", "false") ;
	            putPropertyValue(copiedProperties, "UseConnectionPooling", props, "useconnectionpooling", "False") ;
	            putPropertyValue(copiedProperties, "UseDisplayNames", props, "usedisplaynames", "false") ;
	            putPropertyValue(copiedProperties, "User", props, "user", "") ;
	            putPropertyValue(copiedProperties, "UserDefinedViews", props, "userdefinedviews", "") ;
	            putPropertyValue(copiedProperties, "UseSandbox", props, "usesandbox", "false") ;
	            putPropertyValue(copiedProperties, "UseToolingAPI", props, "usetoolingapi", "false") ;
	            putPropertyValue(copiedProperties, "Verbosity", props, "verbosity", "1") ;
	            putPropertyValue(copiedProperties, "Views", props, "views", "") ;
	            putPropertyValue(copiedProperties, "WaitForBulkResults", props, "waitforbulkresults", "false") ;
	        }
	
	        // A null default means a driver property appears in copiedProperties only when it was
	        // supplied. Example: with no "fetchsize" in props, no "fetchsize" entry is made.
	        for(String driverPropertyName : driverPropertyNames) {
	            putPropertyValue(copiedProperties, driverPropertyName, props, driverPropertyName.toLowerCase(), null);
	        }
        }
        
        try {
            
            // The resolved text replaces connectionString, so create receives the resolved form.
            // The ConnectionManager lookup above used the unresolved one.
            connectionString = JdbcUtils.resolveConnectionString(connectionString);
            
            // Each parsed value is cast to String and trimmed. Keys are canonicalized the same way
            // as supplied keys, so "Use Sandbox" in the URL and a supplied "use_sandbox" land on
            // the same entry.
            Hashtable htProps = ConnectionStringParser.parse(connectionString);
            for( Enumeration e = htProps.keys(); e.hasMoreElements(); ) {
                String key = (String) e.nextElement();
                String val = ((String) htProps.get(key)).trim();
                String canonicalKey = key.replace(" ", "").toLowerCase();
                if (!canonicalKey.startsWith("_persist_")) {
                    canonicalKey = canonicalKey.replace("_", "");
                    putValueSet(connectionPropertyNames, canonicalKey.toLowerCase());
                }
                // Written after the defaults and supplied values, so the URL wins. Example:
                // supplied user=a with "User=b" in the URL leaves "user" = "b" in both
                // copiedProperties and userProperties, while props still holds "a".
                copiedProperties.put(canonicalKey, val);
                userProperties.put(canonicalKey, val);
            }
            
            // Fall back to the key set through setRTK when the URL gives none
            if (runtimeKey != null && (copiedProperties.get("rtk") == null || copiedProperties.get("rtk").toString().isEmpty())) {
                copiedProperties.put("rtk", runtimeKey);
            }

            // Config URLs get the "Driver Config" type; every other accepted URL, alias ones
            // included, gets driverType.
            ConnectionCore core = ConnectionManager.getInstance().create(
                connectionType != 0 ? "Driver Config" : driverType,
                connectionString,
                copiedProperties);
            
            // setDriver gets props, which holds only the supplied values, not the defaults or URL
            // pairs that the core received.
            SalesforceConnection conn = new SalesforceConnection(core);
            conn.setDriver(this, props);
            conn.setUrl(url);
            
            // When the core has no log, property logging is skipped, and the connection is still
            // returned.
            ConnectionLog log = core.getLog();
            if (log != null) {
                for(Enumeration e = userProperties.keys(); e.hasMoreElements(); ) {
                    String key = (String)e.nextElement();
                    // Keys the core reports as hidden are never written to the log, not even
                    // masked.
                    if (core.isHidden(key)) { continue; }
                    Object value = userProperties.get(key);
                    // userProperties cannot hold null, since Hashtable rejects it, so values reach
                    // stringValue directly.
                    String logString = value == null ? "" : PlatformUtils.stringValue(value);

                    // "other" goes through core.maskOtherProperty first and then through
                    // maskValue, so any masking the core does within that value applies before the
                    // name-based masking.
                    if ( (key != null) && key.equalsIgnoreCase("other") ) {
                        logString = core.maskOtherProperty(logString);
                    }
                    
                    // Writes at level 2, with {0} replaced by the key and {1} by the masked text.
                    // maskValue receives the full masked-name list from SalesforceDriverSettings
                    // for each key.
                    log.log(2, 
                            "", 
                            "Connection Property: {0} = {1}", 
                            new String[] { key, PlatformUtils.maskValue(key, logString, SalesforceDriverSettings.getMaskedPropertyNames())
                        });
                }
            }

            return conn;
        } catch(Exception e) {
            // Only the message of the original exception is passed to createException, so a parse
            // error, a cast of a non-String value or a failure in create all surface as this
            // SQLException.
            throw JdbcUtils.createException(e.getMessage());
        }
    }
    					
	@Override
	public int getMajorVersion() {
		// Together with getMinorVersion this reports version 22.0 to DriverManager and JDBC tools.
		return 22;
	}

	@Override
	public int getMinorVersion() {
		return 0;
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties suppliedProperties) throws SQLException {
	    // A null argument becomes an empty Properties, so every block below falls back to its
	    // default value.
	    if (suppliedProperties == null) {
            suppliedProperties = new Properties();
        }
        
        String connectionString = "";
        // The config prefix is tested first for the same reason as in connect. A config URL's
        // remainder is then parsed like any other, because the check further down also accepts it
        // through cdataUrlPrefix.
        if (url.toLowerCase().startsWith(configUrlPrefix)) {
          connectionString = url.substring(configUrlPrefix.length());
        } else if (url.toLowerCase().startsWith(cdataUrlPrefix) && url.length() > cdataUrlPrefix.length()) {
          connectionString = url.substring(cdataUrlPrefix.length());
        } else if (url.toLowerCase().startsWith(salesforceUrlPrefix) && url.length() > salesforceUrlPrefix.length()) {
            connectionString = url.substring(salesforceUrlPrefix.length());
        } else {
            String lowerUrl = url.toLowerCase();
            // Matches either prefix after an alias, like connect, but returns at once with the
            // model's rows. suppliedProperties and any URL pairs are then ignored entirely.
            for(int i = 1; i < aliases.length; i++ ) {
		        if( lowerUrl.startsWith(aliases[i] + ":" + salesforceUrlPrefix) || 
		            lowerUrl.startsWith(aliases[i] + ":" + cdataUrlPrefix) ) {
		             return buildPropertyInfo(PropertyModels.get(aliases[i]));
		        }
		    }    
        }
	    
        Hashtable htProps = new Hashtable();
        // Config URLs pass because they start with cdataUrlPrefix. A URL that matches neither
        // prefix leaves htProps empty, and every block falls back to suppliedProperties or its
        // default.
        if (url != null && (url.toLowerCase().startsWith(salesforceUrlPrefix) || url.toLowerCase().startsWith(cdataUrlPrefix))) {
            try {
                htProps = ConnectionStringParser.parse(JdbcUtils.resolveConnectionString(connectionString));
            } catch(Exception e) {
                throw JdbcUtils.createException(e.getMessage());
            }
        }
        // The order of connectionProperties is the order of the returned array.
        ArrayList<ConnectionProperty> connectionProperties = new ArrayList<ConnectionProperty>();
        // Maps canonical key to ConnectionProperty. Only keys that a block below looks up reach
        // the result; a URL pair such as "Foo=1" is parsed but never returned.
        Hashtable hProps = new Hashtable();
        for( Enumeration e = htProps.keys(); e.hasMoreElements(); ) {
            String key = (String) e.nextElement();
            String val = ((String) htProps.get(key)).trim();
            // Keys take the canonical form connect gives them (no spaces, lower case, no
            // underscores outside "_persist_" keys), as the blocks below look up lower-case names.
            // Each entry starts with the trimmed URL value, not required, and with no description
            // or choices.
            String canonicalKey = key.replace(" ", "").toLowerCase();
            // If two URL keys fold to the same canonical key, the one enumerated later replaces
            // the earlier. Hashtable does not define that order.
            hProps.put(canonicalKey.startsWith("_persist_") ? canonicalKey : canonicalKey.replace("_", ""), new ConnectionProperty(key, val, false, null, null));
        }
        	// These locals are reassigned by every block below, which is why each block sets all
        	// six before testing hProps.
        	String name;
	String value;
	String description;
	boolean required;
	String[] choices;
	String lookupKey;
	// Opens the result array. With no URL pair, the value comes from the supplied key
	// "authscheme", matched exactly since Properties keys are case-sensitive, or else "Auto". Its
	// ten choices pass the length check, so the list is kept. A URL value is not checked against
	// the choices: "AuthScheme=Foo" is returned as Foo.
	name = "AuthScheme";
	value = suppliedProperties.getProperty("authscheme", "Auto");
	description = "Salesforce に接続する際に使用する認証の種類。";
	choices = "Auto,Basic,OAuth,OAuthPassword,OAuthJWT,OneLogin,PingFederate,OKTA,ADFS,AzureAD".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	// Hit path: the entry made from the URL keeps the URL's trimmed value but takes this block's
	// display name, description, required flag and choices. Example: "authscheme=OAuth" in the URL
	// comes back as name "AuthScheme" with value "OAuth".
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    // "".split(",") yields a single empty string, so a length of 1 means the block has no real
	    // choice list. A list with a single item would be dropped the same way.
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    // The URL value goes out unchanged, even if suppliedProperties holds a different value for
	    // the same key.
	    connectionProperties.add(copy);
	} else {
	    // Miss path: a new entry is built from the supplied or default value picked above, with
	    // the same rule mapping a one-element choices array to null.
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// One of the four blocks marked required. The final loop reports its name as "User " with a
	// trailing space. The default is the empty string.
	name = "User";
	value = suppliedProperties.getProperty("user", "");
	description = "認証で使用されるSalesforce ユーザーアカウント。";
	choices = "".split(",");
	required = true;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Also required and also renamed to "Password " with a trailing space later. This method
	// returns the value as given; the masking in connect's logging does not apply here.
	name = "Password";
	value = suppliedProperties.getProperty("password", "");
	description = "ユーザーの認証で使用されるパスワード。";
	choices = "".split(",");
	required = true;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Required like User and Password, but its name is reported unchanged, because the
	// trailing-space rule below covers only user and password.
	name = "SecurityToken";
	value = suppliedProperties.getProperty("securitytoken", "");
	description = "認証で使用されるSalesforce アカウントのセキュリティトークン。";
	choices = "".split(",");
	required = true;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Marked required even though it has the default "false". With no choice list, tools see a
	// free-text field rather than a true/false pick.
	name = "UseSandbox";
	value = suppliedProperties.getProperty("usesandbox", "false");
	description = "Salesforce Sandbox アカウントに接続するかどうかを決定するboolean。";
	choices = "".split(",");
	required = true;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// The default is the same %APPDATA%-based path that connect stores for "credentialslocation",
	// so both methods agree when nothing is supplied.
	name = "CredentialsLocation";
	value = suppliedProperties.getProperty("credentialslocation", "%APPDATA%\\CData\\Salesforce Data Provider\\CredentialsFile.txt");
	description = "OKTA MFA で取得したトークンが保存される設定ファイルの場所。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// "56.0" matches connect's default for "apiversion". The value is kept as text and not parsed
	// as a number.
	name = "APIVersion";
	value = suppliedProperties.getProperty("apiversion", "56.0");
	description = "使用されるSalesforce API のバージョン。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// The empty default matches connect, where "loginurl" is always placed in the table even when
	// it is empty.
	name = "LoginURL";
	value = suppliedProperties.getProperty("loginurl", "");
	description = "ログインで使用されるSalesforce サーバーへのURL。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// lookupKey is the name in lower case, "ssologinurl", which is exactly the canonical form of a
	// URL key like "SSOLoginURL" or "SSO Login URL".
	name = "SSOLoginURL";
	value = suppliedProperties.getProperty("ssologinurl", "");
	description = "ID プロバイダーのログインURL。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// A semicolon-separated value must be quoted or escaped in the URL for ConnectionStringParser
	// to keep it whole. The block itself treats it as a single string.
	name = "SSOProperties";
	value = suppliedProperties.getProperty("ssoproperties", "");
	description = "セミコロンで区切られたID プロバイダーへの接続に必要な追加プロパティ。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Mixed-case names still work, because lookupKey is folded to lower case. A URL key
	// "SSOExchangeURL" canonicalizes to "ssoexchangeurl" and hits this block.
	name = "SSOExchangeUrl";
	value = suppliedProperties.getProperty("ssoexchangeurl", "");
	description = "SAML 応答を処理して、Salesforce の資格情報と交換するために使用するURL。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Default "false" mirrors connect's default for "usebulkapi". Tools receive no boolean choice
	// list.
	name = "UseBulkAPI";
	value = suppliedProperties.getProperty("usebulkapi", "false");
	description = "同期SOAP API を使うか、非同期Bulk API を使うか。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// The first block here with a two-item list, "Serial" and "Parallel". Because the length is 2,
	// the choices survive on both the hit and the miss path.
	name = "BulkAPIConcurrencyMode";
	value = suppliedProperties.getProperty("bulkapiconcurrencymode", "Serial");
	description = "BULK API v1 でバルク処理を行うための同時実行モード。";
	choices = "Serial,Parallel".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Default "2000", the same text connect stores for "bulkpagesize" when the caller gives none.
	name = "BulkPageSize";
	value = suppliedProperties.getProperty("bulkpagesize", "2000");
	description = "UseBulkAPI=true の場合に、ユーザーに結果を返す前に取得するレコード数。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Default "500", matching connect. The description says milliseconds; the value passes through
	// here without conversion.
	name = "BulkPollingInterval";
	value = suppliedProperties.getProperty("bulkpollinginterval", "500");
	description = "一括クエリの応答の可用性を確認するリクエスト間の時間間隔（ミリ秒単位）。デフォルト値は500 ミリ秒です。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Default "25", matching connect. The description gives minutes; no unit conversion happens
	// here.
	name = "BulkQueryTimeout";
	value = suppliedProperties.getProperty("bulkquerytimeout", "25");
	description = "provider が一括クエリの応答を待機するタイムアウト（分単位）。デフォルト値は25分です。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Default "false", matching connect's "waitforbulkresults". Only the text differs between the
	// URL and default paths.
	name = "WaitForBulkResults";
	value = suppliedProperties.getProperty("waitforbulkresults", "false");
	description = "非同期API を使用するときにバルク結果を待つかどうか。 UseBulkAPI がtrue の場合にのみアクティブになります。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Default "false", matching connect's "usetoolingapi".
	name = "UseToolingAPI";
	value = suppliedProperties.getProperty("usetoolingapi", "false");
	description = "Salesforce Tooling API を使用するかどうか。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Three choices, so the list is kept. A URL value such as "InitiateOAuth=GETANDREFRESH" stays
	// as typed, with no case normalization.
	name = "InitiateOAuth";
	value = suppliedProperties.getProperty("initiateoauth", "OFF");
	description = "接続時にOAuth アクセストークンを取得またはリフレッシュするプロセスを開始するには、このプロパティを設定します。";
	choices = "OFF,GETANDREFRESH,REFRESH".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Empty default, like the other credential-style OAuth entries that follow, so nothing is
	// filled in unless the URL or caller gives it.
	name = "OAuthClientId";
	value = suppliedProperties.getProperty("oauthclientid", "");
	description = "OAuth 認証サーバーを使用してアプリケーションを登録する場合に割り当てられたクライアントId。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// A secret, but this method returns the value in plain form; only connect's log output passes
	// values through maskValue.
	name = "OAuthClientSecret";
	value = suppliedProperties.getProperty("oauthclientsecret", "");
	description = "OAuth 認証サーバーにアプリケーションを登録する場合に割り当てられたクライアントシークレット。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Empty default, matching connect's "oauthaccesstoken".
	name = "OAuthAccessToken";
	value = suppliedProperties.getProperty("oauthaccesstoken", "");
	description = "OAuth を使用して接続するためのアクセストークン。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	name = "OAuthSettingsLocation";
	value = suppliedProperties.getProperty("oauthsettingslocation", "%APPDATA%\\CData\\Salesforce Data Provider\\OAuthSettings.txt");
	description = "InitiateOAuth がGETANDREFRESH、またはREFRESH に設定されているときの設定ファイルの場所。代わりに、memory:// で始まる値を指定することで、これをメモリに保持することができます。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	name = "CallbackURL";
	value = suppliedProperties.getProperty("callbackurl", "http://localhost:33333");
	description = "認証時にリダイレクトされるOAuth コールバックURL。この値をアプリケーションに指定したコールバックURL と同じ値に設定します。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Empty default, matching connect.
	name = "OAuthServerURL";
	value = suppliedProperties.getProperty("oauthserverurl", "");
	description = "OAuth でログインする場合に使用するサーバーURL。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Two choices, "CODE" and "PASSWORD", so the list is kept. The default "CODE" matches connect.
	name = "OAuthGrantType";
	value = suppliedProperties.getProperty("oauthgranttype", "CODE");
	description = "OAuth フローのグラント種別。";
	choices = "CODE,PASSWORD".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Empty default, matching connect's "oauthauthorizationurl".
	name = "OAuthAuthorizationURL";
	value = suppliedProperties.getProperty("oauthauthorizationurl", "");
	description = "OAuth サービスの認可URL。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Empty default, matching connect's "oauthaccesstokenurl".
	name = "OAuthAccessTokenURL";
	value = suppliedProperties.getProperty("oauthaccesstokenurl", "");
	description = "OAuth アクセストークンを取得するURL。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Empty default, matching connect's "oauthverifier".
	name = "OAuthVerifier";
	value = suppliedProperties.getProperty("oauthverifier", "");
	description = "OAuth 認可URL から返された検証コード。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Empty default, matching connect's "oauthrefreshtoken".
	name = "OAuthRefreshToken";
	value = suppliedProperties.getProperty("oauthrefreshtoken", "");
	description = "対応するOAuth アクセストークンのためのOAuth リフレッシュトークン。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// The value is seconds as text, with an empty default; no number parsing happens here.
	name = "OAuthExpiresIn";
	value = suppliedProperties.getProperty("oauthexpiresin", "");
	description = "OAuth アクセストークンの有効期限（秒単位）。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// The value is a millisecond timestamp as text; an empty default means none is known.
	name = "OAuthTokenTimestamp";
	value = suppliedProperties.getProperty("oauthtokentimestamp", "");
	description = "現在のアクセストークンが作成されたときのUnix エポックタイムスタンプ（ミリ秒）。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Empty default, matching connect's "oauthjwtcert".
	name = "OAuthJWTCert";
	value = suppliedProperties.getProperty("oauthjwtcert", "");
	description = "JWT 証明書のストア。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Sixteen choices, so the list is kept. Underscores inside choice values such as "PEMKEY_FILE"
	// are untouched; only property keys lose underscores during canonicalization.
	name = "OAuthJWTCertType";
	value = suppliedProperties.getProperty("oauthjwtcerttype", "PFXFILE");
	description = "JWT 証明書を格納するキーストアの種類。";
	choices = "USER,MACHINE,PFXFILE,PFXBLOB,JKSFILE,JKSBLOB,PEMKEY_FILE,PEMKEY_BLOB,PUBLIC_KEY_FILE,PUBLIC_KEY_BLOB,SSHPUBLIC_KEY_FILE,SSHPUBLIC_KEY_BLOB,P7BFILE,PPKFILE,XMLFILE,XMLBLOB".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Empty default, matching connect's "oauthjwtcertpassword". Like other secrets, it is returned
	// unmasked.
	name = "OAuthJWTCertPassword";
	value = suppliedProperties.getProperty("oauthjwtcertpassword", "");
	description = "OAuth JWT 証明書のパスワード。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Default "*", the same text connect stores for "oauthjwtcertsubject".
	name = "OAuthJWTCertSubject";
	value = suppliedProperties.getProperty("oauthjwtcertsubject", "*");
	description = "OAuth JWT 証明書のサブジェクト。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Empty default, matching connect.
	name = "OAuthJWTIssuer";
	value = suppliedProperties.getProperty("oauthjwtissuer", "");
	description = "Java Web Token の発行者。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Empty default, matching connect.
	name = "OAuthJWTSubject";
	value = suppliedProperties.getProperty("oauthjwtsubject", "");
	description = "アプリケーションからデリゲートアクセスの要求対象となるユーザーサブジェクト。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Empty default, matching connect's "sslservercert".
	name = "SSLServerCert";
	value = suppliedProperties.getProperty("sslservercert", "");
	description = "TLS/SSL を使用して接続するときに、サーバーが受け入れ可能な証明書。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Four choices, "NONE", "TUNNEL", "SOCKS4" and "SOCKS5", kept as a list. The default "NONE"
	// matches connect.
	name = "FirewallType";
	value = suppliedProperties.getProperty("firewalltype", "NONE");
	description = "プロキシベースのファイアウォールで使われるプロトコル。";
	choices = "NONE,TUNNEL,SOCKS4,SOCKS5".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Empty default, matching connect.
	name = "FirewallServer";
	value = suppliedProperties.getProperty("firewallserver", "");
	description = "プロキシベースのファイアウォールの名前もしくはIP アドレス。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Default "0", the same text connect stores for "firewallport".
	name = "FirewallPort";
	value = suppliedProperties.getProperty("firewallport", "0");
	description = "プロキシベースのファイアウォールのTCP ポート。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Empty default, matching connect.
	name = "FirewallUser";
	value = suppliedProperties.getProperty("firewalluser", "");
	description = "プロキシベースのファイアウォールに認証するために使うユーザー名。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Empty default; returned unmasked, like the other passwords.
	name = "FirewallPassword";
	value = suppliedProperties.getProperty("firewallpassword", "");
	description = "プロキシベースのファイアウォールへの認証に使われるパスワード。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// The default is "False" with a capital F, exactly as connect stores it, so callers comparing
	// text should ignore case.
	name = "ProxyAutoDetect";
	value = suppliedProperties.getProperty("proxyautodetect", "False");
	description = "これは、システムプロキシ設定を使用するかどうかを示します。これは他のプロキシ設定よりも優先されるため、カスタムプロキシ設定を使用するにはProxyAutoDetect をFALSE に設定する必要があります。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Empty default, matching connect's "proxyserver".
	name = "ProxyServer";
	value = suppliedProperties.getProperty("proxyserver", "");
	description = "HTTP トラフィックをルートするためのプロキシのホストネームもしくはIP アドレス。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Default "80", matching connect's "proxyport".
	name = "ProxyPort";
	value = suppliedProperties.getProperty("proxyport", "80");
	description = "ProxyServer プロキシが起動しているTCP ポート。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Six choices, so the list is kept. The default "BASIC" matches connect.
	name = "ProxyAuthScheme"; 
	value = suppliedProperties.getProperty("proxyauthscheme", "BASIC");
	description = "ProxyServer プロキシへの認証で使われる認証タイプ。"; 
	choices = "BASIC,DIGEST,NONE,NEGOTIATE,NTLM,PROPRIETARY".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Empty default, matching connect.
	name = "ProxyUser";
	value = suppliedProperties.getProperty("proxyuser", "");
	description = "ProxyServer プロキシへの認証に使われるユーザー名。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Empty default; returned unmasked here.
	name = "ProxyPassword";
	value = suppliedProperties.getProperty("proxypassword", "");
	description = "ProxyServer プロキシへの認証に使われるパスワード。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Four choices, kept as a list; the default "AUTO" matches connect.
	name = "ProxySSLType";
	value = suppliedProperties.getProperty("proxyssltype", "AUTO");
	description = "ProxyServer プロキシへの接続時に使用するSSL タイプ。";
	choices = "AUTO,ALWAYS,NEVER,TUNNEL".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// A semicolon-separated list held as one string, with an empty default.
	name = "ProxyExceptions";
	value = suppliedProperties.getProperty("proxyexceptions", "");
	description = "ProxyServer 経由での接続が免除される宛先ホスト名またはIP のセミコロン区切りのリスト。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Empty default, matching connect's "logfile".
	name = "Logfile";
	value = suppliedProperties.getProperty("logfile", "");
	description = "ログファイルの名前と場所を指定するファイルパス。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Default "1", matching connect's "verbosity"; it stays text.
	name = "Verbosity";
	value = suppliedProperties.getProperty("verbosity", "1");
	description = "ログファイルの記述をどの程度の詳細さで記載するかを決定するverbosity レベル。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Empty default, matching connect's "logmodules".
	name = "LogModules";
	value = suppliedProperties.getProperty("logmodules", "");
	description = "ログファイルに含めるコアモジュール。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// "100MB" is kept as text with its unit; nothing here converts it to bytes.
	name = "MaxLogFileSize";
	value = suppliedProperties.getProperty("maxlogfilesize", "100MB");
	description = "ログファイルの最大バイトサイズ（例えば、10MB）を指定する文字列。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Default "-1", the same text connect stores for "maxlogfilecount".
	name = "MaxLogFileCount";
	value = suppliedProperties.getProperty("maxlogfilecount", "-1");
	description = "ログファイルの最大ファイル数を指定する文字列。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// The default path matches connect's "location" default, with %APPDATA% left unexpanded.
	name = "Location";
	value = suppliedProperties.getProperty("location", "%APPDATA%\\CData\\Salesforce Data Provider\\Schema");
	description = "テーブル、ビュー、およびストアドプロシージャを定義するスキーマファイルを格納するディレクトリへのパス。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// A value such as "SchemaA,SchemaB" stays one string. Only the choices literal is split on
	// commas, and it is empty here.
	name = "BrowsableSchemas";
	value = suppliedProperties.getProperty("browsableschemas", "");
	description = "このプロパティは、使用可能なスキーマのサブセットにレポートされるスキーマを制限します。例えば、BrowsableSchemas=SchemaA,SchemaB,SchemaC です。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Same comma-list form as BrowsableSchemas, returned as a single string with an empty default.
	name = "Tables";
	value = suppliedProperties.getProperty("tables", "");
	description = "このプロパティは、使用可能なテーブルのサブセットにレポートされるテーブルを制限します。例えば、Tables=TableA,TableB,TableC です。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Same comma-list form, returned as a single string with an empty default.
	name = "Views";
	value = suppliedProperties.getProperty("views", "");
	description = "使用可能なテーブルのサブセットにレポートされるビューを制限します。例えば、Views=ViewA,ViewB,ViewC です。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Default "false", matching connect's "autocache".
	name = "AutoCache";
	value = suppliedProperties.getProperty("autocache", "false");
	description = "SELECT クエリの結果を、 CacheLocation 、または CacheConnection と CacheProvider の両方で指定されたキャッシュデータベースに自動的にキャッシュします。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Empty default, matching connect's "cachedriver".
	name = "CacheDriver";
	value = suppliedProperties.getProperty("cachedriver", "");
	description = "データのキャッシュに使用されるデータベースドライバー。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Empty default, matching connect's "cacheconnection".
	name = "CacheConnection";
	value = suppliedProperties.getProperty("cacheconnection", "");
	description = "キャッシュデータベースの接続文字列。このプロパティは、常に CacheProvider と一緒に使用します。両プロパティを設定すると、データをキャッシュするための CacheLocation のバリューセットがオーバーライドされます。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// The default path matches connect's "cachelocation" default.
	name = "CacheLocation";
	value = suppliedProperties.getProperty("cachelocation", "%APPDATA%\\CData\\Salesforce Data Provider");
	description = "キャッシュデータベースへのパスとファイル名を指定します。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Default "600", matching connect's "cachetolerance"; the value is seconds as text.
	name = "CacheTolerance";
	value = suppliedProperties.getProperty("cachetolerance", "600");
	description = "AutoCache 使用時のキャッシュ内の失効データに対する許容範囲の秒数。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Default "false", matching connect's "offline".
	name = "Offline";
	value = suppliedProperties.getProperty("offline", "false");
	description = "オフラインモードを使用して、ライブソースではなくキャッシュからデータを取得します。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Default "false", matching connect's "cachemetadata".
	name = "CacheMetadata";
	value = suppliedProperties.getProperty("cachemetadata", "false");
	description = "このプロパティは、テーブルメタデータをファイルストアにキャッシュするかどうかを決定します。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Default "false", matching connect's "allornone".
	name = "AllOrNone";
	value = suppliedProperties.getProperty("allornone", "false");
	description = "1つのレコードが失敗しただけで、要求に含まれるすべての挿入、更新、または削除を失敗として処理するかどうかを示すboolean。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// The default is "False" with a capital F, exactly as connect stores "archivemode".
	name = "ArchiveMode";
	value = suppliedProperties.getProperty("archivemode", "False");
	description = "標準のSELECT クエリで削除およびアーカイブされたレコードを含めるかどうかを示すboolean。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Default "0", matching connect's "connectionlifetime".
	name = "ConnectionLifeTime";
	value = suppliedProperties.getProperty("connectionlifetime", "0");
	description = "接続の最大有効期間（秒単位）。その時間が経過すると、接続オブジェクトは削除されます。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Default "false", matching connect's "connectonopen".
	name = "ConnectOnOpen";
	value = suppliedProperties.getProperty("connectonopen", "false");
	description = "このプロパティは、接続が開かれたときにSalesforce に接続するかどうかを指定します。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Default "false", matching connect's "continueonalterexception".
	name = "ContinueOnAlterException";
	value = suppliedProperties.getProperty("continueonalterexception", "false");
	description = "ALTER ステートメントが失敗した後に続行するかどうか。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Default "false", matching connect.
	name = "ExposeConceptualEntities";
	value = suppliedProperties.getProperty("exposeconceptualentities", "false");
	description = "Salesforce のレコードタイプ / 概念的エンティティをテーブルとして公開するかどうかを指定するboolean。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Eight choices, including "My_Territory" and "My_Team_Territory", kept as a list. The default
	// "None" matches connect.
	name = "FilterScope";
	value = suppliedProperties.getProperty("filterscope", "None");
	description = "クエリから返されるレコードを制限するためのオプションのスコープ。";
	choices = "None,Delegated,Everything,Mine,MineAndMyGroups,My_Territory,My_Team_Territory,Team".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Four choices, kept as a list. The default "NONE" matches connect.
	name = "IncludeMetadataDescription";
	value = suppliedProperties.getProperty("includemetadatadescription", "NONE");
	description = "カラム、テーブル、またはその両方の説明をMetadata API から取得する場合は、このプロパティをNONE 以外の値に設定します。"; 
	choices = "NONE,Columns,Tables,TablesAndColumns".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Default "-1", matching connect's "maxrows".
	name = "MaxRows";
	value = suppliedProperties.getProperty("maxrows", "-1");
	description = "クエリで集計またはグループ化を使用しない場合に返される行数を制限します。これにより、設計時にパフォーマンスの問題を回避できます。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// connect masks this value in its log through maskOtherProperty; this method returns it as
	// given.
	name = "Other";
	value = suppliedProperties.getProperty("other", "");
	description = "これらの隠しプロパティは特定のユースケースでのみ使用されます。"; 
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Default "60", matching connect's "poolidletimeout".
	name = "PoolIdleTimeout";
	value = suppliedProperties.getProperty("poolidletimeout", "60");
	description = "接続が閉じられる前に許容されたアイドル時間。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Default "100", matching connect's "poolmaxsize".
	name = "PoolMaxSize";
	value = suppliedProperties.getProperty("poolmaxsize", "100");
	description = "プールの最大接続数。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Default "1", matching connect's "poolminsize".
	name = "PoolMinSize";
	value = suppliedProperties.getProperty("poolminsize", "1");
	description = "プール内の最小接続数。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Default "60", matching connect's "poolwaittime".
	name = "PoolWaitTime";
	value = suppliedProperties.getProperty("poolwaittime", "60");
	description = "使用可能な接続を待機する最大秒数。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Empty default, matching connect's "pseudocolumns".
	name = "PseudoColumns";
	value = suppliedProperties.getProperty("pseudocolumns", "");
	description = "このプロパティは、テーブルのカラムとして疑似カラムが含まれているかどうかを示します。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Default "false", matching connect's "querypassthrough".
	name = "QueryPassthrough";
	value = suppliedProperties.getProperty("querypassthrough", "false");
	description = "SOQL クエリを受け付けるかどうか。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Default "false", matching connect's "readonly".
	name = "Readonly";
	value = suppliedProperties.getProperty("readonly", "false");
	description = "このプロパティを使用して、provider からSalesforce へのアクセスを読み取り専用に設定できます。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Default "false", matching connect's "replaceinvalidutf8chars".
	name = "ReplaceInvalidUTF8Chars";
	value = suppliedProperties.getProperty("replaceinvalidutf8chars", "false");
	description = "無効なUTF8 文字を'?' に置き換えるかどうかを指定します。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// The value comes only from the URL or the supplied "rtk". Unlike connect, this method does
	// not fall back to the runtimeKey set by setRTK.
	name = "RTK";
	value = suppliedProperties.getProperty("rtk", "");
	description = "ライセンス供与で使用されるランタイムキー。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Default "true", one of the few blocks that defaults to true, matching connect's
	// "serversideaggregation".
	name = "ServerSideAggregation";
	value = suppliedProperties.getProperty("serversideaggregation", "true");
	description = "サーバー側の集計を使用するかどうかを決定するboolean。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Default "10", matching connect's "sessiontimeout".
	name = "SessionTimeout";
	value = suppliedProperties.getProperty("sessiontimeout", "10");
	description = "Salesforce ログインセッションのタイムアウト時間（分単位）。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Default "false", matching connect's "skipformulafields".
	name = "SkipFormulaFields";
	value = suppliedProperties.getProperty("skipformulafields", "false");
	description = "カラムをリストする際に数式フィールドをスキップする必要がある場合は、true に設定します。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Default "false", matching connect's "sortcolumns".
	name = "SortColumns";
	value = suppliedProperties.getProperty("sortcolumns", "false");
	description = "true に設定すると、テーブルのカラムをSalesforce のレポート順ではなくソートします。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Default "60", matching connect's "timeout".
	name = "Timeout";
	value = suppliedProperties.getProperty("timeout", "60");
	description = "タイムアウトエラーがスローされ、処理をキャンセルするまでの秒数。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// The default is "False" with a capital F, as connect stores "useconnectionpooling".
	name = "UseConnectionPooling";
	value = suppliedProperties.getProperty("useconnectionpooling", "False");
	description = "このプロパティは、コネクションプーリングを有効にします。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// Default "false", matching connect's "usedisplaynames".
	name = "UseDisplayNames";
	value = suppliedProperties.getProperty("usedisplaynames", "false");
	description = "API 名の代わりにカラムの表示名を使用するかどうかを決定するboolean。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }
	// The last block, so this entry is the last element of the returned array.
	name = "UserDefinedViews";
	value = suppliedProperties.getProperty("userdefinedviews", "");
	description = "カスタムビューを含むJSON コンフィギュレーションファイルを指すファイルパス。";
	choices = "".split(",");
	required = false;
	lookupKey = name.toLowerCase();
	if( hProps.containsKey(lookupKey) ) {
	    ConnectionProperty copy = (ConnectionProperty)hProps.get(lookupKey);
	    copy.description = description;
	    copy.name = name;
	    copy.required = required;
	    if( choices.length == 1 ) {
	        copy.choices = null;
	    } else {
	        copy.choices = choices;
        }
	    connectionProperties.add(copy);
	} else {
	    if( choices.length == 1 ) {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, null));
        } else {
	        connectionProperties.add(new ConnectionProperty(name, value, required, description, choices));
        }
    }

        // Converts each ConnectionProperty into a DriverPropertyInfo, keeping block order.
        List<DriverPropertyInfo> list = new ArrayList<DriverPropertyInfo>();

        for( int i = 0; i < connectionProperties.size(); i++ ) {
            ConnectionProperty prop = connectionProperties.get(i);

            // User and Password are reported with a trailing space
            String key = prop.name;
            // equalsIgnoreCase compares against the block's display name. Example: "User" is
            // reported as "User " and "Password" as "Password "; no other name is changed.
            if (key.equalsIgnoreCase("user")) {
                key += " ";
            } else if (key.equalsIgnoreCase("password")) {
                key += " ";
            }

            // value, required, description and choices are copied as they stand, so a null choices
            // field stays null in the DriverPropertyInfo.
            list.add(createPropertyInfo(key, prop.value, prop.required, prop.description, prop.choices));
        }

        // A zero-length array argument makes toArray allocate one of the right size.
        return list.toArray(new DriverPropertyInfo[0]);
	}
	
	/**
	 * Converts every remaining row of an alias model into a DriverPropertyInfo. It advances the
	 * model's cursor through next(), so it consumes whatever rows are left in that reader.
	 */
	private DriverPropertyInfo[] buildPropertyInfo( PropertyReader model ) {	    
	    ArrayList<DriverPropertyInfo> list = new ArrayList<DriverPropertyInfo>();
        String choices;
        
        while(model.next()){
            // Column 4 holds the choice list as comma-separated text.
            choices = model.get(4);
            // Column mapping: 0 is the name, 3 the value, 6 the required flag (true only for
            // "true" in any case), 5 the description and 4 the choices. The choices are split only
            // if they contain a comma. Example: "A,B" gives two choices, while "A" or "" gives
            // null.
            list.add(createPropertyInfo(
                    model.get(0), 
                    model.get(3), 
                    (model.get(6).equalsIgnoreCase("true")), 
                    model.get(5), 
                    choices.indexOf(",") > -1 ? choices.split(",") : null));
        }
        
        // Sized exactly to the list, so toArray fills it and returns that array.
        DriverPropertyInfo[] propertyInfo = new DriverPropertyInfo[list.size()];
        list.toArray(propertyInfo);
        
        return propertyInfo;
	}

	 /**
	  * Sets one key on a ConnectionHandle. An InputStream value is passed through as the object
	  * itself; any other value goes as toString text, or as defaultValue when propertyName is
	  * absent from source.
	  */
	 private static void setConnectionProperty(ConnectionHandle handle, String key, Properties source, String propertyName, String defaultValue) {
        Object objectValue = source.get(propertyName);
        if (objectValue instanceof InputStream)
        {
            handle.set(key, objectValue);
        }
        else
        {
            handle.set(key, source.containsKey(propertyName) ? source.get(propertyName).toString() : defaultValue);
        }
    }
    
    /**
     * Copies one property from source into the target table. The entry's key is propertyName, not
     * key. Supplied values win, and defaultValue is used only when the name is absent and the
     * default is non-null, so a null default means "only if supplied".
     */
    private static void putPropertyValue( Hashtable connectionProperties, String key, Properties source, String propertyName, String defaultValue ) {
        Object objectValue = source.get(propertyName);
        // CustomizedLog is matched ignoring case. It is stored only when supplied, as the raw
        // object without toString, and never gets a default.
        if ( PlatformUtils.equalsIgnoreCase("CustomizedLog", propertyName)) {
            if (source.containsKey(propertyName)) {
                connectionProperties.put(propertyName,  objectValue);
            }
        } else if (objectValue instanceof InputStream) {
            // Streams are stored as objects, because converting them to text would lose their
            // content.
            connectionProperties.put(propertyName, objectValue); 
        } else{
            // containsKey, rather than a null check on the value, decides "supplied". Since
            // Properties cannot hold null, the two agree here.
            if (source.containsKey(propertyName)) {
                connectionProperties.put(propertyName, source.get(propertyName).toString());
            }
            else if (defaultValue != null) {
                // Reached only when the property was not supplied and a default exists. Example:
                // no "timeout" in source with default "60" stores "60".
                connectionProperties.put(propertyName, defaultValue);
            }
        }
    }
    
    /**
     * Stores value under canonicalKey, keeping InputStreams as objects and turning everything else
     * into text. A null value would throw at toString; connect only passes values read from
     * Properties, which cannot be null.
     */
    private static void putValue( Hashtable connectionProperties, String canonicalKey, Object value ) {
        if (value instanceof InputStream) {
            connectionProperties.put(canonicalKey, value);
        } else {
            connectionProperties.put(canonicalKey, value.toString());
        }
    }

	/**
	 * The constructor receives a null value, and the real value is then assigned with the other
	 * public fields. choices may be null, meaning free text.
	 */
	private DriverPropertyInfo createPropertyInfo(String name, String value, boolean required, String description, String[] choices) {
		DriverPropertyInfo p = new DriverPropertyInfo(name, null);
		p.value = value;
		p.required = required;
		p.description = description;
		p.choices = choices;
		return p;
	}

    /**
     * Reports false, so JDBC tools do not treat the driver as fully compliant with the JDBC
     * specification.
     */
    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    /**
     * Always throws UnsupportedOperationException, an unchecked exception. The declared
     * SQLFeatureNotSupportedException is never thrown here.
     */
    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
    /**
     * Builds a table of driver details from SalesforceDriverSettings under fixed keys.
     * deploymentId adds or drops entries; it is compared ignoring case, and null counts as
     * matching none.
     */
    public static Hashtable getInformation(String deploymentId) {
        Hashtable result = new Hashtable();
        
        result.put("Product", SalesforceDriverSettings.getDriverInfo("Product"));
        result.put("Version", SalesforceDriverSettings.getDriverInfo("Version"));
        result.put("Datasource", SalesforceDriverSettings.getDriverInfo("Datasource"));
        result.put("NodeId", SalesforceDriverSettings.getDriverInfo("NodeId"));
        result.put("HelpURL", SalesforceDriverSettings.getDriverInfo("HelpURL"));
        result.put("SKU", SalesforceDriverSettings.getDriverInfo("SKU"));
        result.put("Location", SalesforceDriverSettings.getDriverInfo("Location"));
        result.put("Environment", SalesforceDriverSettings.getDriverInfo("Environment"));
        result.put("EnterpriseHubVersion", SalesforceDriverSettings.getDriverInfo("EnterpriseHubVersion"));
        result.put("AppCfg", SalesforceDriverSettings.getDriverInfo("AppCfg"));
        result.put("MarketingCategory", SalesforceDriverSettings.getDriverInfo("MarketingCategory"));
        result.put("RealDB", SalesforceDriverSettings.getDriverInfo("RealDB"));
        // For "sync", three more entries are added: the default PreferredCacheOptions from
        // Configuration under that key's toString name, plus the two DataSync entries.
        if ("sync".equalsIgnoreCase(deploymentId)) {
            result.put(ConfigKey.PreferredCacheOptions.toString(), Configuration.defaults.get(ConfigKey.PreferredCacheOptions));
            result.put("DataSyncVersion", SalesforceDriverSettings.getDriverInfo("DataSyncVersion"));
            result.put("DataSyncCategory", SalesforceDriverSettings.getDriverInfo("DataSyncCategory"));
        }
        // "License" is added only when deploymentId is none of "cloudhub", "enterprisehub" or
        // "sync". Example: "desktop" or null gets a License entry, while "Sync" does not.
        if (!"cloudhub".equalsIgnoreCase(deploymentId) && !"enterprisehub".equalsIgnoreCase(deploymentId) && !"sync".equalsIgnoreCase(deploymentId)) {
            result.put("License", SalesforceDriverSettings.getDriverInfo("License"));
        }
        
        return result;
    }
    
    /**
     * Static overload that returns raw model rows as 18-element string arrays (columns 0 through
     * 17) for the model named by modelClassName.
     */
    public static List<String[]> getPropertyInfo(String modelClassName, boolean showRequired) {
        List<String[]> result = new ArrayList<String[]>();
        PropertyReader model = PropertyModels.get(modelClassName);
        while(model.next()) {
            // With showRequired true every row is returned; with false only rows whose isVisible()
            // is true.
            if(showRequired || model.isVisible()){
                // Columns are copied in index order, so a caller can read position n as model
                // column n.
                result.add(
                        new String[] {
                                model.get(0),
                                model.get(1),
                                model.get(2),
                                model.get(3),
                                model.get(4),
                                model.get(5),
                                model.get(6),
                                model.get(7),
                                model.get(8),
                                model.get(9),
                                model.get(10),
                                model.get(11),
                                model.get(12),
                                model.get(13),
                                model.get(14),
                                model.get(15),
                                model.get(16),
                                model.get(17)
                            }
                    );
            }
        }
        return result;
    }

	/**
	 * Mutable holder used only inside getPropertyInfo. Entries built from URL pairs start with the
	 * raw key and value and are then completed in place by the matching block before conversion to
	 * DriverPropertyInfo.
	 */
	class ConnectionProperty {
		public String name;
		public String value;
		public boolean required;
		public String description;
		public String[] choices;
		public ConnectionProperty(String name, String value, boolean required, String description, String[] choices) {
			this.name = name;
			this.value = value;
			this.required = required;
			this.description = description;
			this.choices = choices;
		}
    } // class ConnectionProperty 
}
