/*
 * JPA entity for TribMobiliarioCnae, keyed by a MobiliarioCnaePK that pairs a
 * CadastroMobiliarioEntity with a CnaeEntity, and carrying cnaePrincipal, gerarLancamento and
 * dataInicio. Instances are filled through setters or through the nested Builder. The entity
 * converts itself into value objects by walking from the key to the related entities. Equality and
 * hashing use only id, cnaePrincipal and gerarLancamento.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.vo.CNAENacionalVo;
import br.com.ralronex.tributacao.domain.vo.MobiliarioCnaeNacionalVo;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;

import java.util.Date;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity(name = "MobiliarioCnae")
@Table(name = "TribMobiliarioCnae")
public class MobiliarioCnaeEntity implements EntityDef {

    private static final long serialVersionUID = -5402112215702271622L;

    @EmbeddedId
    private MobiliarioCnaePK id;

    /**
     * Each new instance starts with the value from SimNaoEnum.getNaoShortText(). An entity whose
     * flag is never set is therefore stored with that value rather than null, and the builder
     * replaces it only when cnaePrincipal is called.
     */
    private String cnaePrincipal = SimNaoEnum.getNaoShortText();

    private String gerarLancamento;

    private Date dataInicio;

    /**
     * Marked transient, so JPA neither stores nor loads this value; it lasts only as long as this
     * object.
     */
    @Transient
    private String numeroRegistro;

    public MobiliarioCnaePK getId() {
        return id;
    }

    public void setId(MobiliarioCnaePK id) {
        this.id = id;
    }

    public String getCnaePrincipal() {
        return cnaePrincipal;
    }

    public void setCnaePrincipal(String cnaeprincipal) {
        this.cnaePrincipal = cnaeprincipal;
    }

    public String getGerarLancamento() {
        return gerarLancamento;
    }

    public void setGerarLancamento(String gerarlancamento) {
        this.gerarLancamento = gerarlancamento;
    }

    public String getNumeroRegistro() {
        return numeroRegistro;
    }

    public void setNumeroRegistro(String numeroRegistro) {
        this.numeroRegistro = numeroRegistro;
    }

    public Date getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    /**
     * dataInicio and numeroRegistro are not hashed or compared, so entities that differ only there
     * are equal and share a hash.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((cnaePrincipal == null) ? 0 : cnaePrincipal.hashCode());
        result = prime * result + ((gerarLancamento == null) ? 0 : gerarLancamento.hashCode());
        result = prime * result + ((id == null) ? 0 : id.hashCode());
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
        MobiliarioCnaeEntity other = (MobiliarioCnaeEntity) obj;
        if (cnaePrincipal == null) {
            if (other.cnaePrincipal != null)
                return false;
        } else if (!cnaePrincipal.equals(other.cnaePrincipal))
            return false;
        if (gerarLancamento == null) {
            if (other.gerarLancamento != null)
                return false;
        } else if (!gerarLancamento.equals(other.gerarLancamento))
            return false;
        if (id == null) {
            if (other.id != null)
                return false;
        } else if (!id.equals(other.id))
            return false;
        return true;
    }

    @Override
    public String toString() {
        return "MobiliarioCnaeEntity [id=" + id + ", cnaePrincipal=" + cnaePrincipal + ", gerarLancamento="
                + gerarLancamento + "]";
    }

    /**
     * Reaches the cadastro geral key through id, its cadastro mobiliario, getCadastroGeral() and
     * toCadastroGeralVo(), and reaches the CNAE through id.getCnae(). The id, the cadastro, the
     * cadastro geral and the cnae must all be set, because a null at any of these calls throws
     * NullPointerException.
     */
    public MobiliarioCnaeNacionalVo toMobiliarioCnaeNacionalVo() {
        MobiliarioCnaeNacionalVo vo = new MobiliarioCnaeNacionalVo();
        vo.setCadastroGeralVoPK(getId().getCadastroMobiliarioEntity().getCadastroGeral().toCadastroGeralVo().getCadastroGeralVoPK());
        vo.setCnaeNacionalVo(getId().getCnae().toCNAENacionalVo());
        return vo;
    }

    public static Builder builder(){
        return new Builder();
    }

    /**
     * Converts the key's CnaeEntity directly; throws NullPointerException when id is null.
     */
    public CNAENacionalVo getCnaeNacionalVo() {
        return id.getCnae().toCNAENacionalVo();
    }

    /**
     * Wraps a single entity created along with the builder, and each method mutates that entity.
     * build returns that same instance every time, so builder calls made after build still change
     * the returned entity. dataInicio and numeroRegistro have no builder methods and must be set
     * on the built entity.
     */
    public static class Builder {

        private MobiliarioCnaeEntity entity = new MobiliarioCnaeEntity();

        public Builder id(MobiliarioCnaePK id){
            entity.setId(id);
            return this;
        }

        public Builder cnaePrincipal(String cnaePrincipal){
            entity.setCnaePrincipal(cnaePrincipal);
            return this;
        }

        public Builder gerarLancamento(String gerarLancamento){
            entity.setGerarLancamento(gerarLancamento);
            return this;
        }

        public MobiliarioCnaeEntity build(){
            return entity;
        }


    }
}
