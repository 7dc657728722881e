/*
 * Read-only view of an installment row in tribdebitoparcela, keyed by an embedded DebitoParcelaPK.
 * It holds the due date, amount, book and page data, and a many-to-one situation. The three is...
 * methods classify the installment by reading through situacaoDebito to its situation type, so
 * that association must be reachable when they run. The receitas list is the inverse side of
 * DebitoParcelaReceitaEntity's id.debitoParcela, so under JPA adding to it here writes nothing by
 * itself.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity(name = "DebitoParcela")
@Table(name = "tribdebitoparcela")
public class DebitoParcelaEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	private static final String TIPO_ABERTA = "A";
	private static final String TIPO_BAIXADA = "B";
	/**
	 * Compared against the numeric situation type, not the letter tipo used by the open and
	 * paid-off checks.
	 */
	private static final Long SITUACAO_CANCELADA = 7L;
	private static final Long SITUACAO_ESTORNADA = 32L;

	@EmbeddedId
	private DebitoParcelaPK id;

	private Long idDebitoParcela;

	@Temporal(TemporalType.DATE)
	private Date dataVencimento;

	private BigDecimal valorParcela;

	@ManyToOne
	@JoinColumn(name = "situacaodebito")
	private SituacaoParcelaEntity situacaoDebito;

	private Long situacaoLegal;

	private Long exercicioLivro;

	private Long livro;

	private Long numeroFolha;

	private Long numeroInscricao;

	@OneToMany(mappedBy = "id.debitoParcela")
	private List<DebitoParcelaReceitaEntity> receitas = new ArrayList<>();

	public DebitoParcelaPK getId() {
		return id;
	}

	public Date getDataVencimento() {
		return dataVencimento;
	}

	public BigDecimal getValorParcela() {
		return valorParcela;
	}

	public SituacaoParcelaEntity getSituacaoDebito() {
		return situacaoDebito;
	}

	public Long getExercicioLivro() {
		return exercicioLivro;
	}

	public Long getLivro() {
		return livro;
	}

	public Long getNumeroFolha() {
		return numeroFolha;
	}

	public Long getNumeroInscricao() {
		return numeroInscricao;
	}

	public List<DebitoParcelaReceitaEntity> getReceitas() {
		return receitas;
	}

	/**
	 * Open when the type of its situation is "A".
	 */
	public boolean isParcelaEmAberto() {
		// Putting the constant first gives false for a null tipo. A null situacaoDebito or a null
		// situation type throws NullPointerException.
		return TIPO_ABERTA.equals(situacaoDebito.getTipoSituacaoParcela().getTipo());
	}

	/**
	 * Paid off when the type of its situation is "B".
	 */
	public boolean isParcelaBaixado() {
		return TIPO_BAIXADA.equals(situacaoDebito.getTipoSituacaoParcela().getTipo());
	}

	/**
	 * Cancelled or reversed when its situation type is 7 or 32, as DebitoEntity counts them.
	 */
	public boolean isParcelaCanceladaOuEstornada() {
		Long tipoSituacao = situacaoDebito.getTipoSituacaoParcela().getTipoSituacaoParcela();
		// Long.equals compares values, so any loaded Long equal to 7 or 32 matches. A null
		// situation type gives false.
		return SITUACAO_CANCELADA.equals(tipoSituacao) || SITUACAO_ESTORNADA.equals(tipoSituacao);
	}
}
