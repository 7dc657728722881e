/*
 * Maps table ISSINCENTIVOFISCALSERVICO, keyed by column IDINCENTIVOFISCALSERVICO, with a
 * many-to-one link to its IncentivoFiscalEntity.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * A service covered by a tax incentive. IncentivoFiscalEntity's list is mapped by incentivoFiscal.
 */
@Entity(name = "IncentivoFiscalServico")
@Table(name = "ISSINCENTIVOFISCALSERVICO")
public class IncentivoFiscalServicoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "IDINCENTIVOFISCALSERVICO")
	private Long id;

	/**
	 * This entity owns the IDINCENTIVOFISCAL foreign key column, so the stored association follows
	 * this field.
	 */
	@ManyToOne
	@JoinColumn(name = "IDINCENTIVOFISCAL", referencedColumnName = "IDINCENTIVOFISCAL")
	private IncentivoFiscalEntity incentivoFiscal;

	public Long getId() {
		return id;
	}

	/**
	 * No generation strategy is mapped on the id, so the value set here is the one persisted.
	 */
	public void setId(Long id) {
		this.id = id;
	}

}
