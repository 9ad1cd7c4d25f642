package lorvelix.god.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * config a declared methods to generate a tracing applet.
 * <p>
 * After compile, each method that declares this annotation starts with a call to
 * HookUtil.includeTraceBlock(key), which hands the key to every GodExtService provider.
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)
public @interface GenTraceId {

    // Inserted as a string literal into the generated call; with SOURCE retention only that call
    // survives in the class file.
    String key() default "traceId";
}
