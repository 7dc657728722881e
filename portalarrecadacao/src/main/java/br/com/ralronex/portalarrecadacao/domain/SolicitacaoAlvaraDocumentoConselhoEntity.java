/*
 * JPA entity linking one council number recorded for a request activity to the request document
 * that supports it. It owns that document: the document is persisted and removed together with the
 * link.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;

import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

@Entity(name = "SolicitacaoAlvaraDocumentoConselho")
@Table(name = "TRIBSOLALVARADOCCONSELHO")
@Getter
@Setter
public class SolicitacaoAlvaraDocumentoConselhoEntity implements EntityDef {

    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "IDSOLALVARADOCCONSELHO")
    private Long id;

    @ManyToOne
    @JoinColumn(name = "IDSOLALVARANUMEROCONSELHO", referencedColumnName="IDSOLALVARANUMEROCONSELHO")
    private SolicitacaoAlvaraNumConselhoEntity solicitacaoAlvaraNumConselho;

    /**
     * With cascade ALL and orphan removal, saving this link saves the document. Replacing or
     * nulling the reference deletes the old document row when the change is flushed.
     */
    @OneToOne(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name="SOLALVARADOCUMENTO", referencedColumnName = "SOLALVARADOCUMENTO")
    private SolicitacaoAlvaraDocumentoEntity solicitacaoAlvaraDocumento;

    /**
     * Compares the id and both related entities, so the result also depends on how those entities
     * define equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        SolicitacaoAlvaraDocumentoConselhoEntity that = (SolicitacaoAlvaraDocumentoConselhoEntity) o;
        return Objects.equals(id, that.id)
                && Objects.equals(solicitacaoAlvaraNumConselho, that.solicitacaoAlvaraNumConselho)
                && Objects.equals(solicitacaoAlvaraDocumento, that.solicitacaoAlvaraDocumento);
    }

    /**
     * Built from the same three values as equals, so reassigning any of them changes the hash of
     * an instance already stored in a hash-based collection.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, solicitacaoAlvaraNumConselho, solicitacaoAlvaraDocumento);
    }
}
