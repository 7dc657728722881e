package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.domain.Page;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseDef;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.vo.CadastroGeralVo;
import br.com.ralronex.tributacao.domain.vo.CadastroGeralVoPK;
import br.com.ralronex.tributacao.domain.vo.PessoaVo;
import br.com.ralronex.util.filter.HashMapEloFilter;

import java.util.List;

/**
 * A cadastro geral is reached through three keys: CadastroGeralAisePK, CadastroGeralVoPK (id plus
 * tipo de cadastro) and the idUnico drawn from getSequenceIdUnicoCadastroGeral. Pick the lookup
 * that matches the key at hand. Mobiliário, avulso and cemitério cadastros have separate
 * sequences, so a new cadastro takes its id from the sequence of its own tipo. The Safe lookups do
 * not declare BaseException, while loadByCadastroGeralVoPK(CadastroGeralVoPK) does. Call flush
 * before a query that must see a pending saveOrUpdate.
 */
public interface RepositoryCadastroGeral extends RepositoryDef {
    
    /**
     * Verifica no repositório se a pessoa é proprietária de algum imóvel dentro
     * do município passado.
     *
     * @param codigoCadastro
     * @param codigoPessoa
     * @return
     */
    public Boolean verificaProprietarioImobiliario(Long codigoCadastro,
            Long codigoPessoa);

    /**
     * Inclui ou atualiza o cadastro geral caso já existente.
     *
     * @param cadastroGeral {@link CadastroGeralAiseEntity}
     * @return {@link CadastroGeralAiseEntity}
     */
    public CadastroGeralAiseEntity saveOrUpdate(
            CadastroGeralAiseEntity cadastroGeral);

    /**
     * Atualiza o cadastro geral da base de dados.
     *
     * @param cadastroGeral {@link CadastroGeralAiseEntity}
     * @return {@link CadastroGeralAiseEntity}
     */
    public CadastroGeralAiseEntity refresh(CadastroGeralAiseEntity cadastroGeral);

    /**
     * @return Long
     */
    public Long getSequenceMobiliario();
    
    /**
     * @return Long
     */
    public Long getSequenceAvulso();

    /**
     * @return Long
     */
    public Long getSequenceCemiterio();

    /**
     * @return Long
     */
    public Long getSequenceIdUnicoCadastroGeral();
    
    /**
     * Carrega o cadastro geral através da chave primária.
     *
     * @param idCadastro Id Geral de {@link CadastroGeralAiseEntity}
     * @return {@link CadastroGeralAiseEntity}
     */
    public CadastroGeralAiseDef load(CadastroGeralAisePK idCadastro);
    
    /**
     * Carrega o cadastro geral através dos parâmetros informados
     *
     * @param id
     * @param idTipoCadastro
     * @return
     */
    public CadastroGeralAiseEntity carregaCadastroGeral(Long id, Long idTipoCadastro);
    
    /**
     * Carrega uma lista de cadastro geral com base no cnpj/cpf
     * e nome (razãoSocial/nomePessoa)
     *
     * @param nome
     * @param cnpjCpf
     * @return
     */
    public List<CadastroGeralAiseEntity> carregaListaCadastroGeralPorCnpjCpfNome(
            String nome, String cnpjCpf);
    
    /**
     * Carrega uma lista paginada de cadastro geral com base do tipo de cadastro
     * cnpj/cpf e nome (razãoSocial/nomePessoa).
     *
     * @param tipoCadastro
     * @param nome
     * @param cnpjCpf
     * @param pagina
     * @param tamanhoPagina
     * @return {@link Page}
     */
    public Page<CadastroGeralAiseEntity>
    carregaListaCadastroGeralPorTipoCnpjCpfNomePaginado(Long tipoCadastro,
            String nome, String cnpjCpf, Integer pagina, Integer tamanhoPagina);

    /**
     * Realiza o flush na sessao
     */
    public void flush();

    /**
     * Carrega um cadastro geral através do id do cadastro geral descompactado
     * contendo o id e o tipo cadastro.
     *
     * @param cadastroGeralVoPk
     * @return
     */
    public CadastroGeralAiseEntity loadByCadastroGeralVoPK(
            CadastroGeralVoPK cadastroGeralVoPk) throws BaseException;
    
    /**
     * Carrega um cadastro geral através do id do cadastro geral descompactado
     * contendo o id e o tipo cadastro.
     * tambem leva em conta o status do cedastro
     *
     * @param cadastroGeralVoPk
     * @param ativo
     * @return
     */
    public CadastroGeralAiseEntity loadByCadastroGeralVoPK(
            CadastroGeralVoPK cadastroGeralVoPk, Boolean ativo);

