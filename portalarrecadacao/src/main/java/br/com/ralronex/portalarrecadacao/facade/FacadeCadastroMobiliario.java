/*
 * Gives the cadastro mobiliário screens one method per operation. These cover city, bairro and
 * logradouro lookups; lists of capital, registro mercantil and person types; people and their
 * latest contact; and cadastros mobiliários with their inscription type, contrato social,
 * situation and exemption. They also run validations and updates on a SolicitacaoAlvaraEntity.
 * Every public method takes the same steps: it obtains its command from an abstract getter, sets
 * the inputs, hands the command to getCommandContainer().executeCommand and reads any result back
 * from that same command. The facade keeps no state of its own between calls.
 */
package br.com.ralronex.portalarrecadacao.facade;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.portalarrecadacao.command.CommandAddComplemento;
import br.com.ralronex.portalarrecadacao.command.CommandAlterarSituacaoMobiliario;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaCadMobiliarioPorCpfCnpj;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaCadastroMobiliarioPorCpfCnpj;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaPessoasPorCpfCnpj;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaTipoCapitalSocial;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaTipoPessoaMobiliario;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaTipoPessoaPorCodigo;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaTipoRegistroMercantil;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaUltimoContatoPessoa;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaUltimoContratoSocial;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarMobiliarioPorCodigo;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarTipoInscricaoDoCadastroMobiliario;
import br.com.ralronex.portalarrecadacao.command.CommandGetParametroGeral;
import br.com.ralronex.portalarrecadacao.command.CommandMensagemTipoInscricao;
import br.com.ralronex.portalarrecadacao.command.CommandValidaRegraCnpj;
import br.com.ralronex.portalarrecadacao.command.CommandValidarImobiliarioVinculadoMobiliario;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaCadastroPessoaDuplicado;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaIsencaoCadastroGeral;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaSituacaoCadastroMobiliario;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.MensagemTipoInscricaoVo;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroGeralEnum;
import br.com.ralronex.tributacao.command.CommandBuscaCidadePorId;
import br.com.ralronex.tributacao.command.CommandCarregaListaBairroPorDescricaoECidade;
import br.com.ralronex.tributacao.command.CommandCarregaListaCidadePorDescricao;
import br.com.ralronex.tributacao.command.CommandCarregaListaLogradouroPorCidade;
import br.com.ralronex.tributacao.domain.CidadeEntity;
import br.com.ralronex.tributacao.domain.aise.BairroEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralIsencaoEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.ContatoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialEntity;
import br.com.ralronex.tributacao.domain.aise.LogradouroEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioSituacaoEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.TipoCapitalSocialEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.TipoRegistroMercantilEntity;
import br.com.ralronex.tributacao.enumerator.SituacaoMobiliarioAlvaraEnum;

import java.util.List;

/**
 * Facade for the cadastro mobiliário screens: the address lookups, people and registrations of
 * the request. Each method runs one prototype command through the container.
 */
public abstract class FacadeCadastroMobiliario extends Facade {

	private static final long serialVersionUID = -4437164283412330915L;

