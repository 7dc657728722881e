package br.com.ralronex.tributacao.facade;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.tributacao.command.CommandBuscaSeletor;
import br.com.ralronex.tributacao.command.CommandBuscaUsuarioSeletorByModuloUsuario;
import br.com.ralronex.tributacao.command.CommandBuscarSeletoresUsuarioPorModulo;
import br.com.ralronex.tributacao.command.CommandCarregaListaAcessoWebTipoPermissaoPorModulos;
import br.com.ralronex.tributacao.command.CommandCarregaParametroGeral;
import br.com.ralronex.tributacao.command.CommandCarregarListaUsuariosAcessoWebPorNomeCpfSituacao;
import br.com.ralronex.tributacao.command.CommandCriaUsuarioAlvara;
import br.com.ralronex.tributacao.command.CommandEfetuaLoginAise;
import br.com.ralronex.tributacao.command.CommandEfetuaLoginUnico;
import br.com.ralronex.tributacao.command.CommandGetValorParamGeral;
import br.com.ralronex.tributacao.command.CommandIncluiAcessoWeb;
import br.com.ralronex.tributacao.command.CommandIncluiUsuario;
import br.com.ralronex.tributacao.command.CommandLoadAppWebConf;
import br.com.ralronex.tributacao.command.CommandSalvaPessoa;
import br.com.ralronex.tributacao.command.CommandVerificaAcessoWeb;
import br.com.ralronex.tributacao.command.CommandVerificaUsuario;
import br.com.ralronex.tributacao.domain.AcessoWebEntity;
import br.com.ralronex.tributacao.domain.AcessoWebTipoPermissaoEntity;
import br.com.ralronex.tributacao.domain.AppWebConfEntity;
import br.com.ralronex.tributacao.domain.EntidadeEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.aise.SeletorEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioSeletorEntity;
import br.com.ralronex.tributacao.domain.vo.AcessoWebVo;
import br.com.ralronex.util.sql.Modulo;

import java.util.List;

import org.springframework.security.authentication.AuthenticationManager;

/**
 * Each public method follows the same order: get a command from its abstract getter, set its
 * inputs, run it through the command container, then read the result from that same command.
 * Reading the result before executeCommand, or setting inputs after it, would give a result that
 * does not match the inputs.
 */
public abstract class FacadeLoginAise extends Facade {


	private static final long serialVersionUID = 1L;

	private static final String VALIDACRIACAOUSUARIO = "VALIDACRIACAOUSUARIO";

	private static final String INTEGRADOISSEXTERNO = "INTEGRADOISSEXTERNO";

	/**
	 * Subclasses decide where each command comes from. Every facade method sets all of its
	 * command's inputs before running it.
	 */
	protected abstract CommandVerificaUsuario getCommandVerificaUsuario();

    protected abstract CommandSalvaPessoa getCommandSalvaPessoa();

    protected abstract CommandIncluiUsuario getCommandIncluiUsuario();

    protected abstract CommandBuscaSeletor getCommandBuscaSeletor();

    protected abstract CommandGetValorParamGeral getCommandGetValorParametroGeral();

    protected abstract CommandBuscaUsuarioSeletorByModuloUsuario getCommandBuscaUsuarioSeletorByModuloUsuario();

    protected abstract CommandCriaUsuarioAlvara getCommandCriaUsuarioAlvara();

    protected abstract CommandVerificaAcessoWeb getCommandVerificaAcessoWeb();

    protected abstract CommandIncluiAcessoWeb getCommandIncluiAcessoWeb();

    protected abstract CommandCarregaParametroGeral getCommandCarregaParametroGeral();

    protected abstract CommandCarregaListaAcessoWebTipoPermissaoPorModulos getCommandCarregaListaAcessoWebTipoPermissaoPorModulos();

    protected abstract CommandEfetuaLoginAise getCommandEfetuaLoginAise();

    protected abstract CommandEfetuaLoginUnico getCommandEfetuaLoginUnico();

