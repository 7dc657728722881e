/*
 * Declares a command with no input setters whose single output is one DocumentoTipoEntity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.DocumentoTipoEntity;

public interface CommandCarregaDocumentoTipoAlvaraLocalizacao extends Command{

	public DocumentoTipoEntity getDocumentoTipoAlvaraLocalizacao();

}
