/*
 * JPA entity for RNTTipoCalculo rows, holding a numeric id, a description and an informativo text,
 * each mapped to an explicitly named column. TipoDespesaEntity joins to this table through the
 * TIPOCALCULO column.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity(name = "TipoCalculo")
@Table(name = "RNTTipoCalculo")
public class TipoCalculoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	/**
	 * TipoDespesaEntity names this column in its referencedColumnName, so renaming it breaks that
	 * join.
	 */
	@Id
	@Column(name = "TIPOCALCULO")
	private Long tipoCalculo;

	@Column(name = "DESCRICAO")
	private String descricao;

	@Column(name = "INFORMATIVO")
	private String informativo;

	public TipoCalculoEntity() {
		super();
	}

	/**
	 * Sets all three columns at once; JPA itself uses the no-argument constructor above.
	 */
	public TipoCalculoEntity(Long tipoCalculo, String descricao, String informativo) {
		super();
		this.tipoCalculo = tipoCalculo;
		this.descricao = descricao;
		this.informativo = informativo;
	}

	public Long getTipoCalculo() {
		return tipoCalculo;
	}

	public void setTipoCalculo(Long tipoCalculo) {
		this.tipoCalculo = tipoCalculo;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getInformativo() {
		return informativo;
	}

	public void setInformativo(String informativo) {
		this.informativo = informativo;
	}

}
