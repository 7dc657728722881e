/*
 * Annotation-based Spring test context loader whose prepareContext override only calls the parent,
 * so contexts load exactly as with AnnotationConfigContextLoader.
 */
package br.com.ralronex.test.spring;

import org.springframework.context.support.GenericApplicationContext;
import org.springframework.test.context.support.AnnotationConfigContextLoader;

public class EloAnnotationConfigContextLoader extends
		AnnotationConfigContextLoader {

	@Override
	protected void prepareContext(GenericApplicationContext context) {
		super.prepareContext(context);
	}
}
