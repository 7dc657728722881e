/*
 * Maps tribeixopermitido to an entity that pairs one ConfiguracaoAtividadeEntity with one
 * EixoEntity under a caller-assigned idEixoPermitido. equals and hashCode use only the two
 * associations and ignore the id. Two rows that link the same configuration and the same
 * EixoEntity therefore count as one element in a set or map.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.EixoEntity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity(name = "EixoPermitido")
@Table(name = "tribeixopermitido")
public class EixoPermitidoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	/**
	 * There is no generator on this key, so the id must be set before the entity is persisted.
	 */
	@Id
	private Long idEixoPermitido;
	
	/**
	 * The column idconfiguracaoatividade references the column of the same name in
	 * ConfiguracaoAtividadeEntity.
	 */
	@ManyToOne
	@JoinColumn(name = "idconfiguracaoatividade", referencedColumnName = "idconfiguracaoatividade")
	private ConfiguracaoAtividadeEntity configuracaoAtividade;
	
	/**
	 * The column ideixo references the column of the same name in EixoEntity.
	 */
	@ManyToOne
	@JoinColumn(name = "ideixo", referencedColumnName = "ideixo")
	private EixoEntity eixo;

	/**
	 * @return the idEixoPermitido
	 */
	public Long getIdEixoPermitido() {
		return idEixoPermitido;
	}

	/**
	 * @param idEixoPermitido the idEixoPermitido to set
	 */
	public void setIdEixoPermitido(Long idEixoPermitido) {
		this.idEixoPermitido = idEixoPermitido;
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

	/**
	 * @return the eixo
	 */
	public EixoEntity getEixo() {
		return eixo;
	}

	/**
	 * @param eixo the eixo to set
	 */
	public void setEixo(EixoEntity eixo) {
		this.eixo = eixo;
	}

	@Override
	public int hashCode() {
		// The hash delegates to the two associated entities' own hashCode, and a null one adds 0.
		// With both associations null the result is 31*(31*1) = 961.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((configuracaoAtividade == null) ? 0 : configuracaoAtividade.hashCode());
		result = prime * result + ((eixo == null) ? 0 : eixo.hashCode());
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
		EixoPermitidoEntity other = (EixoPermitidoEntity) obj;
		// The id is never consulted, so a saved instance and an unsaved instance holding the same
		// pair compare equal.
		if (configuracaoAtividade == null) {
			if (other.configuracaoAtividade != null) {
				return false;
			}
		} else if (!configuracaoAtividade.equals(other.configuracaoAtividade)) {
			return false;
		}
		if (eixo == null) {
			if (other.eixo != null) {
				return false;
			}
		} else if (!eixo.equals(other.eixo)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Unlike equals, this text includes the id. It also calls toString on both associated
		// entities.
		final StringBuilder builder = new StringBuilder();
		builder.append("EixoPermitidoEntity [idEixoPermitido=");
		builder.append(idEixoPermitido);
		builder.append(", configuracaoAtividade=");
		builder.append(configuracaoAtividade);
		builder.append(", eixo=");
		builder.append(eixo);
		builder.append("]");
		return builder.toString();
	}
	
	
	
}
