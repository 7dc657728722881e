/*
 * Transactional command contract with two inputs, a String protocolo and a
 * StatusAlvaraSincronizacaoCadastroEnum status, that exposes the AlvaraSincronizacaoCadastroEntity
 * records found as a list.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.AlvaraSincronizacaoCadastroEntity;
import br.com.ralronex.portalarrecadacao.enumerator.StatusAlvaraSincronizacaoCadastroEnum;

import java.util.List;

public interface CommandCarregaAlvaraSincronizacaoCadastro extends CommandTransactional {

	void setProtocolo(String protocolo);

	void setStatus(StatusAlvaraSincronizacaoCadastroEnum status);

	List<AlvaraSincronizacaoCadastroEntity> getSincronizacoes();

}
