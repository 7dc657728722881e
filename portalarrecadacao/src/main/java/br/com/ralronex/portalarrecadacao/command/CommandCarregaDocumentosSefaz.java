/*
 * Declares a transactional command with the same setter as the sent-documents command, taking one
 * SolicitacaoAlvaraEntity, but whose getDocumentos list holds SefazDocumentoEntity instead.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SefazDocumentoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

import java.util.List;

public interface CommandCarregaDocumentosSefaz extends CommandTransactional{

	void setSolicitacao(SolicitacaoAlvaraEntity solicitacao);

	List<SefazDocumentoEntity> getDocumentos();
}
