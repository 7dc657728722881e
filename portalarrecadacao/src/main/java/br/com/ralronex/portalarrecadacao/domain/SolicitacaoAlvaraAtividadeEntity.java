/*
 * JPA entity for one activity declared in a license request. The activity can be identified by a
 * CNAE, a CBO sequence or an MEI activity. The getters for description, code and risk level each
 * check those three relations in a fixed order, and fall back to transient values when none is
 * set. getConfiguracaoAtividade picks which relation to read from the request type. Equality
 * ignores the id and the owning request and compares only the activity identity. That lets the
 * same activity be recognised across requests or before it is saved.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.portalarrecadacao.enumerator.GrauDeRiscoEnum;
import br.com.ralronex.portalarrecadacao.exception.AtividadeNaoConfiguradaException;
import br.com.ralronex.tributacao.domain.aise.AtividadeMeiEntity;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.RhCboEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 
 * <p>
 * <b>Description: </b> Entidade que representa uma atividade em uma Solicitação de Alvará
 * </p>
 * 
 */
@Entity(name = "SolicitacaoAlvaraAtividade")
@Table(name = "tribsolicitacaoalvaraatividade")
public class SolicitacaoAlvaraAtividadeEntity implements EntityDef, Cloneable {

	private static final long serialVersionUID = 1L;

	@Id
    private Long idSolicitacaoAtividade;

    /**
     * Not persisted; returned by getDescricaoAtividade only when cnae, sequenciaCbo and
     * atividadeMei are all null.
     */
    @Transient
    private String descricaoAtividade;

    /**
     * Not persisted; returned by getCodigoAtividade only when no relation is set. It is also the
     * only string field that takes part in equals and hashCode.
     */
    @Transient
    private String codigoAtividade;

    @ManyToOne
    @JoinColumn(name = "atividadeMei", referencedColumnName = "atividadeMei")
    private AtividadeMeiEntity atividadeMei;

    @ManyToOne
    @JoinColumn(name = "cnae", referencedColumnName = "cnae")
    private CnaeEntity cnae;

    @ManyToOne
    @JoinColumn(name = "sequenciacbo", referencedColumnName = "sequenciacbo")
    private RhCboEntity sequenciaCbo;

    @ManyToOne
    @JoinColumn(name = "solicitacaoAlvara", referencedColumnName = "solicitacaoAlvara")
    private SolicitacaoAlvaraEntity solicitacaoAlvara;

    @Column(name = "situacao", length = 1)
    private String situacao;
    
   @Column(name = "principal", length = 1)
    private String principal;
    
   /**
    * The owning side of this relation is the solicitacaoAtividade field on the council-number
    * entity. Every persistence operation on this activity cascades to the list.
    */
   @OneToMany(cascade = CascadeType.ALL, mappedBy = "solicitacaoAtividade")
   private List<SolicitacaoAlvaraNumConselhoEntity> numerosConselho;
    
    private String somenteEscritorio;
    private String somenteEscrConcomitanteRes;
    private String atividadeConcomitanteRes;
    private BigDecimal areaProcessamento;
    /**
     * exigeResponsavel compares this against SimNaoEnum.SIM's short text, so any other value,
     * including null, means no technician is required.
     */
    private String responsavelTec;
    private String observacao;
    private String exerceNoEndereco;
    
    public SolicitacaoAlvaraAtividadeEntity() {
    }

    /**
     * The last argument becomes the id of a new, otherwise empty SolicitacaoAlvaraEntity, so only
     * that id is known about the request. situacao and the other plain fields stay null.
     */
    public SolicitacaoAlvaraAtividadeEntity(Long idSolicitacaoAtividade, AtividadeMeiEntity atividadeMei, CnaeEntity cnae,
            RhCboEntity sequenciaCbo, String principal, Long teste) {
        this.idSolicitacaoAtividade = idSolicitacaoAtividade;
        this.atividadeMei = atividadeMei;
        this.cnae = cnae;
        this.sequenciaCbo = sequenciaCbo;
        this.principal = principal;
        this.solicitacaoAlvara = new SolicitacaoAlvaraEntity();
        this.solicitacaoAlvara.setSolicitacaoAlvara(teste);
    }

    /**
     * Uses a direct CNAE first and otherwise the CNAE of the MEI activity; the CBO is never
     * consulted. It returns null when neither is set.
     */
    public CnaeEntity obterCnae() {
        if (cnae != null) {
            return cnae;
        } else if (atividadeMei != null) {
            return atividadeMei.getCnae();
        }

        return null;
    }

