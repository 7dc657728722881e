/*
 * Command contract that takes an alvará request. It exposes an ImprimeRelatorioDto through getDto
 * as its result.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.dto.ImprimeRelatorioDto;

public interface CommandBuildRelatorioDispensaLicencaAmbiental extends Command{

    void setSolicitacao(SolicitacaoAlvaraEntity solicitacao);

    ImprimeRelatorioDto getDto();

}
