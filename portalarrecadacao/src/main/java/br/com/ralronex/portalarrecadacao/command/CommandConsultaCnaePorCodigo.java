/*
 * Transactional command contract that takes a String codigoAtividade and offers two views of its
 * result: the CnaeEntity itself and a separate description String.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;

public interface CommandConsultaCnaePorCodigo extends CommandTransactional {

	public void setCodigoAtividade(String codigoAtividade);
	
	public CnaeEntity getCnae();
	
	public String getDescricaoCnae();
	
}
