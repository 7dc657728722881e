/*
 * Sends the partners'-debts e-mail for a permit request only when a permit parameter allows it.
 * execute finds the tax entity for the current calendar year and reads that entity's
 * ENVIA_EMAIL_DEBITO_SOCIOS parameter. It calls the e-mail service only when the value matches
 * SimNaoEnum.SIM's short text; otherwise it returns without doing anything.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandEnviarEmailDebitosSocios;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.repository.RepositoryParametroAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvEnviarEmailDebitosSocios;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.repository.aise.RepositoryEntidadeTributacao;
import br.com.ralronex.util.date.EloDateUtils;

import java.util.Date;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandEnviarEmailDebitosSocios")
@Scope("prototype")
public class CommandEnviarEmailDebitosSociosImpl implements CommandEnviarEmailDebitosSocios {

	private SolicitacaoAlvaraEntity solicitacao;

	@Resource
	private SrvEnviarEmailDebitosSocios srvEnviarEmailDebitosSocios;

	@Resource
	private RepositoryParametroAlvara repositoryParametroAlvara;
	
	@Resource
	private RepositoryEntidadeTributacao repositoryEntidadeTributacao;

	public void execute() throws BaseException {
		// The year comes from the system clock at the moment execute runs, so the entity chosen
		// depends on the date of the call, not on the request.
		EntidadeTributacaoEntity entidade = this.repositoryEntidadeTributacao.getExercicioAtual((long) EloDateUtils.getYear(new Date()));

		// The parameter is keyed by the entity code held inside the entity's composite id.
		ParametroAlvaraEntity parametro = repositoryParametroAlvara.getParametroAlvara(entidade.getId().getEntidade(),
				ParametroAlvaraEnum.ENVIA_EMAIL_DEBITO_SOCIOS);

		// A missing parameter (null) or any other value skips the e-mail silently, including one
		// that differs only in letter case, since String.equals is case-sensitive.
		if (parametro != null && SimNaoEnum.SIM.getShortText().equals(parametro.getValor())) {
			srvEnviarEmailDebitosSocios.enviarEmail(this.solicitacao);
		}
	}

	@Override
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacao = solicitacao;
	}
}
