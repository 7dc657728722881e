/*
 * Maps tribexigencia to an entity that links one ConfiguracaoAtividadeEntity to one
 * TipoExigenciaEntity under a caller-assigned idExigencia. equals and hashCode come from that pair
 * alone. Rows with different ids but the same configuration and requirement type therefore
 * collapse into one element of a HashSet. toString adds the id so that such rows can still be told
 * apart when printed.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity(name = "Exigencia")
@Table(name = "tribexigencia")
public class ExigenciaEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long idExigencia;
	
	/**
	 * The column idconfiguracaoatividade joins to the column of the same name in
	 * ConfiguracaoAtividadeEntity.
	 */
	@ManyToOne
	@JoinColumn(name = "idconfiguracaoatividade", referencedColumnName = "idconfiguracaoatividade")
	private ConfiguracaoAtividadeEntity configuracaoAtividade;
	
	/**
	 * The column idtipoexigencia joins to the key of the same name in TipoExigenciaEntity.
	 */
	@ManyToOne
	@JoinColumn(name = "idtipoexigencia", referencedColumnName = "idtipoexigencia")
	private TipoExigenciaEntity tipoExigencia;

	/**
	 * @return the idExigencia
	 */
	public Long getIdExigencia() {
		return idExigencia;
	}

	/**
	 * @param idExigencia the idExigencia to set
	 */
	public void setIdExigencia(Long idExigencia) {
		this.idExigencia = idExigencia;
	}

	/**
	 * @return the tipoExigencia
	 */
	public TipoExigenciaEntity getTipoExigencia() {
		return tipoExigencia;
	}

	/**
	 * @param tipoExigencia the tipoExigencia to set
	 */
	public void setTipoExigencia(TipoExigenciaEntity tipoExigencia) {
		this.tipoExigencia = tipoExigencia;
	}
	
	/**
	 * @return the configuracaoAtividade
	 */
	public ConfiguracaoAtividadeEntity getConfiguracaoAtividade() {
		return configuracaoAtividade;
	}

	/**
	 * @param configuracaoAtividade the configuracaoAtividade to set
	 */
	public void setConfiguracaoAtividade(ConfiguracaoAtividadeEntity configuracaoAtividade) {
		this.configuracaoAtividade = configuracaoAtividade;
	}

	@Override
	public int hashCode() {
		// The hash combines configuracaoAtividade and then tipoExigencia, and a null field adds 0.
		// When only tipoExigencia has hash h, the result is 31*31 + h = 961 + h.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((configuracaoAtividade == null) ? 0 : configuracaoAtividade.hashCode());
		result = prime * result + ((tipoExigencia == null) ? 0 : tipoExigencia.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		// The comparison follows the same two fields as hashCode and skips idExigencia.
		ExigenciaEntity other = (ExigenciaEntity) obj;
		if (configuracaoAtividade == null) {
			if (other.configuracaoAtividade != null) {
				return false;
			}
		} else if (!configuracaoAtividade.equals(other.configuracaoAtividade)) {
			return false;
		}
		// A null tipoExigencia equals only another null tipoExigencia.
		if (tipoExigencia == null) {
			if (other.tipoExigencia != null) {
				return false;
			}
		} else if (!tipoExigencia.equals(other.tipoExigencia)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// The text lists the id and then both associations, calling toString on each associated
		// entity.
		final StringBuilder builder = new StringBuilder();
		builder.append("ExigenciaEntity [idExigencia=");
		builder.append(idExigencia);
		builder.append(", configuracaoAtividade=");
		builder.append(configuracaoAtividade);
		builder.append(", tipoExigencia=");
		builder.append(tipoExigencia);
		builder.append("]");
		return builder.toString();
	}

}
