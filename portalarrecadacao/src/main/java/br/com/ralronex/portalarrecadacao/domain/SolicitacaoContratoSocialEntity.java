/*
 * Persists, as a JPA entity, a copy of contract data attached to a SolicitacaoAlvaraEntity, along
 * with its list of SolicitacaoContratoSocialPessoaEntity children. The copied data covers capital,
 * registration, change details and user. fromContratoSocial builds one from a
 * ContratoSocialEntity: it converts each person and sets the back-reference that the child side
 * needs. toContratoSocial maps the scalar and lookup fields the other way. equals and hashCode
 * work on the same fourteen fields and leave out the request link and the people list.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialEntity;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.TipoCapitalSocialEntity;
import br.com.ralronex.tributacao.domain.aise.TipoRegistroMercantilEntity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The entity name differs from the table name, so JPQL queries must use
 * "SolicitacaoContratoSocial" while SQL uses tribsolicitacaocontrato.
 */
@Entity(name = "SolicitacaoContratoSocial")
@Table(name = "tribsolicitacaocontrato")
public class SolicitacaoContratoSocialEntity implements EntityDef {

    private static final long serialVersionUID = 1L;

    @Id
    private Long id;

    /**
     * This side owns the one-to-one link through the idsolicitacaoalvara column; the link is not
     * part of equals or hashCode.
     */
    @OneToOne
    @JoinColumn(name = "idsolicitacaoalvara")
    private SolicitacaoAlvaraEntity solicitacaoAlvara;

    /**
     * The foreign key points at the tipoCapitalSocial column of the referenced table, which is
     * named explicitly here.
     */
    @ManyToOne
    @JoinColumn(name = "idtipocapitalsocial", referencedColumnName = "tipoCapitalSocial")
    private TipoCapitalSocialEntity tipoCapitalSocial;

    /**
     * Like tipoCapitalSocial, this foreign key names its target column, tipoRegistroMercantil,
     * explicitly.
     */
    @ManyToOne
    @JoinColumn(name = "idtiporegistromercantil", referencedColumnName = "tipoRegistroMercantil")
    private TipoRegistroMercantilEntity tipoRegistroMercantil;

    @Column(name = "contratocartorioalteracao")
    private String contratoCartorioAlteracao;

    @Column(name = "contratoregistroalteracao")
    private String contratoRegistroAlteracao;

    @Column(name = "contratoaverbacaoalteracao")
    private String contratoAverbacaoAlteracao;

    /**
     * TemporalType.DATE keeps only the calendar date, so any time of day set here is lost after a
     * round trip through the database.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "contratodataalteracao")
    private Date contratoDataAlteracao;

    /**
     * Fields without annotations map to columns named after the field by the provider's default
     * naming.
     */
    private BigDecimal capitalSocial;

    private BigDecimal valorCotas;

    @Column(name = "USUARIO")
    private String usuario;

    private Long numeroAlteracao;

    private String numeroJuntaComercial;

    private Date dataRegistroJuntaComercial;

    private String observacaoDescricaoAlteracao;

    /**
     * The child's contratoSocial field owns the foreign key (mappedBy), so adding to this list
     * alone writes no link; each child must also point back here. CascadeType.ALL carries persist,
     * merge and remove on this entity to every child in the list. The list starts empty so that
     * fromContratoSocial can add to it without a null check.
     */
    @OneToMany(mappedBy = "contratoSocial", cascade = CascadeType.ALL)
    private List<SolicitacaoContratoSocialPessoaEntity> pessoas = new ArrayList<>();

    public SolicitacaoAlvaraEntity getSolicitacaoAlvara() {
        return solicitacaoAlvara;
    }

