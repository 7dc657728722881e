/*
 * A JPA entity for one status change of a permit report (laudo). It holds the status, the date and
 * user of the change, an optional provisional validity date and the inspector's name. It owns a
 * cascaded list of observations and an optional inspection process, which the other side links.
 * getObservacoes returns the observations newest first, sorting them in place.
 * observacoesNaoResolvidas filters that sorted list, so its result keeps the same order.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.portalarrecadacao.type.StatusLaudoType;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.annotations.Type;
import org.hibernate.annotations.TypeDef;
import org.hibernate.annotations.TypeDefs;

/**
 * Registers StatusLaudoType under the name statusLaudoType so the status field can be converted by
 * that custom Hibernate type.
 */
@TypeDefs({@TypeDef( name = "statusLaudoType", typeClass = StatusLaudoType.class )})
@Entity(name = "AndamentoLaudoAlvara")
@Table(name = "TribAndamentoLaudoAlvara")
public class AndamentoLaudoAlvaraEntity implements EntityDef {

    private static final long               serialVersionUID = 1L;

    // No generation strategy is declared, so the id has to be assigned before the entity is
    // persisted.
    @Id
    private Long                            idAndamentoLaudoAlvara;

    @ManyToOne
    @JoinColumn(name = "idLaudoAlvara", referencedColumnName = "idLaudoAlvara")
    private LaudoAlvaraEntity               idLaudoAlvara;

    // The description is not stored. It still takes part in equals and hashCode, so two loaded
    // rows can compare differently once one of them is given a description.
    @Transient
    private String                          descricao;

    @Type(type = "statusLaudoType")
    private StatusLaudoAlvara               status;

    @Temporal(value = TemporalType.TIMESTAMP)
    private Date                            dataAndamento;

    @ManyToOne
    @JoinColumn(name = "usuario", referencedColumnName = "usuario")
    private UsuarioEntity                   usuario;

    // Only the date part is kept in the database, so any time of day set here is lost after a
    // round trip.
    @Temporal(value = TemporalType.DATE)
    private Date                            validadeProvisorio;

    private String                          nomeVistoriante;

