/*
 * Command contract taking a whole list of SolicitacaoAlvaraAtividadeEntity via setAtividades and
 * exposing a list of ConfiguracaoAtividadeDocumentoEntity through getTiposDocumento.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeDocumentoEntity;

import java.util.List;

public interface CommandCarregarTiposDocumentoPorAtividades extends Command {

    void setAtividades(List<SolicitacaoAlvaraAtividadeEntity> atividades);

    List<ConfiguracaoAtividadeDocumentoEntity> getTiposDocumento();

}
