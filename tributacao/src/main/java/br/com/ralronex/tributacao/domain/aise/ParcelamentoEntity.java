/*
 * Maps one row of tribparcelamento to a mutable entity. It holds an id, links to
 * ParametroParcelamentoEntity, PessoaEntity, ProcessoEntity and CadastroGeralAiseEntity, and a
 * long list of dates, numbers, one-character flags and text. Getters and setters are plain field
 * access with no validation. equals and hashCode both walk every persistent field, so two
 * instances match only when all their values agree, linked entities included as judged by those
 * entities' own equals.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity(name = "Parcelamento")
@Table(name = "tribparcelamento")
public class ParcelamentoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	/**
	 * Primary key, but equals treats it as just one of 28 compared fields.
	 */
	@Id
    private Long idParcelamento;

	/**
	 * Joined on idparametroparcelamento in both tables.
	 */
	@ManyToOne
	@JoinColumn(name = "idparametroparcelamento", referencedColumnName = "idparametroparcelamento")
	private ParametroParcelamentoEntity parametroParcelamento;

	/**
	 * The requerente column references the pessoa column of PessoaEntity's table.
	 */
	@ManyToOne
	@JoinColumn(name = "requerente", referencedColumnName = "pessoa")
	private PessoaEntity requerente;

	/**
	 * Three-column join: entidade to entidade, anoprocessoprazo to exercicio, and
	 * numeroprocessoprazo to idprocesso. All three together identify one ProcessoEntity row.
	 */
	@ManyToOne
	@JoinColumns({
		@JoinColumn(name = "entidade", referencedColumnName = "entidade"),
		@JoinColumn(name = "anoprocessoprazo", referencedColumnName = "exercicio"),
		@JoinColumn(name = "numeroprocessoprazo", referencedColumnName = "idprocesso") })
	private ProcessoEntity processo;

	/**
	 * Two-column join on tipocadastro and cadastrogeral, each matching the same-named column of
	 * CadastroGeralAiseEntity.
	 */
	@ManyToOne
	@JoinColumns({
		@JoinColumn(name = "tipocadastro", referencedColumnName = "tipocadastro"),
		@JoinColumn(name = "cadastrogeral", referencedColumnName = "cadastrogeral")})
	private CadastroGeralAiseEntity cadastroGeral;

	/**
	 * Declared with length 1 in column TIPO, though setTipo accepts any String.
	 */
	@Column(name = "TIPO", length = 1)
	private String tipo;

	private Long anoContrato;

	private Long numeroContrato;

	/**
	 * TemporalType.DATE keeps only the calendar day. A time part set here does not survive a save
	 * and reload, so a reloaded instance may no longer equal the in-memory one.
	 */
	@Temporal(TemporalType.DATE)
	private Date dataParcelamento;

	@Temporal(TemporalType.DATE)
	private Date dataInclusao;

	@Temporal(TemporalType.DATE)
	private Date dataEntrada;

	/**
	 * A boxed Long that may be null; equals and hashCode treat null as a value of its own.
	 */
	private Long numeroParcela;

	private String observacao;

	private BigDecimal valorEntrada;

	private String usuario;

	/**
	 * One-character ESTORNADO column held as a String; no set of allowed values is enforced here.
	 */
	@Column(name = "ESTORNADO", length = 1)
	private String estornado;

	@Temporal(TemporalType.DATE)
	private Date dataCorrecao;

	@Temporal(TemporalType.DATE)
	private Date dataProcessoPrazo;

	private Long anoProcessoOrigem;

	private Long numeroProcessoOrigem;

	private Date dataProcessoOrigem;

	/**
	 * CONVERSAO is likewise a one-character column held as a String.
	 */
	@Column(name = "CONVERSAO", length = 1)
	private String conversao;

	private Long anoProcessoDesconto;

	private Long processoDesconto;

	private Long anoProcessoQuitacao;

	private Long processoQuitacao;

	@Temporal(TemporalType.DATE)
	private Date dataQuitacao;

	/**
	 * MANUAL column of length 1, like tipo, estornado and conversao.
	 */
	@Column(name = "MANUAL", length = 1)
	private String manual;

	public Long getIdParcelamento() {
		return idParcelamento;
	}

	public void setIdParcelamento(Long idParcelamento) {
		this.idParcelamento = idParcelamento;
	}

	public ParametroParcelamentoEntity getParametroParcelamento() {
		return parametroParcelamento;
	}

	/**
	 * Replacing the linked entity changes both the hashCode and the equals results for this
	 * instance.
	 */
	public void setParametroParcelamento(ParametroParcelamentoEntity parametroParcelamento) {
		this.parametroParcelamento = parametroParcelamento;
	}

	public PessoaEntity getRequerente() {
		return requerente;
	}

	public void setRequerente(PessoaEntity requerente) {
		this.requerente = requerente;
	}

	public ProcessoEntity getProcesso() {
		return processo;
	}

	/**
	 * On save, the referenced ProcessoEntity supplies the values for all three join columns;
	 * passing null leaves all three columns null.
	 */
	public void setProcesso(ProcessoEntity processo) {
		this.processo = processo;
	}

	public CadastroGeralAiseEntity getCadastroGeral() {
		return cadastroGeral;
	}

	/**
	 * Likewise fills both tipocadastro and cadastrogeral from the referenced entity, or leaves
	 * both null.
	 */
	public void setCadastroGeral(CadastroGeralAiseEntity cadastroGeral) {
		this.cadastroGeral = cadastroGeral;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}


	public Long getAnoContrato() {
		return anoContrato;
	}

	public void setAnoContrato(Long anoContrato) {
		this.anoContrato = anoContrato;
	}

	public Long getNumeroContrato() {
		return numeroContrato;
	}

	public void setNumeroContrato(Long numeroContrato) {
		this.numeroContrato = numeroContrato;
	}

	public Date getDataParcelamento() {
		return dataParcelamento;
	}

	public void setDataParcelamento(Date dataParcelamento) {
		this.dataParcelamento = dataParcelamento;
	}

	public Date getDataInclusao() {
		return dataInclusao;
	}

	public void setDataInclusao(Date dataInclusao) {
		this.dataInclusao = dataInclusao;
	}

	public Date getDataEntrada() {
		return dataEntrada;
	}

	public void setDataEntrada(Date dataEntrada) {
		this.dataEntrada = dataEntrada;
	}

	public Long getNumeroParcela() {
		return numeroParcela;
	}

	public void setNumeroParcela(Long numeroParcela) {
		this.numeroParcela = numeroParcela;
	}

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	public BigDecimal getValorEntrada() {
		return valorEntrada;
	}

	public void setValorEntrada(BigDecimal valorEntrada) {
		this.valorEntrada = valorEntrada;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public String getEstornado() {
		return estornado;
	}

	public void setEstornado(String estornado) {
		this.estornado = estornado;
	}

	public Date getDataCorrecao() {
		return dataCorrecao;
	}

	public void setDataCorrecao(Date dataCorrecao) {
		this.dataCorrecao = dataCorrecao;
	}

	public Date getDataProcessoPrazo() {
		return dataProcessoPrazo;
	}

	public void setDataProcessoPrazo(Date dataProcessoPrazo) {
		this.dataProcessoPrazo = dataProcessoPrazo;
	}

	public Long getAnoProcessoOrigem() {
		return anoProcessoOrigem;
	}

	public void setAnoProcessoOrigem(Long anoProcessoOrigem) {
		this.anoProcessoOrigem = anoProcessoOrigem;
	}

	public Long getNumeroProcessoOrigem() {
		return numeroProcessoOrigem;
	}

	public void setNumeroProcessoOrigem(Long numeroProcessoOrigem) {
		this.numeroProcessoOrigem = numeroProcessoOrigem;
	}

	public Date getDataProcessoOrigem() {
		return dataProcessoOrigem;
	}

	public void setDataProcessoOrigem(Date dataProcessoOrigem) {
		this.dataProcessoOrigem = dataProcessoOrigem;
	}

	public String getConversao() {
		return conversao;
	}

	public void setConversao(String conversao) {
		this.conversao = conversao;
	}

	public Long getAnoProcessoDesconto() {
		return anoProcessoDesconto;
	}

	public void setAnoProcessoDesconto(Long anoProcessoDesconto) {
		this.anoProcessoDesconto = anoProcessoDesconto;
	}

	public Long getProcessoDesconto() {
		return processoDesconto;
	}

	public void setProcessoDesconto(Long processoDesconto) {
		this.processoDesconto = processoDesconto;
	}

	public Long getAnoProcessoQuitacao() {
		return anoProcessoQuitacao;
	}

	public void setAnoProcessoQuitacao(Long anoProcessoQuitacao) {
		this.anoProcessoQuitacao = anoProcessoQuitacao;
	}

	public Long getProcessoQuitacao() {
		return processoQuitacao;
	}

	public void setProcessoQuitacao(Long processoQuitacao) {
		this.processoQuitacao = processoQuitacao;
	}

	public Date getDataQuitacao() {
		return dataQuitacao;
	}

	public void setDataQuitacao(Date dataQuitacao) {
		this.dataQuitacao = dataQuitacao;
	}

	public String getManual() {
		return manual;
	}

	public void setManual(String manual) {
		this.manual = manual;
	}

	/**
	 * Folds all 28 fields in alphabetical order using the multiplier 31, with null fields adding
	 * 0. Because every field is included, changing any of them after the instance has gone into a
	 * HashSet, or been used as a HashMap key, leaves it in the wrong bucket.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((anoContrato == null) ? 0 : anoContrato.hashCode());
		result = prime * result + ((anoProcessoDesconto == null) ? 0 : anoProcessoDesconto.hashCode());
		result = prime * result + ((anoProcessoOrigem == null) ? 0 : anoProcessoOrigem.hashCode());
		result = prime * result + ((anoProcessoQuitacao == null) ? 0 : anoProcessoQuitacao.hashCode());
		// Linked entities contribute through their own hashCode, so their fields also shape this
		// value.
		result = prime * result + ((cadastroGeral == null) ? 0 : cadastroGeral.hashCode());
		result = prime * result + ((conversao == null) ? 0 : conversao.hashCode());
		result = prime * result + ((dataCorrecao == null) ? 0 : dataCorrecao.hashCode());
		result = prime * result + ((dataEntrada == null) ? 0 : dataEntrada.hashCode());
		result = prime * result + ((dataInclusao == null) ? 0 : dataInclusao.hashCode());
		result = prime * result + ((dataParcelamento == null) ? 0 : dataParcelamento.hashCode());
		result = prime * result + ((dataProcessoOrigem == null) ? 0 : dataProcessoOrigem.hashCode());
		result = prime * result + ((dataProcessoPrazo == null) ? 0 : dataProcessoPrazo.hashCode());
		result = prime * result + ((dataQuitacao == null) ? 0 : dataQuitacao.hashCode());
		result = prime * result + ((estornado == null) ? 0 : estornado.hashCode());
		// idParcelamento sits mid-sequence in alphabetical order and carries no more weight than
		// any other field.
		result = prime * result + ((idParcelamento == null) ? 0 : idParcelamento.hashCode());
		result = prime * result + ((manual == null) ? 0 : manual.hashCode());
		result = prime * result + ((numeroContrato == null) ? 0 : numeroContrato.hashCode());
		result = prime * result + ((numeroParcela == null) ? 0 : numeroParcela.hashCode());
		result = prime * result + ((numeroProcessoOrigem == null) ? 0 : numeroProcessoOrigem.hashCode());
		result = prime * result + ((observacao == null) ? 0 : observacao.hashCode());
		result = prime * result + ((parametroParcelamento == null) ? 0 : parametroParcelamento.hashCode());
		result = prime * result + ((processo == null) ? 0 : processo.hashCode());
		result = prime * result + ((processoDesconto == null) ? 0 : processoDesconto.hashCode());
		result = prime * result + ((processoQuitacao == null) ? 0 : processoQuitacao.hashCode());
		result = prime * result + ((requerente == null) ? 0 : requerente.hashCode());
		result = prime * result + ((tipo == null) ? 0 : tipo.hashCode());
		result = prime * result + ((usuario == null) ? 0 : usuario.hashCode());
		result = prime * result + ((valorEntrada == null) ? 0 : valorEntrada.hashCode());
		// Int overflow during the multiply-and-add simply wraps around, which does no harm to a
		// hash value.
		return result;
	}

	/**
	 * Compares the same 28 fields as hashCode, in the same order, and returns false at the first
	 * difference. Any field added to the class must be added to both methods to keep them
	 * consistent.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses getClass rather than instanceof, so an instance of any subclass never equals a
		// plain ParcelamentoEntity.
		if (getClass() != obj.getClass())
			return false;
		ParcelamentoEntity other = (ParcelamentoEntity) obj;
		// Each block counts two nulls as a match and null against non-null as a mismatch, and only
		// then calls equals on the non-null side.
		if (anoContrato == null) {
			if (other.anoContrato != null)
				return false;
		} else if (!anoContrato.equals(other.anoContrato))
			return false;
		if (anoProcessoDesconto == null) {
			if (other.anoProcessoDesconto != null)
				return false;
		} else if (!anoProcessoDesconto.equals(other.anoProcessoDesconto))
			return false;
		if (anoProcessoOrigem == null) {
			if (other.anoProcessoOrigem != null)
				return false;
		} else if (!anoProcessoOrigem.equals(other.anoProcessoOrigem))
			return false;
		if (anoProcessoQuitacao == null) {
			if (other.anoProcessoQuitacao != null)
				return false;
		} else if (!anoProcessoQuitacao.equals(other.anoProcessoQuitacao))
			return false;
		// Linked entities are compared with their own equals, so two instances that point at
		// distinct but equal objects still match here.
		if (cadastroGeral == null) {
			if (other.cadastroGeral != null)
				return false;
		} else if (!cadastroGeral.equals(other.cadastroGeral))
			return false;
		if (conversao == null) {
			if (other.conversao != null)
				return false;
		} else if (!conversao.equals(other.conversao))
			return false;
		if (dataCorrecao == null) {
			if (other.dataCorrecao != null)
				return false;
		} else if (!dataCorrecao.equals(other.dataCorrecao))
			return false;
		if (dataEntrada == null) {
			if (other.dataEntrada != null)
				return false;
		} else if (!dataEntrada.equals(other.dataEntrada))
			return false;
		if (dataInclusao == null) {
			if (other.dataInclusao != null)
				return false;
		} else if (!dataInclusao.equals(other.dataInclusao))
			return false;
		if (dataParcelamento == null) {
			if (other.dataParcelamento != null)
				return false;
		} else if (!dataParcelamento.equals(other.dataParcelamento))
			return false;
		if (dataProcessoOrigem == null) {
			if (other.dataProcessoOrigem != null)
				return false;
		} else if (!dataProcessoOrigem.equals(other.dataProcessoOrigem))
			return false;
		if (dataProcessoPrazo == null) {
			if (other.dataProcessoPrazo != null)
				return false;
		} else if (!dataProcessoPrazo.equals(other.dataProcessoPrazo))
			return false;
		if (dataQuitacao == null) {
			if (other.dataQuitacao != null)
				return false;
		} else if (!dataQuitacao.equals(other.dataQuitacao))
			return false;
		if (estornado == null) {
			if (other.estornado != null)
				return false;
		} else if (!estornado.equals(other.estornado))
			return false;
		// The id gets no special treatment: two instances with the same idParcelamento but
		// different usuario values return false.
		if (idParcelamento == null) {
			if (other.idParcelamento != null)
				return false;
		} else if (!idParcelamento.equals(other.idParcelamento))
			return false;
		if (manual == null) {
			if (other.manual != null)
				return false;
		} else if (!manual.equals(other.manual))
			return false;
		if (numeroContrato == null) {
			if (other.numeroContrato != null)
				return false;
		} else if (!numeroContrato.equals(other.numeroContrato))
			return false;
		if (numeroParcela == null) {
			if (other.numeroParcela != null)
				return false;
		} else if (!numeroParcela.equals(other.numeroParcela))
			return false;
		if (numeroProcessoOrigem == null) {
			if (other.numeroProcessoOrigem != null)
				return false;
		} else if (!numeroProcessoOrigem.equals(other.numeroProcessoOrigem))
			return false;
		if (observacao == null) {
			if (other.observacao != null)
				return false;
		} else if (!observacao.equals(other.observacao))
			return false;
		if (parametroParcelamento == null) {
			if (other.parametroParcelamento != null)
				return false;
		} else if (!parametroParcelamento.equals(other.parametroParcelamento))
			return false;
		if (processo == null) {
			if (other.processo != null)
				return false;
		} else if (!processo.equals(other.processo))
			return false;
		if (processoDesconto == null) {
			if (other.processoDesconto != null)
				return false;
		} else if (!processoDesconto.equals(other.processoDesconto))
			return false;
		if (processoQuitacao == null) {
			if (other.processoQuitacao != null)
				return false;
		} else if (!processoQuitacao.equals(other.processoQuitacao))
			return false;
		if (requerente == null) {
			if (other.requerente != null)
				return false;
		} else if (!requerente.equals(other.requerente))
			return false;
		if (tipo == null) {
			if (other.tipo != null)
				return false;
		} else if (!tipo.equals(other.tipo))
			return false;
		if (usuario == null) {
			if (other.usuario != null)
				return false;
		} else if (!usuario.equals(other.usuario))
			return false;
		// BigDecimal.equals counts scale, unlike compareTo, so an entry value of 5.0 differs from
		// 5.00.
		if (valorEntrada == null) {
			if (other.valorEntrada != null)
				return false;
		} else if (!valorEntrada.equals(other.valorEntrada))
			return false;
		// Reached only when all 28 fields have matched.
		return true;
	}




}
