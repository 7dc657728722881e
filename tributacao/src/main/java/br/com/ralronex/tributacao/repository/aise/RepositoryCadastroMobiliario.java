/*
 * Declares the persistence contract for mobiliary register entities: lookups by CPF/CNPJ, person,
 * code, name or general register, a paged filter, save, refresh and flush, and checks tied to the
 * initial permit. Callers depend only on these signatures; the implementing class supplies the
 * query behind each one.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.domain.Page;
import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.exception.CadastroMobiliarioException;
import br.com.ralronex.util.filter.HashMapEloFilter;

import java.util.Date;
import java.util.List;

/**
 * Extends RepositoryDef, so any implementation must also satisfy that base contract.
 */
public interface RepositoryCadastroMobiliario extends RepositoryDef
{
	List<CadastroMobiliarioEntity> cadastrosMobiliariosByCpfCnpj(String cpfCnpj);
	List<CadastroMobiliarioEntity> cadastrosMobiliariosByPessoa(PessoaEntity pessoa);
	List<CadastroMobiliarioEntity> cadastrosMobiliariosByCadastroGeralImobiliario(Long codigo, Date dtInicial, Date dtFinal);
	List<CadastroMobiliarioEntity> cadastrosMobiliariosByCodigoNome(Long codigo, String nome);
    List<CadastroMobiliarioEntity> cadastrosMobiliariosByCnpjNome(String cnpj, String nome);
	/**
	 * saveOrUpdate and refresh both return an entity of the same type as their argument.
	 */
	CadastroMobiliarioEntity saveOrUpdate(CadastroMobiliarioEntity cadastro);
	Boolean existeCpfCnpj(String cpfCnpj);
	Boolean getSubstitutoTributario(CadastroGeralAisePK cadastroGeralPK);
	CadastroMobiliarioEntity cadastroMobiliarioByCadastroGeral(Long cadastroMobiliarioCodigo);
	CadastroMobiliarioEntity cadastroMobiliarioByCpfCnpj(String cpfCnpj);
	/**
	 * Takes a list of people plus two Long arrays of person types and mobiliary situations, and
	 * declares the checked CadastroMobiliarioException.
	 */
	boolean verificarTipoPessoaSituacaoMobiliariaParaAlvaraInicial(List<PessoaEntity> pessoas, Long[] pessoasMobiliario, Long[] situacoesMobiliario) throws CadastroMobiliarioException;
	public void flush();
	CadastroMobiliarioEntity refresh(CadastroMobiliarioEntity cadastro);
    CadastroMobiliarioEntity carregarCadastroMobiliarioPorCodigo(Long codigo);
	/**
	 * Unlike cadastroMobiliarioByCpfCnpj, this variant declares CadastroMobiliarioException, so
	 * callers must catch or propagate it.
	 */
	CadastroMobiliarioEntity cadastroMobiliarioByCpfCnpjAlvaraInicial(String cpfCnpj) throws CadastroMobiliarioException;
	/**
	 * cpfCnpj is a single String, while situacaoCadastros and tiposPessoas are arrays.
	 */
	List<CadastroMobiliarioEntity> carregarCadastrosPorSituacaoTipoPessoa(String cpfCnpj, String[] situacaoCadastros, String[] tiposPessoas);
	CadastroMobiliarioEntity load(CadastroGeralAisePK chave);
	/**
	 * Paged counterpart of the list lookups: criteria arrive in a HashMapEloFilter and the result
	 * is a Page shaped by pageNumber and pageSize.
	 */
	Page<CadastroMobiliarioEntity> filtrar(HashMapEloFilter hashMapEloFilter, Integer pageNumber, Integer pageSize);
    /**
     * The codigo is the cadastro code as a String; it is read as a number.
     */
    CadastroMobiliarioEntity findMobiliarioAtivoByCodigo(String codigo);
    List<CadastroMobiliarioEntity> cadastrosMobiliariosComPessoaAtivaByCpfCnpj(String cpfCnpj);
    List<CadastroMobiliarioEntity> cadastrosMobiliariosComPessoaAtivaExclusaoLogicaByCpfCnpj(String cpfCnpj);
	/**
	 * Returns Long values rather than entities, unlike the other lookups by CPF/CNPJ.
	 */
	List<Long> cadastrosMobiliariosValidosComSolicitacoes(String cpfCnpj);
}
