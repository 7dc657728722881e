/*
 * Maps a requirement type from tribtipoexigencia: description, active flag and whether it calls
 * for a technical responsible. Instances compare by key, so sets of requirement types depend on
 * the key being set before they are added.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import java.util.Objects;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import org.hibernate.annotations.Type;

@Entity(name = "TipoExigencia")
@Table(name = "tribtipoexigencia")
public class TipoExigenciaEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	/**
	 * No generator is declared, so setIdTipoExigencia must be called before saving.
	 */
	@Id
	private Long idTipoExigencia;

	private String descricao;

	/**
	 * Short text of SimNaoEnum.
	 */
	private String ativo;

	/**
	 * True when the requirement calls for a technical responsible.
	 */
	@Type(type = "org.hibernate.type.BooleanType")
	private boolean responsavelTecnico;

	public Long getIdTipoExigencia() {
		return idTipoExigencia;
	}

	public void setIdTipoExigencia(Long idTipoExigencia) {
		this.idTipoExigencia = idTipoExigencia;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getAtivo() {
		return ativo;
	}

	public void setAtivo(String ativo) {
		this.ativo = ativo;
	}

	/**
	 * Mapped through Hibernate's BooleanType; being a primitive, a new instance starts as false.
	 */
	public boolean isResponsavelTecnico() {
		return responsavelTecnico;
	}

	public void setResponsavelTecnico(boolean responsavelTecnico) {
		this.responsavelTecnico = responsavelTecnico;
	}

	/**
	 * Equal by key, so a set of requirement types holds each one once.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Compares with getClass rather than instanceof, so an instance of any subclass is never
		// equal to a plain instance.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		// Two unsaved instances whose keys are both null compare equal.
		return Objects.equals(idTipoExigencia, ((TipoExigenciaEntity) obj).idTipoExigencia);
	}

	@Override
	public int hashCode() {
		// Hashes the same key as equals. Changing the key through setIdTipoExigencia after adding
		// to a HashSet leaves the entry under its old hash, so it can no longer be found.
		return Objects.hashCode(idTipoExigencia);
	}
}
