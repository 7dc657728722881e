/*
 * Entity of table RHPESSOA, keyed by column pessoa and holding estadoCivil. It is the inverse side
 * of a one-to-one whose owning field rhPessoa is on PessoaEntity.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.OneToOne;
import javax.persistence.Table;

/**
 * Personal data of a pessoa (such as marital status), sharing the pessoa's key.
 */
@Entity(name = "RhPessoa")
@Table(name = "RHPESSOA")
public class RhPessoa implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "pessoa")
	private Long id;

	/**
	 * Because of mappedBy, setPessoa alone changes no foreign key; the link is stored from the
	 * PessoaEntity side.
	 */
	@OneToOne(mappedBy = "rhPessoa")
	private PessoaEntity pessoa;

	private Long estadoCivil;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setPessoa(PessoaEntity pessoa) {
		this.pessoa = pessoa;
	}

	public Long getEstadoCivil() {
		return estadoCivil;
	}

}
