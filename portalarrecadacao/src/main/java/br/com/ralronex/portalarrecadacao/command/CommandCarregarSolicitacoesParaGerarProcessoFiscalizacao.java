/*
 * Command contract with no input that exposes a list of SolicitacaoAlvaraEntity through
 * getSolicitacoes.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

import java.util.List;

public interface CommandCarregarSolicitacoesParaGerarProcessoFiscalizacao extends Command {

    List<SolicitacaoAlvaraEntity> getSolicitacoes();

}