	/**
	 * A concrete subclass implements each getter. A method writes the inputs onto the returned
	 * command and reads the output off the same instance after execution. The instance therefore
	 * serves one call from start to end, and a command shared between concurrent calls would mix
	 * their inputs and results.
	 */
	protected abstract CommandBuscaCidadePorId getCommandBuscaCidadePorId();
	protected abstract CommandCarregaListaCidadePorDescricao getCommandCarregaListaCidadePorDescricao();
	protected abstract CommandCarregaListaLogradouroPorCidade getCommandCarregaListaLogradouroPorCidade();
	protected abstract CommandCarregaListaBairroPorDescricaoECidade getCommandCarregaListaBairroPorDescricaoECidade();
	protected abstract CommandCarregaListaTipoCapitalSocial getCommandCarregaListaTipoCapitalSocial();
	protected abstract CommandCarregaListaTipoRegistroMercantil getCommandCarregaListaTipoRegistroMercantil();
	protected abstract CommandCarregaListaTipoPessoaMobiliario getCommandCarregaListaTipoPessoaMobiliario();
	protected abstract CommandCarregaListaTipoPessoaPorCodigo getCommandCarregaListaTipoPessoaPorCodigo();
	protected abstract CommandCarregaListaPessoasPorCpfCnpj getCommandCarregaListaPessoasPorCpfCnpj();
	protected abstract CommandVerificaCadastroPessoaDuplicado getCommandVerificaCadastroPessoaDuplicado();
	protected abstract CommandCarregaUltimoContatoPessoa getCommandCarregaUltimoContatoPessoa();
	protected abstract CommandCarregaCadMobiliarioPorCpfCnpj getCommandCarregaCadMobiliarioPorCpfCnpj();
	protected abstract CommandCarregaCadastroMobiliarioPorCpfCnpj getCommandCarregaCadastroMobiliarioPorCpfCnpj();
	protected abstract CommandCarregarMobiliarioPorCodigo getCommandCarregarMobiliarioPorCodigo();
	protected abstract CommandCarregarTipoInscricaoDoCadastroMobiliario getCommandCarregarTipoInscricaoDoCadastroMobiliario();
	protected abstract CommandMensagemTipoInscricao getCommandMensagemTipoInscricao();
	protected abstract CommandCarregaUltimoContratoSocial getCommandCarregaUltimoContratoSocial();
	protected abstract CommandVerificaSituacaoCadastroMobiliario getCommandVerificaSituacaoCadastroMobiliario();
	protected abstract CommandVerificaIsencaoCadastroGeral getCommandVerificaIsencaoCadastroGeral();
	protected abstract CommandValidarImobiliarioVinculadoMobiliario getCommandValidarImobiliarioVinculadoMobiliario();
	protected abstract CommandValidaRegraCnpj getCommandValidaRegraCnpj();
	protected abstract CommandAddComplemento getCommandAddComplemento();
	protected abstract CommandAlterarSituacaoMobiliario getCommandAlterarSituacaoMobiliario();
	protected abstract CommandGetParametroGeral getCommandGetParametroGeral();

	/**
	 * The id goes to the command unchecked; what a null or unknown id returns is left to the
	 * command.
	 */
	public CidadeEntity buscaCidadePorId(Long id) throws BaseException {
		CommandBuscaCidadePorId command = getCommandBuscaCidadePorId();
		command.setId(id);
		getCommandContainer().executeCommand(command);
		return command.getCidade();
	}

	/**
	 * Same result getter name as in buscaCidadePorId, but here getCidade yields the list of cities
	 * that match the description.
	 */
	public List<CidadeEntity> carregaListaCidadePorDescricao(String descricao) throws BaseException {
		CommandCarregaListaCidadePorDescricao command = getCommandCarregaListaCidadePorDescricao();
		command.setDescricao(descricao);
		getCommandContainer().executeCommand(command);
		return command.getCidade();
	}

	/**
	 * The city code and the logradouro text both reach the command before it runs; the matches
	 * come back through getEnderecos.
	 */
	public List<LogradouroEntity> carregaListaLogradouroPorCidade(Long codCidade, String descLogradouro) throws BaseException {
		CommandCarregaListaLogradouroPorCidade command = getCommandCarregaListaLogradouroPorCidade();
		command.setCodCidade(codCidade);
		command.setDescLogradouro(descLogradouro);
		getCommandContainer().executeCommand(command);
		return command.getEnderecos();
	}

	/**
	 * The city code and the description are both set before execution; the bairros are read back
	 * from getBairroPorCidade.
	 */
	public List<BairroEntity> carregaListaBairroPorDescricaoECidade(Long codCidade, String descricao) throws BaseException {
		CommandCarregaListaBairroPorDescricaoECidade command = getCommandCarregaListaBairroPorDescricaoECidade();
		command.setCodCidade(codCidade);
		command.setDecricao(descricao);
		getCommandContainer().executeCommand(command);
		return command.getBairroPorCidade();
	}

	/**
	 * Takes no input: the command runs as obtained, and its full list of capital types is
	 * returned.
	 */
	public List<TipoCapitalSocialEntity> buscarTodosTipoCapitalSocial() throws BaseException {
		CommandCarregaListaTipoCapitalSocial command = getCommandCarregaListaTipoCapitalSocial();
		getCommandContainer().executeCommand(command);
		return command.getListarTodos();
	}

	/**
	 * Same no-input pattern as buscarTodosTipoCapitalSocial, for the registro mercantil types.
	 */
	public List<TipoRegistroMercantilEntity> buscarTodosRegistrosMercantis() throws BaseException {
		CommandCarregaListaTipoRegistroMercantil command = getCommandCarregaListaTipoRegistroMercantil();
		getCommandContainer().executeCommand(command);
		return command.getListarTodos();
	}

