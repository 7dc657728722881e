/*
 * Maps the ISSINCENTIVOFISCALEMPRESA table and links one IncentivoFiscalEntity to a Long
 * general-register id. It is the owning side of that entity's incentivosFiscaisEmpresas list,
 * which is mapped by the incentivoFiscal field here.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

@Table(name = "ISSINCENTIVOFISCALEMPRESA")
@Entity(name = "IncentivoFiscalEmpresa")
public class IncentivoFiscalEmpresaEntity implements EntityDef  {

	private static final long serialVersionUID = 8557949525241212408L;

	@Id
	@Column(name = "IDINCENTIVOFISCALEMPRESA")
	private Long id;
	

	/**
	 * Bean Validation rejects a null parent with this message when validation runs. Because the
	 * parent's list is mappedBy this field, IDINCENTIVOFISCAL is the column that actually stores
	 * the link, so the parent must be set here for the row to join.
	 */
	@NotNull(message="O incentivo fiscal mobiliário não possui o id do incentivo fiscal")
	@ManyToOne
	@JoinColumn(name = "IDINCENTIVOFISCAL")
	private IncentivoFiscalEntity incentivoFiscal;
	
	/**
	 * Kept as a plain id rather than an association, and mapped to the default column name for the
	 * field. Validation rejects null.
	 */
	@NotNull(message="O incentivo mobiliário não possui cadastro geral vinculado")
	private Long idCadastroGeral;
	
	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @return the incentivoFiscal
	 */
	public IncentivoFiscalEntity getIncentivoFiscal() {
		return incentivoFiscal;
	}
	/**
	 * @param incentivoFiscalEntity the incentivoFiscal to set
	 */
	public void setIncentivoFiscal(IncentivoFiscalEntity incentivoFiscalEntity) {
		this.incentivoFiscal = incentivoFiscalEntity;
	}
	/**
	 * @return the idCadastroGeral
	 */
	public Long getIdCadastroGeral() {
		return idCadastroGeral;
	}
	/**
	 * @param idCadastroGeral the idCadastroGeral to set
	 */
	public void setIdCadastroGeral(Long idCadastroGeral) {
		this.idCadastroGeral = idCadastroGeral;
	}

}
