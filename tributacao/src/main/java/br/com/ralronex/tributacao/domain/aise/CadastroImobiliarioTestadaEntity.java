/*
 * Persists a street-front (testada) of a property registration that is linked to a logradouro
 * testada, and exposes it through the Testada interface alongside the generic variant. Identity
 * comes entirely from CadastroImobiliarioTestadaPK: equals and hashCode look only at id.
 * getLogradouro reaches the street through that key rather than through a column of its own.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.interfaces.Testada;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity(name = "CadastroImobiliarioTestadaEntity")
@Table(name = "tribcadastroimobiliariotestada")
public class CadastroImobiliarioTestadaEntity implements EntityDef, Testada {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private CadastroImobiliarioTestadaPK id;

	/**
	 * Stored as a one-character column; the getter hands back the raw flag without interpreting
	 * it.
	 */
	@Column(length = 1)
	private String principal;

	private String numero;

	@ManyToOne
	@JoinColumn(name = "ideixo", referencedColumnName = "ideixo")
	private EixoEntity eixo;

	@ManyToOne
	@JoinColumn(name = "idzoneamento", referencedColumnName = "idzoneamento")
	private ZoneamentoEntity zoneamento;

	@Override
	public CadastroImobiliarioTestadaPK getId() {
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

	public EixoEntity getEixo() {
		return eixo;
	}

	public ZoneamentoEntity getZoneamento() {
		return zoneamento;
	}

	/**
	 * The logradouro of this testada's logradouro testada.
	 */
	@Override
	public LogradouroEntity getLogradouro() {
		// Navigates to id and then to its logradouroTestada, so both must be set or a
		// NullPointerException is thrown.
		return id.getLogradouroTestada().getLogradouro();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only the key feeds the hash; with a null id the result is 31.
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CadastroImobiliarioTestadaEntity other = (CadastroImobiliarioTestadaEntity) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}
}
