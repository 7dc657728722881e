/*
 * Declares a Command that takes an array of Long codigos and returns a PessoaMobiliarioEntity list
 * from getListaTipoPessoa.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.PessoaMobiliarioEntity;

import java.util.List;

public interface CommandCarregaListaTipoPessoaPorCodigo extends Command {

	public List<PessoaMobiliarioEntity> getListaTipoPessoa();

	public void setCodigos(Long[] codigos);
	
}
