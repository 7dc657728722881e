/*
 * Lists the alvará requests that have no processo de fiscalização generated yet. Each one is
 * reloaded whole with its data initialized, and then its laudos and sent documents are attached.
 * The work happens in execute, which needs no input. getSolicitacoes returns the list, which is
 * null before execute runs.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarSolicitacoesParaGerarProcessoFiscalizacao;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryLaudoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraDocumento;
import br.com.ralronex.util.list.EloListUtils;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand(value = "commandCarregarSolicitacoesParaGerarProcessoFiscalizacao")
public class CommandCarregarSolicitacoesSemProcessoFiscalizacaoGeradoImpl implements CommandCarregarSolicitacoesParaGerarProcessoFiscalizacao {
	
	private List<SolicitacaoAlvaraEntity> solicitacoes;
	
	@Resource
	private RepositorySolicitacaoAlvara repositorySolicitacaoAlvara;
	
	@Resource
	private RepositoryLaudoAlvara repositoryLaudoAlvara;
	
	@Resource
	private RepositorySolicitacaoAlvaraDocumento repositorySolicitacaoAlvaraDocumento;
	
	@Override
	public void execute() {
		// The query result is kept as is when it is null or empty, and the later steps are
		// skipped.
		this.solicitacoes = this.repositorySolicitacaoAlvara.getSolicitacoesSemProcessoFiscalizacaoGerado();
		
		// EloListUtils.safeIsEmpty covers both a null and an empty list, so the stream below never
		// runs on null.
		if (!EloListUtils.safeIsEmpty(this.solicitacoes)) {
			// The query gives each request's key fields only; the opening sends its business and user, and
			// saves it whole, so each is the stored request, loaded with what is read after this session.
			this.solicitacoes = this.solicitacoes.stream()
					.map(solicitacao -> this.repositorySolicitacaoAlvara.inicializarDadosSolicitacaoAlvara(this.repositorySolicitacaoAlvara.load(solicitacao.getSolicitacaoAlvara())))
					.collect(Collectors.toList());
			// Laudos and documents are set on the reloaded entities, after the mapping, so they
			// end up on the instances that getSolicitacoes returns. The laudos are looked up by
			// request id, while the documents are looked up with the entity itself.
			for(SolicitacaoAlvaraEntity solicitacao : this.solicitacoes) {
				solicitacao.setLaudos(this.repositoryLaudoAlvara.buscarLaudoPorSolicitacao(solicitacao.getSolicitacaoAlvara()));
				solicitacao.setDocumentos(this.repositorySolicitacaoAlvaraDocumento.carregaDocumentosEnviados(solicitacao));
			}
		}
		
	}

	@Override
	public List<SolicitacaoAlvaraEntity> getSolicitacoes() {
		return this.solicitacoes;
	}

}
