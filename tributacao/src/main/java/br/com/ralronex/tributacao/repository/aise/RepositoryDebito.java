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
	List<DebitoEntity> carregaListaDebito(String situacao, String situacaoBairro, Date vencimentoInicial, Date vencimentoFinal, Long idExercicioResidual, Long idReceitaCalculo);
	/**
	 * The parameter name tipoServiço contains a non-ASCII character. The source file's encoding
	 * must match the compiler's encoding setting.
	 */
	List<DebitoEntity> carregaListaDebitoCemiterio(String situacao, String situacaoBairro, Date vencimentoInicial, Date vencimentoFinal, Date dataLeituraInicial, Date dataLeituraFinal, String tipoConsulta, String tipoServiço);
	/**
	 * The date ranges come first here, unlike carregaListaDebito. Paging uses the offset and limit
	 * at the end, not a page number and page size.
	 */
	Page<DebitoEntity> carregaListaDebitoPaginado(Date dataLeituraInicial,Date dataLeituraFinal,Date vencimentoInicial,Date vencimentoFinal, String situacao, String situacaoBairro, Long idExercicioResidual, Long idReceitaCalculo, Long cadastro, Long idGuiaPrincipal,Long idDebito, Integer paginaOffSet, Integer paginaLimit);
	List<DebitoEntity> carregarDebitosAlvara(Long guia);
	/**
	 * Returns a Boolean wrapper, so a caller that unboxes it must allow for null.
	 */
	Boolean possuiDebitoNoCadastroByGuiaAndExercicio(GuiaRecolhimentoEntity guia, CadastroGeralAisePK cadastro, Long exercicio);
	List<DebitoEntity> carregarDebitosDoCadastroByGuiaAndExercicio(GuiaRecolhimentoEntity guia, CadastroGeralAisePK cadastro, Long exercicio);
	Long getQtdeDeParcelasDebito(Long idExercicioResidual, Long idReceitaCalculo, CadastroGeralAisePK cadastro);
	void flush();
	DebitoEntity refresh(DebitoEntity debito);
	/**
	 * Returns a single debt and takes the register key. carregarDebitoByGuiaAndCadastroGeral below
	 * returns a list and takes the register entity.
	 */
	DebitoEntity carregarDebitoByGuiaAndCadastroGeralAndExercicio(GuiaRecolhimentoEntity guia, CadastroGeralAisePK cadastroGeral, Long idExercicioResidual);
	List<DebitoEntity> carregarDebitoByGuiaAndCadastroGeral(GuiaRecolhimentoEntity guia, CadastroGeralAiseEntity cadastroGeral);
	/**
	 * Despite its name, this returns a DebitoEntity, not a boolean. The guide is passed as a Long
	 * here.
	 */
	DebitoEntity possuiDebitoNaSolicitacaoByExercicio(Long guia, Long exercicio);
	DebitoEntity load(DebitoPK chave);
	List<DebitoEntity> carregarDebitosAlvaraEmAberto(Long guia);
	DebitoEntity carregarSubDividaAtual(DebitoEntity debito);
	/**
	 * Despite its name, this returns a list of debts.
	 */
	List<DebitoEntity> possuiDebitosTaxaAnualEmAberto(ReceitaEntity receita, CadastroGeralAisePK cadastro);
}
