package br.com.ralronex.portalarrecadacao.facade;

import br.com.ralronex.domain.Page;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarPessoasPorCpfCnpjOrderById;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarRestricoesAlvaraPorUsuarioCpfCnpj;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarUsuarioPorId;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarUsuarioPorSeletor;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarUsuariosPorModuloPaginado;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarCadastroRestricaoUsuarioAlvara;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarTipoDocUsuarioAlvara;
import br.com.ralronex.portalarrecadacao.command.CommandUsuarioAlvaraLaudoByUsuarioCpfCnpj;
import br.com.ralronex.portalarrecadacao.controller.dataModel.UsuarioDataModel;
import br.com.ralronex.tributacao.command.CommandCarregarUsuariosPorModulo;
import br.com.ralronex.tributacao.domain.aise.CadastroRestricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoUsuarioAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.domain.vo.UsuarioVo;
import br.com.ralronex.util.filter.HashMapEloFilter;
import br.com.ralronex.util.sql.Modulo;

import java.util.List;

/**
 * Each public method asks the subclass for its command, sets its inputs, executes it through the
 * command container and returns the command's output. No argument is validated or defaulted here,
 * so nulls reach the command unchanged.
 */
public abstract class FacadeUsuario extends Facade {	

	private static final long serialVersionUID = -3775932188524221589L;

	protected abstract CommandUsuarioAlvaraLaudoByUsuarioCpfCnpj getCommandUsuarioAlvaraLaudoByUsuarioCpfCnpj();	
	
	protected abstract CommandCarregarRestricoesAlvaraPorUsuarioCpfCnpj getCommandCarregarRestricoesAlvaraPorUsuarioCpfCnpj();
	
	protected abstract CommandCarregarUsuariosPorModulo getCommandCarregarUsuariosPorModulo();	
	
	protected abstract CommandSalvarTipoDocUsuarioAlvara getCommandSalvarTipoDocUsuarioAlvara();
	
	protected abstract CommandCarregarUsuariosPorModuloPaginado getCommandCarregarUsuariosPorModuloPaginado();
	
	protected abstract CommandCarregarUsuarioPorId getCommandCarregarUsuarioPorId();
	
	protected abstract CommandCarregarPessoasPorCpfCnpjOrderById getCommandCarregarPessoasPorCpfCnpjOrderById();
	
	protected abstract CommandCarregarUsuarioPorSeletor getCommandCarregarUsuarioPorSeletor();
	
	protected abstract CommandSalvarCadastroRestricaoUsuarioAlvara getCommandSalvarCadastroRestricaoUsuarioAlvara();
	
	/**
	 * Buscar informações do usuário por nome ou CPF/CNPJ
	 * 
	 * @param usuarioCpfCnpj
	 * @return UsuarioEntity
	 * @throws BaseException
	 */
	public UsuarioEntity getUsuarioAlvaraLaudoByUsuarioCpfCnpj(String usuarioCpfCnpj) throws BaseException {
		CommandUsuarioAlvaraLaudoByUsuarioCpfCnpj command = getCommandUsuarioAlvaraLaudoByUsuarioCpfCnpj();
		// No distinction is made here between a user name and a CPF/CNPJ. The value is passed as
		// is.
		command.setUsuarioOuCpfCnpj(usuarioCpfCnpj);
		getCommandContainer().executeCommand(command);
		return command.getUsuario();
	}
	
	/**
	 * Busca informação da restrição de alvará por nome ou CPF/CNPJ do usuário
	 * 
	 * @param usuarioCpfCnpj
	 * @return UsuarioEntity
	 * @throws BaseException
	 */
	public UsuarioEntity getRestricoesPorUsuarioCpfCnpj(String usuarioCpfCnpj) throws BaseException {
		CommandCarregarRestricoesAlvaraPorUsuarioCpfCnpj command = getCommandCarregarRestricoesAlvaraPorUsuarioCpfCnpj();
		// This takes the same input as the laudo lookup but runs a different command, so the
		// returned user comes from the restrictions query.
		command.setUsuarioOuCpfCnpj(usuarioCpfCnpj);
		getCommandContainer().executeCommand(command);
		return command.getUsuario();
	}
	
	/**
	 * Buscar informações de todos os usuários por módulo
	 * 
	 * @param modulo
	 * @return List<UsuarioEntity>
	 * @throws BaseException
	 */
	public List<UsuarioEntity> carregarUsuariosPorModulo(Modulo modulo) throws BaseException {
		// This overload has no paging and returns full entities. The paginated overload below
		// returns a Page of UsuarioVo instead.
		CommandCarregarUsuariosPorModulo command = getCommandCarregarUsuariosPorModulo();
		command.setModulo(modulo);
		getCommandContainer().executeCommand(command);
		return command.getUsuarios();
	}

