/*
 * Command contract that takes a SolicitacaoRedeSimEntity through setSolicitacao and returns a List
 * of AnexoSolicitacaoRedeSimVo from getAnexosSolicitacaoVo.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.AnexoSolicitacaoRedeSimVo;

import java.util.List;

public interface CommandMontarAnexosSolicitacaoVo extends Command{
	public List<AnexoSolicitacaoRedeSimVo> getAnexosSolicitacaoVo();
	public void setSolicitacao(SolicitacaoRedeSimEntity solicitacao);
}
