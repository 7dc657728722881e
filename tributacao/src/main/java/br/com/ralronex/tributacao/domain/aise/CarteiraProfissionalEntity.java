package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity(name = "CarteiraProfissional")
@Table(name = "carteiraprofissional")
public class CarteiraProfissionalEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long carteiraProfissional;

	private String abreviacao;

	/** The council's abbreviation (CRM, CREA...), which the technical responsible's form lists. */
	public String getAbreviacao() {
		return abreviacao;
	}
}
