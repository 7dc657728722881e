/*
 * Offers two CNAE lookups, each built the same way: fetch a command from an abstract getter, set
 * its input, run it through the inherited command container, and read the result from that same
 * command. One lookup turns a CnaeEntity into its AtividadeCnaeEntity list, and the other turns a
 * list of CNAE code strings into CnaeEntity objects.
 */
package br.com.ralronex.portalarrecadacao.facade;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaAtividadeCnae;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaCnaePorCodigoCnae;
import br.com.ralronex.tributacao.domain.aise.AtividadeCnaeEntity;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;

import java.util.List;

public abstract class FacadeAtividadeCnae extends Facade{

	private static final long	serialVersionUID	= 1L;

	protected abstract CommandCarregaListaAtividadeCnae getCommandCarregaListaAtividadeCnae();
	protected abstract CommandCarregaListaCnaePorCodigoCnae getCommandCarregaListaCnaePorCodigoCnae();
	
	public List<AtividadeCnaeEntity> carregarAtividadesByCnae(CnaeEntity cnaeEntity) throws BaseException{
		final CommandCarregaListaAtividadeCnae command = this.getCommandCarregaListaAtividadeCnae();
		command.setCnae(cnaeEntity);
		this.getCommandContainer().executeCommand(command);
		
		return command.getAtividadeCnae();
	}
	
	/**
	 * The codes must be set before executeCommand, and the list is taken from getCnaes only after
	 * the container has run the command.
	 */
	public List<CnaeEntity> carregarCnaesPorCodigoCnae(List<String> codigos) throws BaseException{
		final CommandCarregaListaCnaePorCodigoCnae command = this.getCommandCarregaListaCnaePorCodigoCnae();
		command.setCodigos(codigos);
		this.getCommandContainer().executeCommand(command);
		
		return command.getCnaes();
	}
}
