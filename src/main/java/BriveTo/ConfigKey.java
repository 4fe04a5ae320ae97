package BriveTo;

/**
 * Engine settings read through ConfigSettings and the connection.
 */
public enum ConfigKey {
    PreferredCacheOptions,
    EnableCachedQueryMetadata,
    ExpandAsteriskColumn,
    SupportNoTableQuery,
    AllowEvaluateCriteria,
    UseFIPSCompliantAPI
}
