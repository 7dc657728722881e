/*
 * A prototype-scoped command whose execute has an empty body, so calling it changes no state and
 * throws nothing.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandExecuteScript;

import org.springframework.context.annotation.Scope;

@EloCommand("commandExecuteScript")
@Scope("prototype")
public class CommandExecuteScriptImpl implements CommandExecuteScript {

	public void execute() throws BaseException {
	}
}
