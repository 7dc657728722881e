/*
 * Runtime-visible annotation naming one Maven artifact by group, artifact and version.
 */
package br.com.ralronex.test.spring;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
public @interface TestDependency {
	String groupId();

	String artifactId();

	String version() default "";

	// When true, the runner downloads nothing for this artifact and adds its artifact id to the
	// exclusion list.
	boolean excluded() default false;
}
