/*
 * Applies a partner change for an alvara request through the helper service, then loads the
 * person's contacts from the updated request. Only a setter feeds it, and nothing is returned.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandEfetivaAlteracaoSocio;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraHelper;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandEfetivaAlteracaoSocio")
public class CommandEfetivaAlteracaoSocioImpl implements CommandEfetivaAlteracaoSocio {

	@Resource
	private SrvSolicitacaoAlvaraHelper srvSolicitacaoAlvara;

	private SolicitacaoAlvaraEntity solicitacao;

	public void execute() throws BaseException {
		// This service call must come first, because the person is read afterwards and so reflects
		// whatever the change left on the request entity.
		srvSolicitacaoAlvara.efetuarAlteracaoSocio(solicitacao);
		// Each link in this chain is dereferenced, so the request must have a cadastro mobiliario
		// with a cadastro geral set.
		PessoaEntity pessoa = this.solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa();
		if (pessoa != null) {
			// Loads the person's lazy contact collection so it is usable after execute; when the
			// request has no person, this step is skipped.
			Hibernate.initialize(pessoa.getContatos());
		}
	}

	@Override
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacao = solicitacao;
	}
}
