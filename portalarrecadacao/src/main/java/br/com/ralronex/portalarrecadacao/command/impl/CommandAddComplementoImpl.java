/*
 * Prototype-scoped command that passes a SolicitacaoAlvaraEntity and a complemento string to
 * SrvSolicitacaoAlvaraHelper.addComplemento; it keeps no result and catches nothing.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandAddComplemento;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraHelper;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandAddComplemento")
@Scope("prototype")
public class CommandAddComplementoImpl implements CommandAddComplemento {

	private String complemento;
	private SolicitacaoAlvaraEntity solicitacao;
	@Resource
	private SrvSolicitacaoAlvaraHelper srvSolicitacaoAlvaraHelper;

	@Override
	public void execute() throws BaseException {
		// The service takes solicitacao first and complemento second, and any field left unset
		// reaches it as null.
		srvSolicitacaoAlvaraHelper.addComplemento(solicitacao, complemento);
	}

	@Override
	public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacao = solicitacao;
	}

	@Override
	public void setComplemento(String complemento) {
		this.complemento = complemento;
	}
}
