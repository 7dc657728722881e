/*
 * Maps one activity configuration: a type and an activity id, with their observations and
 * required-document rows. The single idAtividade column is read through three read-only
 * associations, one each for a CBO, a CNAE and a MEI activity. Only the entity whose table has a
 * row with that id gets filled; the other two stay null. Identity rests only on
 * idConfiguracaoAtividade, which getId and setId also read and write. The registration-type
 * helpers need tipo to be set.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.IdEntity;
import br.com.ralronex.tributacao.enumerator.TipoAtividadeEnum;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.ForeignKey;
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

/**
 * Classe referente a entidade TribConfiguracaoAtividade
 * 
 * É uma classe para buscar a atividade de acordo 
 * com o tipo de inscrição
 */
@Entity(name = "ConfiguracaoAtividade")
@Table(name = "TRIBCONFIGURACAOATIVIDADE")
public class ConfiguracaoAtividadeEntity implements EntityDef, IdEntity {

	private static final long serialVersionUID = 1L;
	
	@Id
	private Long idConfiguracaoAtividade;
	
	/**
	 * Tipo da atividade da configuracao.
	 * 
	 * @see TipoAtividadeEnum
	 */
	@Enumerated(EnumType.STRING)
	private TipoAtividadeEnum tipo;
	
	/**
	 * Id da atividade
	 */
	private Long idAtividade;

	/**
	 * The activity that idAtividade names, read by the type of the configuration.
	 */
	@ManyToOne
	@JoinColumn(name = "idAtividade", insertable = false, updatable = false)
	@ForeignKey(name = "none")
	@NotFound(action = NotFoundAction.IGNORE)
	private RhCboEntity cbo;

	/**
	 * Reads the same idAtividade column as cbo; with NotFound IGNORE, a missing CNAE row leaves
	 * this null instead of failing the load.
	 */
	@ManyToOne
	@JoinColumn(name = "idAtividade", insertable = false, updatable = false)
	@ForeignKey(name = "none")
	@NotFound(action = NotFoundAction.IGNORE)
	private CnaeEntity cnae;

	/**
	 * Reads the same idAtividade column as cbo and cnae, and is null when no MEI activity has that
	 * id.
	 */
	@ManyToOne
	@JoinColumn(name = "idAtividade", insertable = false, updatable = false)
	@ForeignKey(name = "none")
	@NotFound(action = NotFoundAction.IGNORE)
	private AtividadeMeiEntity atividadeMei;
	
	
	/**
	 * Observações vinculadas à configuração
	 */
	@ManyToMany(cascade = CascadeType.ALL)
	@JoinTable(
			name = "TRIBCONFIGURACAOATIVIDADEOBS",
			joinColumns = @JoinColumn(name = "idConfiguracaoAtividade"),
			inverseJoinColumns = @JoinColumn(name ="idObservacao"))			
	private List<ObservacaoConfiguracaoAtividadeEntity> observacoes;
	
	
	/**
	 * Documentos configurados para a atividade.
	 */
	@OneToMany(mappedBy = "configuracaoAtividade", cascade = CascadeType.ALL)
	private List<ConfiguracaoAtividadeDocumentoEntity> documentosAtividade;
	
	

	public Long getIdConfiguracaoAtividade() {
		return idConfiguracaoAtividade;
	}

	public void setIdConfiguracaoAtividade(Long idConfiguracaoAtividade) {
		this.idConfiguracaoAtividade = idConfiguracaoAtividade;
	}

	public TipoAtividadeEnum getTipo() {
		return tipo;
	}

	public void setTipo(TipoAtividadeEnum tipo) {
		this.tipo = tipo;
	}

	public Long getIdAtividade() {
		return idAtividade;
	}

	public void setIdAtividade(Long idAtividade) {
		this.idAtividade = idAtividade;
	}
	
	
	public List<ObservacaoConfiguracaoAtividadeEntity> getObservacoes() {
		return observacoes;
	}

	public void setObservacoes(List<ObservacaoConfiguracaoAtividadeEntity> observacoes) {
		this.observacoes = observacoes;
	}


	public List<ConfiguracaoAtividadeDocumentoEntity> getDocumentosAtividade() {
		return documentosAtividade;
	}

	public void setDocumentosAtividade(List<ConfiguracaoAtividadeDocumentoEntity> documentosAtividade) {
		this.documentosAtividade = documentosAtividade;
	}

	/**
	 * Fills only the id, activity id and type; the observation and document lists stay null.
	 */
	public static ConfiguracaoAtividadeEntity of (Long idAtividade, Long idConfiguracaoAtividade, TipoAtividadeEnum tipo) {
		ConfiguracaoAtividadeEntity config = new ConfiguracaoAtividadeEntity();
		config.setIdAtividade(idAtividade);
		config.setIdConfiguracaoAtividade(idConfiguracaoAtividade);
		config.setTipo(tipo);
		return config;
	}
	
	/**
	 * Matches getValor() of tipo against the CNAE name first, then MEI, and falls back to "C" for
	 * any other type; a null tipo throws NullPointerException.
	 */
	public String getTipoInscricao() {
		if (this.tipo.getValor().equals(TipoAtividadeEnum.CNAE.name())) {
			return "N";
		} else if (this.tipo.getValor().equals(TipoAtividadeEnum.MEI.name())){
			return "M";
		} else {
			return "C";
		}
	}
	
	/**
	 * Uses the same checks, in the same order, as getTipoInscricao, so "N" pairs with "Pessoa
	 * Jurídica", "M" with "MEI" and "C" with "Pessoa Física".
	 */
	public String getDescricaoTipoInscricao() {
		if (this.tipo.getValor().equals(TipoAtividadeEnum.CNAE.name())) {
			return "Pessoa Jurídica";
		} else if (this.tipo.getValor().equals(TipoAtividadeEnum.MEI.name())){
			return "MEI";
		} else {
			return "Pessoa Física";
		}
	}
	

	/**
	 * Hashes only the id, so two unsaved configurations with null ids both hash to 31 and are
	 * equal under equals.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((idConfiguracaoAtividade == null) ? 0 : idConfiguracaoAtividade.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ConfiguracaoAtividadeEntity other = (ConfiguracaoAtividadeEntity) obj;
		if (idConfiguracaoAtividade == null) {
			if (other.idConfiguracaoAtividade != null)
				return false;
		} else if (!idConfiguracaoAtividade.equals(other.idConfiguracaoAtividade))
			return false;
		return true;
	}
	
	

	@Override
	public String toString() {
		// Prints only the three scalar fields, so it never reads the associations or the lists.
		StringBuilder builder = new StringBuilder();
		builder.append("ConfiguracaoAtividadeEntity [idConfiguracaoAtividade=");
		builder.append(idConfiguracaoAtividade);
		builder.append(", tipo=");
		builder.append(tipo);
		builder.append(", idAtividade=");
		builder.append(idAtividade);
		builder.append("]");
		return builder.toString();
	}

	@Override
	public Long getId() {
		return getIdConfiguracaoAtividade();
	}

	@Override
	public void setId(Long id) {
		setIdConfiguracaoAtividade(id);
		
	}
	
	/**
	 * True until an id is assigned, whether through setId or setIdConfiguracaoAtividade.
	 */
	public Boolean isNew() {
		return getId() ==null;
	}

}