	/**
	 * Returns the complete list of person types, without a filter; see
	 * carregaListaPessoaMobiliarioPorCodigo for a filtered one.
	 */
	public List<PessoaMobiliarioEntity> carregaListaTipoPessoaMobiliario() throws BaseException {
		CommandCarregaListaTipoPessoaMobiliario command = getCommandCarregaListaTipoPessoaMobiliario();
		getCommandContainer().executeCommand(command);
		return command.getCarregaListaTipoPessoaMobiliario();
	}

	/**
	 * The array of codes is handed over as is; how an empty or null array behaves belongs to the
	 * command.
	 */
	public List<PessoaMobiliarioEntity> carregaListaPessoaMobiliarioPorCodigo(Long[] codigos) throws BaseException {
		CommandCarregaListaTipoPessoaPorCodigo command = getCommandCarregaListaTipoPessoaPorCodigo();
		command.setCodigos(codigos);
		getCommandContainer().executeCommand(command);
		return command.getListaTipoPessoa();
	}

	/**
	 * Returns every person the command finds for the CPF/CNPJ, unlike
	 * getVerificarCadMobiliarioImobiliarioByPessoa, which returns a single one.
	 */
	public List<PessoaEntity> carregaListaPessoasPorCpfCnpj(String cpfCnpj) throws BaseException {
		CommandCarregaListaPessoasPorCpfCnpj command = getCommandCarregaListaPessoasPorCpfCnpj();
		command.setCpfCnpj(cpfCnpj);
		getCommandContainer().executeCommand(command);
		return command.getPessoas();
	}

	/**
	 * Null when nobody has the CPF/CNPJ. Among several people with it, the one with the most
	 * cadastros mobiliários and imobiliários is returned.
	 */
	public PessoaEntity getVerificarCadMobiliarioImobiliarioByPessoa(String cnpjCpf) throws BaseException {
		CommandVerificaCadastroPessoaDuplicado command = getCommandVerificaCadastroPessoaDuplicado();
		command.setCnpjCpf(cnpjCpf);
		getCommandContainer().executeCommand(command);
		return command.getPessoa();
	}

	/**
	 * Takes the whole PessoaEntity rather than a CPF/CNPJ, and returns one contact, not a list.
	 */
	public ContatoPessoaEntity carregarUltimoContatoPessoa(PessoaEntity pessoa) throws BaseException {
		CommandCarregaUltimoContatoPessoa command = getCommandCarregaUltimoContatoPessoa();
		command.setPessoa(pessoa);
		getCommandContainer().executeCommand(command);
		return command.getContatoPessoa();
	}

	/**
	 * Returns one cadastro through CommandCarregaCadMobiliarioPorCpfCnpj, whereas
	 * carregaCadastrosMobiliarios uses a different command and returns a list.
	 */
	public CadastroMobiliarioEntity carregaCadMobiliarioPorCpfCnpj(String cpfCnpj) throws BaseException {
		CommandCarregaCadMobiliarioPorCpfCnpj command = getCommandCarregaCadMobiliarioPorCpfCnpj();
		command.setCpfCnpj(cpfCnpj);
		getCommandContainer().executeCommand(command);
		return command.getCadastroMobiliario();
	}

	/**
	 * The list variant of the CPF/CNPJ lookup, read from getCarregaCadastrosMobiliarios after
	 * execution.
	 */
	public List<CadastroMobiliarioEntity> carregaCadastrosMobiliarios(String cpfcnpj) throws BaseException {
		CommandCarregaCadastroMobiliarioPorCpfCnpj command = getCommandCarregaCadastroMobiliarioPorCpfCnpj();
		command.setCpfcnpj(cpfcnpj);
		getCommandContainer().executeCommand(command);
		return command.getCarregaCadastrosMobiliarios();
	}

	/**
	 * Looks the cadastro up by its code rather than by CPF/CNPJ.
	 */
	public CadastroMobiliarioEntity carregarMobiliarioPorCodigo(Long codigo) throws BaseException {
		CommandCarregarMobiliarioPorCodigo command = getCommandCarregarMobiliarioPorCodigo();
		command.setCodigo(codigo);
		getCommandContainer().executeCommand(command);
		return command.getCadastroMobiliario();
	}

