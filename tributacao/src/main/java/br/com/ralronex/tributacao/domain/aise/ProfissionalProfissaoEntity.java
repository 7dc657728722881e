/*
 * Holds one profession of a professional: its card, visa and registration numbers with their
 * dates, entry and exit dates, two one-character flags, the profession and the issuing body. The
 * row is identified by the embedded ProfissionalProfissaoPK, which carries the owning professional
 * that ProfissionalEntity maps its list through. equals and hashCode compare every instance field,
 * including the key and both related entities. toContadorVo walks from the key to the
 * professional's person to build a ContadorVo.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.vo.ContadorVo;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity(name = "ProfissionalProfissao")
@Table(name = "ProfissionalProfissao")
public class ProfissionalProfissaoEntity implements EntityDef {
    private static final long serialVersionUID = 8180474559887359851L;

    /**
     * Composite key that also carries the professional, because ProfissionalEntity maps its
     * collection by id.profissional; toContadorVo reads the person through it.
     */
    @EmbeddedId
    private ProfissionalProfissaoPK id;

    @Column(name = "NROCARTEIRAPROFISSIONAL")
    private String numeroCarteiraProfissional;

    /**
     * Card, visa and registration each have an issue date and a validity date, all mapped as DATE
     * columns.
     */
    @Temporal(value = TemporalType.DATE)
    @Column(name = "DATACARTEIRAPROFISSIONAL")
    private Date dataCarteiraProfissional;

    @Temporal(value = TemporalType.DATE)
    @Column(name = "VALIDADECARTEIRAPROFISSIONAL")
    private Date validadeCarteiraProfissional;

    @Temporal(value = TemporalType.DATE)
    @Column(name = "DATAENTRADA")
    private Date dataEntrada;

    @Temporal(value = TemporalType.DATE)
    @Column(name = "DATASAIDA")
    private Date dataSaida;

    /**
     * One-character flag stored as a string; no value is checked in this class.
     */
    @Column(name = "ATIVO", length = 1)
    private String ativo;

    @Column(name = "NROVISTO")
    private String numeroVisto;

    @Temporal(value = TemporalType.DATE)
    @Column(name = "DATAVISTO")
    private Date dataVisto;

    @Temporal(value = TemporalType.DATE)
    @Column(name = "VALIDADEVISTO")
    private Date validadeVisto;

    /**
     * Kept as a Long, unlike the card and visa numbers, which are strings.
     */
    @Column(name = "NROREGISTRO")
    private Long numeroRegistro;

    @Temporal(value = TemporalType.DATE)
    @Column(name = "DATAREGISTRO")
    private Date dataRegistro;

    @Temporal(value = TemporalType.DATE)
    @Column(name = "VALIDADEREGISTRO")
    private Date validadeRegistro;

    /**
     * Optional join on PROFISSAO, so a record may have no profession and this field may be null.
     */
    @ManyToOne(optional = true)
    @JoinColumn(name = "PROFISSAO", referencedColumnName = "PROFISSAO")
    private ProfissaoEntity profissao;

    @Column(name = "ATRIBUICAO")
    private String atribuicao;

    /**
     * One-character flag, stored like ativo.
     */
    @Column(name = "PRINCIPAL", length = 1)
    private String principal;

    /**
     * Join on IDORGAOEMISSOR; optional is left at the JPA default, which allows null.
     */
    @ManyToOne
    @JoinColumn(name = "IDORGAOEMISSOR", referencedColumnName = "IDORGAOEMISSOR")
    private OrgaoEmissorAiseEntity orgaoEmissor;

    public ProfissionalProfissaoPK getId() {
        return id;
    }

    /**
     * Replacing the key changes the results of equals and hashCode, since both use id.
     */
    public void setId(ProfissionalProfissaoPK id) {
        this.id = id;
    }

    public String getNumeroCarteiraProfissional() {
        return numeroCarteiraProfissional;
    }

    public void setNumeroCarteiraProfissional(String numeroCarteiraProfissional) {
        this.numeroCarteiraProfissional = numeroCarteiraProfissional;
    }

    public Date getDataCarteiraProfissional() {
        return dataCarteiraProfissional;
    }

    public void setDataCarteiraProfissional(Date dataCarteiraProfissional) {
        this.dataCarteiraProfissional = dataCarteiraProfissional;
    }

    public Date getValidadeCarteiraProfissional() {
        return validadeCarteiraProfissional;
    }

    public void setValidadeCarteiraProfissional(Date validadeCarteiraProfissional) {
        this.validadeCarteiraProfissional = validadeCarteiraProfissional;
    }

    public Date getDataEntrada() {
        return dataEntrada;
    }

    public void setDataEntrada(Date dataEntrada) {
        this.dataEntrada = dataEntrada;
    }

    public Date getDataSaida() {
        return dataSaida;
    }

    public void setDataSaida(Date dataSaida) {
        this.dataSaida = dataSaida;
    }

    public String getAtivo() {
        return ativo;
    }

    public void setAtivo(String ativo) {
        this.ativo = ativo;
    }

    public String getNumeroVisto() {
        return numeroVisto;
    }

    public void setNumeroVisto(String numeroVisto) {
        this.numeroVisto = numeroVisto;
    }

    public Date getDataVisto() {
        return dataVisto;
    }

    public void setDataVisto(Date dataVisto) {
        this.dataVisto = dataVisto;
    }

    public Date getValidadeVisto() {
        return validadeVisto;
    }

    public void setValidadeVisto(Date validadeVisto) {
        this.validadeVisto = validadeVisto;
    }

    public Long getNumeroRegistro() {
        return numeroRegistro;
    }

    public void setNumeroRegistro(Long numeroRegistro) {
        this.numeroRegistro = numeroRegistro;
    }

    public Date getDataRegistro() {
        return dataRegistro;
    }

    public void setDataRegistro(Date dataRegistro) {
        this.dataRegistro = dataRegistro;
    }

    public Date getValidadeRegistro() {
        return validadeRegistro;
    }

    public void setValidadeRegistro(Date validadeRegistro) {
        this.validadeRegistro = validadeRegistro;
    }

    public ProfissaoEntity getProfissao() {
        return profissao;
    }

    public void setProfissao(ProfissaoEntity profissao) {
        this.profissao = profissao;
    }

    public String getAtribuicao() {
        return atribuicao;
    }

    public void setAtribuicao(String atribuicao) {
        this.atribuicao = atribuicao;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public OrgaoEmissorAiseEntity getOrgaoEmissor() {
        return orgaoEmissor;
    }

    public void setOrgaoEmissor(OrgaoEmissorAiseEntity orgaoEmissor) {
        this.orgaoEmissor = orgaoEmissor;
    }

    /**
     * Folds all seventeen instance fields into one value, multiplying the running result by 31
     * before adding each field's hash, with 0 for a null field; with every field null the result
     * is 31 to the power 17, wrapped to int. Since the fields are mutable, changing any of them
     * while the instance sits in a hash-based set or map leaves it under its old hash.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((ativo == null) ? 0 : ativo.hashCode());
        result = prime * result + ((atribuicao == null) ? 0 : atribuicao.hashCode());
        result = prime * result + ((dataCarteiraProfissional == null) ? 0 : dataCarteiraProfissional.hashCode());
        result = prime * result + ((dataEntrada == null) ? 0 : dataEntrada.hashCode());
        result = prime * result + ((dataRegistro == null) ? 0 : dataRegistro.hashCode());
        result = prime * result + ((dataSaida == null) ? 0 : dataSaida.hashCode());
        result = prime * result + ((dataVisto == null) ? 0 : dataVisto.hashCode());
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        result = prime * result + ((numeroCarteiraProfissional == null) ? 0 : numeroCarteiraProfissional.hashCode());
        result = prime * result + ((numeroRegistro == null) ? 0 : numeroRegistro.hashCode());
        result = prime * result + ((numeroVisto == null) ? 0 : numeroVisto.hashCode());
        result = prime * result + ((orgaoEmissor == null) ? 0 : orgaoEmissor.hashCode());
        result = prime * result + ((principal == null) ? 0 : principal.hashCode());
        result = prime * result + ((profissao == null) ? 0 : profissao.hashCode());
        result = prime * result + ((validadeCarteiraProfissional == null) ? 0 : validadeCarteiraProfissional.hashCode());
        result = prime * result + ((validadeRegistro == null) ? 0 : validadeRegistro.hashCode());
        result = prime * result + ((validadeVisto == null) ? 0 : validadeVisto.hashCode());
        return result;
    }

    /**
     * Equal only to another instance of exactly this class whose seventeen fields all match, with
     * null matching only null; it agrees with hashCode because both use the same fields.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Uses getClass rather than instanceof, so an instance of any subclass is never equal to
        // an instance of this class.
        if (getClass() != obj.getClass())
            return false;
        // The cast cannot fail here because the classes were just checked to be identical.
        ProfissionalProfissaoEntity other = (ProfissionalProfissaoEntity) obj;
        if (ativo == null) {
            if (other.ativo != null)
                return false;
        } else if (!ativo.equals(other.ativo))
            return false;
        if (atribuicao == null) {
            if (other.atribuicao != null)
                return false;
        } else if (!atribuicao.equals(other.atribuicao))
            return false;
        // Dates are compared with Date.equals, which compares the millisecond instant, so any time
        // part held in memory makes two same-day values unequal.
        if (dataCarteiraProfissional == null) {
            if (other.dataCarteiraProfissional != null)
                return false;
        } else if (!dataCarteiraProfissional.equals(other.dataCarteiraProfissional))
            return false;
        if (dataEntrada == null) {
            if (other.dataEntrada != null)
                return false;
        } else if (!dataEntrada.equals(other.dataEntrada))
            return false;
        if (dataRegistro == null) {
            if (other.dataRegistro != null)
                return false;
        } else if (!dataRegistro.equals(other.dataRegistro))
            return false;
        if (dataSaida == null) {
            if (other.dataSaida != null)
                return false;
        } else if (!dataSaida.equals(other.dataSaida))
            return false;
        if (dataVisto == null) {
            if (other.dataVisto != null)
                return false;
        } else if (!dataVisto.equals(other.dataVisto))
            return false;
        // The key is compared with ProfissionalProfissaoPK's own equals, and the profession and
        // issuing body below with theirs.
        if (id == null) {
            if (other.id != null)
                return false;
        } else if (!id.equals(other.id))
            return false;
        if (numeroCarteiraProfissional == null) {
            if (other.numeroCarteiraProfissional != null)
                return false;
        } else if (!numeroCarteiraProfissional.equals(other.numeroCarteiraProfissional))
            return false;
        if (numeroRegistro == null) {
            if (other.numeroRegistro != null)
                return false;
        } else if (!numeroRegistro.equals(other.numeroRegistro))
            return false;
        if (numeroVisto == null) {
            if (other.numeroVisto != null)
                return false;
        } else if (!numeroVisto.equals(other.numeroVisto))
            return false;
        if (orgaoEmissor == null) {
            if (other.orgaoEmissor != null)
                return false;
        } else if (!orgaoEmissor.equals(other.orgaoEmissor))
            return false;
        if (principal == null) {
            if (other.principal != null)
                return false;
        } else if (!principal.equals(other.principal))
            return false;
        if (profissao == null) {
            if (other.profissao != null)
                return false;
        } else if (!profissao.equals(other.profissao))
            return false;
        if (validadeCarteiraProfissional == null) {
            if (other.validadeCarteiraProfissional != null)
                return false;
        } else if (!validadeCarteiraProfissional.equals(other.validadeCarteiraProfissional))
            return false;
        if (validadeRegistro == null) {
            if (other.validadeRegistro != null)
                return false;
        } else if (!validadeRegistro.equals(other.validadeRegistro))
            return false;
        if (validadeVisto == null) {
            if (other.validadeVisto != null)
                return false;
        } else if (!validadeVisto.equals(other.validadeVisto))
            return false;
        return true;
    }

    /**
     * Builds a ContadorVo from the person behind the key's professional; the embedded key must be
     * set before calling.
     */
    public ContadorVo toContadorVo() {
        // Refuses with IllegalStateException when the key has no professional or the professional
        // has no person, since both the id and the person data come from that person.
        if (this.getId().getProfissional() == null || this.getId().getProfissional().getPessoa() == null) {
            throw new IllegalStateException("N\u00e3o \u00e9 poss\u00edvel converter para contador pois o profissonal / pessoa \u00e9 inv\u00e1lido");
        }

        ContadorVo contadorVo = new ContadorVo();
        // Uses the person's id, the same value ProfissionalEntity stores as its own id.
        contadorVo.setId(this.getId().getProfissional().getPessoa().getId());
        // Only the person's data goes into the result, converted by PessoaEntity.toPessoaVo; no
        // field of this record is copied.
        contadorVo.setPessoaVo(this.getId().getProfissional().getPessoa().toPessoaVo());
        return contadorVo;
    }

}
