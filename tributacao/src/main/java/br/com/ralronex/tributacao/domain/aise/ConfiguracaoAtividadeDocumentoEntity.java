package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.ValidationEntityDef;
import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.tributacao.domain.IdEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.enumerator.TipoConfiguracaoAtividadeDocEnum;

import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Classe referente a entidade TribConfiguracaoAtividadeDoc
 * 
 * Esta entidade possui relacionamento com o tipo de documento onde será a combinação
 * da configuração da atividade com o tipo de documento para definição de obrigatoriedade
 */
@Entity(name = "ConfiguracaoAtividadeDoc")
@Table(name = "TRIBCONFIGURACAOATIVIDADEDOC")
public class ConfiguracaoAtividadeDocumentoEntity implements IdEntity, ValidationEntityDef {

	private static final long serialVersionUID = 1L;
	
	@Id
	private Long id;
	
	/**
	 * Faz relação com a atividade
	 */
	@ManyToOne
	@JoinColumn(name = "idconfiguracaoatividade",referencedColumnName = "idconfiguracaoatividade")
	private ConfiguracaoAtividadeEntity configuracaoAtividade;
	
	/**
	 * Faz a ligação com o tipo de documento
	 */
	@ManyToOne
	@JoinColumn(name = "tipodocumento",referencedColumnName = "tipodocumento")
	private TipoDocumentoEntity tipoDocumento;
	
	/**
	 * Indica se é obrigatório ou não
	 * 
	 * @see SimNaoEnum
	 */
	@Column(nullable = false)
	private String obrigatorio = SimNaoEnum.SIM.getShortText();

	/**
	 * Tipo da configuração
	 * 
	 * @see TipoConfiguracaoAtividadeDocEnum
	 */
	@Enumerated(EnumType.STRING)
	private TipoConfiguracaoAtividadeDocEnum tipo;
	
	
	
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
	
	public ConfiguracaoAtividadeEntity getConfiguracaoAtividade() {
		return configuracaoAtividade;
	}

	public void setConfiguracaoAtividade(ConfiguracaoAtividadeEntity configuracaoAtividade) {
		this.configuracaoAtividade = configuracaoAtividade;
	}

	/**
	 * Holds the SimNaoEnum short text. It starts as SIM's short text, so a new record is mandatory
	 * unless changed, and the setter does not check the value it is given.
	 */
	public String getObrigatorio() {
		return obrigatorio;
	}

	public void setObrigatorio(String obrigatorio) {
		this.obrigatorio = obrigatorio;
	}

	public TipoDocumentoEntity getTipoDocumento() {
		return tipoDocumento;
	}

	public void setTipoDocumento(TipoDocumentoEntity tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	public TipoConfiguracaoAtividadeDocEnum getTipo() {
		return tipo;
	}

	public void setTipo(TipoConfiguracaoAtividadeDocEnum tipo) {
		this.tipo = tipo;
	}
	
	
	/**
	 * Both checks run before lancarException, so a missing tipoDocumento and a missing tipo are
	 * reported together in one exception. configuracaoAtividade is not checked.
	 */
	@Override
	public void validar() throws ValidacaoException {
		ValidacaoException ve = new ValidacaoException();
		if (Objects.isNull(this.tipoDocumento)) {
			ve.adicionarMensagem(" O Campo Tipo Documento é obrigatório ");
		}
		if (Objects.isNull(this.tipo)) {
			ve.adicionarMensagem(" O Campo Tipo é obrigatório ");
		}
		ve.lancarException();
	}
	
	/**
	 * The record counts as new only while id is null. No generator is declared on id, so the id is
	 * whatever the caller sets.
	 */
	@Override
	public Boolean isNew() {
		return Objects.isNull(this.id);
	}

}
