/*
 * Command contract taking a Long idSolicitacao and exposing a SolicitacaoAlvaraDTO, a rest DTO
 * type rather than an entity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoAlvaraDTO;

public interface CommandCarregarSolicitacaoPorId extends Command {

    void setIdSolicitacao(Long idSolicitacao);

    SolicitacaoAlvaraDTO getSolicitacaoDto();

}
