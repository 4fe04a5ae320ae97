package BriveTo;

/**
 * The property models the driver knows. Each alias is the lower-case simple name of its table
 * class; index 0 is the base model, the one the driver's plain URLs describe.
 */
public class PropertyModels {
    private static final ConnectionPropertyProvider[] models = {
        new SalesforcePropertyMetadata(),
        new SalesforceConnectionProperties5(),
        new SalesforcePropertyMetadata2(),
        new ConnectionPropertyDefinitions(),
        new SalesforcePropertyMetadata3(),
        new ConnectionPropertyList(),
        new SalesforcePropertyCatalog(),
        new SalesforceProperties(),
        new SalesforceProviderProperties2(),
        new SalesforceConnectionProperties2(),
        new SalesforceConnectionProperties3()
    };

    public static final String[] aliases = new String[models.length];
    static {
        for (int i = 0; i < models.length; i++) {
            aliases[i] = models[i].getClass().getSimpleName().toLowerCase();
        }
    }

    /**
     * Takes an alias or a class name, simple or qualified, in any case, and returns a new reader
     * over that model's table.
     */
    public static PropertyReader get(String name) {
        String simpleName = name.substring(name.lastIndexOf('.') + 1);
        for (ConnectionPropertyProvider model : models) {
            if (model.getClass().getSimpleName().equalsIgnoreCase(simpleName)) {
                return new PropertyReader(model.getPropertyMetadata(), 19);
            }
        }
        throw new IllegalArgumentException("Unknown property model: " + name);
    }
}