    /**
     * The order of precedence is CNAE, then CBO, then MEI. For example, an activity with both a
     * CNAE and an MEI activity reports the CNAE description.
     */
    public String getDescricaoAtividade() {
        if (cnae != null) {
            return cnae.getDescricao();
        } else if (sequenciaCbo != null) {
            return sequenciaCbo.getDescricao();
        } else if (atividadeMei != null) {
            return atividadeMei.getDescricao();
        } else {
            return descricaoAtividade;
        }
    }

    /**
     * Uses the same precedence as getDescricaoAtividade. A CBO code is the string form of
     * getCbo(), and an MEI activity reports the code of its own CNAE, so that CNAE must be set.
     */
    public String getCodigoAtividade() {
        if (cnae != null) {
            return cnae.getCodigo();
        } else if (sequenciaCbo != null) {
            return sequenciaCbo.getCbo().toString();
        } else if (atividadeMei != null) {
            return atividadeMei.getCnae().getCodigo();
        } else {
            return codigoAtividade;
        }
    }

    /**
     * The raw risk comes from the first relation present, in CNAE, CBO, MEI order. It stays ""
     * when none is set. The enum checks then map it to a display label, and any value that none of
     * them recognises yields "".
     */
    public String getGrauRisco() {
        String grauRisco = "";
        if (cnae != null) {
            grauRisco = cnae.getGrauRisco();
        } else if (sequenciaCbo != null) {
            grauRisco = sequenciaCbo.getGrauRisco();
        } else if (atividadeMei != null) {
            grauRisco = atividadeMei.getGrauRisco();
        }
        
        if (GrauDeRiscoEnum.isGrauRiscoAlto(grauRisco)) {
            return "Alto";
        } else if (GrauDeRiscoEnum.isGrauRiscoBaixo(grauRisco)) {
            return "Baixo";
        } else if (GrauDeRiscoEnum.isGrauRiscoLiberdadeEconomica(grauRisco)) {
            return "Liberdade Econômica";
        } else {
            return "";
        }
    }

    /**
     * Reads cnae directly with no fallback to the MEI activity, so it requires a direct CNAE. It
     * returns true only when the CNAE's flag equals SIM's short text.
     */
    public boolean obrigaDocumentoInscricaoCadastroMobiliario() {
        return SimNaoEnum.SIM.getShortText().equals(cnae.getObrigaDocumento());
    }

    public String getResponsavelTec() {
        return this.responsavelTec;
    }

    public void setResponsavelTec(String responsavelTec) {
        this.responsavelTec = responsavelTec;
    }

    public String getSomenteEscritorio() {
        return this.somenteEscritorio;
    }

    public void setSomenteEscritorio(String somenteEscritorio) {
        this.somenteEscritorio = somenteEscritorio;
    }

    public String getSomenteEscrConcomitanteRes() {
        return this.somenteEscrConcomitanteRes;
    }

    public void setSomenteEscrConcomitanteRes(String somenteEscrConcomitanteRes) {
        this.somenteEscrConcomitanteRes = somenteEscrConcomitanteRes;
    }

    public String getAtividadeConcomitanteRes() {
        return this.atividadeConcomitanteRes;
    }

    public void setAtividadeConcomitanteRes(String atividadeConcomitanteRes) {
        this.atividadeConcomitanteRes = atividadeConcomitanteRes;
    }

    public BigDecimal getAreaProcessamento() {
        return this.areaProcessamento;
    }

    public void setAreaProcessamento(BigDecimal areaProcessamento) {
        this.areaProcessamento = areaProcessamento;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public void setCodigoAtividade(String codigoAtividade) {
        this.codigoAtividade = codigoAtividade;
    }

    public void setDescricaoAtividade(String descricaoAtividade) {
        this.descricaoAtividade = descricaoAtividade;
    }

    public SolicitacaoAlvaraEntity getSolicitacaoAlvara() {
        return solicitacaoAlvara;
    }

    public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) {
        this.solicitacaoAlvara = solicitacaoAlvara;
    }

    public Long getIdSolicitacaoAtividade() {
        return idSolicitacaoAtividade;
    }

    public void setIdSolicitacaoAtividade(Long idSolicitacaoAtividade) {
        this.idSolicitacaoAtividade = idSolicitacaoAtividade;
    }

    public AtividadeMeiEntity getAtividadeMei() {
        return atividadeMei;
    }

    public void setAtividadeMei(AtividadeMeiEntity atividadeMei) {
        this.atividadeMei = atividadeMei;
    }

    public CnaeEntity getCnae() {
        return cnae;
    }

    public void setCnae(CnaeEntity cnae) {
        this.cnae = cnae;
    }

    public RhCboEntity getSequenciaCbo() {
        return sequenciaCbo;
    }

