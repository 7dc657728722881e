/*
 * Command contract with two inputs, a SolicitacaoAlvaraEntity and a
 * TipoConfiguracaoAtividadeDocEnum value, that answers with a primitive boolean whether a document
 * exists for that request under that configuration type.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.tributacao.enumerator.TipoConfiguracaoAtividadeDocEnum;

public interface CommandPossuiDocumentoParaAtividade extends Command {

	public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao);

	public void setTipoConfiguracaoAtividadeDocEnum(TipoConfiguracaoAtividadeDocEnum tipoConfiguracaoAtividadeDocEnum);

	public boolean possuiDocumento();

}
