/*
 * Manages prohibitions linked to activity configurations through one repository: listing them by
 * activity, listing active prohibitions, adding a link and removing one. Adding checks for an
 * existing link first and reports the outcome as a UI message under the key msgProibicao rather
 * than throwing.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.ProibicaoAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.ProibicaoEntity;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.repository.RepositoryProibicaoAtividade;
import br.com.ralronex.portalarrecadacao.service.SrvProibicao;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;

import java.util.List;

import javax.annotation.Resource;

@EloService("srvProibicao")
public class SrvProibicaoImpl implements SrvProibicao {

	@Resource
	private RepositoryProibicaoAtividade repositoryProibicao; 
	
	@Override
	public List<ProibicaoAtividadeEntity> carregarProibicoesPorAtividade(ConfiguracaoAtividadeEntity configuracaoAtividade) {
		// A null activity is rejected with IllegalArgumentException before any query runs.
		if(configuracaoAtividade == null) {
			throw new IllegalArgumentException("Atividade não selecionada para consultar as Proibições.");
		}
		return repositoryProibicao.carregarProibicoesAtividade(configuracaoAtividade);
	}

	@Override
	public void salvarProibicaoAtividade(ProibicaoAtividadeEntity proibicaoAtividade) throws BaseException {
		// Only a new link is saved, followed by an info message naming the prohibition; an
		// existing link is left untouched and a warning is queued instead, so duplicates never
		// raise an exception. Both messages read getId().getProibicao(), so the entity must carry
		// its id and prohibition.
		if(proibicaoNaoCadastrada(proibicaoAtividade)) {
			repositoryProibicao.saveOrUpdate(proibicaoAtividade);
			ShowMessage.addInfoMessage("msgProibicao", "Proibição " + proibicaoAtividade.getId().getProibicao().getDescricao() + " adicionada com sucesso");
		}else {
			ShowMessage.addWarnMessage("msgProibicao", "Proibição " + proibicaoAtividade.getId().getProibicao().getDescricao() + " já está vinculada a esta Atividade.");
		}
	}
	
	/**
	 * Wraps the repository check so the save path reads as a single condition.
	 */
	private boolean proibicaoNaoCadastrada(ProibicaoAtividadeEntity proibicaoAtividade) {
		return repositoryProibicao.proibicaoNaoCadastrada(proibicaoAtividade);	
	}

	@Override
	public void excluirProibicaoAtividade(ProibicaoAtividadeEntity proibicaoAtividade) {
		repositoryProibicao.remove(proibicaoAtividade);
	}

	@Override
	public List<ProibicaoEntity> carregarProibicoesAtivas() {
		return repositoryProibicao.carregarProibicoesAtivas();
	}

}
