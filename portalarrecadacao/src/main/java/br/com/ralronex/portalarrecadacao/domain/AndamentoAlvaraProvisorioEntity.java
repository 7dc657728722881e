/*
 * A JPA entity that records the progress of a provisional permit for a RedeSim request through
 * three text flags: debt generated, permit generated and permit sent. Each step is a new row
 * rather than an update. The three criarNovo... methods copy the current flags into a fresh
 * instance and switch one flag to the "yes" text from SimNaoEnum. The caller then fills in the id,
 * user and date before saving.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.tributacao.domain.IdEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.util.math.EloNumberUtils;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity(name = "AndamentoAlvaraProvisorio")
@Table(name = "TribAndamentoAlvaraProvisorio")
public class AndamentoAlvaraProvisorioEntity implements IdEntity {

    private static final long        serialVersionUID = 1L;

    /**
     * No generation strategy is declared, so the id must be assigned before persisting. isNew
     * relies on it staying unset or non-positive until then.
     */
    @Id
    private Long                     id;

    @ManyToOne
    @JoinColumn(name = "idSolicitacaoRedeSim", referencedColumnName = "id")
    private SolicitacaoRedeSimEntity solicitacaoRedeSim;

    /**
     * The join uses the user table's usuario column, not a numeric id.
     */
    @ManyToOne
    @JoinColumn(name = "usuario", referencedColumnName = "usuario")
    private UsuarioEntity            usuario;

    @Temporal(value = TemporalType.TIMESTAMP)
    private Date                     dataAndamento;

    /**
     * The flags are free strings. The criarNovo... methods only ever write
     * SimNaoEnum.getSimShortText() into them, so any other value, or null, means the step has not
     * happened.
     */
    private String                   gerouDebito;

    private String                   gerouAlvara;

    private String                   enviouAlvara;

    /**
     * @return the id
     */
    public Long getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId( Long id ) {
        this.id = id;
    }

    /**
     * @return the solicitacaoRedeSim
     */
    public SolicitacaoRedeSimEntity getSolicitacaoRedeSim() {
        return solicitacaoRedeSim;
    }

    /**
     * @param solicitacaoRedeSim the solicitacaoRedeSim to set
     */
    public void setSolicitacaoRedeSim( SolicitacaoRedeSimEntity solicitacaoRedeSim ) {
        this.solicitacaoRedeSim = solicitacaoRedeSim;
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
     * @return the gerouDebito
     */
    public String getGerouDebito() {
        return gerouDebito;
    }

    /**
     * @param gerouDebito the gerouDebito to set
     */
    public void setGerouDebito( String gerouDebito ) {
        this.gerouDebito = gerouDebito;
    }

    /**
     * @return the gerouAlvara
     */
    public String getGerouAlvara() {
        return gerouAlvara;
    }

    /**
     * @param gerouAlvara the gerouAlvara to set
     */
    public void setGerouAlvara( String gerouAlvara ) {
        this.gerouAlvara = gerouAlvara;
    }

    /**
     * @return the enviouAlvara
     */
    public String getEnviouAlvara() {
        return enviouAlvara;
    }

    /**
     * @param enviouAlvara the enviouAlvara to set
     */
    public void setEnviouAlvara( String enviouAlvara ) {
        this.enviouAlvara = enviouAlvara;
    }

    /**
     * Every field goes into the hash, including the id and both associations. Changing any field
     * of an instance held in a HashSet or used as a HashMap key leaves it in the wrong bucket.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ( ( this.dataAndamento == null ) ? 0 : this.dataAndamento.hashCode() );
        result = prime * result + ( ( this.enviouAlvara == null ) ? 0 : this.enviouAlvara.hashCode() );
        result = prime * result + ( ( this.gerouAlvara == null ) ? 0 : this.gerouAlvara.hashCode() );
        result = prime * result + ( ( this.gerouDebito == null ) ? 0 : this.gerouDebito.hashCode() );
        result = prime * result + ( ( this.id == null ) ? 0 : this.id.hashCode() );
        result = prime * result + ( ( this.solicitacaoRedeSim == null ) ? 0 : this.solicitacaoRedeSim.hashCode() );
        result = prime * result + ( ( this.usuario == null ) ? 0 : this.usuario.hashCode() );
        return result;
    }

    /**
     * Two instances are equal only when they have the exact same runtime class and all seven
     * fields match, with null matching only null.
     */
    @Override
    public boolean equals( Object obj ) {
        if ( this == obj )
            return true;
        if ( obj == null )
            return false;
        if ( this.getClass() != obj.getClass() )
            return false;
        AndamentoAlvaraProvisorioEntity other = ( AndamentoAlvaraProvisorioEntity ) obj;
        if ( this.dataAndamento == null ) {
            if ( other.dataAndamento != null )
                return false;
        } else if ( !this.dataAndamento.equals( other.dataAndamento ) )
            return false;
        if ( this.enviouAlvara == null ) {
            if ( other.enviouAlvara != null )
                return false;
        } else if ( !this.enviouAlvara.equals( other.enviouAlvara ) )
            return false;
        if ( this.gerouAlvara == null ) {
            if ( other.gerouAlvara != null )
                return false;
        } else if ( !this.gerouAlvara.equals( other.gerouAlvara ) )
            return false;
        if ( this.gerouDebito == null ) {
            if ( other.gerouDebito != null )
                return false;
        } else if ( !this.gerouDebito.equals( other.gerouDebito ) )
            return false;
        if ( this.id == null ) {
            if ( other.id != null )
                return false;
        } else if ( !this.id.equals( other.id ) )
            return false;
        if ( this.solicitacaoRedeSim == null ) {
            if ( other.solicitacaoRedeSim != null )
                return false;
        } else if ( !this.solicitacaoRedeSim.equals( other.solicitacaoRedeSim ) )
            return false;
        if ( this.usuario == null ) {
            if ( other.usuario != null )
                return false;
        } else if ( !this.usuario.equals( other.usuario ) )
            return false;
        return true;
    }

    /**
     * Returns true while the id is not greater than zero according to
     * EloNumberUtils.isBiggerThanZero. The result is boxed but never null.
     */
    public Boolean isNew() {
        return !EloNumberUtils.isBiggerThanZero( this.getId() );
    }

    /**
     * Builds the next step after a debt is created. The copy keeps this record's permit flags and
     * request link, and the debt flag is forced to the "yes" text. For example, flags (null, yes,
     * null) become (yes, yes, null). The id, usuario and dataAndamento are left null for the
     * caller to set.
     */
    public AndamentoAlvaraProvisorioEntity criarNovoAndamentoDebitoGerado() {
        AndamentoAlvaraProvisorioEntity novoAndamento = new AndamentoAlvaraProvisorioEntity();
        novoAndamento.setGerouDebito( SimNaoEnum.getSimShortText() );
        novoAndamento.setGerouAlvara( this.getGerouAlvara() );
        novoAndamento.setEnviouAlvara( this.getEnviouAlvara() );
        novoAndamento.setSolicitacaoRedeSim( this.getSolicitacaoRedeSim() );
        return novoAndamento;
    }

    /**
     * Same copy as the debt variant, but only the permit-generated flag is forced to "yes". The
     * debt and sent flags are carried over unchanged.
     */
    public AndamentoAlvaraProvisorioEntity criarNovoAndamentoAlvaraGerado() {
        AndamentoAlvaraProvisorioEntity novoAndamento = new AndamentoAlvaraProvisorioEntity();
        novoAndamento.setGerouDebito( this.getGerouDebito() );
        novoAndamento.setGerouAlvara( SimNaoEnum.getSimShortText() );
        novoAndamento.setEnviouAlvara( this.getEnviouAlvara() );
        novoAndamento.setSolicitacaoRedeSim( this.getSolicitacaoRedeSim() );
        return novoAndamento;
    }

    /**
     * Same copy again, with only the permit-sent flag forced to "yes". This instance is not
     * modified.
     */
    public AndamentoAlvaraProvisorioEntity criarNovoAndamentoAlvaraEnviado() {
        AndamentoAlvaraProvisorioEntity novoAndamento = new AndamentoAlvaraProvisorioEntity();
        novoAndamento.setGerouDebito( this.getGerouDebito() );
        novoAndamento.setGerouAlvara( this.getGerouAlvara() );
        novoAndamento.setEnviouAlvara( SimNaoEnum.getSimShortText() );
        novoAndamento.setSolicitacaoRedeSim( this.getSolicitacaoRedeSim() );
        return novoAndamento;
    }

}
