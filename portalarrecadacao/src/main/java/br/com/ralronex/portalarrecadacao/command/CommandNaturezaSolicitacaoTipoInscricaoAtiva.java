/*
 * Transactional command contract that takes a String codigoNaturezaSolicitacao and a
 * TipoInscricaoAlvaraEntity and returns a primitive boolean through isAtivo.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;

public interface CommandNaturezaSolicitacaoTipoInscricaoAtiva extends CommandTransactional {

	public void setCodigoNaturezaSolicitacao(String codigoNaturezaSolicitacao);
	public void setTipoInscricao(TipoInscricaoAlvaraEntity tipoInscricao);
	public boolean isAtivo();
}