    // Cascade ALL with orphanRemoval means an observation removed from this list is deleted from
    // the database when the entity is flushed. The foreign key is held on the observation side in
    // its idAndamentoLaudoAlvara field.
    @OneToMany(mappedBy = "idAndamentoLaudoAlvara", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ObservacaoAndamentoLaudoEntity> observacoes;

    // The inspection process owns the relationship through its andamentoLaudoAlvara field. Setting
    // it only here does not write the link unless the process also points back to this entity.
    @OneToOne(cascade = { CascadeType.ALL }, mappedBy = "andamentoLaudoAlvara")
    private ProcessoFiscalizacaoEntity      processoFiscalizacao;

    /**
     * @return the validadeProvisorio
     */
    public Date getValidadeProvisorio() {
        return validadeProvisorio;
    }

    /**
     * @param validadeProvisorio the validadeProvisorio to set
     */
    public void setValidadeProvisorio( Date validadeProvisorio ) {
        this.validadeProvisorio = validadeProvisorio;
    }

    /**
     * @return the idAndamentoLaudoAlvara
     */
    public Long getIdAndamentoLaudoAlvara() {
        return idAndamentoLaudoAlvara;
    }

    /**
     * @param idAndamentoLaudoAlvara the idAndamentoLaudoAlvara to set
     */
    public void setIdAndamentoLaudoAlvara( Long idAndamentoLaudoAlvara ) {
        this.idAndamentoLaudoAlvara = idAndamentoLaudoAlvara;
    }

    /**
     * @return the idLaudoAlvara
     */
    public LaudoAlvaraEntity getIdLaudoAlvara() {
        return idLaudoAlvara;
    }

    /**
     * @param idLaudoAlvara the idLaudoAlvara to set
     */
    public void setIdLaudoAlvara( LaudoAlvaraEntity idLaudoAlvara ) {
        this.idLaudoAlvara = idLaudoAlvara;
    }

    /**
     * @return the descricao
     */
    public String getDescricao() {
        return descricao;
    }

    /**
     * @param descricao the descricao to set
     */
    public void setDescricao( String descricao ) {
        this.descricao = descricao;
    }

    /**
     * @return the status
     */
    public StatusLaudoAlvara getStatus() {
        return status;
    }

    /**
     * @param status the status to set
     */
    public void setStatus( StatusLaudoAlvara status ) {
        this.status = status;
    }

    /**
     * @return the dataAndamento
     */
    public Date getDataAndamento() {
        return dataAndamento;
    }

    /**
     * @param dataAndamento the dataAndamento to set
     */
    public void setDataAndamento( Date dataAndamento ) {
        this.dataAndamento = dataAndamento;
    }

    /**
     * @return the usuario
     */
    public UsuarioEntity getUsuario() {
        return usuario;
    }

    /**
     * @param usuario the usuario to set
     */
    public void setUsuario( UsuarioEntity usuario ) {
        this.usuario = usuario;
    }

    /**
     * @return the nomeVistoriante
     */
    public String getNomeVistoriante() {
        return nomeVistoriante;
    }

    /**
     * @param nomeVistoriante the nomeVistoriante to set
     */
    public void setNomeVistoriante( String nomeVistoriante ) {
        this.nomeVistoriante = nomeVistoriante;
    }

    // The getter never returns null. A missing list is replaced by an empty LinkedList that is
    // stored in the field, so later additions persist through the cascade. A non-null list is
    // re-sorted in place on every call, which reorders the managed collection.
    public List<ObservacaoAndamentoLaudoEntity> getObservacoes() {
        if ( this.observacoes == null ) {
            this.observacoes = new LinkedList<ObservacaoAndamentoLaudoEntity>();
        } else {
            // Comparing o2 against o1 gives descending order, so the most recent observation comes
            // first. Every observation needs a non-null dataObservacao, or the comparator throws
            // NullPointerException. Sorting an empty list does nothing.
            Collections.sort( observacoes, new Comparator<ObservacaoAndamentoLaudoEntity>() {
                @Override
                public int compare( ObservacaoAndamentoLaudoEntity o1, ObservacaoAndamentoLaudoEntity o2 ) {
                    return o2.getDataObservacao().compareTo( o1.getDataObservacao() );
                }
            });
        }
        return this.observacoes;
    }

    public void setObservacoes( List<ObservacaoAndamentoLaudoEntity> observacoes ) {
        this.observacoes = observacoes;
    }

    // Returns a new list holding the observations whose resolvido value is null or exactly "N".
    // For example, values (null, "N", "S") keep the first two. Because it reads through
    // getObservacoes, the stored list is sorted first and the result comes out newest first.
    public List<ObservacaoAndamentoLaudoEntity> observacoesNaoResolvidas() {
        List<ObservacaoAndamentoLaudoEntity> observacoesNaoResolvidas = new LinkedList<>();
        for ( ObservacaoAndamentoLaudoEntity obs : this.getObservacoes() ) {
            if ( obs.getResolvido() == null || obs.getResolvido().equals( "N" ) ) {
                observacoesNaoResolvidas.add( obs );
            }
        }
        return observacoesNaoResolvidas;
    }

    /**
     * @return the processoFiscalizacao
     */
    public ProcessoFiscalizacaoEntity getProcessoFiscalizacao() {
        return processoFiscalizacao;
    }

    /**
     * @param processoFiscalizacao the processoFiscalizacao to set
     */
    public void setProcessoFiscalizacao( ProcessoFiscalizacaoEntity processoFiscalizacao ) {
        this.processoFiscalizacao = processoFiscalizacao;
    }

    // Only the date, description, both ids and the status feed the hash. The user, validity date,
    // inspector name, observations and process are ignored, consistent with equals below.
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ( ( this.dataAndamento == null ) ? 0 : this.dataAndamento.hashCode() );
        result = prime * result + ( ( this.descricao == null ) ? 0 : this.descricao.hashCode() );
        result = prime * result + ( ( this.idAndamentoLaudoAlvara == null ) ? 0 : this.idAndamentoLaudoAlvara.hashCode() );
        result = prime * result + ( ( this.idLaudoAlvara == null ) ? 0 : this.idLaudoAlvara.hashCode() );
        result = prime * result + ( ( this.status == null ) ? 0 : this.status.hashCode() );
        return result;
    }

    // Equality requires the exact same runtime class and matching values for the same five fields
    // that hashCode uses.
    @Override
    public boolean equals( Object obj ) {
        if ( this == obj )
            return true;
        if ( obj == null )
            return false;
        if ( this.getClass() != obj.getClass() )
            return false;
        AndamentoLaudoAlvaraEntity other = ( AndamentoLaudoAlvaraEntity ) obj;
        if ( this.dataAndamento == null ) {
            if ( other.dataAndamento != null )
                return false;
        } else if ( !this.dataAndamento.equals( other.dataAndamento ) )
            return false;
        if ( this.descricao == null ) {
            if ( other.descricao != null )
                return false;
        } else if ( !this.descricao.equals( other.descricao ) )
            return false;
        if ( this.idAndamentoLaudoAlvara == null ) {
            if ( other.idAndamentoLaudoAlvara != null )
                return false;
        } else if ( !this.idAndamentoLaudoAlvara.equals( other.idAndamentoLaudoAlvara ) )
            return false;
        if ( this.idLaudoAlvara == null ) {
            if ( other.idLaudoAlvara != null )
                return false;
        } else if ( !this.idLaudoAlvara.equals( other.idLaudoAlvara ) )
            return false;
        if ( this.status == null ) {
            if ( other.status != null )
                return false;
        } else if ( !this.status.equals( other.status ) )
            return false;
        return true;
    }



}
