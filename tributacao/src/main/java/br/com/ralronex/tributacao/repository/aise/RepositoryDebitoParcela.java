/*
 * Declares persistence and queries for debt installments: save, load and refresh, lookups by id or
 * by a list of ids, and the installments or open installments of a debt. It also declares yes/no
 * checks on debts, either by register or by guide, exercise and person.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.DebitoEntity;
import br.com.ralronex.tributacao.domain.aise.DebitoParcelaEntity;
import br.com.ralronex.tributacao.domain.aise.DebitoParcelaPK;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.aise.ReceitaEntity;

import java.util.List;

public interface RepositoryDebitoParcela extends RepositoryDef{

	DebitoParcelaEntity saveOrUpdate(DebitoParcelaEntity objeto);
	/**
	 * This method and possuiDebitosAPagar take the same register type and code arguments and both
	 * return a Boolean.
	 */
	public Boolean verificaDebitos(Long tipoCadastro, Long cadastroGeral);
	/**
	 * Returns a count as a Long and takes the guide as a Long id, unlike the max-subdebt lookup,
	 * which takes the guide entity.
	 */
	Long verificaQtdeParcelasEmAberto(Long guia, Long exercicio, CadastroGeralAisePK cadastroGeral);
	public DebitoParcelaEntity buscaPeloIdDebitoParcela(Long id);
	public Boolean possuiDebitosAPagar(Long tipoCadastro, Long cadastroGeral);
	/**
	 * Takes a list of installment ids and returns the matching installments as a list.
	 */
	List<DebitoParcelaEntity> buscaListaParcelas(List<Long> listaDeParcelas);
	/**
	 * numero is the number of the parcel to match, passed together with the guide and the
	 * register key.
	 */
	public DebitoParcelaEntity findMaxSubDividaParcelaByGuiaRecolhimentoCadastroGeralNumeroParcela(GuiaRecolhimentoEntity guiaRecolhimentoEntity, CadastroGeralAisePK cadastroGeralAisePK, Long numero);
	public DebitoParcelaEntity load(DebitoParcelaPK chave);
	/**
	 * Both this method and carregarParcelasEmAberto take a DebitoEntity; the latter returns only
	 * installments still open.
	 */
	public List<DebitoParcelaEntity> recuperaParcelas(DebitoEntity debito); 
	/**
	 * This check and the next take the same guide, exercise and person; the next one restricts the
	 * check to overdue debt.
	 */
	public boolean verificaDebitoPorGuiaExercicioPessoa(Long guia, Long exercicio, PessoaEntity pessoa);
	public boolean verificaDebitoVencidoPorGuiaExercicioPessoa(Long guia, Long exercicio, PessoaEntity pessoa);
	public List<DebitoParcelaEntity> carregarParcelasEmAberto(DebitoEntity debito);
	/**
	 * Takes a list of register entities, unlike RepositoryDebito.carregarDebitosTaxaAnualEmAberto,
	 * which takes a single key.
	 */
	List<DebitoParcelaEntity> carregarParcelasTaxaAnualEmAberto(ReceitaEntity receita, List<CadastroGeralAiseEntity> listaCadastros);
	DebitoParcelaEntity refresh(DebitoParcelaEntity debito);
}
