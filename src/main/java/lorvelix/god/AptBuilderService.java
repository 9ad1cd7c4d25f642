/*
 * Contract that providers found by ServiceLoader implement to generate trace code for an API name.
 */
package lorvelix.god;

public interface AptBuilderService {
    void generateTraceCode(String apiName);
}
