/*
 * Declares a transactional command with a setter and getter pair for SolicitacaoAlvaraEntity and
 * two flags. The consulta previa flag is a boxed Boolean and may be null, while the restriction
 * flag is a primitive boolean.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface CommandGeraSolicitacaoAlvara extends CommandTransactional  {
	
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacao);
	
	public SolicitacaoAlvaraEntity getSolicitacaoAlvara();

	public void setConsultaPrevia(Boolean isConsultaPrevia);

	public void setGeraRestricaoCadastroExistente(boolean geraRestricaoCadastroExistente);

}
