/*
 * Maps one alvará report (laudo) row of TribLaudoAlvara, linking it to its request, report type,
 * user, an optional rejection report, predefined observations, attached documents and renewal
 * histories. The status column is read and written through the custom StatusLaudoType registered
 * at class level, and the is... methods turn that status into yes or no answers for callers.
 * Equality ignores the primary key and compares request, report type, status and validity date.
 * Helper methods derive the hidden observation text, the latest renewal date and whether any
 * attachment exists.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.portalarrecadacao.type.StatusLaudoType;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.util.list.EloListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.annotations.Type;
import org.hibernate.annotations.TypeDef;
import org.hibernate.annotations.TypeDefs;

/**
 * Registers StatusLaudoType under the name statusLaudoType so the status field can refer to it by
 * that name; renaming either side breaks the mapping.
 */
@TypeDefs({@TypeDef(name = "statusLaudoType", typeClass = StatusLaudoType.class)})
@Entity(name = "LaudoAlvara")
@Table(name = "TribLaudoAlvara")
public class LaudoAlvaraEntity implements EntityDef {

    private static final long serialVersionUID = 7941874199721951790L;

    @Id
    private Long idLaudoAlvara;

    @ManyToOne
    @JoinColumn(name = "idSolicitacaoAlvara", referencedColumnName = "solicitacaoalvara")
    private SolicitacaoAlvaraEntity idSolicitacaoAlvara;

    @ManyToOne
    @JoinColumn(name = "tipoLaudo", referencedColumnName = "idTipoLaudo")
    private TipoLaudoEntity tipoLaudo;
    
    @ManyToOne
    @JoinColumn(name = "usuario", referencedColumnName = "usuario")
    private UsuarioEntity usuario;
    
    // Points at another row of this same table, joined on this entity's own key column.
    @ManyToOne
    @JoinColumn(name = "laudoIndeferimento", referencedColumnName = "idLaudoAlvara")
    private LaudoAlvaraEntity laudoIndeferimento;

    // Converted by the user type declared above rather than by a standard JPA mapping, so the
    // stored form is whatever StatusLaudoType writes.
    @Type(type = "statusLaudoType")
    private StatusLaudoAlvara status;
    
    private String vistoriar;

    // Boolean.FALSE is unboxed into the primitive, so a new instance starts false; the column is
    // declared not null and is stored through Hibernate's BooleanType.
    @Column(nullable = false)
    @Type(type = "org.hibernate.type.BooleanType")
    private boolean vistoriadoFiscalizacao = Boolean.FALSE;

    @Temporal(TemporalType.DATE)
    private Date dataValidade;

    private String observacao;

