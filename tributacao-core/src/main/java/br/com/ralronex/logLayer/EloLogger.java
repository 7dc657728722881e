package br.com.ralronex.logLayer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base class that gives its subclasses a logger named after the concrete class.
 */
public abstract class EloLogger {

	protected final Log logger = LogFactory.getLog(getClass());

}
