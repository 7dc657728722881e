package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.domain.Page;
import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.SeletorEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.domain.vo.UsuarioVo;
import br.com.ralronex.unico.rest.exception.UnicoClientException;
import br.com.ralronex.util.filter.HashMapEloFilter;
import br.com.ralronex.util.sql.Modulo;

import java.util.List;

/**
 * <pre>
 * Responsável por interagir com o modelo de dados para a operação de usuários
 * </pre>
 * 
 *
 */
public interface RepositoryUsuario extends RepositoryDef {

    /**
     * <pre>
     * Verifica se o CPF ou CNPJ foram cadastrados no login.
     * </pre>
     *
     * @param cnpjCpf
     * @return
     */
    public UsuarioEntity verificaLoginByCnpjCpf(String cnpjCpf);

    /**
     * Verifica se o cpf ou cnpj são válidos
     *
     * @param verifyCpfCnpj
     * @return
     */
    public UsuarioEntity verificarLogin(String verifyCpfCnpj);

    public UsuarioEntity saveOrUpdate(UsuarioEntity usuario);

    /**
     * Declared separately from saveOrUpdate, so callers decide when pending changes are flushed.
     */
    public void flush();

    public UsuarioEntity getUsuarioIntegraSGO();

    public UsuarioEntity getUsuarioAdminIssByCnpjCpf(String cnpjCpf);

    /**
     * Same admin ISS lookup as above, but also matched against the given password.
     */
    public UsuarioEntity getUsuarioAdminIssByCnpjCpfSenha(String cnpjCpf, String senha);

    /**
     * Retorna usuário de fiscalização a através do cnpj
     *
     * @param cnpjCpf
     * @return
     */
    public UsuarioEntity getUsuarioFiscalizacaoByCnpjCpf(String cnpjCpf);

    /**
     * Retorna usuário de fiscalização a através do cnpj
     *
     * @param cnpjCpf
     * @param senha
     * @return
     */
    public UsuarioEntity getUsuarioFiscalizacaoByCnpjCpfSenha(String cnpjCpf, String senha);

    /**
     * Retorna o usuário para inclusão do processo de Alvará Online
     *
     * @return
     */
    public UsuarioEntity getUsuarioAlvaraOnline();

    /**
     * Filtrador de usuários
     *
     * @param filtro
     * @param pagina
     * @param tamanho
     * @return
     */
    public Page<UsuarioVo> filtrar(HashMapEloFilter filtro, Integer pagina, Integer tamanho);

    /**
     * Same paging parameters as filtrar, limited to the fiscalização module.
     */
    Page<UsuarioVo> filtrarPorModuloFiscalizacao(HashMapEloFilter filtro, Integer pagina, Integer tamanho);

    /**
     * The usuario here is a String, while findByIdUnico takes a Long id.
     */
    UsuarioEntity getUsuario(String usuario);

    UsuarioEntity getUsuarioAlvaraLaudoByUsuarioCpfCnpj(String cpfCnpjCidadao);

    /**
     * Retorna as restrições de alvará do usuário
     *
     * @param cpfCnpj
     * @return
     */
    public UsuarioEntity getRestricoesAlvaraPorUsuarioCpfCnpj(String cpfCnpj);

    /**
     * Método responsável pela verificação do login do usuário.
     *
     * @param login: Login do Usuario para ser Consultado.
     * @param senha: Senha do Usuario para ser Consultado.
     * @return Usuario: Usuario do sistema.
     */
    public UsuarioEntity verificarLogin(String login, String senha);

    /**
     * Loads several users at once from a list of String ids.
     */
    public List<UsuarioEntity> findUsuariosByListId(List<String> ids);

    public UsuarioEntity findByIdUnico(Long id);

    /**
     * Seletors are fetched per user and per Modulo together.
     */
    public List<SeletorEntity> buscarSeletoresUsuarioPorModulo(UsuarioEntity usuario, Modulo modulo);

    /**
     * This overload returns an unpaged list for one Modulo; the filtered overload pages results
     * and declares UnicoClientException.
     */
    public List<UsuarioEntity> carregarUsuariosPorModulo(Modulo modulo);

    /**
     * Carrega os usuários do sistema aplicando o filtro informado, de forma paginada.
     *
     * @param filtro      Filtro para ser aplicado aos usuários do sistema.
     * @param page
     * @param pageSize
     * @return
     */
    public Page<UsuarioVo> carregarUsuariosPorModulo(HashMapEloFilter filtro, int page, int pageSize) throws UnicoClientException;

    public List<UsuarioEntity> carregarUsuariosPorSeletor(HashMapEloFilter filtro);

    /**
     * Returns an entity, so callers can continue with the returned instance.
     */
    public UsuarioEntity refresh(UsuarioEntity usuario);

	public UsuarioEntity carregarUsuarioMasterTecnico(String login);
}
