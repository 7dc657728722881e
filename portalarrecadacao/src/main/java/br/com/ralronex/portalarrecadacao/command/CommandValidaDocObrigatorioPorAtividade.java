/*
 * Command contract that receives a SolicitacaoAlvaraEntity and, through a separate setter, a list
 * of SolicitacaoAlvaraDocumentoEntity. It declares no getter, so it reports nothing back through
 * this type.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDocumentoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

import java.util.List;

public interface CommandValidaDocObrigatorioPorAtividade extends Command {

    void setSolicitacao(SolicitacaoAlvaraEntity solicitacao);

    void setDocumentos(List<SolicitacaoAlvaraDocumentoEntity> documentos);

}
