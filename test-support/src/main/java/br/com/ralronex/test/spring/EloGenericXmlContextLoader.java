/*
 * XML-based Spring test context loader whose prepareContext override only calls the parent, so
 * loading behaves as in GenericXmlContextLoader.
 */
package br.com.ralronex.test.spring;

import org.springframework.context.support.GenericApplicationContext;
import org.springframework.test.context.support.GenericXmlContextLoader;

public class EloGenericXmlContextLoader extends GenericXmlContextLoader {

	@Override
	protected void prepareContext(GenericApplicationContext context) {
		super.prepareContext(context);
	}

}
