package br.com.ralronex.reportLog;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base das classes de relatório, com o logger da classe concreta.
 */
public abstract class LoggerReport {

	protected transient Log logger = LogFactory.getLog(getClass());

}
