/*
 * Configuration type with two constructors; the five-argument one forwards to the nine-argument
 * one with null for both extras and 0 for both numbers.
 */
package preferences;

public class ClientConfig {

    public ClientConfig(String apiKey, String baseUrl, String environment, String version, String firstExtra, String secondExtra, boolean enableLogging, int firstNumber, int secondNumber) {
       
    }
    
    public ClientConfig(String apiKey, String baseUrl, String environment, String version, boolean enableLogging) {
        this(apiKey, baseUrl, environment, version, null, null, enableLogging, 0, 0);
    }
}