    /**
     * Carrega uma lista de cadastros gerais através de uma pessoa.
     * 
     * @param pessoa {@link PessoaEntity}
     * @return {@link List} de {@link CadastroGeralAiseEntity}
     */
    public List<CadastroGeralAiseEntity> findByPessoa(PessoaEntity pessoa);

    /**
     * Carrega um cadastro geral através do id do cadastro geral descompactado
     * contendo o id e o tipo cadastro.
     *
     * @param cadastroGeralVoPK
     * @return
     */
    public CadastroGeralVo loadByCadastroGeralVoPKSafe(CadastroGeralVoPK cadastroGeralVoPK);
    
    /**
     * Carrega uma lista de cadastros mobiliario e avulso através do CPF ou CNPJ
     * do cadastro.
     * 
     * @param cnpjCpf {@link String} CNPJ ou CPF do cadastro
     * @return {@link List} de {@link CadastroGeralAiseEntity}
     */
    public List<CadastroGeralAiseEntity> loadMobiliarioAndAvulsoByCnpjCpf(
            String cnpjCpf);
    
    /**
     * Converts entities that are already loaded into CadastroGeralVo, the same value type returned
     * by loadByCadastroGeralVoPKSafe.
     */
    public List<CadastroGeralVo> toListCadastroGeralVo(List<CadastroGeralAiseEntity> cadastroGeralAiseList);

    /**
     * Busca cadastros através da razão social e CPF.
     * @param cnpjAndCpf razão social e/ou CPF
     * @return {@link List} de {@link CadastroGeralAiseDef}
     */
    public List<CadastroGeralAiseDef> findMobiliarioAndAvulsoByRazao(
            String cnpjAndCpf);

    /**
     * Carrega o id do cadstro geral através do código de inscrição.
     * @param inscricao {@link String}
     * @return {@link Long}
     */
    public Long lookupIdCadastro(String inscricao);

    /**
     * Turns a bare cadastro id, such as one from lookupIdCadastro, into the id plus tipo de
     * cadastro pair that the VoPK lookups expect.
     */
    public CadastroGeralVoPK lookupCadastroGeralVoPK(Long idCadastro);

    /**
     * Carrega o cadastro geral através da classe CadastroGeralAisePK,
     * identificada pelo id e tipo de cadastro.
     */
    public CadastroGeralAiseEntity loadByCadastroAisePKSafe(CadastroGeralVoPK cadastroGeralAisePK);
    
    /**
     * Returns a primitive long, so the count is never null; compare it with zero to test whether
     * the pessoa has any cadastro.
     */
    public long getQtdeCadMobiliarioImobiliarioByPessoa(PessoaEntity pessoaEntity);

    /**
     * Recupera uma entidade cadastro geral cadastroless 
     * @param cnpj
     * @return
     */
    public List<CadastroGeralAiseEntity> findCadastrolessMobiliarioByCnpj(String cnpj);

    /**
     * Valida atráves da <code>pessoa</code> se ela possui algum cadastro
     * correspondente ao <code>tipos</code>.
     * 
     * @param pessoa {@link PessoaEntity}
     * @param tipos {@link Long}[] tipos de cadastro
     * @return <code>true</code> se encontrar algum cadastro, <code>false</code>
     * se não.
     */
    public boolean verificarTiposDeCadastrosExistentes(PessoaEntity pessoa, Long[] tipos);

    /**
     * Takes the pessoa id rather than the entity, unlike findByPessoa, and returns a single
     * cemitério cadastro.
     */
    public CadastroGeralAiseEntity carregaCadastroGeralCemiterioPorPessoa(Long idPessoa);
    
	/**
	 * The empresa cnpj and the contador responsável cpf are narrowed by tipoCadastro and the
	 * free-text tipoEmpresa code.
	 */
	public List<CadastroGeralAiseEntity> findEmpresaByCnpjAndCpfContadorResponsavel(String cnpj, String cpf, Long tipoCadastro, String tipoEmpresa);

	/**
	 * Each of cnpjCpf, razaoSocial and inscricaoMunicipal is a search criterion. The SomenteAtivos
	 * variant takes the same arguments and keeps only active cadastros.
	 */
	public List<CadastroGeralAiseEntity> findByCnpjCpfOrRazaoOrInscricaoMunicipal(String cnpjCpf, String razaoSocial, Long inscricaoMunicipal); 
	
