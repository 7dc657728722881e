/*
 * Finds the licence restriction that links one licence request to one restriction registration,
 * both given as ids. Callers set both ids, call execute(), then read getRestricao(). Inputs and
 * result sit in fields, so the prototype scope keeps separate lookups apart.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaRestricaoAlvaraBySolicitacaoCadRestricao;
import br.com.ralronex.portalarrecadacao.domain.RestricaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryRestricaoAlvara;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregaRestricaoAlvaraBySolicitacaoCadRestricao")
@Scope("prototype")
public class CommandCarregaRestricaoAlvaraBySolicitacaoCadRestricaoImpl
		implements CommandCarregaRestricaoAlvaraBySolicitacaoCadRestricao {

	private Long solicitacaoAlvara;

	private Long cadastroRestricao;

	private RestricaoAlvaraEntity restricaoAlvara;

	@Resource
	private RepositoryRestricaoAlvara repositoryRestricaoAlvara;

	/**
	 * The request id always goes first and the registration id second, whatever order the setters
	 * were called in. An unset id goes to the repository as null.
	 */
	public void execute() throws BaseException {
		restricaoAlvara = repositoryRestricaoAlvara.carregaRestricaoBySolicitacaoCadRestricao(solicitacaoAlvara,
				cadastroRestricao);
	}

	@Override
	public void setCadastroRestricao(Long cadastroRestricao) {
		this.cadastroRestricao = cadastroRestricao;
	}

	@Override
	public void setSolicitacaoAlvara(Long solicitacaoAlvara) {
		this.solicitacaoAlvara = solicitacaoAlvara;
	}

	@Override
	public RestricaoAlvaraEntity getRestricao() {
		return restricaoAlvara;
	}
}
