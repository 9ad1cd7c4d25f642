/*
 * Service implementation that prints each trace key passed to genTraceBlock.
 */
package demo;

import lorvelix.god.GodExtService;

public class PrintingGodExtService implements GodExtService {
    @Override
    public void genTraceBlock(String traceIdKey) {
        System.out.println("GodExtService got key: " + traceIdKey);
    }
}
