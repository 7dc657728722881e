/*
 * Maps TribFilaEnvioEmailSolicitacaoAlvara to one queued e-mail entry for a
 * SolicitacaoAlvaraEntity, holding its type, status, timestamp and a free-text note. A new
 * instance starts with dataHora set to its construction time and status set to
 * AGUARDANDO_PROCESSAMENTO. Only id and tipoEnvioEmail must be supplied to pass the @NotNull
 * checks. The class defines no equals or hashCode, so two instances are equal only when they are
 * the same object.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.portalarrecadacao.enumerator.StatusFilaEnvioEmailSolicitacaoEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoFilaEnvioEmailSolicitacaoEnum;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.validation.constraints.NotNull;

import org.hibernate.annotations.Parameter;
import org.hibernate.annotations.Type;

@Entity(name = "FilaEnvioEmailSolicitacaoAlvara")
@Table(name = "TribFilaEnvioEmailSolicAlvara")
public class FilaEnvioEmailSolicitacaoAlvaraEntity implements EntityDef {

	private static final long serialVersionUID = 1L;
	
	@Id
    @NotNull
    @Column(name = "id")
	private Long id;
	
	@ManyToOne
    @JoinColumn(name = "idSolicitacaoAlvara", referencedColumnName = "solicitacaoalvara")
    private SolicitacaoAlvaraEntity solicitacaoAlvara;
	
	/**
	 * The default is the moment the object is created, not the moment it is saved. The setter can
	 * replace it, including with null.
	 */
	@Temporal(TemporalType.TIMESTAMP)
    private Date dataHora = new Date();
	
	@Column(name = "observacao")
    private String observacao;
	
	/**
	 * The enum is stored through the ConversorOrmEnum user type, and its class parameter names the
	 * enum that the converter reads and writes.
	 */
	@NotNull
	@Type(type = "br.com.ralronex.daoLayer.hibernate.ConversorOrmEnum", parameters = {
	        @Parameter(name = "class", value = "br.com.ralronex.portalarrecadacao.enumerator.TipoFilaEnvioEmailSolicitacaoEnum")})
	private TipoFilaEnvioEmailSolicitacaoEnum tipoEnvioEmail;

    /**
     * Every new entry starts as AGUARDANDO_PROCESSAMENTO. The field uses the same converter, with
     * its own enum class parameter.
     */
    @NotNull
    @Type(type = "br.com.ralronex.daoLayer.hibernate.ConversorOrmEnum", parameters 
    		= {@Parameter(name = "class", value = "br.com.ralronex.portalarrecadacao.enumerator.StatusFilaEnvioEmailSolicitacaoEnum")})
    private StatusFilaEnvioEmailSolicitacaoEnum status = StatusFilaEnvioEmailSolicitacaoEnum.AGUARDANDO_PROCESSAMENTO;

	

	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @return the solicitacaoAlvara
	 */
	public SolicitacaoAlvaraEntity getSolicitacaoAlvara() {
		return solicitacaoAlvara;
	}

	/**
	 * @param solicitacaoAlvara the solicitacaoAlvara to set
	 */
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		this.solicitacaoAlvara = solicitacaoAlvara;
	}

	/**
	 * @return the dataHora
	 */
	public Date getDataHora() {
		return dataHora;
	}

	/**
	 * @param dataHora the dataHora to set
	 */
	public void setDataHora(Date dataHora) {
		this.dataHora = dataHora;
	}

	/**
	 * @return the observacao
	 */
	public String getObservacao() {
		return observacao;
	}

	/**
	 * @param observacao the observacao to set
	 */
	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	/**
	 * @return the tipoEnvioEmail
	 */
	public TipoFilaEnvioEmailSolicitacaoEnum getTipoEnvioEmail() {
		return tipoEnvioEmail;
	}

	/**
	 * @param tipoEnvioEmail the tipoEnvioEmail to set
	 */
	public void setTipoEnvioEmail(TipoFilaEnvioEmailSolicitacaoEnum tipoEnvioEmail) {
		this.tipoEnvioEmail = tipoEnvioEmail;
	}

	/**
	 * @return the status
	 */
	public StatusFilaEnvioEmailSolicitacaoEnum getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(StatusFilaEnvioEmailSolicitacaoEnum status) {
		// No transition rule is enforced, so any status can be set. A null status is rejected only
		// where @NotNull validation runs.
		this.status = status;
	}

	
}
