/*
 * Maps one row of table tribparametroalvara as a JPA entity keyed by idParametroAlvara. Each row
 * holds a parameter stored through a custom Hibernate type, its text value and a description, and
 * is tied to an EntidadeAiseEntity through the entidade column. The class only holds state, read
 * and written through plain getters and setters.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.type.ParametroAlvaraType;
import br.com.ralronex.tributacao.domain.aise.EntidadeAiseEntity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Type;
import org.hibernate.annotations.TypeDef;
import org.hibernate.annotations.TypeDefs;

@TypeDefs(@TypeDef(name = "parametroAlvaraType", typeClass = ParametroAlvaraType.class))
@Entity(name = "ParametroAlvara")
@Table(name = "tribparametroalvara")
public class ParametroAlvaraEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long idParametroAlvara;

	/**
	 * Joins on column entidade in both tables, so many parameter rows may point to the same
	 * EntidadeAiseEntity.
	 */
	@ManyToOne
	@JoinColumn(name = "entidade", referencedColumnName = "entidade")
	private EntidadeAiseEntity entidade;

	@Type(type = "parametroAlvaraType")
	private ParametroAlvaraEnum parametro;

	/**
	 * valor is kept as a String for every parameter, so any other type has to be parsed from it.
	 */
	private String valor;
	private String descricao;

	public Long getIdParametroAlvara() {
		return idParametroAlvara;
	}

	public void setIdParametroAlvara(Long idParametroAlvara) {
		this.idParametroAlvara = idParametroAlvara;
	}

	public ParametroAlvaraEnum getParametro() {
		return parametro;
	}

	public EntidadeAiseEntity getEntidade() {
		return entidade;
	}

	public void setEntidade(EntidadeAiseEntity entidade) {
		this.entidade = entidade;
	}

	public void setParametro(ParametroAlvaraEnum parametro) {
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

}