    protected abstract CommandCarregarListaUsuariosAcessoWebPorNomeCpfSituacao getCommandCarregarListaUsuariosAcessoWebPorNomeCpfSituacao();

    protected abstract CommandLoadAppWebConf getCommandLoadAppWebConf();

    protected abstract CommandBuscarSeletoresUsuarioPorModulo getCommandBuscarSeletoresUsuarioPorModulo();

    /**
     * Método responsável por verificar se o usuário. (camada cliente/servidor)
     * @param usuario
     * @return
     * @throws BaseException
     */
    public UsuarioEntity verificarLogin(String usuario) throws BaseException {
        // The single argument goes to setUsuarioOuCpfCnpj, so it may be a user name or a CPF/CNPJ.
        CommandVerificaUsuario commandVerificaUsuario = this.getCommandVerificaUsuario();

        commandVerificaUsuario.setUsuarioOuCpfCnpj(usuario);

        this.getCommandContainer().executeCommand(commandVerificaUsuario);

        return commandVerificaUsuario.getUsuario();
    }

    /**
     * Método responsável por retornar a lista de seletores que o usuário por módulo.
     * @param usuario
     * @param modulo
     * @return
     * @throws BaseException
     */
    public List<SeletorEntity> buscarSeletoresUsuarioPorModulo(UsuarioEntity usuario, Modulo modulo) throws BaseException {
        // Takes a user entity and a Modulo value, unlike getUsuarioSeletorByModuloUsuario, which
        // takes plain strings.
        CommandBuscarSeletoresUsuarioPorModulo commandBuscarSeletoresUsuarioPorModulo = this.getCommandBuscarSeletoresUsuarioPorModulo();

        commandBuscarSeletoresUsuarioPorModulo.setUsuario(usuario);

        commandBuscarSeletoresUsuarioPorModulo.setModulo(modulo);

        this.getCommandContainer().executeCommand(commandBuscarSeletoresUsuarioPorModulo);

        return commandBuscarSeletoresUsuarioPorModulo.getSeletores();
    }

    /**
     * Método responsável por Inserir uma Pessoa na base passada! (camada cliente/servidor)
     * @param pessoa
     * @return
     * @throws BaseException
     */
    public PessoaEntity incluirPessoa(PessoaEntity pessoa) throws BaseException {
        // The returned PessoaEntity is read back from the command after it runs; it is not the
        // argument returned directly.
        CommandSalvaPessoa command = this.getCommandSalvaPessoa();

        command.setPessoa(pessoa);

        this.getCommandContainer().executeCommand(command);

        return command.getPessoa();
    }

    /**
     * Método responsável por incluir um Usuário na base passada! (camada cliente/servidor)
     * @param usuario
     * @return
     * @throws BaseException
     */
    public UsuarioEntity incluirUsuario(UsuarioEntity usuario) throws BaseException {
        CommandIncluiUsuario command = this.getCommandIncluiUsuario();

        command.setUsuario(usuario);

        this.getCommandContainer().executeCommand(command);

        return command.getUsuario();
    }

    /**
     * Método resposnsável por retornar o seletor no banco aise especifico.
     * @param codigoModulo
     * @param nomeSeletor
     * @return
     * @throws BaseException
     */
    public SeletorEntity buscaSeletor(String codigoModulo, String nomeSeletor) throws BaseException {
     // Both lookup keys are plain strings: a module code and a selector name.
     CommandBuscaSeletor command = this.getCommandBuscaSeletor();

     command.setModulo(codigoModulo);
     command.setSeletor(nomeSeletor);

     this.getCommandContainer().executeCommand(command);

     return command.getSeletor();
    }

    /**
     * Método responsável por retornar o valor de um parametro geral na base. (camada cliente/servidor)
     * @param modulo
     * @param parametro
     * @return
     * @throws BaseException
     */
    public String getValorParamGeral(String modulo, String parametro) throws BaseException {
        // The caller picks the module here; integradoIssExterno always uses module "90".
        CommandGetValorParamGeral command = this.getCommandGetValorParametroGeral();

        command.setModulo(modulo);

        command.setParametro(parametro);

        this.getCommandContainer().executeCommand(command);

        return command.getValor();
    }

