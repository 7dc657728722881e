/*
 * Lists the restrictions of a licence request by id and makes sure each linked restriction
 * registration has its user list loaded before getRestricao() returns the list. The loading
 * happens in execute(), where the lazy collections can still be fetched.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaRestricoesPorSolicitacao;
import br.com.ralronex.portalarrecadacao.domain.RestricaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryRestricaoAlvara;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregaRestricoesPorSolicitacao")
@Scope("prototype")
public class CommandCarregaRestricoesPorSolicitacaoImpl implements CommandCarregaRestricoesPorSolicitacao {

	private Long idSolicitacao;
	private List<RestricaoAlvaraEntity> listaRestricao;

	@Resource
	private RepositoryRestricaoAlvara repositoryRestricaoAlvara;

	public void execute() throws BaseException {
		listaRestricao = repositoryRestricaoAlvara.carregaRestricaoPorSolicitacao(idSolicitacao);

		// A null list from the repository is kept as it is, and getRestricao() then returns null.
		if (listaRestricao != null) {

			// size() forces the lazy user collections to load
			for (RestricaoAlvaraEntity restricao : listaRestricao) {
				if (restricao.getCadastroRestricaoAlvara() != null) {
					// The size() call in this condition is what triggers the load; restrictions
					// without a registration are skipped.
					if (restricao.getCadastroRestricaoAlvara().getUsuarios().size() <= 0) {
						restricao.getCadastroRestricaoAlvara().getUsuarios().size();
					}
				}
			}

		}

	}

	@Override
	public void setIdSolicitacao(Long idSolicitacao) {
		this.idSolicitacao = idSolicitacao;
	}

	@Override
	public List<RestricaoAlvaraEntity> getRestricao() {
		return this.listaRestricao;
	}

}
