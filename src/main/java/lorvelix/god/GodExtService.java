package lorvelix.god;

/**
 * Found through ServiceLoader, so implementations need a public no-argument constructor and a
 * services registration entry.
 */
public interface GodExtService {

    /**
     * user's implements logic generate traceId by key.
     *
     * @param traceIdKey the generated traceId use key
     */
    void genTraceBlock(String traceIdKey);
}
