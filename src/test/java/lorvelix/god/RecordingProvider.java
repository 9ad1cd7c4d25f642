package lorvelix.god;

import java.util.ArrayList;
import java.util.List;

/**
 * Test provider of both services: records what it is handed.
 */
public class RecordingProvider implements GodExtService, AptBuilderService {
    public static final List<String> CALLS = new ArrayList<>();

    @Override
    public void genTraceBlock(String traceIdKey) {
        CALLS.add("trace " + traceIdKey);
    }

    @Override
    public void generateTraceCode(String apiName) {
        CALLS.add("api " + apiName);
    }
}
