/*
 * JPA entity for a business-registration classification that maps only its Long id and has no
 * accessors; it can be referenced by id but carries no other data.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity(name = "ClassificacaoMobiliario")
@Table(name = "tribclassificacaomobiliario")
public class ClassificacaoMobiliarioEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long classificacaoMobiliario;
}
