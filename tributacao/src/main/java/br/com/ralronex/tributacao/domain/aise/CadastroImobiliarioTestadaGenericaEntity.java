/*
 * Persists a generic street-front of a property registration, one not bound to a logradouro
 * testada, and serves it through the Testada interface. Unlike CadastroImobiliarioTestadaEntity it
 * stores its logradouro directly. Its key, CadastroImobiliarioTestadaGenericaPK, carries a numeric
 * code instead of a logradouro testada.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.interfaces.Testada;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity(name = "CadastroImobiliarioTestadaGenerica")
@Table(name = "tribcadastroimobtestadagenerica")
public class CadastroImobiliarioTestadaGenericaEntity implements EntityDef, Testada {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private CadastroImobiliarioTestadaGenericaPK id;

	@Column(length = 1)
	private String principal;

	private String numero;

	/**
	 * Joined on both cidade and logradouro, so the pair locates the street; getLogradouro returns
	 * this field directly, without going through the key.
	 */
	@ManyToOne
	@JoinColumns({ @JoinColumn(name = "cidade", referencedColumnName = "cidade"),
			@JoinColumn(name = "logradouro", referencedColumnName = "logradouro") })
	private LogradouroEntity logradouro;

	@ManyToOne
	@JoinColumn(name = "ideixo", referencedColumnName = "ideixo")
	private EixoEntity ideixo;

	@Override
	public CadastroImobiliarioTestadaGenericaPK getId() {
		return id;
	}

	@Override
	public String getPrincipal() {
		return principal;
	}

	@Override
	public String getNumero() {
		return numero;
	}

	@Override
	public void setNumero(String numero) {
		this.numero = numero;
	}

	@Override
	public LogradouroEntity getLogradouro() {
		return logradouro;
	}

	public EixoEntity getIdeixo() {
		return ideixo;
	}
}
