/*
 * Maps one row of table tribguiarecolhimento as a JPA entity. The row is identified by a composite
 * GuiaRecolhimentoPK that holds the guia number and an EntidadeTributacaoEntity, and the JSON-only
 * getters read exercicio and idEntidade from that entity. Most settings are one-character string
 * flags, Long codes or BigDecimal amounts, plus two many-to-one links. Instances come from the
 * no-argument constructor and setters, or from novaGuiaRecolhimento(). Its Builder first wires
 * empty key objects that idEntidade and idExercicio write into, and criar() then copies every
 * builder field into a new entity. Equality and hashing use field values, not the key alone.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Hibernate adds the properties hibernateLazyInitializer and handler to lazy proxies; listing them
 * here keeps Jackson from trying to write them when a proxied instance is serialized.
 */
@JsonIgnoreProperties(value = { "hibernateLazyInitializer", "handler" })
@Entity(name = "GuiaRecolhimento")
@Table(name = "tribguiarecolhimento")
public class GuiaRecolhimentoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	/**
	 * Tipo da guia de Recolhimento
	 */
	public static final long TAXAISSQN = 3;
	public static final long TAXAMOBILIARIA = 7;
	public static final long TAXALAUDO = 88;

	// Composite key. getGuiaRecolhimento, getExercicio, getIdEntidade and getEntidadeTributacao
	// all dereference it without a null check, so they throw NullPointerException while id is
	// null, as it is after the no-argument constructor. The last three also throw while the key's
	// entidade tributacao is null.
	@EmbeddedId
	private GuiaRecolhimentoPK id;

	// The foreign key column formacorrecao joins on the column of the same name in the target
	// entity's table.
	@ManyToOne
	@JoinColumn(name = "formacorrecao", referencedColumnName = "formacorrecao")
	private FormaCorrecaoEntity formaCorrecao;

	// Joined the same way as formaCorrecao, through column tipodocumento on both sides.
	@ManyToOne
	@JoinColumn(name = "tipodocumento", referencedColumnName = "tipodocumento")
	private DocumentoTipoEntity tipoDocumento;

	private String descricao;

	private String apelido;

	// One-character column; like the other length-1 string fields below, it holds a
	// single-character code.
	@Column(length = 1)
	private String tipoGuiaRecolhimento;

	private Long tipoCadastro;

	@Column(name = "TIPOMULTA", length = 1)
	private String tipoMulta;

	private Long fundamentoLegal;

	@Column(name = "CONSTITUINOPAGAMENTO", length = 1)
	private String constituiNoPagamento;

	@Column(name = "ALTERAMODELOBLOQUETO", length = 1)
	private String alteraModeloBloqueto;

	private Long paramReparcelamento;

	// Exact decimal amount; see equals for how its scale affects equality.
	private BigDecimal valorMinimoParcela;

	private BigDecimal valorTotalDebito;

	@Column(name = "CDAINDIVIDUAL", length = 1)
	private String cdaIndividual;

	private Long numeroMinimoParcela;

	@Column(name = "EMITEBLOQUETO", length = 1)
	private String emiteBloqueto;

	@Column(name = "SUPERSIMPLES", length = 1)
	private String superSimples;

	// The column name DEBITOAUTOMATICO, not the field name, sets the mapping; the getter, setter,
	// builder method and equals all use the field's own spelling demitoAutomatico.
	@Column(name = "DEBITOAUTOMATICO", length = 1)
	private String demitoAutomatico;

	@Column(name = "EMITEBLOQUETOWEB", length = 1)
	private String emiteBloquetoWeb;

	// Plain column, separate from the guia number kept inside id; setting one does not change the
	// other.
	private Long idGuiaRecolhimento;
	
	@Column(name = "CORRECAOVENCIMENTOBLOQUETO", length = 1)
	private String correcaoVencimentoBloqueto;

	// Mapped with the provider's default column naming. It is the one field that hashCode and
	// equals leave out, so two guias that differ only here are equal.
	private String guiaAlvaraOnline;
	
	// No-argument constructor for the persistence provider; every field, id included, stays null
	// until set.
	public GuiaRecolhimentoEntity() {

	}

	// Exposed as JSON property guiaRecolhimento though no field of that name exists; the value is
	// read from the key.
	@JsonProperty
	public Long getGuiaRecolhimento() {
		return this.id.getGuiaRecolhimento();
	}

	@JsonProperty
	public Long getExercicio() {
		// Two hops through the key: id gives the EntidadeTributacaoEntity, which supplies the
		// exercicio.
		return this.getEntidadeTributacao().getExercicio();
	}

	@JsonProperty
	public Long getIdEntidade() {
		// Read through the same path as getExercicio, so it fails the same way while the key is
		// incomplete.
		return this.getEntidadeTributacao().getIdEntidade();
	}

	// Returns the key's EntidadeTributacaoEntity object itself, so changes made through this
	// reference change the key this entity holds.
	public EntidadeTributacaoEntity getEntidadeTributacao() {
		return id.getEntidadeTributacao();
	}

	public GuiaRecolhimentoPK getId() {
		return id;
	}

	// Replacing the key also changes what getGuiaRecolhimento, getExercicio and getIdEntidade
	// return, since they read nothing but id.
	public void setId(GuiaRecolhimentoPK id) {
		this.id = id;
	}

	public FormaCorrecaoEntity getFormaCorrecao() {
		return formaCorrecao;
	}

	public String getGuiaAlvaraOnline() {
		return guiaAlvaraOnline;
	}

	public void setGuiaAlvaraOnline(String guiaAlvaraOnline) {
		this.guiaAlvaraOnline = guiaAlvaraOnline;
	}

	public void setFormaCorrecao(FormaCorrecaoEntity formaCorrecao) {
		this.formaCorrecao = formaCorrecao;
	}

	public DocumentoTipoEntity getTipoDocumento() {
		return tipoDocumento;
	}

	public void setTipoDocumento(DocumentoTipoEntity tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getApelido() {
		return apelido;
	}

	public void setApelido(String apelido) {
		this.apelido = apelido;
	}

	public String getTipoGuiaRecolhimento() {
		return tipoGuiaRecolhimento;
	}

	public void setTipoGuiaRecolhimento(String tipoGuiaRecolhimento) {
		this.tipoGuiaRecolhimento = tipoGuiaRecolhimento;
	}

	public Long getTipoCadastro() {
		return tipoCadastro;
	}

	public void setTipoCadastro(Long tipoCadastro) {
		this.tipoCadastro = tipoCadastro;
	}

	public String getTipoMulta() {
		return tipoMulta;
	}

	public void setTipoMulta(String tipoMulta) {
		this.tipoMulta = tipoMulta;
	}

	public Long getFundamentoLegal() {
		return fundamentoLegal;
	}

	public void setFundamentoLegal(Long fundamentoLegal) {
		this.fundamentoLegal = fundamentoLegal;
	}

	public String getConstituiNoPagamento() {
		return constituiNoPagamento;
	}

	public void setConstituiNoPagamento(String constituiNoPagamento) {
		this.constituiNoPagamento = constituiNoPagamento;
	}

	public String getAlteraModeloBloqueto() {
		return alteraModeloBloqueto;
	}

	public void setAlteraModeloBloqueto(String alteraModeloBloqueto) {
		this.alteraModeloBloqueto = alteraModeloBloqueto;
	}

	public Long getParamReparcelamento() {
		return paramReparcelamento;
	}

	public void setParamReparcelamento(Long paramReparcelamento) {
		this.paramReparcelamento = paramReparcelamento;
	}

	public BigDecimal getValorMinimoParcela() {
		return valorMinimoParcela;
	}

	public void setValorMinimoParcela(BigDecimal valorMinimoParcela) {
		this.valorMinimoParcela = valorMinimoParcela;
	}

	public BigDecimal getValorTotalDebito() {
		return valorTotalDebito;
	}

	public void setValorTotalDebito(BigDecimal valorTotalDebito) {
		this.valorTotalDebito = valorTotalDebito;
	}

	public String getCdaIndividual() {
		return cdaIndividual;
	}

	public void setCdaIndividual(String cdaIndividual) {
		this.cdaIndividual = cdaIndividual;
	}

	public Long getNumeroMinimoParcela() {
		return numeroMinimoParcela;
	}

	public void setNumeroMinimoParcela(Long numeroMinimoParcela) {
		this.numeroMinimoParcela = numeroMinimoParcela;
	}

	public String getEmiteBloqueto() {
		return emiteBloqueto;
	}

	public void setEmiteBloqueto(String emiteBloqueto) {
		this.emiteBloqueto = emiteBloqueto;
	}

	public String getSuperSimples() {
		return superSimples;
	}

	public void setSuperSimples(String superSimples) {
		this.superSimples = superSimples;
	}

	public String getDemitoAutomatico() {
		return demitoAutomatico;
	}

	public void setDemitoAutomatico(String demitoAutomatico) {
		this.demitoAutomatico = demitoAutomatico;
	}

	public String getEmiteBloquetoWeb() {
		return emiteBloquetoWeb;
	}

	public void setEmiteBloquetoWeb(String emiteBloquetoWeb) {
		this.emiteBloquetoWeb = emiteBloquetoWeb;
	}

	public Long getIdGuiaRecolhimento() {
		return idGuiaRecolhimento;
	}

	public void setIdGuiaRecolhimento(Long idGuiaRecolhimento) {
		this.idGuiaRecolhimento = idGuiaRecolhimento;
	}
	
	public String getCorrecaoVencimentoBloqueto() {
		return correcaoVencimentoBloqueto;
	}

	public void setCorrecaoVencimentoBloqueto(String correcaoVencimentoBloqueto) {
		this.correcaoVencimentoBloqueto = correcaoVencimentoBloqueto;
	}

	// Collects values for a new entity. Only id is filled at construction; every other field
	// starts null and criar() copies it as is.
	public static final class Builder {
		private GuiaRecolhimentoPK id;
		private FormaCorrecaoEntity formaCorrecao;
		private DocumentoTipoEntity tipoDocumento;
		private String descricao;
		private String apelido;
		private String tipoGuiaRecolhimento;
		private Long tipoCadastro;
		private String tipoMulta;
		private Long fundamentoLegal;
		private String constituiNoPagamento;
		private String alteraModeloBloqueto;
		private Long paramReparcelamento;
		private BigDecimal valorMinimoParcela;
		private BigDecimal valorTotalDebito;
		private String cdaIndividual;
		private Long numeroMinimoParcela;
		private String emiteBloqueto;
		private String superSimples;
		private String demitoAutomatico;
		private String emiteBloquetoWeb;
		private Long idGuiaRecolhimento;
		private String correcaoVencimentoBloqueto;
		private String guiaAlvaraOnline;

		/**
		 * Replaces any entidade tributacao the given key had with a fresh chain: empty
		 * ExercicioTributacaoEntity and EntidadeAiseEntity inside a new EntidadeTributacaoPK
		 * inside a new EntidadeTributacaoEntity. idEntidade and idExercicio navigate exactly this
		 * chain. The passed key object itself becomes the builder's id, not a copy of it.
		 */
		public Builder(final GuiaRecolhimentoPK guiaRecolhimentoPK) {
			ExercicioTributacaoEntity exercicioTributacaoEntity = new ExercicioTributacaoEntity();
			EntidadeAiseEntity entidadeAiseEntity = new EntidadeAiseEntity();

			EntidadeTributacaoPK entidadeTributacaoPK = new EntidadeTributacaoPK();
			entidadeTributacaoPK.setExercicioTributacao(exercicioTributacaoEntity);
			entidadeTributacaoPK.setEntidade(entidadeAiseEntity);

			EntidadeTributacaoEntity entidadeTributacaoEntity = new EntidadeTributacaoEntity();
			entidadeTributacaoEntity.setId(entidadeTributacaoPK);

			guiaRecolhimentoPK.setEntidadeTributacao(entidadeTributacaoEntity);
			this.id = guiaRecolhimentoPK;

		}

		/**
		 * Writes the id into the EntidadeAiseEntity created by the constructor; calling it twice
		 * keeps only the last value.
		 */
		public Builder idEntidade(Long entidade) {
			this.id.getEntidadeTributacao().getId().getEntidade().setId(entidade);
			return this;
		}

		/**
		 * Writes the exercicio into the ExercicioTributacaoEntity created by the constructor, on
		 * the same key object that criar() will hand to the entity.
		 */
		public Builder idExercicio(Long exercicio) {
			this.id.getEntidadeTributacao().getId().getExercicioTributacao().setExercicio(exercicio);
			return this;
		}

		/**
		 * Sets the guia number directly on the key, which getGuiaRecolhimento later reads back.
		 */
		public Builder guiaRecolhimento(Long guiaRecolhimento) {
			this.id.setGuiaRecolhimento(guiaRecolhimento);
			return this;
		}

		/**
		 * Like the other plain builder methods below, it stores the value for criar() to copy and
		 * returns the same builder so calls can be chained; none of them checks for null.
		 */
		public Builder formaCorrecao(FormaCorrecaoEntity formaCorrecao) {
			this.formaCorrecao = formaCorrecao;
			return this;
		}

		public Builder tipoDocumento(DocumentoTipoEntity tipoDocumento) {
			this.tipoDocumento = tipoDocumento;
			return this;
		}

		public Builder descricao(String descricao) {
			this.descricao = descricao;
			return this;
		}

		public Builder apelido(String apelido) {
			this.apelido = apelido;
			return this;
		}

		public Builder tipoGuiaRecolhimento(String tipoGuiaRecolhimento) {
			this.tipoGuiaRecolhimento = tipoGuiaRecolhimento;
			return this;
		}

		public Builder tipoCadastro(Long tipoCadastro) {
			this.tipoCadastro = tipoCadastro;
			return this;
		}

		public Builder tipoMulta(String tipoMulta) {
			this.tipoMulta = tipoMulta;
			return this;
		}

		public Builder fundamentoLegal(Long fundamentoLegal) {
			this.fundamentoLegal = fundamentoLegal;
			return this;
		}

		public Builder constituiNoPagamento(String constituiNoPagamento) {
			this.constituiNoPagamento = constituiNoPagamento;
			return this;
		}

		public Builder alteraModeloBloqueto(String alteraModeloBloqueto) {
			this.alteraModeloBloqueto = alteraModeloBloqueto;
			return this;
		}

		public Builder paramReparcelamento(Long paramReparcelamento) {
			this.paramReparcelamento = paramReparcelamento;
			return this;
		}

		public Builder valorMinimoParcela(BigDecimal valorMinimoParcela) {
			this.valorMinimoParcela = valorMinimoParcela;
			return this;
		}

		public Builder valorTotalDebito(BigDecimal valorTotalDebito) {
			this.valorTotalDebito = valorTotalDebito;
			return this;
		}

		public Builder cdaIndividual(String cdaIndividual) {
			this.cdaIndividual = cdaIndividual;
			return this;
		}

		public Builder numeroMinimoParcela(Long numeroMinimoParcela) {
			this.numeroMinimoParcela = numeroMinimoParcela;
			return this;
		}

		public Builder emiteBloqueto(String emiteBloqueto) {
			this.emiteBloqueto = emiteBloqueto;
			return this;
		}

		public Builder superSimples(String superSimples) {
			this.superSimples = superSimples;
			return this;
		}

		public Builder demitoAutomatico(String demitoAutomatico) {
			this.demitoAutomatico = demitoAutomatico;
			return this;
		}

		public Builder emiteBloquetoWeb(String emiteBloquetoWeb) {
			this.emiteBloquetoWeb = emiteBloquetoWeb;
			return this;
		}

		public Builder idGuiaRecolhimento(Long idGuiaRecolhimento) {
			this.idGuiaRecolhimento = idGuiaRecolhimento;
			return this;
		}
		
		public Builder correcaoVencimentoBloqueto(String correcaoVencimentoBloqueto) {
			this.correcaoVencimentoBloqueto = correcaoVencimentoBloqueto;
			return this;
		}
		
		public Builder guiaAlvaraOnline(String guiaAlvaraOnline) {
			this.guiaAlvaraOnline = guiaAlvaraOnline;
			return this;
		}

		/**
		 * Hands the builder's id object itself to the entity. Two criar() calls therefore give
		 * entities that share one key instance, and later idEntidade, idExercicio or
		 * guiaRecolhimento calls on the builder change the key of entities already built. Example:
		 * after e = b.criar(), b.guiaRecolhimento(7L) writes 7 into the same key object that e
		 * holds.
		 */
		public GuiaRecolhimentoEntity criar() {
			return new GuiaRecolhimentoEntity(this);
		}

	}

	// Each call starts from a new, empty GuiaRecolhimentoPK, so builders from separate calls never
	// share a key.
	public static Builder novaGuiaRecolhimento() {
		return new Builder(new GuiaRecolhimentoPK());
	}

	// Reached only through Builder.criar(). It copies references, so the key and the linked
	// entities are the builder's own objects, not duplicates.
	private GuiaRecolhimentoEntity(Builder builder) {
		this.id = builder.id;
		this.formaCorrecao = builder.formaCorrecao;
		this.tipoDocumento = builder.tipoDocumento;
		this.descricao = builder.descricao;
		this.apelido = builder.apelido;
		this.tipoGuiaRecolhimento = builder.tipoGuiaRecolhimento;
		this.tipoCadastro = builder.tipoCadastro;
		this.tipoMulta = builder.tipoMulta;
		this.fundamentoLegal = builder.fundamentoLegal;
		this.constituiNoPagamento = builder.constituiNoPagamento;
		this.alteraModeloBloqueto = builder.alteraModeloBloqueto;
		this.paramReparcelamento = builder.paramReparcelamento;
		this.valorMinimoParcela = builder.valorMinimoParcela;
		this.valorTotalDebito = builder.valorTotalDebito;
		this.cdaIndividual = builder.cdaIndividual;
		this.numeroMinimoParcela = builder.numeroMinimoParcela;
		this.emiteBloqueto = builder.emiteBloqueto;
		this.superSimples = builder.superSimples;
		this.demitoAutomatico = builder.demitoAutomatico;
		this.emiteBloquetoWeb = builder.emiteBloquetoWeb;
		this.idGuiaRecolhimento = builder.idGuiaRecolhimento;
		this.correcaoVencimentoBloqueto = builder.correcaoVencimentoBloqueto;
		this.guiaAlvaraOnline = builder.guiaAlvaraOnline;
	}

	// A 31-multiplier fold over the same fields that equals compares, with null counting as 0; the
	// key contributes through GuiaRecolhimentoPK's own hashCode. Every one of these fields has a
	// setter, so changing one after the entity is placed in a hash-based collection changes its
	// hash, and the collection can then fail to find it.
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((alteraModeloBloqueto == null) ? 0 : alteraModeloBloqueto.hashCode());
		result = prime * result + ((apelido == null) ? 0 : apelido.hashCode());
		result = prime * result + ((cdaIndividual == null) ? 0 : cdaIndividual.hashCode());
		result = prime * result + ((constituiNoPagamento == null) ? 0 : constituiNoPagamento.hashCode());
		result = prime * result + ((correcaoVencimentoBloqueto == null) ? 0 : correcaoVencimentoBloqueto.hashCode());
		result = prime * result + ((demitoAutomatico == null) ? 0 : demitoAutomatico.hashCode());
		result = prime * result + ((descricao == null) ? 0 : descricao.hashCode());
		result = prime * result + ((emiteBloqueto == null) ? 0 : emiteBloqueto.hashCode());
		result = prime * result + ((emiteBloquetoWeb == null) ? 0 : emiteBloquetoWeb.hashCode());
		result = prime * result + ((formaCorrecao == null) ? 0 : formaCorrecao.hashCode());
		result = prime * result + ((fundamentoLegal == null) ? 0 : fundamentoLegal.hashCode());
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + ((idGuiaRecolhimento == null) ? 0 : idGuiaRecolhimento.hashCode());
		result = prime * result + ((numeroMinimoParcela == null) ? 0 : numeroMinimoParcela.hashCode());
		result = prime * result + ((paramReparcelamento == null) ? 0 : paramReparcelamento.hashCode());
		result = prime * result + ((superSimples == null) ? 0 : superSimples.hashCode());
		result = prime * result + ((tipoCadastro == null) ? 0 : tipoCadastro.hashCode());
		result = prime * result + ((tipoDocumento == null) ? 0 : tipoDocumento.hashCode());
		result = prime * result + ((tipoGuiaRecolhimento == null) ? 0 : tipoGuiaRecolhimento.hashCode());
		result = prime * result + ((tipoMulta == null) ? 0 : tipoMulta.hashCode());
		result = prime * result + ((valorMinimoParcela == null) ? 0 : valorMinimoParcela.hashCode());
		result = prime * result + ((valorTotalDebito == null) ? 0 : valorTotalDebito.hashCode());
		return result;
	}

	// Value equality over the same fields as hashCode, checked one by one with null equal only to
	// null; the first mismatch returns false.
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Requires the exact same class, so an instance of any subclass is never equal to one of
		// this class, even with identical fields.
		if (getClass() != obj.getClass()) {
			return false;
		}
		GuiaRecolhimentoEntity other = (GuiaRecolhimentoEntity) obj;
		if (alteraModeloBloqueto == null) {
			if (other.alteraModeloBloqueto != null) {
				return false;
			}
		} else if (!alteraModeloBloqueto.equals(other.alteraModeloBloqueto)) {
			return false;
		}
		if (apelido == null) {
			if (other.apelido != null) {
				return false;
			}
		} else if (!apelido.equals(other.apelido)) {
			return false;
		}
		if (cdaIndividual == null) {
			if (other.cdaIndividual != null) {
				return false;
			}
		} else if (!cdaIndividual.equals(other.cdaIndividual)) {
			return false;
		}
		if (constituiNoPagamento == null) {
			if (other.constituiNoPagamento != null) {
				return false;
			}
		} else if (!constituiNoPagamento.equals(other.constituiNoPagamento)) {
			return false;
		}
		if (correcaoVencimentoBloqueto == null) {
			if (other.correcaoVencimentoBloqueto != null) {
				return false;
			}
		} else if (!correcaoVencimentoBloqueto.equals(other.correcaoVencimentoBloqueto)) {
			return false;
		}
		if (demitoAutomatico == null) {
			if (other.demitoAutomatico != null) {
				return false;
			}
		} else if (!demitoAutomatico.equals(other.demitoAutomatico)) {
			return false;
		}
		if (descricao == null) {
			if (other.descricao != null) {
				return false;
			}
		} else if (!descricao.equals(other.descricao)) {
			return false;
		}
		if (emiteBloqueto == null) {
			if (other.emiteBloqueto != null) {
				return false;
			}
		} else if (!emiteBloqueto.equals(other.emiteBloqueto)) {
			return false;
		}
		if (emiteBloquetoWeb == null) {
			if (other.emiteBloquetoWeb != null) {
				return false;
			}
		} else if (!emiteBloquetoWeb.equals(other.emiteBloquetoWeb)) {
			return false;
		}
		if (formaCorrecao == null) {
			if (other.formaCorrecao != null) {
				return false;
			}
		} else if (!formaCorrecao.equals(other.formaCorrecao)) {
			return false;
		}
		if (fundamentoLegal == null) {
			if (other.fundamentoLegal != null) {
				return false;
			}
		} else if (!fundamentoLegal.equals(other.fundamentoLegal)) {
			return false;
		}
		// Key comparison goes to GuiaRecolhimentoPK.equals, so whether two keys holding the same
		// numbers match depends on that method.
		if (id == null) {
			if (other.id != null) {
				return false;
			}
		} else if (!id.equals(other.id)) {
			return false;
		}
		if (idGuiaRecolhimento == null) {
			if (other.idGuiaRecolhimento != null) {
				return false;
			}
		} else if (!idGuiaRecolhimento.equals(other.idGuiaRecolhimento)) {
			return false;
		}
		if (numeroMinimoParcela == null) {
			if (other.numeroMinimoParcela != null) {
				return false;
			}
		} else if (!numeroMinimoParcela.equals(other.numeroMinimoParcela)) {
			return false;
		}
		if (paramReparcelamento == null) {
			if (other.paramReparcelamento != null) {
				return false;
			}
		} else if (!paramReparcelamento.equals(other.paramReparcelamento)) {
			return false;
		}
		if (superSimples == null) {
			if (other.superSimples != null) {
				return false;
			}
		} else if (!superSimples.equals(other.superSimples)) {
			return false;
		}
		if (tipoCadastro == null) {
			if (other.tipoCadastro != null) {
				return false;
			}
		} else if (!tipoCadastro.equals(other.tipoCadastro)) {
			return false;
		}
		if (tipoDocumento == null) {
			if (other.tipoDocumento != null) {
				return false;
			}
		} else if (!tipoDocumento.equals(other.tipoDocumento)) {
			return false;
		}
		if (tipoGuiaRecolhimento == null) {
			if (other.tipoGuiaRecolhimento != null) {
				return false;
			}
		} else if (!tipoGuiaRecolhimento.equals(other.tipoGuiaRecolhimento)) {
			return false;
		}
		if (tipoMulta == null) {
			if (other.tipoMulta != null) {
				return false;
			}
		} else if (!tipoMulta.equals(other.tipoMulta)) {
			return false;
		}
		// BigDecimal.equals also compares scale, so a minimum parcel of 10.0 and one of 10.00 make
		// two otherwise identical guias unequal. The same holds for valorTotalDebito below.
		if (valorMinimoParcela == null) {
			if (other.valorMinimoParcela != null) {
				return false;
			}
		} else if (!valorMinimoParcela.equals(other.valorMinimoParcela)) {
			return false;
		}
		if (valorTotalDebito == null) {
			if (other.valorTotalDebito != null) {
				return false;
			}
		} else if (!valorTotalDebito.equals(other.valorTotalDebito)) {
			return false;
		}
		// Reached only when all compared fields match.
		return true;
	}

}
