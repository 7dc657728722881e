/*
 * JPA entity for table TRIBDASUNICOFILIALATIVIDADE that records, under a composite key, an ISS
 * rate and value, a register number, a codigoTom and a link to a Simples Nacional activity. It
 * holds data only; no method derives one value from another.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import java.math.BigDecimal;

import javax.persistence.CascadeType;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Entity(name = "DasUnicoFilialAtividade")
@Table(name = "TRIBDASUNICOFILIALATIVIDADE")
public class DasUnicoFilialAtividadeEntity implements EntityDef {

    private static final long serialVersionUID = 4909574259158778212L;

    @EmbeddedId
    private DasUnicoFilialAtividadePk id;

    /**
     * Rate and value are stored independently; nothing here keeps valorIss consistent with
     * aliquotaIss.
     */
    private BigDecimal aliquotaIss;

    private BigDecimal valorIss;

    private String numeroRegistro;

    /**
     * Lazy, so reading it outside an open persistence context may fail to initialize. With
     * CascadeType.ALL, persisting, merging or removing this row is applied to the linked activity
     * as well, including deleting it.
     */
    @OneToOne(fetch=FetchType.LAZY, cascade=CascadeType.ALL)
    @JoinColumn(name = "atividadeSimplesNacional", referencedColumnName = "ATIVIDADE")
    private AtividadeSimplesNacionalEntity atividadeSimplesNacional;

    private Long codigoTom;

    public BigDecimal getAliquotaIss() {
        return this.aliquotaIss;
    }

    public void setAliquotaIss(BigDecimal aliquotaIss) {
        this.aliquotaIss = aliquotaIss;
    }

    public BigDecimal getValorIss() {
        return this.valorIss;
    }

    public void setValorIss(BigDecimal valorIss) {
        this.valorIss = valorIss;
    }

    public String getNumeroRegistro() {
        return this.numeroRegistro;
    }

    public void setNumeroRegistro(String numeroRegistro) {
        this.numeroRegistro = numeroRegistro;
    }

    public Long getCodigoTom() {
        return this.codigoTom;
    }

    public void setCodigoTom(Long codigoTom) {
        this.codigoTom = codigoTom;
    }

    public DasUnicoFilialAtividadePk getId() {
        return this.id;
    }

    public void setId(DasUnicoFilialAtividadePk id) {
        this.id = id;
    }

    public AtividadeSimplesNacionalEntity getAtividadeSimplesNacional() {
        return this.atividadeSimplesNacional;
    }

    public void setAtividadeSimplesNacional(AtividadeSimplesNacionalEntity atividadeSimplesNacional) {
        this.atividadeSimplesNacional = atividadeSimplesNacional;
    }

}
