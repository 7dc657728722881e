/*
 * JPA entity for table TRIBDASUNICOFILIAL holding a branch's CNPJ, total revenue, register number
 * and codigoTom, identified by the IDDASUNICO column.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

@Entity(name = "DasUnicoFilial")
@Table(name = "TRIBDASUNICOFILIAL")
public class DasUnicoFilialEntity implements EntityDef {

    private static final long serialVersionUID = -1675074300808434545L;

    /**
     * As the sole identifier, each IDDASUNICO value maps to at most one instance of this entity
     * within a persistence context.
     */
    @Id
    @Column(name = "IDDASUNICO")
    private Long id;

    /**
     * Bean Validation rejects a null cnpjFilial whenever the entity is validated.
     */
    @NotNull
    private String cnpjFilial;

    private BigDecimal receitaTotal;

    private String numeroRegistro;

    private Long codigoTom;

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCnpjFilial() {
        return this.cnpjFilial;
    }

    public void setCnpjFilial(String cnpjFilial) {
        this.cnpjFilial = cnpjFilial;
    }

    public BigDecimal getReceitaTotal() {
        return this.receitaTotal;
    }

    public void setReceitaTotal(BigDecimal receitaTotal) {
        this.receitaTotal = receitaTotal;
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

}
