/*
 * JPA entity mapped to table ISSINCENTIVOFISCALOBRA that ties one IncentivoFiscalEntity to a work
 * code and an art value, exposed only through plain getters and setters.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "ISSINCENTIVOFISCALOBRA")
public class IncentivoFiscalObraEntity implements EntityDef {

    private static final long serialVersionUID = 2605261944413057313L;

    /**
     * The id has no generator annotation, so the caller must assign it before persisting, and the
     * column rejects null.
     */
    @Id
    @Column(name = "IDINCENTIVOFISCALOBRA", nullable = false)
    private Long id;

    /**
     * Many rows may point to the same IncentivoFiscalEntity; the join column is non-null, so a row
     * cannot be saved without one.
     */
    @ManyToOne
    @JoinColumn(name = "IDINCENTIVOFISCAL", referencedColumnName = "IDINCENTIVOFISCAL", nullable = false)
    private IncentivoFiscalEntity incentivoFiscal;

    /**
     * Both codigoObra and art are required; with no column name given, the name comes from the
     * persistence provider's naming strategy.
     */
    @Column(nullable = false)
    private String codigoObra;

    @Column(nullable = false)
    private String art;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public IncentivoFiscalEntity getIncentivoFiscal() {
        return incentivoFiscal;
    }

    public void setIncentivoFiscal(IncentivoFiscalEntity incentivoFiscal) {
        this.incentivoFiscal = incentivoFiscal;
    }

    public String getCodigoObra() {
        return codigoObra;
    }

    public void setCodigoObra(String codigoObra) {
        this.codigoObra = codigoObra;
    }

    public String getArt() {
        return art;
    }

    public void setArt(String art) {
        this.art = art;
    }
}
