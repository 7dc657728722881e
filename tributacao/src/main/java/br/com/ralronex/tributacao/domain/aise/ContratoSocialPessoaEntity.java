/*
 * JPA entity for table TribContratoSocialPessoa that ties a composite key (a social contract and a
 * person) to a partner type, a capital share, a one-character responsible flag and an ISS partner
 * id. toContratoSocialSocioVo reads through the key and the partner type to fill a
 * ContratoSocialSocioVo. equals and hashCode both cover all five persisted fields and treat null
 * fields alike, so they stay consistent with each other.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.vo.ContratoSocialSocioVo;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity(name = "ContratoSocialPessoa")
@Table(name = "TribContratoSocialPessoa")
public class ContratoSocialPessoaEntity implements EntityDef {

    private static final long serialVersionUID = 7485166298343285135L;

    @EmbeddedId
    private ContratoSocialPessoaPK id;

    /**
     * Joined on column tiposocio; may be null, which toContratoSocialSocioVo checks before
     * converting.
     */
    @ManyToOne
    @JoinColumn(name="tiposocio",referencedColumnName="tiposocio")
    private TipoSocioEntity tipoSocio;

    private BigDecimal percentualCapital;

    /**
     * Stored as a single character; only the exact value "S" is read as administrator when
     * building the VO.
     */
    @Column(length=1)
    private String responsavel;

    private Long idSocioIss;

    public ContratoSocialPessoaPK getId() {
        return this.id;
    }

    public void setId(ContratoSocialPessoaPK id) {
        this.id = id;
    }

    public BigDecimal getPercentualCapital() {
        return this.percentualCapital;
    }

    public void setPercentualCapital(BigDecimal percentualCapital) {
        this.percentualCapital = percentualCapital;
    }

    public String getResponsavel() {
        return this.responsavel;
    }

    public void setResponsavel(String responsavel) {
        this.responsavel = responsavel;
    }

    public Long getIdSocioIss() {
        return this.idSocioIss;
    }

    public void setIdSocioIss(Long idSocioIss) {
        this.idSocioIss = idSocioIss;
    }

    public TipoSocioEntity getTipoSocio() {
        return this.tipoSocio;
    }

    public void setTipoSocio(TipoSocioEntity tipoSocio) {
        this.tipoSocio = tipoSocio;
    }

    /**
     * Combines the five fields with prime 31, null fields adding 0. Since every field is mutable,
     * changing one while the entity sits in a hash-based collection moves it to a different
     * bucket.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.id == null) ? 0 : this.id.hashCode());
        result = prime * result + ((this.idSocioIss == null) ? 0 : this.idSocioIss.hashCode());
        result = prime * result + ((this.percentualCapital == null) ? 0 : this.percentualCapital.hashCode());
        result = prime * result + ((this.responsavel == null) ? 0 : this.responsavel.hashCode());
        result = prime * result + ((this.tipoSocio == null) ? 0 : this.tipoSocio.hashCode());
        return result;
    }

    /**
     * Requires the identical runtime class, then compares each field; two nulls count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (this.getClass() != obj.getClass())
            return false;

        ContratoSocialPessoaEntity other = (ContratoSocialPessoaEntity) obj;
        if(this.id == null) {
            if (other.id != null)
                return false;
        }
        else if (!this.id.equals(other.id))
            return false;

        if(this.idSocioIss == null) {
            if (other.idSocioIss != null)
                return false;
        }
        else if (!this.idSocioIss.equals(other.idSocioIss))
            return false;

        // BigDecimal.equals is scale-sensitive, so a share of 10.0 does not equal 10.00 here.
        if(this.percentualCapital == null) {
            if (other.percentualCapital != null)
                return false;
        }
        else if (!this.percentualCapital.equals(other.percentualCapital))
            return false;

        if(this.responsavel == null) {
            if (other.responsavel != null)
                return false;
        }
        else if (!this.responsavel.equals(other.responsavel))
            return false;

        if(this.tipoSocio == null) {
            if (other.tipoSocio != null)
                return false;
        }
        else if (!this.tipoSocio.equals(other.tipoSocio))
            return false;

        return true;
    }

    /**
     * Every link in the chain id, contratoSocial, its id, cadastroMobiliario and cadastroGeral
     * must be non-null, or a NullPointerException is thrown.
     */
    public ContratoSocialSocioVo toContratoSocialSocioVo() {
        ContratoSocialSocioVo vo = new ContratoSocialSocioVo();

        vo.setIdCadastro(this.getId().getContratoSocial().getId().getCadastroMobiliario().getCadastroGeral().getIdUnico());
        vo.setIdSocio(this.getIdSocioIss());
        vo.setPessoaVo(this.getId().getPessoa().toPessoaVo());
        // Maps "S" to 1 and everything else, including null or lowercase "s", to 0.
        vo.setAdministrador("S".equals(this.getResponsavel()) ? 1 : 0);
        vo.setPercentualCapital(this.getPercentualCapital());

        // A missing partner type leaves the VO's tipoSocio unset instead of failing.
        if(this.getTipoSocio() != null) {
            vo.setTipoSocio(this.getTipoSocio().toTipoSocioVo());
        }

        return vo;
    }

}
