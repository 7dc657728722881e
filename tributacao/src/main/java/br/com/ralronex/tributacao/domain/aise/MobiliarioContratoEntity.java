/*
 * JPA entity for RNTMobiliarioContrato. It holds an assigned Long id, the inicio and fim vigencia
 * dates, espacosOcupados, areaOcupada and a CadastroMobiliarioEntity joined on cadastrogeral and
 * tipocadastro. Getters and setters pass values through unchanged. Equality and hashing consider
 * only that cadastro and the two dates, while toString prints the id, dates and quantities but not
 * the cadastro.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity(name = "MobiliarioContrato")
@Table(name = "RNTMobiliarioContrato")
public class MobiliarioContratoEntity implements EntityDef {

	private static final long serialVersionUID = 5540233078913025034L;

	/**
	 * There is no generation strategy, so the caller supplies the id. The id is left out of equals
	 * and hashCode, so two records with different ids but the same cadastro and dates compare
	 * equal.
	 */
	@Id
	private Long mobiliarioContrato;

	/**
	 * The getters return the stored Date objects themselves. Mutating a returned Date therefore
	 * changes this entity and its hash, and nothing here keeps inicio before fim or forbids null.
	 */
	private Date inicioVigenciaContrato;

	private Date fimVigenciaContrato;

	private Long espacosOcupados;

	private BigDecimal areaOcupada;

	/**
	 * The pair cadastrogeral and tipocadastro together must match one CadastroMobiliarioEntity
	 * row.
	 */
	@ManyToOne
	@JoinColumns(value = {
			@JoinColumn(name = "cadastrogeral", referencedColumnName = "cadastrogeral"),
			@JoinColumn(name = "tipocadastro", referencedColumnName = "tipocadastro")
	})
	private CadastroMobiliarioEntity cadastroMobiliario;

	public Long getMobiliarioContrato() {
		return mobiliarioContrato;
	}

	public void setMobiliarioContrato(Long mobiliarioContrato) {
		this.mobiliarioContrato = mobiliarioContrato;
	}

	public Date getInicioVigenciaContrato() {
		return inicioVigenciaContrato;
	}

	public void setInicioVigenciaContrato(Date inicioVigenciaContrato) {
		this.inicioVigenciaContrato = inicioVigenciaContrato;
	}

	public Date getFimVigenciaContrato() {
		return fimVigenciaContrato;
	}

	public void setFimVigenciaContrato(Date fimVigenciaContrato) {
		this.fimVigenciaContrato = fimVigenciaContrato;
	}

	public Long getEspacosOcupados() {
		return espacosOcupados;
	}

	public void setEspacosOcupados(Long espacosOcupados) {
		this.espacosOcupados = espacosOcupados;
	}

	public BigDecimal getAreaOcupada() {
		return areaOcupada;
	}

	public void setAreaOcupada(BigDecimal areaOcupada) {
		this.areaOcupada = areaOcupada;
	}

	public CadastroMobiliarioEntity getCadastroMobiliario() {
		return cadastroMobiliario;
	}

	public void setCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario) {
		this.cadastroMobiliario = cadastroMobiliario;
	}

	/**
	 * With all three fields null the steps are 31*1+0 = 31, then 31*31+0 = 961, then 31*961+0 =
	 * 29791.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((cadastroMobiliario == null) ? 0 : cadastroMobiliario.hashCode());
		result = prime * result + ((fimVigenciaContrato == null) ? 0 : fimVigenciaContrato.hashCode());
		result = prime * result + ((inicioVigenciaContrato == null) ? 0 : inicioVigenciaContrato.hashCode());
		return result;
	}

	/**
	 * The getClass comparison excludes subclasses; a null field matches only a null field.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		MobiliarioContratoEntity other = (MobiliarioContratoEntity) obj;
		if (cadastroMobiliario == null) {
			if (other.cadastroMobiliario != null)
				return false;
		} else if (!cadastroMobiliario.equals(other.cadastroMobiliario))
			return false;
		if (fimVigenciaContrato == null) {
			if (other.fimVigenciaContrato != null)
				return false;
		} else if (!fimVigenciaContrato.equals(other.fimVigenciaContrato))
			return false;
		if (inicioVigenciaContrato == null) {
			if (other.inicioVigenciaContrato != null)
				return false;
		} else if (!inicioVigenciaContrato.equals(other.inicioVigenciaContrato))
			return false;
		return true;
	}

	/**
	 * Leaves out cadastroMobiliario, so the output never includes the related entity's own text.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("MobiliarioContratoEntity [mobiliarioContrato=");
		builder.append(mobiliarioContrato);
		builder.append(", inicioVigenciaContrato=");
		builder.append(inicioVigenciaContrato);
		builder.append(", fimVigenciaContrato=");
		builder.append(fimVigenciaContrato);
		builder.append(", espacosOcupados=");
		builder.append(espacosOcupados);
		builder.append(", areaOcupada=");
		builder.append(areaOcupada);
		builder.append("]");
		return builder.toString();
	}
}
