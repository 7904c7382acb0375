/*
 * Supplies one fixed base address. Callers append their own paths to it.
 */
package app.network;

/**
 * Base address of the retailer/VAS backend; each caller appends its path.
 */
public class ApiConfig {

    public static String getBaseUrl() {
        return "https://api.operator.example/";
    }
}
