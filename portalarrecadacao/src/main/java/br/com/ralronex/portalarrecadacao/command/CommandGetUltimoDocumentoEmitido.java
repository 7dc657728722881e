/*
 * Command contract that takes a Long tipoDocumento and a CadastroGeralAisePK and returns one
 * DocumentoAiseEntity from getDocumento.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.DocumentoAiseEntity;

public interface CommandGetUltimoDocumentoEmitido extends Command{

	public void setTipoDocumento(Long tipoDocumento);
	public DocumentoAiseEntity getDocumento();
	public void setCadastroGeral(CadastroGeralAisePK pk);
}
