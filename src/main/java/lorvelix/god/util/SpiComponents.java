/*
 * Hands an API name to each provider ServiceLoader finds, loading them again on every call; if
 * none are registered, nothing happens.
 */
package lorvelix.god.util;

import lorvelix.god.AptBuilderService;

import java.util.ServiceLoader;

public class SpiComponents {
    public static void joinGenTraceId(String apiName){
        ServiceLoader.load(AptBuilderService.class).forEach(s->s.generateTraceCode(apiName));
    }
}
