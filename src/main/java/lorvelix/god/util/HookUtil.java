package lorvelix.god.util;

import lorvelix.god.GodExtService;

import java.util.ServiceLoader;

public class HookUtil {

    /**
     * Call target inserted into annotated methods; passes the key to every GodExtService provider
     */
    public static void includeTraceBlock(String key) {
        // Providers are looked up anew on every call; with none registered, the call does nothing.
        ServiceLoader.load(GodExtService.class).forEach( s-> s.genTraceBlock(key));
    }
}
