/*
 * CommandTransactional-based contract taking a Long codCidade and a String descricao, the latter
 * through setDecricao as spelled, and returning a list of BairroEntity.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.BairroEntity;

import java.util.List;

/**
 * Comando para pesquisar bairros por cidade
 */
public interface CommandCarregaListaBairroPorCidade extends CommandTransactional {

	public List<BairroEntity> getBairroPorCidade();
	
	public void setCodCidade(Long codCidade);
	
	public void setDecricao(String descricao);
}
