package br.com.ralronex.commandLayer;

import br.com.ralronex.exceptionLayer.BaseException;

/**
 * A unit of work run by the facades through their command container.
 */
public interface Command {

	void execute() throws BaseException;

}
