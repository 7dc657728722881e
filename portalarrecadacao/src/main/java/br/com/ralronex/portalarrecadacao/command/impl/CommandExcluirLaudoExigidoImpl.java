/*
 * Deletes one required-report entry. After setLaudoExigido stores the LaudoExigidoEntity, execute
 * passes it to SrvLaudoAlvara.excluirLaudoExigido. Because the bean is prototype-scoped, each
 * lookup gets a separate instance with its own entity.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandExcluirLaudoExigido;
import br.com.ralronex.portalarrecadacao.domain.LaudoExigidoEntity;
import br.com.ralronex.portalarrecadacao.service.SrvLaudoAlvara;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandExcluirLaudoExigido")
public class CommandExcluirLaudoExigidoImpl implements CommandExcluirLaudoExigido {
	
	@Resource
	private SrvLaudoAlvara srvLaudoAlvara;
	
	private LaudoExigidoEntity laudoExigido;

	public void execute() throws BaseException {
		// Performs no checks of its own; the service decides how removal happens and what it
		// throws.
		srvLaudoAlvara.excluirLaudoExigido(laudoExigido);
	}

	@Override
	public void setLaudoExigido(LaudoExigidoEntity laudoExigido) {
		this.laudoExigido = laudoExigido;
	}

}