    public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) {
        this.solicitacaoAlvara = solicitacaoAlvara;
    }

    public List<SolicitacaoContratoSocialPessoaEntity> getPessoas() {
        return pessoas;
    }

    /**
     * This replaces the list object itself; each child inside still needs its back-reference set
     * for the link to be stored.
     */
    public void setPessoas(List<SolicitacaoContratoSocialPessoaEntity> pessoas) {
        this.pessoas = pessoas;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public TipoCapitalSocialEntity getTipoCapitalSocial() {
        return tipoCapitalSocial;
    }

    public void setTipoCapitalSocial(TipoCapitalSocialEntity tipoCapitalSocial) {
        this.tipoCapitalSocial = tipoCapitalSocial;
    }

    public TipoRegistroMercantilEntity getTipoRegistroMercantil() {
        return tipoRegistroMercantil;
    }

    public void setTipoRegistroMercantil(TipoRegistroMercantilEntity tipoRegistroMercantil) {
        this.tipoRegistroMercantil = tipoRegistroMercantil;
    }

    public String getContratoCartorioAlteracao() {
        return contratoCartorioAlteracao;
    }

    public void setContratoCartorioAlteracao(String contratoCartorioAlteracao) {
        this.contratoCartorioAlteracao = contratoCartorioAlteracao;
    }

    public String getContratoRegistroAlteracao() {
        return contratoRegistroAlteracao;
    }

    public void setContratoRegistroAlteracao(String contratoRegistroAlteracao) {
        this.contratoRegistroAlteracao = contratoRegistroAlteracao;
    }

    public String getContratoAverbacaoAlteracao() {
        return contratoAverbacaoAlteracao;
    }

    public void setContratoAverbacaoAlteracao(String contratoAverbacaoAlteracao) {
        this.contratoAverbacaoAlteracao = contratoAverbacaoAlteracao;
    }

    public Date getContratoDataAlteracao() {
        return contratoDataAlteracao;
    }

    public void setContratoDataAlteracao(Date contratoDataAlteracao) {
        this.contratoDataAlteracao = contratoDataAlteracao;
    }

    public BigDecimal getCapitalSocial() {
        return capitalSocial;
    }

    public void setCapitalSocial(BigDecimal capitalSocial) {
        this.capitalSocial = capitalSocial;
    }

    public BigDecimal getValorCotas() {
        return valorCotas;
    }

    public void setValorCotas(BigDecimal valorCotas) {
        this.valorCotas = valorCotas;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public Long getNumeroAlteracao() {
        return numeroAlteracao;
    }

    public void setNumeroAlteracao(Long numeroAlteracao) {
        this.numeroAlteracao = numeroAlteracao;
    }

    public String getNumeroJuntaComercial() {
        return numeroJuntaComercial;
    }

    public void setNumeroJuntaComercial(String numeroJuntaComercial) {
        this.numeroJuntaComercial = numeroJuntaComercial;
    }

    public Date getDataRegistroJuntaComercial() {
        return dataRegistroJuntaComercial;
    }

    public void setDataRegistroJuntaComercial(Date dataRegistroJuntaComercial) {
        this.dataRegistroJuntaComercial = dataRegistroJuntaComercial;
    }

    public String getObservacaoDescricaoAlteracao() {
        return observacaoDescricaoAlteracao;
    }

    public void setObservacaoDescricaoAlteracao(String observacaoDescricaoAlteracao) {
        this.observacaoDescricaoAlteracao = observacaoDescricaoAlteracao;
    }

    /**
     * Combines the same fourteen fields that equals compares and skips solicitacaoAlvara and
     * pessoas, so equal objects get equal hashes. Each step multiplies the running value by 31 and
     * adds the field's hash, with null counting as 0, and int overflow wraps silently. Because id
     * and every mutable field take part, changing any of them while the entity is in a HashSet or
     * is a HashMap key leaves it in the wrong bucket.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((capitalSocial == null)
                                           ? 0
                                           : capitalSocial.hashCode());
        result = prime * result + ((contratoAverbacaoAlteracao == null)
                                           ? 0
                                           : contratoAverbacaoAlteracao.hashCode());
        result = prime * result + ((contratoCartorioAlteracao == null)
                                           ? 0
                                           : contratoCartorioAlteracao.hashCode());
        result = prime * result + ((contratoDataAlteracao == null)
                                           ? 0
                                           : contratoDataAlteracao.hashCode());
        result = prime * result + ((contratoRegistroAlteracao == null)
                                           ? 0
                                           : contratoRegistroAlteracao.hashCode());
        result = prime * result + ((dataRegistroJuntaComercial == null)
                                           ? 0
                                           : dataRegistroJuntaComercial.hashCode());
        result = prime * result + ((id == null)
                                           ? 0
                                           : id.hashCode());
        result = prime * result + ((numeroAlteracao == null)
                                           ? 0
                                           : numeroAlteracao.hashCode());
        result = prime * result + ((numeroJuntaComercial == null)
                                           ? 0
                                           : numeroJuntaComercial.hashCode());
        result = prime * result + ((observacaoDescricaoAlteracao == null)
                                           ? 0
                                           : observacaoDescricaoAlteracao.hashCode());
        result = prime * result + ((tipoCapitalSocial == null)
                                           ? 0
                                           : tipoCapitalSocial.hashCode());
        result = prime * result + ((tipoRegistroMercantil == null)
                                           ? 0
                                           : tipoRegistroMercantil.hashCode());
        result = prime * result + ((usuario == null)
                                           ? 0
                                           : usuario.hashCode());
        result = prime * result + ((valorCotas == null)
                                           ? 0
                                           : valorCotas.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance returns true before any field is read.
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // This is an exact class comparison, so an instance of any subclass never equals one of
        // this class, even with identical fields.
        if (getClass() != obj.getClass())
            return false;
        SolicitacaoContratoSocialEntity other = (SolicitacaoContratoSocialEntity) obj;
        // BigDecimal.equals also compares scale, so a capitalSocial of 10.0 and one of 10.00 are
        // unequal here even though compareTo treats them as the same; valorCotas behaves the same
        // way.
        if (capitalSocial == null) {
            if (other.capitalSocial != null)
                return false;
        } else if (!capitalSocial.equals(other.capitalSocial))
            return false;
        if (contratoAverbacaoAlteracao == null) {
            if (other.contratoAverbacaoAlteracao != null)
                return false;
        } else if (!contratoAverbacaoAlteracao.equals(other.contratoAverbacaoAlteracao))
            return false;
        if (contratoCartorioAlteracao == null) {
            if (other.contratoCartorioAlteracao != null)
                return false;
        } else if (!contratoCartorioAlteracao.equals(other.contratoCartorioAlteracao))
            return false;
        // Date.equals compares the millisecond value, so two dates on the same day but with
        // different times are unequal.
        if (contratoDataAlteracao == null) {
            if (other.contratoDataAlteracao != null)
                return false;
        } else if (!contratoDataAlteracao.equals(other.contratoDataAlteracao))
            return false;
        if (contratoRegistroAlteracao == null) {
            if (other.contratoRegistroAlteracao != null)
                return false;
        } else if (!contratoRegistroAlteracao.equals(other.contratoRegistroAlteracao))
            return false;
        if (dataRegistroJuntaComercial == null) {
            if (other.dataRegistroJuntaComercial != null)
                return false;
        } else if (!dataRegistroJuntaComercial.equals(other.dataRegistroJuntaComercial))
            return false;
        // id is compared like any other field. Two unsaved copies with null ids and the same data
        // are equal, and two entities with the same id but different data are not.
        if (id == null) {
            if (other.id != null)
                return false;
        } else if (!id.equals(other.id))
            return false;
        if (numeroAlteracao == null) {
            if (other.numeroAlteracao != null)
                return false;
        } else if (!numeroAlteracao.equals(other.numeroAlteracao))
            return false;
        if (numeroJuntaComercial == null) {
            if (other.numeroJuntaComercial != null)
                return false;
        } else if (!numeroJuntaComercial.equals(other.numeroJuntaComercial))
            return false;
        if (observacaoDescricaoAlteracao == null) {
            if (other.observacaoDescricaoAlteracao != null)
                return false;
        } else if (!observacaoDescricaoAlteracao.equals(other.observacaoDescricaoAlteracao))
            return false;
        if (tipoCapitalSocial == null) {
            if (other.tipoCapitalSocial != null)
                return false;
        } else if (!tipoCapitalSocial.equals(other.tipoCapitalSocial))
            return false;
        if (tipoRegistroMercantil == null) {
            if (other.tipoRegistroMercantil != null)
                return false;
        } else if (!tipoRegistroMercantil.equals(other.tipoRegistroMercantil))
            return false;
        if (usuario == null) {
            if (other.usuario != null)
                return false;
        } else if (!usuario.equals(other.usuario))
            return false;
        if (valorCotas == null) {
            if (other.valorCotas != null)
                return false;
        } else if (!valorCotas.equals(other.valorCotas))
            return false;
        return true;
    }

    /**
     * A null contract yields an entity with no fields set and an empty people list, not null.
     * Values are stored as the references the getters return, not copies, so a mutable Date is
     * shared with the source. id and solicitacaoAlvara stay unset for the caller to fill in.
     */
    public static SolicitacaoContratoSocialEntity fromContratoSocial(ContratoSocialEntity contratoSocial) {
        SolicitacaoContratoSocialEntity solicitacaoContratosocial = new SolicitacaoContratoSocialEntity();
        if (contratoSocial != null) {
            solicitacaoContratosocial.setTipoCapitalSocial(contratoSocial.getTipoCapitalSocial());
            solicitacaoContratosocial.setTipoRegistroMercantil(contratoSocial.getTipoRegistroMercantil());
            solicitacaoContratosocial.setContratoCartorioAlteracao(contratoSocial.getContratoCartorioAlteracao());
            solicitacaoContratosocial.setContratoRegistroAlteracao(contratoSocial.getContratoRegistroAlteracao());
            solicitacaoContratosocial.setContratoDataAlteracao(contratoSocial.getContratoDataAlteracao());
            solicitacaoContratosocial.setContratoAverbacaoAlteracao(contratoSocial.getContratoAverbacaoAlteracao());
            solicitacaoContratosocial.setCapitalSocial(contratoSocial.getCapitalSocial());
            solicitacaoContratosocial.setValorCotas(contratoSocial.getValorCotas());
            solicitacaoContratosocial.setUsuario(contratoSocial.getUsuario());
            solicitacaoContratosocial.setNumeroAlteracao(contratoSocial.getNumeroAlteracao());
            solicitacaoContratosocial.setNumeroJuntaComercial(contratoSocial.getNumeroJuntaComercial());
            solicitacaoContratosocial.setDataRegistroJuntaComercial(contratoSocial.getDataRegistroJuntaComercial());
            solicitacaoContratosocial.setObservacaoDescricaoAlteracao(contratoSocial.getObservacaoDescricaoAlteracao());
            // Each person is converted, then given a back-reference to the new entity before being
            // added. Without setContratoSocial, the child's join column would be empty when the
            // cascade persists it.
            for (ContratoSocialPessoaEntity contratoSocialPessoa : contratoSocial.getPessoas()) {
                SolicitacaoContratoSocialPessoaEntity solicitacaoContratoSocialPessoa =
                        SolicitacaoContratoSocialPessoaEntity.fromContratoSocialPessoal(contratoSocialPessoa);
                solicitacaoContratoSocialPessoa.setContratoSocial(solicitacaoContratosocial);
                solicitacaoContratosocial.getPessoas().add(solicitacaoContratoSocialPessoa);
            }
        }
        return solicitacaoContratosocial;
    }

    /**
     * Maps the thirteen scalar and lookup fields onto a new ContratoSocialEntity. The people list,
     * id and solicitacaoAlvara are not carried over, and the stored references are passed on
     * without copying.
     */
    public ContratoSocialEntity toContratoSocial() {
        ContratoSocialEntity contratoSocial = new ContratoSocialEntity();
        contratoSocial.setTipoCapitalSocial(this.tipoCapitalSocial);
        contratoSocial.setTipoRegistroMercantil(this.tipoRegistroMercantil);
        contratoSocial.setContratoCartorioAlteracao(this.contratoCartorioAlteracao);
        contratoSocial.setContratoRegistroAlteracao(this.contratoRegistroAlteracao);
        contratoSocial.setContratoDataAlteracao(this.contratoDataAlteracao);
        contratoSocial.setContratoAverbacaoAlteracao(this.contratoAverbacaoAlteracao);
        contratoSocial.setCapitalSocial(this.capitalSocial);
        contratoSocial.setValorCotas(this.valorCotas);
        contratoSocial.setUsuario(this.usuario);
        contratoSocial.setNumeroAlteracao(this.numeroAlteracao);
        contratoSocial.setNumeroJuntaComercial(this.numeroJuntaComercial);
        contratoSocial.setDataRegistroJuntaComercial(this.dataRegistroJuntaComercial);
        contratoSocial.setObservacaoDescricaoAlteracao(this.observacaoDescricaoAlteracao);
        return contratoSocial;
    }


}
