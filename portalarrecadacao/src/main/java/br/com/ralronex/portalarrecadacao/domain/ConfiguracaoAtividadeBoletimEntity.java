/*
 * Maps rows of TRIBCONFIGATIVIDADEBOLETIM to a JPA entity that links one
 * ConfiguracaoAtividadeEntity to one ModeloRespostaEntity, keyed by
 * idConfiguracaoAtividadeBoletim. The key has no generator annotation, so the caller must assign
 * it before persisting. Equality and hashing use only the id and the activity configuration and
 * leave out modeloResposta. Two instances that differ only in their answer model therefore compare
 * equal and share a hash.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.ModeloRespostaEntity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity(name = "ConfiguracaoAtividadeBoletim")
@Table(name = "TRIBCONFIGATIVIDADEBOLETIM")
public class ConfiguracaoAtividadeBoletimEntity implements EntityDef {

	private static final long serialVersionUID = 1L;
	@Id
	private Long idConfiguracaoAtividadeBoletim;
	/**
	 * The foreign key column idConfiguracaoAtividade points at the column of the same name in the
	 * activity configuration.
	 */
	@ManyToOne
	@JoinColumn(name = "idConfiguracaoAtividade", referencedColumnName = "idConfiguracaoAtividade")
	private ConfiguracaoAtividadeEntity configuracaoAtividade;
	/**
	 * This is a composite foreign key. The four columns modelo, modelogrupo, modelocampo and
	 * modeloresposta together select one ModeloRespostaEntity row, each one matching the
	 * referenced column of the same name.
	 */
	@ManyToOne
	@JoinColumns(value = { 
		@JoinColumn(name = "modelo", referencedColumnName = "modelo"),
		@JoinColumn(name = "modelogrupo", referencedColumnName = "modelogrupo"), 
		@JoinColumn(name = "modelocampo", referencedColumnName = "modelocampo"),
		@JoinColumn(name = "modeloresposta", referencedColumnName = "modeloresposta") 
	})
	private ModeloRespostaEntity modeloResposta;

	/**
	 * @return the idConfiguracaoAtividadeBoletim
	 */
	public Long getIdConfiguracaoAtividadeBoletim() {
		return idConfiguracaoAtividadeBoletim;
	}

	/**
	 * @param idConfiguracaoAtividadeBoletim the idConfiguracaoAtividadeBoletim to set
	 */
	public void setIdConfiguracaoAtividadeBoletim(Long idConfiguracaoAtividadeBoletim) {
		this.idConfiguracaoAtividadeBoletim = idConfiguracaoAtividadeBoletim;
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
	 * @return the modeloResposta
	 */
	public ModeloRespostaEntity getModeloResposta() {
		return modeloResposta;
	}

	/**
	 * @param modeloResposta the modeloResposta to set
	 */
	public void setModeloResposta(ModeloRespostaEntity modeloResposta) {
		this.modeloResposta = modeloResposta;
	}

	@Override
	public int hashCode() {
		// The hash combines configuracaoAtividade first and then the id, with prime 31, and a null
		// field adds 0. For example, with both fields null: result 1 becomes 31*1+0 = 31, then
		// 31*31+0 = 961.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((configuracaoAtividade == null) ? 0 : configuracaoAtividade.hashCode());
		result = prime * result + ((idConfiguracaoAtividadeBoletim == null) ? 0 : idConfiguracaoAtividadeBoletim.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The class must match exactly, so an instance of a subclass never equals an instance of
		// this class.
		if 	(getClass() != obj.getClass()) {
			return false;
		}
		ConfiguracaoAtividadeBoletimEntity other = (ConfiguracaoAtividadeBoletimEntity) obj;
		// Only the two fields used by hashCode are compared, which keeps equal objects with equal
		// hashes.
		if (configuracaoAtividade == null) {
			if (other.configuracaoAtividade != null)
				return false;
		} else if (!configuracaoAtividade.equals(other.configuracaoAtividade))
			return false;
		// Two instances with null ids still compare equal when their configuracaoAtividade values
		// match.
		if (idConfiguracaoAtividadeBoletim == null) {
			if (other.idConfiguracaoAtividadeBoletim != null)
				return false;
		} else if (!idConfiguracaoAtividadeBoletim.equals(other.idConfiguracaoAtividadeBoletim))
			return false;
		return true;
	}

	
	
}
