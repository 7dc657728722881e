/*
 * Command contract that takes a SolicitacaoAlvaraEntity and returns
 * SolicitacaoAlvaraValidadeEntity records as a list, so a request can yield zero, one or several
 * of them.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraValidadeEntity;

import java.util.List;

public interface CommandRetornaValidadeAtualPorSolicitacao extends Command{

	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara);

	public List<SolicitacaoAlvaraValidadeEntity> getSolicitacoesAlvaraValidade();

}