    // Cascade ALL propagates persist, merge and remove of this laudo to the linked observation
    // entities themselves, not only to the join table rows.
    @ManyToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "TRIBLAUDOALVARAOBSERVACAO", joinColumns = { @JoinColumn(name = "IDLAUDOALVARA", referencedColumnName = "IDLAUDOALVARA") }, inverseJoinColumns = { @JoinColumn(name = "IDOBSERVACAOTIPOLAUDO", referencedColumnName = "ID") })
    private List<ObservacaoTipoLaudoEntity> observacoesTipoLaudo;

    // The document side owns the foreign key through its laudoAlvara field, so a document added
    // here must also point back to this laudo; orphanRemoval deletes a document row once it is
    // taken out of this list and the change is flushed.
    @OneToMany(mappedBy = "laudoAlvara", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<LaudoAlvaraDocumentoEntity> documentos;

    // Unidirectional mapping: the laudoAlvara column lives in the history table and is managed
    // from this side. With no cascade, history rows must be saved on their own.
    @OneToMany
    @JoinColumn(name = "laudoAlvara", referencedColumnName = "idLaudoAlvara")
    private List<HistoricoRenovacaoAlvaraEntity> historicosRenovacao;

    // Transient, so the value lives only in memory and is lost when the entity is reloaded.
    @Transient
    private String gerouProcessoFiscalizacao;
    
    private String enviadoFiscalizacao;
    
    // Only documentos starts as an empty list; observacoesTipoLaudo and historicosRenovacao stay
    // null until they are set or loaded.
    public LaudoAlvaraEntity() {
        this.setDocumentos(new ArrayList<>());
    }

    public List<LaudoAlvaraDocumentoEntity> getDocumentos() {
        return documentos;
    }

    public void setDocumentos(List<LaudoAlvaraDocumentoEntity> documentos) {
        this.documentos = documentos;
    }

    public List<ObservacaoTipoLaudoEntity> getObservacoesTipoLaudo() {
        return observacoesTipoLaudo;
    }

    public void setObservacoesTipoLaudo(List<ObservacaoTipoLaudoEntity> observacoesTipoLaudo) {
        this.observacoesTipoLaudo = observacoesTipoLaudo;
    }

    public UsuarioEntity getUsuario() {
        return usuario;
    }

    public void setUsuario(UsuarioEntity usuario) {
        this.usuario = usuario;
    }

    public String getVistoriar() {
        return vistoriar;
    }

    public void setVistoriar(String vistoriar) {
        this.vistoriar = vistoriar;
    }

    public Long getIdLaudoAlvara() {
        return idLaudoAlvara;
    }

    public void setIdLaudoAlvara(Long idLaudoAlvara) {
        this.idLaudoAlvara = idLaudoAlvara;
    }

    public SolicitacaoAlvaraEntity getIdSolicitacaoAlvara() {
        return idSolicitacaoAlvara;
    }

    public void setIdSolicitacaoAlvara(SolicitacaoAlvaraEntity idSolicitacaoAlvara) {
        this.idSolicitacaoAlvara = idSolicitacaoAlvara;
    }

    public TipoLaudoEntity getTipoLaudo() {
        return tipoLaudo;
    }

    public void setTipoLaudo(TipoLaudoEntity tipoLaudo) {
        this.tipoLaudo = tipoLaudo;
    }

    public StatusLaudoAlvara getStatus() {
        return status;
    }

    public void setStatus(StatusLaudoAlvara status) {
        this.status = status;
    }

    public Date getDataValidade() {
        return dataValidade;
    }

    public void setDataValidade(Date dataValidade) {
        this.dataValidade = dataValidade;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getGerouProcessoFiscalizacao() {
        return gerouProcessoFiscalizacao;
    }

    public void setGerouProcessoFiscalizacao(String gerouProcessoFiscalizacao) {
        this.gerouProcessoFiscalizacao = gerouProcessoFiscalizacao;
    }

    public LaudoAlvaraEntity getLaudoIndeferimento() {
        return laudoIndeferimento;
    }

    public void setLaudoIndeferimento(LaudoAlvaraEntity laudoIndeferimento) {
        this.laudoIndeferimento = laudoIndeferimento;
    }

    public List<HistoricoRenovacaoAlvaraEntity> getHistoricosRenovacao() {
        return historicosRenovacao;
    }

    public void setHistoricosRenovacao(List<HistoricoRenovacaoAlvaraEntity> historicosRenovacao) {
        this.historicosRenovacao = historicosRenovacao;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((dataValidade == null) ? 0 : dataValidade.hashCode());
        result = prime * result + ((idSolicitacaoAlvara == null) ? 0 : idSolicitacaoAlvara.hashCode());
        result = prime * result + ((status == null) ? 0 : status.hashCode());
        result = prime * result + ((tipoLaudo == null) ? 0 : tipoLaudo.hashCode());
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
        LaudoAlvaraEntity other = (LaudoAlvaraEntity) obj;
        if (dataValidade == null) {
            if (other.dataValidade != null)
                return false;
        } else if (!dataValidade.equals(other.dataValidade))
            return false;
        if (idSolicitacaoAlvara == null) {
            if (other.idSolicitacaoAlvara != null)
                return false;
        } else if (!idSolicitacaoAlvara.equals(other.idSolicitacaoAlvara))
            return false;
        if (status == null) {
            if (other.status != null)
                return false;
        } else if (!status.equals(other.status))
            return false;
        if (tipoLaudo == null) {
            if (other.tipoLaudo != null)
                return false;
        } else if (!tipoLaudo.equals(other.tipoLaudo))
            return false;
        return true;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("LaudoAlvaraEntity [idLaudoAlvara=");
        builder.append(idLaudoAlvara);
        builder.append(", idSolicitacaoAlvara=");
        builder.append(idSolicitacaoAlvara);
        builder.append(", tipoLaudo=");
        builder.append(tipoLaudo);
        builder.append(", status=");
        builder.append(status);
        builder.append(", dataValidade=");
        builder.append(dataValidade);
        builder.append("]");
        return builder.toString();
    }

    // A null status gives false. Otherwise the match is by getCodigo, so any status object
    // carrying the same code as LIBERADO_PROVISORIO counts. The other code-based checks below
    // follow the same pattern.
    public boolean isLaudoLiberadoProvisorio() {
        if (this.getStatus() == null) {
          return false;
        }

        return StatusLaudoAlvara.LIBERADO_PROVISORIO.getCodigo().equals(this.getStatus().getCodigo());
    }

    public boolean isLaudoLiberadoDefinitivo() {
        if (this.getStatus() == null) {
          return false;
        }

        return StatusLaudoAlvara.LIBERADO_DEFINITIVO.getCodigo().equals(this.getStatus().getCodigo());
    }

    // Unlike the code-based checks, this one relies on the equals of StatusLaudoAlvara against
    // NAO_LIBERADO.
    public boolean isLaudoNaoLiberado() {
        if (Objects.isNull(this.getStatus())) {
            return false;
        }

        return StatusLaudoAlvara.NAO_LIBERADO.equals(this.getStatus());
    }

    public boolean isLaudoLiberadoDefinitivoOuProvisorio() {
        return isLaudoLiberadoDefinitivo() || isLaudoLiberadoProvisorio();
    }

    // Accepted when the status has the LIBERADO_DEFINITIVO code or is the LIBERDADE_ECONOMICA
    // constant itself.
    public boolean isLaudoLiberadoDefinitivoOuLiberdadeEconomica() {
        return isLaudoLiberadoDefinitivo() || isLaudoLiberadoLiberdadeEconomica();
    }

    public boolean isLaudoEmAndamento() {
        if (this.getStatus() == null) {
          return false;
        }

        return StatusLaudoAlvara.EM_ANDAMENTO.getCodigo().equals(this.getStatus().getCodigo());
    }

    // Concatenates, with no separator, the descriptions of predefined observations whose
    // exibirNoAlvara equals the short text of SimNaoEnum.NAO; other entries are skipped. For
    // example, entries A (NAO), B (another value) and C (NAO) yield "AC", and an empty list yields
    // an empty string.
    public String observacoesDeParecerPredefinidas() {
        StringBuilder builder = new StringBuilder();

        if (!EloListUtils.safeIsEmpty(observacoesTipoLaudo)) {
            for (ObservacaoTipoLaudoEntity obs : observacoesTipoLaudo) {
                if (SimNaoEnum.NAO.getShortText().equals(obs.getExibirNoAlvara())) {
                    builder.append(obs.getDescricao());
                }
            }
        }

        return builder.toString();
    }

    // Compares by reference with ==, so a null status gives false without an explicit check.
    public boolean isLaudoIndeferido() {
        return this.status == StatusLaudoAlvara.INDEFERIDO;
    }

    public String getEnviadoFiscalizacao() {
        return enviadoFiscalizacao;
    }

    public void setEnviadoFiscalizacao(String enviadoFiscalizacao) {
        this.enviadoFiscalizacao = enviadoFiscalizacao;
    }

    // Returns null unless at least one history exists and the status has the RENOVAR code. The
    // status code is read directly, so status must be set whenever the list has entries.
    // Collections.max with a comparator on getDataInclusao picks the latest inclusion date:
    // histories dated the 3rd, 10th and 7th give the 10th. Every entry needs a non-null inclusion
    // date for the comparison.
    public Date getDataUltimoHistoricoRenovacao() {
        if (!EloListUtils.safeIsEmpty(historicosRenovacao) && StatusLaudoAlvara.RENOVAR.getCodigo().equals(this.getStatus().getCodigo())) {
            return Collections.max(historicosRenovacao, Comparator.comparing(HistoricoRenovacaoAlvaraEntity::getDataInclusao)).getDataInclusao();
        }
        return null;
    }

    // Identity comparison with the LIBERDADE_ECONOMICA constant; a null status gives false.
    public boolean isLaudoLiberadoLiberdadeEconomica() {
        return this.status == StatusLaudoAlvara.LIBERDADE_ECONOMICA;
    }

    // True once at least one document is in the list, including documents added in memory but not
    // yet saved.
    public boolean possuiAnexoNoLaudo() {
        return !EloListUtils.safeIsEmpty(this.documentos);
    }

    public boolean isVistoriadoFiscalizacao() {
        return vistoriadoFiscalizacao;
    }

    public void setVistoriadoFiscalizacao(boolean vistoriadoFiscalizacao) {
        this.vistoriadoFiscalizacao = vistoriadoFiscalizacao;
    }
}
