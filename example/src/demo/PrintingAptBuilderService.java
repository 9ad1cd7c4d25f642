/*
 * Service implementation that prints each API name passed to generateTraceCode.
 */
package demo;

import lorvelix.god.AptBuilderService;

public class PrintingAptBuilderService implements AptBuilderService {
    @Override
    public void generateTraceCode(String apiName) {
        System.out.println("AptBuilderService got name: " + apiName);
    }
}
