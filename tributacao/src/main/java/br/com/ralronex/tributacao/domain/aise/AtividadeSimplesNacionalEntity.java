/*
 * JPA entity mapped to tribatividadesimplesnacional, keyed by atividade and holding an idAnexo
 * column; it declares no accessors.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity(name = "AtividadeSimplesNacional")
@Table(name = "tribatividadesimplesnacional")
public class AtividadeSimplesNacionalEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long atividade;

	private Long idAnexo;
}
