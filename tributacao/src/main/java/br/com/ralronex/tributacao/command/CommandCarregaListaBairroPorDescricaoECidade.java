/*
 * Declares the same member signatures as CommandCarregaListaBairroPorCidade, including
 * getBairroPorCidade and setDecricao, but as a separate type.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.BairroEntity;

import java.util.List;

public interface CommandCarregaListaBairroPorDescricaoECidade extends CommandTransactional {

	List<BairroEntity> getBairroPorCidade();

	public void setCodCidade(Long codCidade);

	public void setDecricao(String descricao);
}
