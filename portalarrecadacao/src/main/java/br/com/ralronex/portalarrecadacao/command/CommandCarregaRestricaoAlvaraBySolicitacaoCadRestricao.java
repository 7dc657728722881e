/*
 * Declares a Command keyed by two Long values, cadastroRestricao and solicitacaoAlvara, that
 * returns a single RestricaoAlvaraEntity from getRestricao.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.RestricaoAlvaraEntity;

public interface CommandCarregaRestricaoAlvaraBySolicitacaoCadRestricao extends Command {

	public void setCadastroRestricao(Long cadastroRestricao);

	public void setSolicitacaoAlvara(Long solicitacaoAlvara);

	public RestricaoAlvaraEntity getRestricao();

}