	/**
	 * Verifica se existe um cadastro geral para a pessoa e tipo de cadastro informados.
	 * @param cadastroGeralVoPK
	 * @return {@link CadastroGeralAiseEntity}
	 */
	CadastroGeralAiseEntity findNaoEncerrado(CadastroGeralVoPK cadastroGeralVoPK);
	
	/**
	 * Metodo utilizado para verificar se a situacao do cadastro eh ativo
	 * @param cnpjCpf
	 * @param razaoSocial
	 * @param inscricaoMunicipal
	 * @return
	 */
	public List<CadastroGeralAiseEntity> findByCnpjCpfOrRazaoOrInscricaoMunicipalSomenteAtivos(
			String cnpjCpf, String razaoSocial, Long inscricaoMunicipal);

	/**
	 * Cria um cadastro geral através de dados de uma pessoa usando {@link PessoaVo}.
	 * 
	 * @param pessoaVO {@link PessoaVo}
	 * @return {@link CadastroGeralAiseEntity}
	 * @throws BaseException
	 */
	public CadastroGeralAiseEntity newCadastroGeralFromPessoaVo(PessoaVo pessoaVO) throws BaseException;
	

    /**
     * Cria um cadastro geral avulso através de dados de uma pessoa usando {@link PessoaVo}.
     * 
     * @param pessoaVO {@link PessoaVo}
     * @return {@link CadastroGeralAiseEntity}
     * @throws BaseException
     */
	public CadastroGeralAiseEntity newCadastroGeralAvulsoFromPessoaVo(PessoaVo pessoaVO) throws BaseException;

	/**
	 * Carrega o cadastroGeral pelo id único
	 * @param idUnico 
	 * @return {@link CadastroGeralAiseEntity}
	 */
	public CadastroGeralAiseEntity findByIdUnicoDoCadastroGeral(Long idUnico);

    /**
     * Returns one entity rather than a list, so it expects at most one cadastro per cnpjCpf within
     * a tipo de cadastro.
     */
    CadastroGeralAiseEntity findByCnpjCpfETipoCadastro(String cnpjCpf, Long codigoTipoCadastro);
    /**
     * Verifica se ja existe uma empresa com o nome ou nome de fantasia informado
     * @param nomeOuFantasia
     * @param codigoTipoCadastro
     * @return
     */
    public List<CadastroGeralAiseEntity> listByNomeOuFantasiaETipoCadastro(String nomeOuFantasia, Long codigoTipoCadastro);
    
    
    /**
     * Paged like carregaListaCadastroGeralPorTipoCnpjCpfNomePaginado, but the criteria come in a
     * HashMapEloFilter.
     */
    Page<CadastroGeralAiseEntity> findLocalExterno(HashMapEloFilter filtro, Integer pagina, Integer tamanhoPagina);
    
    /**
     * Carrega a lista de cadastros gerais conforme parametros de filtros informados.
     * @param tipoCad
     * @param codigo
     * @param cnpjCpf
     * @param nome
     * @param ativo
     * @return
     */
    public List<CadastroGeralAiseEntity> carregarListaCadastroGeralPorTipoCodigoCnpjCpfNome(
    		Long tipoCad, Long codigo, String cnpjCpf, String nome, Boolean ativo);
	
	/**
	 * Carrega uma lista de cadastros mobiliario através do CPF ou CNPJ do pessoaEntity
	 * @param pessoaEntity
	 * @return {@link List} de {@link CadastroGeralAiseEntity}
	 */
	List<CadastroGeralAiseEntity> findMobiliarioPorPessoa(PessoaEntity pessoaEntity);
	
	/**
	 * Verifica se o cnpj + inscricao mobiliario é valido
	 * @param cnpj
	 * @param inscricao
	 * @return
	 */
	public CadastroGeralAiseEntity findMobiliarioByCnpjAndInscricao(String cnpj, Long inscricao);

	/**
	 * Keeps only active mobiliário cadastros, so the result can be shorter than
	 * idsCadastrosGerais.
	 */
	List<CadastroGeralAiseEntity> findCadastrosMobiliariosAtivosByIds(List<Long> idsCadastrosGerais);
	
	/**
	 * Returns a single avulso cadastro, while loadMobiliarioAndAvulsoByCnpjCpf returns every
	 * mobiliário and avulso match.
	 */
	CadastroGeralAiseEntity buscarCadastroAvulsoPorCnpjCpf(String cnpjCpf);

	/**
	 * No tipo or situação restriction appears in the parameters; compare with
	 * findCadastrosMobiliariosAtivosByIds.
	 */
	List<CadastroGeralAiseEntity> findCadastrosByIds(List<Long> ids);

}
