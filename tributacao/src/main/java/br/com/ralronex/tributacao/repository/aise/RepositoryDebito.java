/*
 * Declares persistence and queries for debts. These cover save, load, refresh and flush, lists
 * filtered by revenue, paid flag, date ranges and register, and a paged search. Further lookups
 * tie debts to a permit request, a collection guide and an exercise, or to a revenue with open
 * annual fees.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.domain.Page;
import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.DebitoEntity;
import br.com.ralronex.tributacao.domain.aise.DebitoPK;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoEntity;
import br.com.ralronex.tributacao.domain.aise.ReceitaEntity;

import java.util.Date;
import java.util.List;

public interface RepositoryDebito extends RepositoryDef
{
	DebitoEntity saveOrUpdate(DebitoEntity debito);
	DebitoEntity carregaDebito(Long idDebito);
	/**
	 * receita and pago are passed as Strings, the two dates bound the range, and tipoCadastro
	 * together with cadastroGeral select the register.
	 */
	List<DebitoEntity> carregaListaDebito(String receita, String pago, Date dataInicial, Date dataFinal, Long tipoCadastro, Long cadastroGeral);
	/**
	 * Cemetery variant: adds due-date bounds and identifies the responsible party by CPF and name
	 * instead of a register type and code.
	 */
	List<DebitoEntity> carregaListaDebitoCemiterio(String receita, String pago, Date dataInicial, Date dataFinal, Date dataInicialVencimento, Date dataFinalVencimento, String cpfResponsavel, String nomeResponsavel);
	/**
	 * Paging here is driven by paginaOffSet and paginaLimit, not by the pageNumber and pageSize
	 * used by the filtrar methods.
	 */
	Page<DebitoEntity> carregaListaDebitoPaginado(Date dataInicial,Date dataFinal,Date dataInicialVencimento,Date dataFinalVencimento, String cnpjCpf, String nomeResponsavel, Long tipoCadastro, Long cadastroGeral, Long exercicio, Long divida,Long subdivida, Integer paginaOffSet, Integer paginaLimit);
	List<DebitoEntity> carregarDebitosAlvara(Long idSolicitacaoAlvara);
	/**
	 * Takes the same guide, register key and exercise as the next method; this one answers whether
	 * debts exist, and the next one lists them.
	 */
	Boolean possuiDebitoNoCadastroByGuiaAndExercicio(GuiaRecolhimentoEntity guia, CadastroGeralAisePK cadastro, Long exercicio);
	List<DebitoEntity> carregarDebitosDoCadastroByGuiaAndExercicio(GuiaRecolhimentoEntity guia, CadastroGeralAisePK cadastro, Long exercicio);
	/**
	 * Argument order is guide, exercise, then register, and the guide is a Long id rather than a
	 * GuiaRecolhimentoEntity.
	 */
	Long getQtdeDeParcelasDebito(Long guia, Long exercicio, CadastroGeralAisePK cadastroGeral);
	void flush();
	DebitoEntity refresh(DebitoEntity debito);
	/**
	 * Takes the register as a key plus an exercise and returns one debt; the next method takes the
	 * full register entity without an exercise and returns a list.
	 */
	DebitoEntity carregarDebitoByGuiaAndCadastroGeralAndExercicio(GuiaRecolhimentoEntity guia, CadastroGeralAisePK cadastroGeralPK, Long exercicio);
	List<DebitoEntity> carregarDebitoByGuiaAndCadastroGeral(GuiaRecolhimentoEntity guia, CadastroGeralAiseEntity cadastroGeral);
	/**
	 * The request is passed by its id here.
	 */
	DebitoEntity carregarDebitoNaSolicitacaoByExercicio(Long idSolicitacaoAlvara, Long exercicio);
	DebitoEntity load(DebitoPK chave);
	/**
	 * Same request id as carregarDebitosAlvara, but restricted to debts still open.
	 */
	List<DebitoEntity> carregarDebitosAlvaraEmAberto(Long idSolicitacaoAlvara);
	DebitoEntity carregarSubDividaAtual(DebitoEntity debito);
	/**
	 * Takes a single register key, while the installment repository's annual-fee query takes a
	 * list of registers.
	 */
	List<DebitoEntity> carregarDebitosTaxaAnualEmAberto(ReceitaEntity receita, CadastroGeralAisePK cadastro);
}
