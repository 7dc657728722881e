/*
 * JPA entity for the TribParametroAlvaraNatureza table. Each row ties a request nature, an alvará
 * registration type and an entity to a parameter code with a text value and a description.
 * Hibernate persists the parameter code through the custom type declared on the class. Identifiers
 * must be assigned by the caller.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraNaturezaEnum;
import br.com.ralronex.portalarrecadacao.type.ParametroAlvaraNaturezaType;
import br.com.ralronex.tributacao.domain.aise.EntidadeAiseEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Type;
import org.hibernate.annotations.TypeDef;
import org.hibernate.annotations.TypeDefs;

@TypeDefs(@TypeDef(name = "parametroAlvaraNaturezaType", typeClass = ParametroAlvaraNaturezaType.class))
@Entity(name = "ParametroAlvaraNatureza")
@Table(name = "TribParametroAlvaraNatureza")
public class ParametroAlvaraNaturezaEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	/**
	 * No generator is declared, so idParametroAlvaraNatureza must be set before persisting.
	 */
	@Id
	private Long idParametroAlvaraNatureza;

	/**
	 * The join uses the naturezaSolicitacao column on both tables.
	 */
	@ManyToOne
	@JoinColumn(name = "naturezaSolicitacao", referencedColumnName = "naturezaSolicitacao")
	private NaturezaSolicitacaoAlvaraEntity naturezaSolicitacao;

	/**
	 * The tipoInscricao column holds the idTipoInscricaoAlvara key of the referenced entity.
	 */
	@ManyToOne
	@JoinColumn(name = "tipoInscricao", referencedColumnName = "idTipoInscricaoAlvara")
	private TipoInscricaoAlvaraEntity tipoInscricao;

	/**
	 * As with naturezaSolicitacao, the join uses a column named entidade on both tables rather
	 * than the referenced entity's identifier.
	 */
	@ManyToOne
	@JoinColumn(name = "entidade", referencedColumnName = "entidade")
	private EntidadeAiseEntity entidade;

	/**
	 * The enum is read and written by ParametroAlvaraNaturezaType, not by JPA's default ordinal or
	 * name enum mapping.
	 */
	@Type(type = "parametroAlvaraNaturezaType")
	private ParametroAlvaraNaturezaEnum parametro;

	/**
	 * valor is stored as plain text whatever the parametro.
	 */
	private String valor;
	private String descricao;

	/**
	 * All accessors read and write the fields directly with no checks, so null is accepted for
	 * every property.
	 */
	public ParametroAlvaraNaturezaEnum getParametro() {
		return parametro;
	}

	public void setParametro(ParametroAlvaraNaturezaEnum parametro) {
		this.parametro = parametro;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public TipoInscricaoAlvaraEntity getTipoInscricao() {
		return tipoInscricao;
	}

	public void setTipoInscricao(TipoInscricaoAlvaraEntity tipoInscricao) {
		this.tipoInscricao = tipoInscricao;
	}

	public Long getIdParametroAlvaraNatureza() {
		return idParametroAlvaraNatureza;
	}

	public void setIdParametroAlvaraNatureza(Long idParametroAlvaraNatureza) {
		this.idParametroAlvaraNatureza = idParametroAlvaraNatureza;
	}

	public NaturezaSolicitacaoAlvaraEntity getNaturezaSolicitacao() {
		return naturezaSolicitacao;
	}

	public void setNaturezaSolicitacao(NaturezaSolicitacaoAlvaraEntity naturezaSolicitacao) {
		this.naturezaSolicitacao = naturezaSolicitacao;
	}

}
