/*
 * JPA entity for RNTTaxaEstacionamento rows, each with its own id and a many-to-one link to a
 * CadastroGeralAiseEntity. The link is found through two columns together, so the referenced
 * record is located by the pair of tipocadastro and cadastrogeral, not by either column alone.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity(name = "TaxaEstacionamento")
@Table(name = "RNTTaxaEstacionamento")
public class TaxaEstacionamentoEntity implements EntityDef, Serializable {

	private static final long serialVersionUID = -3278697013592075505L;

	@Id
	private Long taxaEstacionamento;
	
	/**
	 * Both join columns must match for the row to resolve to a CadastroGeralAiseEntity, and
	 * setting cadastroGeral writes both columns.
	 */
	@ManyToOne
	@JoinColumns({
		@JoinColumn(name = "tipocadastro", referencedColumnName = "tipocadastro"),
		@JoinColumn(name = "cadastrogeral", referencedColumnName = "cadastrogeral")
	})
	private CadastroGeralAiseEntity cadastroGeral;
	
	/**
	 * JPA needs this no-argument constructor to build instances when it reads rows.
	 */
	public TaxaEstacionamentoEntity() {
		super();
	}
	
	public TaxaEstacionamentoEntity(Long taxaEstacionamento, CadastroGeralAiseEntity cadastroGeral) {
		super();
		this.taxaEstacionamento = taxaEstacionamento;
		this.cadastroGeral = cadastroGeral;
	}

	public Long getTaxaEstacionamento() {
		return taxaEstacionamento;
	}

	public void setTaxaEstacionamento(Long taxaEstacionamento) {
		this.taxaEstacionamento = taxaEstacionamento;
	}

	public CadastroGeralAiseEntity getCadastroGeral() {
		return cadastroGeral;
	}

	public void setCadastroGeral(CadastroGeralAiseEntity cadastroGeral) {
		this.cadastroGeral = cadastroGeral;
	}
	

}
