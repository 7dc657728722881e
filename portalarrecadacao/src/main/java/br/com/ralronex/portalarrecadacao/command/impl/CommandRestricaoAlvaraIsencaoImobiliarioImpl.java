/*
 * Asks the permit service whether a property registration carries the restriction checked by
 * possuiRestricaoIsencaoECondominio, and keeps the answer to be read later. The calls go in this
 * order: setCadastroImobiliario, then execute, then getRestricao.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandRestricaoAlvaraIsencaoImobiliario;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandRestricaoAlvaraIsencaoImobiliario")
public class CommandRestricaoAlvaraIsencaoImobiliarioImpl implements CommandRestricaoAlvaraIsencaoImobiliario {

	@Resource
	private SrvSolicitacaoAlvara srvSolicitacaoAlvara;
	
	private CadastroImobiliarioEntity cadastroImobiliario;
	/**
	 * This is a primitive, so it reads false until execute has run; after that it holds the
	 * service's answer.
	 */
	private boolean restricao;
	
	@Override
	public void execute() throws BaseException {
		// Each run overwrites the earlier result.
		restricao = srvSolicitacaoAlvara.possuiRestricaoIsencaoECondominio(cadastroImobiliario);
	}

	@Override
	public void setCadastroImobiliario(CadastroImobiliarioEntity cadastroImobiliario) {
		this.cadastroImobiliario = cadastroImobiliario;
	}

	@Override
	public boolean getRestricao() {
		return restricao;
	}

}
