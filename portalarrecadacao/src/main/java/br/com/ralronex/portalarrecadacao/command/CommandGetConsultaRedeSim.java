/*
 * Command contract with two inputs, a String set through setProtocolo and a
 * TipoSolicitacaoRedeSimEnum set through setTipoSolicitacao, and one SolicitacaoRedeSimEntity
 * result read through getConsultaRedeSim.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;

public interface CommandGetConsultaRedeSim extends Command{
	public void setProtocolo(String protocolo);
	public void setTipoSolicitacao(TipoSolicitacaoRedeSimEnum tipoSolicitacao);
	public SolicitacaoRedeSimEntity getConsultaRedeSim();
}