    /**
     * Método responsável por retornar o usuarioSeletor na base. (camada cliente/servidor)
     * @param modulo
     * @param usuario
     * @return
     * @throws BaseException
     */
    public List<UsuarioSeletorEntity> getUsuarioSeletorByModuloUsuario(String modulo, String usuario) throws BaseException {
        // Inputs are module and user strings, matching the command's by-module-and-user lookup.
        CommandBuscaUsuarioSeletorByModuloUsuario command = this.getCommandBuscaUsuarioSeletorByModuloUsuario();

        command.setModulo(modulo);

        command.setUsuario(usuario);

        this.getCommandContainer().executeCommand(command);

        return command.getUsuarioSeletor();
    }

    /**
     * Método responsável por criar o usuário do alvará e retornar uma entity:Usuario. (camada cliente/servidor)
     * @param pessoa
     * @param seletor
     * @param seletorSolicitacaoAlvara
     * @param entidade
     * @return
     * @throws BaseException
     */
    public UsuarioEntity criarUsuarioAlvara(PessoaEntity pessoa, SeletorEntity seletor, SeletorEntity seletorSolicitacaoAlvara, EntidadeEntity entidade) throws BaseException {
        // The order matters: seletor becomes the follow-up screen selector and
        // seletorSolicitacaoAlvara becomes the alvará request screen. Swapping the arguments
        // assigns the wrong screens.
        CommandCriaUsuarioAlvara command = this.getCommandCriaUsuarioAlvara();

        command.setEntidade(entidade);
        command.setPessoa(pessoa);
        command.setSeletorTelaAcompanhamento(seletor);
        command.setSeletorTelaSolicitacaoAlvara(seletorSolicitacaoAlvara);

        this.getCommandContainer().executeCommand(command);

        return command.getUsuario();
    }

    /**
     * Método responsável por verificar o acesso web do usuário. (camada cliente/servidor)
     * @param cnpjCpf
     * @return
     * @throws BaseException
     */
    public AcessoWebEntity verificarLoginAcessoWeb(String cnpjCpf) throws BaseException {
        CommandVerificaAcessoWeb command = this.getCommandVerificaAcessoWeb();

        command.setCnpjCpf(cnpjCpf);

        this.getCommandContainer().executeCommand(command);

        return command.getAcessoWeb();
    }

    /**
     * Método responsável por incluir um AcessoWeb na base passada! (camada cliente/servidor)
     * @param acessoWeb
     * @return
     * @throws BaseException
     */
    public AcessoWebEntity incluirUsuario(AcessoWebEntity acessoWeb) throws BaseException {
        // This overloads incluirUsuario by argument type. An AcessoWebEntity goes to
        // CommandIncluiAcessoWeb, not CommandIncluiUsuario. An uncast null argument does not
        // compile, because the two overloads are ambiguous.
        CommandIncluiAcessoWeb command = this.getCommandIncluiAcessoWeb();

        command.setAcessoWeb(acessoWeb);

        this.getCommandContainer().executeCommand(command);

        return command.getAcessoWeb();
    }

    /**
     * Método que verifica no aise se existe tem o param
     * @throws BaseException
     */
    public boolean validaCriacaoUsuario() throws BaseException {
        CommandCarregaParametroGeral command = this.getCommandCarregaParametroGeral();

        // No module is set on this command, unlike integradoIssExterno, which always uses module
        // "90".
        command.setParametro(VALIDACRIACAOUSUARIO);

        this.getCommandContainer().executeCommand(command);

        // Only the exact value "S" gives true. A null, "s", "N" or any other value gives false.
        return (command.getValor() != null && command.getValor().equals("S")) ? true : false ;
    }

