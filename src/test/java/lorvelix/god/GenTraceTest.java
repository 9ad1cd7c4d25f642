/*
 * Tests the GenTraceId processor end to end and the two hooks directly, with RecordingProvider's
 * shared CALLS list as the record of what providers receive. The first test writes SOURCE to a
 * temp directory, compiles it on the current class path so javac finds the processor, then loads
 * the class and checks the order of calls. The other two tests call HookUtil and SpiComponents
 * directly.
 */
package lorvelix.god;

import static org.junit.jupiter.api.Assertions.assertEquals;

import lorvelix.god.util.HookUtil;
import lorvelix.god.util.SpiComponents;

import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GenTraceTest {
    private static final String SOURCE = String.join("\n",
            "package sample;",
            "import lorvelix.god.annotation.GenTraceId;",
            "import static lorvelix.god.RecordingProvider.CALLS;",
            "public class Traced {",
            "    @GenTraceId(key = \"orderId\")",
            "    public int keyed(int n) {",
            "        int sum = 0;",
            "        for (int i = 1; i <= n; i++) { sum += i; }",
            "        CALLS.add(\"body \" + sum);",
            "        return sum;",
            "    }",
            "    @GenTraceId",
            "    public static String plain() { CALLS.add(\"body\"); return \"done\"; }",
            "}");

    @BeforeEach
    void clear() {
        // CALLS is static and shared by every test, so it is emptied before each one to keep the
        // expected lists exact.
        RecordingProvider.CALLS.clear();
    }

    /** javac finds the processor on the class path by itself; the rewritten methods call the hook first. */
    @Test
    void javacRewritesAnnotatedMethods(@TempDir Path dir) throws Exception {
        Path source = Files.createDirectories(dir.resolve("sample")).resolve("Traced.java");
        Files.writeString(source, SOURCE);
        int rc = ToolProvider.getSystemJavaCompiler().run(null, null, null,
                "-cp", System.getProperty("java.class.path"), "-d", dir.toString(), source.toString());
        assertEquals(0, rc);

        // The loader's parent is the test class loader, so the compiled class uses the same
        // RecordingProvider.CALLS that the assertions read.
        try (URLClassLoader loader = new URLClassLoader(new URL[]{dir.toUri().toURL()}, getClass().getClassLoader())) {
            Class<?> traced = loader.loadClass("sample.Traced");
            Method keyed = traced.getMethod("keyed", int.class);
            // keyed(4) sums 1 + 2 + 3 + 4 = 10, which also gives the "body 10" entry checked
            // below.
            assertEquals(10, keyed.invoke(traced.getConstructor().newInstance(), 4));
            assertEquals("done", traced.getMethod("plain").invoke(null));
        }
        // Each hook entry comes before its method's body entry; plain gives no key, and its
        // expected entry is "trace traceId".
        assertEquals(List.of("trace orderId", "body 10", "trace traceId", "body"), RecordingProvider.CALLS);
    }

    @Test
    void includeTraceBlockHandsKeyToProviders() {
        HookUtil.includeTraceBlock("k");
        assertEquals(List.of("trace k"), RecordingProvider.CALLS);
    }

    @Test
    void joinGenTraceIdHandsNameToProviders() {
        SpiComponents.joinGenTraceId("api-1");
        assertEquals(List.of("api api-1"), RecordingProvider.CALLS);
    }
}