	/**
	 * Its return type is the parameter of definirMensagemTipoInscricao, which turns an inscription
	 * type into a MensagemTipoInscricaoVo.
	 */
	public TipoInscricaoAlvaraEntity carregarTipoInscricaoDoCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario) throws BaseException {
		CommandCarregarTipoInscricaoDoCadastroMobiliario command = getCommandCarregarTipoInscricaoDoCadastroMobiliario();
		command.setCadastroMobiliario(cadastroMobiliario);
		getCommandContainer().executeCommand(command);
		return command.getTipoInscricaoAlvara();
	}

	public MensagemTipoInscricaoVo definirMensagemTipoInscricao(TipoInscricaoAlvaraEntity tipoInscricao) throws BaseException {
		CommandMensagemTipoInscricao command = getCommandMensagemTipoInscricao();
		command.setTipoInscricao(tipoInscricao);
		getCommandContainer().executeCommand(command);
		return command.getMensagem();
	}

	/**
	 * Takes the cadastro entity and returns a single contrato social, read from the command after
	 * it runs.
	 */
	public ContratoSocialEntity getUltimoContratoSocial(CadastroMobiliarioEntity cadastroMobiliario) throws BaseException {
		CommandCarregaUltimoContratoSocial command = getCommandCarregaUltimoContratoSocial();
		command.setCadastroMobiliario(cadastroMobiliario);
		getCommandContainer().executeCommand(command);
		return command.getContratoSocial();
	}

	/**
	 * The Long argument is set as codigoCadastroGeral, so it is a cadastro geral code, not the
	 * code of a cadastro mobiliário.
	 */
	public MobiliarioSituacaoEntity verificaSituacaoCadastroMobiliario(Long cadastroGeral) throws BaseException {
		CommandVerificaSituacaoCadastroMobiliario command = getCommandVerificaSituacaoCadastroMobiliario();
		command.setCodigoCadastroGeral(cadastroGeral);
		getCommandContainer().executeCommand(command);
		return command.getVerificaSituacaoCadastroMobiliario();
	}

	/**
	 * The caller supplies the list of exemptions to judge; the command's verdict is read from
	 * isIsento.
	 */
	public Boolean verificaIsencaoCadastroGeral(List<CadastroGeralIsencaoEntity> isencoes) throws BaseException {
		CommandVerificaIsencaoCadastroGeral command = getCommandVerificaIsencaoCadastroGeral();
		command.setIsencoes(isencoes);
		getCommandContainer().executeCommand(command);
		return command.isIsento();
	}

	/**
	 * No value is returned, so the command can report only through a BaseException, through
	 * changes to the entity passed in, or through stored data.
	 */
	public void validarImobiliarioVinculadoMobiliario(CadastroMobiliarioEntity cadastroMobiliario) throws BaseException {
		CommandValidarImobiliarioVinculadoMobiliario command = getCommandValidarImobiliarioVinculadoMobiliario();
		command.setCadastroMobiliario(cadastroMobiliario);
		getCommandContainer().executeCommand(command);
	}

	/**
	 * The flag travels to the command together with the request; whether an existing cadastro
	 * produces a restriction is decided there.
	 */
	public void validaRegraCnpj(SolicitacaoAlvaraEntity solicitacaoAlvara, boolean geraRestricaoCadastroExistente) throws BaseException {
		CommandValidaRegraCnpj command = getCommandValidaRegraCnpj();
		command.setSolicitacaoAlvara(solicitacaoAlvara);
		command.setGeraRestricaoCadastroExistente(geraRestricaoCadastroExistente);
		getCommandContainer().executeCommand(command);
	}

	/**
	 * The request and the complement text are both set before execution; nothing is returned.
	 */
	public void addComplemento(SolicitacaoAlvaraEntity solicitacao, String complemento) throws BaseException {
		CommandAddComplemento command = getCommandAddComplemento();
		command.setSolicitacao(solicitacao);
		command.setComplemento(complemento);
		getCommandContainer().executeCommand(command);
	}

	/**
	 * Sets the new SituacaoMobiliarioAlvaraEnum on the command together with the request it
	 * applies to.
	 */
	public void alterarSituacaoMobiliario(SolicitacaoAlvaraEntity solicitacaoAlvara, SituacaoMobiliarioAlvaraEnum situacaoMobiliario) throws BaseException {
		CommandAlterarSituacaoMobiliario command = getCommandAlterarSituacaoMobiliario();
		command.setSolicitacaoAlvara(solicitacaoAlvara);
		command.setSituacaoMobiliario(situacaoMobiliario);
		getCommandContainer().executeCommand(command);
	}

	/**
	 * Returns the parameter's value as a String; any conversion to a number or flag is left to the
	 * caller.
	 */
	public String getParametroGeral(ParametroGeralEnum param) throws BaseException {
		CommandGetParametroGeral command = getCommandGetParametroGeral();
		command.setParam(param);
		getCommandContainer().executeCommand(command);
		return command.getValorParametro();
	}

}