    /**
     * Método que verifica no aise se a integração com serviço exerno está ativa
     * @throws BaseException
     */
    public String integradoIssExterno() throws BaseException {
        CommandGetValorParamGeral command = this.getCommandGetValorParametroGeral();

        // The module is always "90" for this parameter.
        command.setModulo(Modulo.CONFIGURACAO.getCodigo());

        command.setParametro(INTEGRADOISSEXTERNO);

        this.getCommandContainer().executeCommand(command);

        // The raw value is returned without interpretation. Callers decide its meaning, unlike
        // validaCriacaoUsuario, which reduces its flag to a boolean.
        return command.getValor();
    }

    /**
     * Método responsável por retornar a lista de acesso web, tipo permissao por modulos no aise na base passada! (camada cliente/servidor)
     * @param modulos
     * @return
     * @throws BaseException
     */
    public List<AcessoWebTipoPermissaoEntity> carregaListaAcessoWebTipoPermissaoPorModulo(String... modulos) throws BaseException {
        CommandCarregaListaAcessoWebTipoPermissaoPorModulos command = this.getCommandCarregaListaAcessoWebTipoPermissaoPorModulos();

        // Varargs: calling with no modules passes an empty array, not null.
        command.setModulos(modulos);

        this.getCommandContainer().executeCommand(command);

        return command.getAcessoWebTipoPermissao();
    }

    /**
     * Método responsável por efetuar o login no aise e configurar o usuario no securety application. (camada cliente/servidor)
     * @param usuario
     * @param senha
     * @param authenticationManager
     * @return
     * @throws BaseException
     */
    public boolean efetuaLoginAise(String usuario, String senha, AuthenticationManager authenticationManager) throws BaseException {
        CommandEfetuaLoginAise command = this.getCommandEfetuaLoginAise();

        command.setUsuario(usuario);

        command.setSenha(senha);

        command.setAuthenticationManager(authenticationManager);

        // The credentials and the AuthenticationManager are all set before execution.
        // Authentication happens inside the command, and only its outcome is returned.
        this.getCommandContainer().executeCommand(command);

        return command.isAutenticado();
    }

    /**
     * Método responsável por efetuar o login único. (camada cliente/servidor)
     * @param usuario
     * @param senha
     * @param authenticationManager
     * @return
     * @throws BaseException
     */
    public boolean efetuaLoginUnico(String usuario, String senha, AuthenticationManager authenticationManager) throws BaseException {
        CommandEfetuaLoginUnico command = this.getCommandEfetuaLoginUnico();

        command.setSenha(senha);

        command.setUsuario(usuario);

        command.setAuthenticationManager(authenticationManager);

        // Same contract as efetuaLoginAise but runs the single-login command; only the
        // authenticated flag comes back.
        this.getCommandContainer().executeCommand(command);

        return command.isAutenticado();
    }

    /**
     * Método responsável por carregar a lista de Contribuintes com acesso WEB pelo Nome, CPF/CNPJ ou Situacao no aise.
     * @param acessoWebVo - VO com os dados dos contribuintes pesquisados.
     * @return {@code List<AcessoWebEntity>} - Lista de Contribuintes com acesso web a partir do filtro passado.
     * @throws BaseException - Mensagem para o usuário.
     */
    public List<AcessoWebEntity> carregarListaUsuariosAcessoWebPorNomeCpfSituacao(AcessoWebVo acessoWebVo) throws BaseException {
        CommandCarregarListaUsuariosAcessoWebPorNomeCpfSituacao command = this.getCommandCarregarListaUsuariosAcessoWebPorNomeCpfSituacao();

        command.setAcessoWebVo(acessoWebVo);

        this.getCommandContainer().executeCommand(command);

        return command.getUsuariosAcessoWeb();
    }

    /**
     * Método responsável por carregar os parametros do aise para o app.
     * @throws BaseException - Menagems para o usuário.
     */
    public AppWebConfEntity loadAppWebConf() throws BaseException {
        CommandLoadAppWebConf command = this.getCommandLoadAppWebConf();

        // This command takes no inputs. The configuration is read from it only after it has run.
        this.getCommandContainer().executeCommand(command);

        return command.loadAppWebConf();
    }
}
