/*
 * Runtime-visible class-level annotation listing the dependencies that the runner reads from the
 * test class to build its classpath.
 */
package br.com.ralronex.test.spring;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
public @interface EloTestContext {
	TestDependency[] dependencies();
}
