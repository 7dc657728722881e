/*
 * Maps a row of formacorrecao, keyed by a single numeric formaCorrecao, and can turn itself into a
 * FormaCorrecaoVo that carries only that key. Equality and hashing cover all six columns, not just
 * the key.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.vo.FormaCorrecaoVo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Tells Jackson to skip the hibernateLazyInitializer and handler properties that a Hibernate proxy
 * adds, so a lazily loaded instance can be serialized to JSON without tripping over them.
 */
@JsonIgnoreProperties({ "hibernateLazyInitializer", "handler" })
@Entity(name = "FormaCorrecao")
@Table(name = "formacorrecao")
public class FormaCorrecaoEntity implements EntityDef {
	private static final long serialVersionUID = 1L;

	// The id has no generation annotation, so the caller must assign formaCorrecao before
	// persisting.
	@Id
	private Long formaCorrecao;
	private String descricao;
	private Long meses;
	// The column is declared with length 1, so schema generation and validation expect a
	// single-character value here.
	@Column(name = "TIPOCORRECAO", length = 1)
	private String tipoCorrecao;
	private String eventoDataCalculo;
	private String eventoDepoisCorrigir;

	public Long getFormaCorrecao() {
		return formaCorrecao;
	}

	public void setFormaCorrecao(Long formaCorrecao) {
		this.formaCorrecao = formaCorrecao;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Long getMeses() {
		return meses;
	}

	public void setMeses(Long meses) {
		this.meses = meses;
	}

	public String getTipoCorrecao() {
		return tipoCorrecao;
	}

	public void setTipoCorrecao(String tipoCorrecao) {
		this.tipoCorrecao = tipoCorrecao;
	}

	public String getEventoDataCalculo() {
		return eventoDataCalculo;
	}

	public void setEventoDataCalculo(String eventoDataCalculo) {
		this.eventoDataCalculo = eventoDataCalculo;
	}

	public String getEventoDepoisCorrigir() {
		return eventoDepoisCorrigir;
	}

	public void setEventoDepoisCorrigir(String eventoDepoisCorrigir) {
		this.eventoDepoisCorrigir = eventoDepoisCorrigir;
	}

	// Copies only formaCorrecao into the new VO's id. descricao, meses and the other fields are
	// not carried over, so callers needing them must read the entity.
	public FormaCorrecaoVo toFormaCorrecaoVo() {
		FormaCorrecaoVo formaCorrecaoVo = new FormaCorrecaoVo();
		formaCorrecaoVo.setId(formaCorrecao);
		return formaCorrecaoVo;
	}

	// Folds the six fields in alphabetical order with factor 31, each null adding 0, so changing
	// any field changes the hash. An instance must not be altered while it sits in a hash-based
	// set or serves as a map key.
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((descricao == null) ? 0 : descricao.hashCode());
		result = prime * result + ((eventoDataCalculo == null) ? 0 : eventoDataCalculo.hashCode());
		result = prime * result + ((eventoDepoisCorrigir == null) ? 0 : eventoDepoisCorrigir.hashCode());
		result = prime * result + ((formaCorrecao == null) ? 0 : formaCorrecao.hashCode());
		result = prime * result + ((meses == null) ? 0 : meses.hashCode());
		result = prime * result + ((tipoCorrecao == null) ? 0 : tipoCorrecao.hashCode());
		return result;
	}

	// Requires the exact same class and every field to match, with null matching only null. Two
	// rows with the same formaCorrecao but a different descricao are therefore not equal.
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		FormaCorrecaoEntity other = (FormaCorrecaoEntity) obj;
		if (descricao == null) {
			if (other.descricao != null)
				return false;
		} else if (!descricao.equals(other.descricao))
			return false;
		if (eventoDataCalculo == null) {
			if (other.eventoDataCalculo != null)
				return false;
		} else if (!eventoDataCalculo.equals(other.eventoDataCalculo))
			return false;
		if (eventoDepoisCorrigir == null) {
			if (other.eventoDepoisCorrigir != null)
				return false;
		} else if (!eventoDepoisCorrigir.equals(other.eventoDepoisCorrigir))
			return false;
		if (formaCorrecao == null) {
			if (other.formaCorrecao != null)
				return false;
		} else if (!formaCorrecao.equals(other.formaCorrecao))
			return false;
		if (meses == null) {
			if (other.meses != null)
				return false;
		} else if (!meses.equals(other.meses))
			return false;
		if (tipoCorrecao == null) {
			if (other.tipoCorrecao != null)
				return false;
		} else if (!tipoCorrecao.equals(other.tipoCorrecao))
			return false;
		return true;
	}
}
