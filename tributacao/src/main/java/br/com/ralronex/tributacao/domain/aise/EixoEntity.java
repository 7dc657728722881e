/*
 * Read-only lookup row of table tribeixo, identified by idEixo and carrying a sigla string. Only
 * getters are exposed, so the values come from the database.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity(name = "Eixo")
@Table(name = "tribeixo")
public class EixoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long idEixo;

	private String sigla;

	public Long getIdEixo() {
		return idEixo;
	}

	public String getSigla() {
		return sigla;
	}
}
