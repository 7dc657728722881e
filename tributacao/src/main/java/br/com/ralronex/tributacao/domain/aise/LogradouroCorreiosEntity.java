package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A street of the postal service's address base, looked up by CEP.
 */
@Entity(name = "LogradouroCorreios")
@Table(name = "LogradouroCorreios")
public class LogradouroCorreiosEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long id;

	private Long cep;

}
