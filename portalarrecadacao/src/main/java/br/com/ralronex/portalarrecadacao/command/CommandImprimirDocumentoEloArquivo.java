/*
 * Command contract that takes a Long id through setIdArquivoDocumento and returns one
 * ArquivoDocumentoAlvaraEntity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.ArquivoDocumentoAlvaraEntity;

public interface CommandImprimirDocumentoEloArquivo extends Command{

	public void setIdArquivoDocumento(Long idArquivoDocumento);
	public ArquivoDocumentoAlvaraEntity getArquivoDocumentoAlvara();
}
