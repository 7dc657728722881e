/*
 * Command contract extending CommandTransactional that takes a SolicitacaoAlvaraRedeSimDTO and a
 * SolicitacaoRedeSimEntity through separate setters and exposes a DadosSolicitacao through its
 * getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.DadosSolicitacao;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoAlvaraRedeSimDTO;

public interface CommandSolicitacaoAlvaraRedeSim extends CommandTransactional{

    void setSolicitacaoDTO(SolicitacaoAlvaraRedeSimDTO solicitacaoDTO);

    void setSolicitacaoRedeSim(SolicitacaoRedeSimEntity solicitacaoRedeSim);

    /**
     * The result type comes from the integration.dto.consulta package and is a different type from
     * the rest.dto input.
     */
    DadosSolicitacao getDadosSolicitacao();

}