	/**
	 * Buscar informações de todos os usuários por módulo com paginação
	 * 
	 * @param usuarioDataModel
	 * @param pagina
	 * @param tamanhoPagina
	 * @return Page<UsuarioVo>
	 * @throws BaseException
	 */
	public Page<UsuarioVo> carregarUsuariosPorModulo(UsuarioDataModel usuarioDataModel, int pagina, int tamanhoPagina) throws BaseException {
		CommandCarregarUsuariosPorModuloPaginado command = getCommandCarregarUsuariosPorModuloPaginado();
		// Page number and page size are passed unchanged. No range check happens here, so a zero
		// or negative size reaches the command as is.
		command.setPagina(pagina);
		command.setTamanhoPagina(tamanhoPagina);
		command.setUsuarioDataModel(usuarioDataModel);		
		getCommandContainer().executeCommand(command);
		return command.getUsuarios();
	}
	
	/**
	 * Salvar uma lista de tipo de documentos de alvará para o usuário.
	 * 
	 * @param usuarioSelecionado
	 * @return List<TipoDocumentoUsuarioAlvaraEntity>
	 * @throws BaseException
	 */
	public List<TipoDocumentoUsuarioAlvaraEntity> salvarTipoDocUsuarioAlvara(UsuarioEntity usuarioSelecionado)
			throws BaseException {
		CommandSalvarTipoDocUsuarioAlvara command = getCommandSalvarTipoDocUsuarioAlvara();
		// The input is the whole user. The saved document types are read back from the command
		// after execution, not from the user object.
		command.setUsuarioAlvara(usuarioSelecionado);
		getCommandContainer().executeCommand(command);
		return command.getTipoDocumentoUsuarioAlvara();
	}
	
	/**
	 * Buscar pelo usuário do ID especificado e traz todos os dados dele.
	 * 
	 * @param idUsuario
	 * @return UsuarioEntity
	 * @throws BaseException
	 */
	public UsuarioEntity carregaUsuarioPorId(String idUsuario) throws BaseException {
		CommandCarregarUsuarioPorId command = getCommandCarregarUsuarioPorId();
		// The id is a String here and is passed to the command without conversion.
		command.setIdUsuario(idUsuario);
		getCommandContainer().executeCommand(command);
		return command.getUsuario();
	}
	
	/**
	 * Carrega todas as pessoas cadastradas com o CPF/CNPJ informado, ordenado por id.
	 * 
	 * @param cpfCnpj
	 * @return List<PessoaEntity>
	 * @throws BaseException
	 */
	public List<PessoaEntity> carregaPessoasOrderById(String cpfCnpj) throws BaseException {
		CommandCarregarPessoasPorCpfCnpjOrderById command = getCommandCarregarPessoasPorCpfCnpjOrderById();
		command.setCpfCnpj(cpfCnpj);
		getCommandContainer().executeCommand(command);
		return command.getPessoas();
	}
	
	/**
	 * Busca Usuário por seletor.
	 * 
	 * @param filtro
	 * @return List<UsuarioEntity>
	 * @throws BaseException
	 */
	
	public List<UsuarioEntity> carregarUsuarioPorSeletor(HashMapEloFilter filtro)
			throws BaseException {
		CommandCarregarUsuarioPorSeletor command = getCommandCarregarUsuarioPorSeletor();
		// The filter is handed over as built by the caller, and this method adds no criteria.
		command.setFilter(filtro);
		getCommandContainer().executeCommand(command);
		return command.getUsuarios();
	}
	
	/**
	 * Salvar uma lista de cadastros de restrição de alvará para o usuário.
	 * 
	 * @param usuarioSelecionado
	 * @return List<CadastroRestricaoAlvaraEntity>
	 * @throws BaseException
	 */
	public List<CadastroRestricaoAlvaraEntity> salvarCadastroRestricaoUsuarioAlvara(UsuarioEntity usuarioSelecionado)
			throws BaseException {
		CommandSalvarCadastroRestricaoUsuarioAlvara command = getCommandSalvarCadastroRestricaoUsuarioAlvara();
		// As with the document-type save, the input is the whole user and the result is the list
		// the command holds after running.
		command.setUsuarioAlvara(usuarioSelecionado);
		getCommandContainer().executeCommand(command);
		return command.getCadastroRestricaoUsuarioAlvara();
	}
}
