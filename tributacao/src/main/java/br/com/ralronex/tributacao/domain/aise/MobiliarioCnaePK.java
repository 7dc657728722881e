/*
 * Embeddable composite key for MobiliarioCnaeEntity made of two many-to-one references. The
 * cadastro mobiliario is joined on tipoCadastro and cadastroGeral, and the CNAE on cnae. Equality
 * and hashing cover both references.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

@Embeddable
public class MobiliarioCnaePK implements Serializable {

    private static final long serialVersionUID = 1736206773318874729L;

    @ManyToOne
    @JoinColumns(value = {
            @JoinColumn(name = "tipoCadastro", referencedColumnName = "tipoCadastro"),
            @JoinColumn(name = "cadastroGeral", referencedColumnName = "cadastroGeral")
    })
    private CadastroMobiliarioEntity cadastroMobiliario;

    @ManyToOne
    @JoinColumn(name="cnae", referencedColumnName="cnae")
    private CnaeEntity cnae;

    /**
     * JPA needs a no-argument constructor to instantiate the embedded key when loading rows; this
     * one leaves both references null.
     */
    public MobiliarioCnaePK(){

    }

    public MobiliarioCnaePK(CadastroMobiliarioEntity cadastroMobiliarioEntity, CnaeEntity cnae) {
        this.cadastroMobiliario = cadastroMobiliarioEntity;
        this.cnae = cnae;
    }

    public CnaeEntity getCnae() {
        return cnae;
    }

    public void setCnae(CnaeEntity cnae) {
        this.cnae = cnae;
    }

    public CadastroMobiliarioEntity getCadastroMobiliarioEntity() {
        return cadastroMobiliario;
    }

    public void setCadastroMobiliarioEntity(CadastroMobiliarioEntity cadastroMobiliarioEntity) {
        this.cadastroMobiliario = cadastroMobiliarioEntity;
    }

    /**
     * With both references null the result is 31*(31*1+0)+0 = 961; otherwise it depends on the
     * referenced entities' own hashCode.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((cadastroMobiliario == null) ? 0 : cadastroMobiliario.hashCode());
        result = prime * result + ((cnae == null) ? 0 : cnae.hashCode());
        return result;
    }

    /**
     * Because of the getClass comparison, only exact MobiliarioCnaePK instances match. Each
     * reference is compared with its own equals, and two nulls count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        MobiliarioCnaePK other = (MobiliarioCnaePK) obj;
        if (cadastroMobiliario == null) {
            if (other.cadastroMobiliario != null)
                return false;
        } else if (!cadastroMobiliario.equals(other.cadastroMobiliario))
            return false;
        if (cnae == null) {
            if (other.cnae != null)
                return false;
        } else if (!cnae.equals(other.cnae))
            return false;
        return true;
    }

    /**
     * Embeds both referenced entities' toString output. The label cadastroMobiliarioEntity refers
     * to the field cadastroMobiliario.
     */
    @Override
    public String toString() {
        return "MobiliarioCnaePK [cadastroMobiliarioEntity=" + cadastroMobiliario + ", cnae=" + cnae + "]";
    }

}