    public void setSequenciaCbo(RhCboEntity sequenciaCbo) {
        this.sequenciaCbo = sequenciaCbo;
    }

    public String getSituacao() {
        return situacao;
    }

    public void setSituacao(String situacao) {
        this.situacao = situacao;
    }

    public List<SolicitacaoAlvaraNumConselhoEntity> getNumerosConselho() {
        return numerosConselho;
    }

    public void setNumerosConselho(List<SolicitacaoAlvaraNumConselhoEntity> numerosConselho) {
        this.numerosConselho = numerosConselho;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }
    
    public boolean exigeResponsavel() {
        return SimNaoEnum.SIM.getShortText().equals(responsavelTec);
    }

	/**
	 * Requires solicitacaoAlvara to be set. Normal legal-entity and service-provider requests read
	 * the CNAE, MEI requests read the MEI activity, and every other type reads the CBO. If the
	 * chosen relation or its configuration is missing, it throws. String.join puts "-" between the
	 * text and the code, so for a code of 4711 the message ends "CNAE -4711".
	 */
	public ConfiguracaoAtividadeEntity getConfiguracaoAtividade() throws AtividadeNaoConfiguradaException {
		if (this.solicitacaoAlvara.isSolicitacaoJuridicaNormal() || this.solicitacaoAlvara.isSolicitacaoPrestadorServico()) {
			if (Objects.nonNull(cnae) && Objects.nonNull(cnae.getIdConfiguracaoAtividade()))
				return cnae.getIdConfiguracaoAtividade();
			else throw new AtividadeNaoConfiguradaException(String.join("-","Não existe configuração de atividade para este CNAE ", getCodigoAtividade()));
		} else if (this.solicitacaoAlvara.isSolicitacaoMEI()) {
			if (Objects.nonNull(atividadeMei) && Objects.nonNull(atividadeMei.getIdConfiguracaoAtividade()))
				return atividadeMei.getIdConfiguracaoAtividade();
			else throw new AtividadeNaoConfiguradaException(String.join("-","Não existe configuração de atividade para este MEI ", getCodigoAtividade()));
		} else {
			if (Objects.nonNull(sequenciaCbo) && Objects.nonNull(sequenciaCbo.getIdConfiguracaoAtividade()))
				return sequenciaCbo.getIdConfiguracaoAtividade();
			else throw new AtividadeNaoConfiguradaException(String.join("-","Não existe configuração de atividade para este CBO ", getCodigoAtividade()));
		}
	}

	/**
	 * Hashes the same four fields that equals compares, which keeps the two consistent. The id,
	 * the request, situacao and principal are left out, so changing any of the four after adding
	 * the object to a hash-based collection changes its bucket.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.atividadeMei == null) ? 0 : this.atividadeMei.hashCode());
		result = prime * result + ((this.cnae == null) ? 0 : this.cnae.hashCode());
		result = prime * result + ((this.codigoAtividade == null) ? 0 : this.codigoAtividade.hashCode());
		result = prime * result + ((this.sequenciaCbo == null) ? 0 : this.sequenciaCbo.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same runtime class, so an instance of any subclass never equals an
		// instance of this class.
		if (getClass() != obj.getClass())
			return false;
		SolicitacaoAlvaraAtividadeEntity other = (SolicitacaoAlvaraAtividadeEntity) obj;
		// Each of the four fields is compared null-safely: two nulls match, and one null against
		// one value does not.
		if (this.atividadeMei == null) {
			if (other.atividadeMei != null)
				return false;
		} else if (!this.atividadeMei.equals(other.atividadeMei))
			return false;
		if (this.cnae == null) {
			if (other.cnae != null)
				return false;
		} else if (!this.cnae.equals(other.cnae))
			return false;
		if (this.codigoAtividade == null) {
			if (other.codigoAtividade != null)
				return false;
		} else if (!this.codigoAtividade.equals(other.codigoAtividade))
			return false;
		if (this.sequenciaCbo == null) {
			if (other.sequenciaCbo != null)
				return false;
		} else if (!this.sequenciaCbo.equals(other.sequenciaCbo))
			return false;
		return true;
	}

	public String getExerceNoEndereco() {
		return exerceNoEndereco;
	}

	public void setExerceNoEndereco(String exerceNoEndereco) {
		this.exerceNoEndereco = exerceNoEndereco;
	}

	/**
	 * A shallow copy: the copy shares the request, the CNAE, CBO and MEI activity and the council
	 * numbers list of this one.
	 */
	@Override
	public Object clone() {
		// The class implements Cloneable, so Object.clone succeeds here. The checked exception is
		// only rethrown unchecked to keep the signature free of it.
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
	
	
}
