/*
 * Maps table TRIBDASARQUIVO to an entity that carries only its Long id from column IDDASARQUIVO,
 * with no accessors or other fields.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity(name = "DasArquivo")
@Table(name = "TRIBDASARQUIVO")
public class DasArquivoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "IDDASARQUIVO")
	private Long id;
}
