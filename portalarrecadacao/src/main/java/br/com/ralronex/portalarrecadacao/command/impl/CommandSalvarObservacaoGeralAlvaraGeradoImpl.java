package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarObservacaoGeralAlvaraGerado;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;

import javax.annotation.Resource;

import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;

/**
 * Prototype scope gives a new instance per lookup, so the entity field holds one caller's data.
 */
@EloCommand("commandSalvarObservacaoGeralAlvaraGerado")
@Scope(value = ConfigurableBeanFactory.SCOPE_PROTOTYPE)
public class CommandSalvarObservacaoGeralAlvaraGeradoImpl implements CommandSalvarObservacaoGeralAlvaraGerado {
	
	@Resource
	private SrvSolicitacaoAlvara srvSolicitacaoAlvara;
	
	private SolicitacaoAlvaraEntity solicitacaoAlvara;
	
	/**
	 * Only the service call happens here; the entity must be set first, and nothing is read back
	 * from it.
	 */
	public void execute() throws BaseException {
		this.srvSolicitacaoAlvara.salvarObservacaoAlvaraGerado(solicitacaoAlvara);

	}

	@Override
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		this.solicitacaoAlvara = solicitacaoAlvara;
	}

}
