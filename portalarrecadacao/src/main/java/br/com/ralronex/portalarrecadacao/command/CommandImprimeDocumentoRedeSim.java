/*
 * Command contract with inputs only, a SolicitacaoAlvaraEntity and a DocumentoTipoEnum; it
 * declares no getter, so it exposes no result.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.tributacao.enumerator.DocumentoTipoEnum;

public interface CommandImprimeDocumentoRedeSim extends Command{

	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara);
	public void setTipoDocumento(DocumentoTipoEnum tipoDocumentoEnum);
}
