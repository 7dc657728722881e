/*
 * Entity for a zoning record with a numeric id, a description and an abbreviation, all readable
 * and writable. It does not override equals or hashCode, so two instances are equal only when they
 * are the same object.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity(name = "Zoneamento")
@Table(name = "tribzoneamento")
public class ZoneamentoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long idZoneamento;

	private String descricao;

	private String sigla;

	public Long getIdZoneamento() {
		return idZoneamento;
	}

	public void setIdZoneamento(Long idZoneamento) {
		this.idZoneamento = idZoneamento;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getSigla() {
		return sigla;
	}

	public void setSigla(String sigla) {
		this.sigla = sigla;
	}
}
