/*
 * Abstract facade that returns lists of CarteiraProfissionalEntity and TipoDocumentoEntity by
 * running commands through the inherited command container. Subclasses choose the command
 * instances by implementing the two abstract getters. Each public method fetches its command,
 * executes it, and then reads the result from that same object.
 */
package br.com.ralronex.portalarrecadacao.facade;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.portalarrecadacao.command.CommandBuscarTiposDocumentoResponsavelTecnico;
import br.com.ralronex.tributacao.command.CommandCarregaCarteirasProfissionais;
import br.com.ralronex.tributacao.domain.aise.CarteiraProfissionalEntity;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoEntity;

import java.util.List;

public abstract class FacadeAdicionaNumeroConselho extends Facade {

	private static final long serialVersionUID = 1L;

	protected abstract CommandCarregaCarteirasProfissionais getCommandCarregaListaCarteiraProfissional();

	protected abstract CommandBuscarTiposDocumentoResponsavelTecnico getCommandBuscarTiposDocumentoResponsavelTecnico();

	public List<CarteiraProfissionalEntity> carregaCarteirasProfissionais() throws BaseException {
		CommandCarregaCarteirasProfissionais command = getCommandCarregaListaCarteiraProfissional();
		// The result is read from the same command object after executeCommand returns, so the
		// getter must supply the instance that gets executed. Nothing is caught here, and the
		// method declares BaseException.
		getCommandContainer().executeCommand(command);
		return command.getCarteiraProfissional();
	}

	public List<TipoDocumentoEntity> buscarTiposDocumentoResponsavelTecnico() throws BaseException {
		CommandBuscarTiposDocumentoResponsavelTecnico command = getCommandBuscarTiposDocumentoResponsavelTecnico();
		// Follows the same execute-then-read sequence. The list returned is whatever
		// getTiposDocumento exposes after execution; no copy is made here.
		getCommandContainer().executeCommand(command);
		return command.getTiposDocumento();
	}

}
