/*
 * Command contract that identifies a document by tipoDocumento, a CadastroGeralAisePK and
 * numeroDoc, then answers isDocumentoCancelado as a primitive boolean.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;

public interface CommandVerificaSeDocumentoCancelado extends Command {
	public void setTipoDocumento(Long tipoDocumento);
	public void setCadastroGeral(CadastroGeralAisePK cadastroGeral);
	public void setNumeroDoc(Long numeroDoc);
	public boolean isDocumentoCancelado();
}
