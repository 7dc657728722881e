/*
 * Declares a transactional command filtered by two inputs, a protocol string and a
 * TipoFilaRecebimentoRedeSimEnum value, that returns FilaRecebimentoProcessadaRedeSimEntity
 * records as a list, so a single pair of inputs can yield several records or none.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.FilaRecebimentoProcessadaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.enumerator.TipoFilaRecebimentoRedeSimEnum;

import java.util.List;

public interface CommandFindFilaRecebimentoProcesssRedeSimByTipoAndProtocolo extends CommandTransactional {
	
	public void setProtocolo(String protocolo);
	
	public void setTipo(TipoFilaRecebimentoRedeSimEnum tipo);
	
	public List<FilaRecebimentoProcessadaRedeSimEntity> getRegistros();

}
