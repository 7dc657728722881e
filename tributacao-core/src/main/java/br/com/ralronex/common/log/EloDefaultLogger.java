package br.com.ralronex.common.log;

import br.com.ralronex.logLayer.EloLogger;

/**
 * Default logging base class.
 */
public abstract class EloDefaultLogger extends EloLogger {

}
