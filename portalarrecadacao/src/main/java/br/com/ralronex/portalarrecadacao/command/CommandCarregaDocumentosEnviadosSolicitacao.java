/*
 * Declares a transactional command that is given one SolicitacaoAlvaraEntity through
 * setSolicitacao and exposes a list of SolicitacaoAlvaraDocumentoEntity from getDocumentos.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDocumentoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

import java.util.List;

public interface CommandCarregaDocumentosEnviadosSolicitacao extends CommandTransactional{

	void setSolicitacao(SolicitacaoAlvaraEntity solicitacao);

	List<SolicitacaoAlvaraDocumentoEntity> getDocumentos();
}
