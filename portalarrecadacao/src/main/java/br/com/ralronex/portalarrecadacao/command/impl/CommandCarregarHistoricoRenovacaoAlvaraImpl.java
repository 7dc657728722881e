/*
 * Prototype-scoped command that loads the HistoricoRenovacaoAlvaraEntity rows matching a
 * FiltroHistoricoRenovacao and then forces Hibernate to load the associations read from each row.
 * Callers use setFiltro, then execute, then getRenovacoes.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarHistoricoRenovacaoAlvara;
import br.com.ralronex.portalarrecadacao.domain.HistoricoRenovacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.filter.FiltroHistoricoRenovacao;
import br.com.ralronex.portalarrecadacao.repository.RepositoryHistoricoRenovacaoAlvara;

import java.util.List;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregarHistoricoRenovacaoAlvara")
@Scope("prototype")
public class CommandCarregarHistoricoRenovacaoAlvaraImpl implements CommandCarregarHistoricoRenovacaoAlvara {

	private FiltroHistoricoRenovacao filtro;
	private List<HistoricoRenovacaoAlvaraEntity> renovacoes;
	
	@Resource
	private RepositoryHistoricoRenovacaoAlvara repositoryHistoricoRenovacaoAlvara;
	
	@Override
	public void execute() throws BaseException {
		renovacoes = repositoryHistoricoRenovacaoAlvara.carregarHistoricoRenovacao(filtro);
		
		// Hibernate.initialize can load a lazy proxy or collection only while its session is open,
		// so the associations are loaded here rather than on the caller's first access. Each
		// renovacao needs a non-null usuario and solicitacaoAlvara, and that solicitacao needs a
		// cadastro mobiliario, because these getters are chained without checks.
		for (HistoricoRenovacaoAlvaraEntity renovacao : renovacoes) {
			
			Hibernate.initialize(renovacao.getUsuario().getTipoLaudos());
			Hibernate.initialize(renovacao.getUsuario().getUsuarioSeletores());
			Hibernate.initialize(renovacao.getSolicitacaoAlvara().getNaturezas());
			Hibernate.initialize(renovacao.getSolicitacaoAlvara().getCadastroMobiliario().getCadastroImobiliario());
		}
	}

	@Override
	public void setFiltro(FiltroHistoricoRenovacao filtro) {
		this.filtro = filtro;
	}

	@Override
	public List<HistoricoRenovacaoAlvaraEntity> getRenovacoes() {
		return renovacoes;
	}

}
