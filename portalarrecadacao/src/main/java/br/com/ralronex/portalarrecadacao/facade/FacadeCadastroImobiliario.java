/*
 * Puts eight lookups behind one call pattern. Each public method gets a command from its abstract
 * getter, sets the inputs on it, hands it to the inherited command container for execution, and
 * then reads the answer back from that same command object. Because the commands carry both
 * arguments and results, inputs have to be set before executeCommand and results read only after
 * it. Concrete subclasses supply the command instances, and this class declares no fields apart
 * from serialVersionUID.
 */
package br.com.ralronex.portalarrecadacao.facade;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.portalarrecadacao.command.CommandBuscaEnderecoImobiliarioPrincipal;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaCadastroImobiliario;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaCadastroImobiliarioPorCodigoOuInscricao;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaImagemImobiliario;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaImobiliarioSegmentoPorCadastroImobiliario;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaLogradouros;
import br.com.ralronex.portalarrecadacao.command.CommandRecuperarTestadaCadastroGeral;
import br.com.ralronex.portalarrecadacao.command.CommandRestricaoAlvaraIsencaoImobiliario;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.VisualizarLoteEnvio;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioSegmentoEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioTestadaEntity;
import br.com.ralronex.tributacao.domain.aise.EnderecoCadastroAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.EnderecoCadastroGeralEntity;

import java.util.List;

public abstract class FacadeCadastroImobiliario extends Facade {

	private static final long serialVersionUID = 1L;

	/**
	 * A subclass implements each abstract getter and decides there whether it returns a new or a
	 * shared command. That matters because the public methods below change the command's inputs
	 * before running it.
	 */
	protected abstract CommandCarregaCadastroImobiliario getCommandCarregaCadastroImobiliario();

	protected abstract CommandCarregaLogradouros getCommandCarregaLogradouros();
	
	protected abstract CommandBuscaEnderecoImobiliarioPrincipal getCommandBuscaEnderecoImobiliarioPrincipal();
	
	protected abstract CommandCarregaImagemImobiliario getCommandCarregaImagemImobiliario();
		
	protected abstract CommandRestricaoAlvaraIsencaoImobiliario getCommandRestricaoAlvaraIsencaoImobiliario();

	protected abstract CommandCarregaImobiliarioSegmentoPorCadastroImobiliario getCommandCarregaImobiliarioSegmentoPorCadastroImobiliairo();

	protected abstract CommandRecuperarTestadaCadastroGeral getCommandRecuperarTestadaCadastroGeral();

	protected abstract CommandCarregaCadastroImobiliarioPorCodigoOuInscricao getCommandCarregaCadastroImobiliarioPorCodigoOuInscricao();
		
	/**
	 * Both identifiers are Long values and are not checked for null here. The single record is
	 * read from the command once the container has run it.
	 */
	public CadastroImobiliarioEntity getCadastroImobiliarioPorCodigo(Long tipoCadastro, Long cadastroGeral) throws BaseException {
		CommandCarregaCadastroImobiliario command = getCommandCarregaCadastroImobiliario();
		command.setTipoCadastro(tipoCadastro);
		command.setCadastroGeral(cadastroGeral);
		getCommandContainer().executeCommand(command);
		return command.getCadastroImobiliario();
	}

	/**
	 * Searches by a free-text description and returns the command's list of
	 * EnderecoCadastroAlvaraEntity objects, not property entities.
	 */
	public List<EnderecoCadastroAlvaraEntity> getCadastroImobiliarioPorEndereco(String descricao) throws BaseException {
		CommandCarregaLogradouros command = getCommandCarregaLogradouros();
		command.setDescricao(descricao);
		getCommandContainer().executeCommand(command);
		return command.getEnderecos();
	}

	/**
	 * Looks up by a single numeric code and returns the address entity the command holds after
	 * execution.
	 */
	public EnderecoCadastroGeralEntity getBuscaEnderecoImobiliarioPrincipal(Long codigo) throws BaseException {
		CommandBuscaEnderecoImobiliarioPrincipal command = getCommandBuscaEnderecoImobiliarioPrincipal();
		command.setCodigo(codigo);
		getCommandContainer().executeCommand(command);
		return command.getBuscaEnderecoImobiliarioPrincipal();
	}

	/**
	 * Unlike the other methods, this one takes a web-service request object and returns raw bytes,
	 * read through retornarImagemImobiliario rather than a get-prefixed accessor.
	 */
	public byte[] carregarImagemImobiliarioPorWS(VisualizarLoteEnvio envio) throws BaseException {
		CommandCarregaImagemImobiliario cmd = getCommandCarregaImagemImobiliario();
		cmd.setVisualizarLoteEnvio(envio);
		getCommandContainer().executeCommand(cmd);
		return cmd.retornarImagemImobiliario();
	}	

	/**
	 * Returns the command's restriction flag for the given record. The decision itself is made
	 * inside the command, not in this facade.
	 */
	public boolean verificaRestricaoIsencaoImobiliario(CadastroImobiliarioEntity cadastroImobiliario) throws BaseException {		    	
		CommandRestricaoAlvaraIsencaoImobiliario command = getCommandRestricaoAlvaraIsencaoImobiliario();
		command.setCadastroImobiliario(cadastroImobiliario);
		getCommandContainer().executeCommand(command);	
		return command.getRestricao();
	}

	/**
	 * Calls getCommandCarregaImobiliarioSegmentoPorCadastroImobiliairo, the getter declared above
	 * with that spelling, and returns the segment list the command holds after execution.
	 */
	public List<CadastroImobiliarioSegmentoEntity> carregaSegmentoPorCadastroImobiliario(CadastroGeralAiseEntity cadastroGeral) throws BaseException {
		CommandCarregaImobiliarioSegmentoPorCadastroImobiliario command = getCommandCarregaImobiliarioSegmentoPorCadastroImobiliairo();
		command.setCadastroGeral(cadastroGeral);
		getCommandContainer().executeCommand(command);
		return command.getImobiliarioSegmento();
	}
	
	/**
	 * Follows the same flow keyed by the general registry entity, but returns a single testada
	 * entity instead of a list.
	 */
	public CadastroImobiliarioTestadaEntity recuperarTestada(CadastroGeralAiseEntity cadastroGeral) throws BaseException {
		CommandRecuperarTestadaCadastroGeral command = getCommandRecuperarTestadaCadastroGeral();
		command.setCadastroGeral(cadastroGeral);
		getCommandContainer().executeCommand(command);
		return command.getCadastroImobiliarioTestadaEntity();
	}
	
	/**
	 * Takes the code as a String, unlike the Long used in getCadastroImobiliarioPorCodigo, and
	 * returns a list of property entities from the command.
	 */
	public List<CadastroImobiliarioEntity> getCadastroImobiliarioPorCodigoOuInscricaoCadastral(String codigo) throws BaseException {
		CommandCarregaCadastroImobiliarioPorCodigoOuInscricao command = getCommandCarregaCadastroImobiliarioPorCodigoOuInscricao();
		command.setCodigo(codigo);
		getCommandContainer().executeCommand(command);
		return command.getCadastroImobiliario();
	}
				
}
