/*
 * Embeddable composite key pairing a CadastroMobiliarioEntity with a ServicoEntity. It spans five
 * join columns: tipoCadastro and cadastroGeral from the first, and entidade, exercicio and servico
 * from the second. equals, hashCode and toString all read the same two fields and delegate to the
 * referenced entities. How the key behaves in hashed collections therefore follows how those
 * entities behave.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

@Embeddable
public class MobiliarioServicoPK implements Serializable {

	private static final long serialVersionUID = 815128429117690396L;

	@ManyToOne
	@JoinColumns(value = {
			@JoinColumn(name = "tipoCadastro", referencedColumnName = "tipoCadastro"),
			@JoinColumn(name = "cadastroGeral", referencedColumnName = "cadastroGeral")
			})
	private CadastroMobiliarioEntity cadastroMobiliario;

	/**
	 * Three-column join whose columns must match the ServicoEntity columns of the same names.
	 */
	@ManyToOne
	@JoinColumns(value = {
			@JoinColumn(name = "entidade", referencedColumnName = "entidade"),
			@JoinColumn(name = "exercicio", referencedColumnName = "exercicio"),
			@JoinColumn(name = "servico", referencedColumnName = "servico"),
			})
	private ServicoEntity servico;

	public CadastroMobiliarioEntity getCadastroMobiliario() {
		return cadastroMobiliario;
	}

	public void setCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario) {
		this.cadastroMobiliario = cadastroMobiliario;
	}

	public ServicoEntity getServico() {
		return servico;
	}

	public void setServico(ServicoEntity servico) {
		this.servico = servico;
	}

	/**
	 * Appends each reference through its own toString, giving MobiliarioServicoPK
	 * [cadastroMobiliario=null, servico=null] when neither is set.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("MobiliarioServicoPK [cadastroMobiliario=");
		builder.append(cadastroMobiliario);
		builder.append(", servico=");
		builder.append(servico);
		builder.append("]");
		return builder.toString();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		MobiliarioServicoPK other = (MobiliarioServicoPK) obj;
		if (cadastroMobiliario == null) {
			if (other.cadastroMobiliario != null) {
				return false;
			}
		} else if (!cadastroMobiliario.equals(other.cadastroMobiliario)) {
			return false;
		}
		if (servico == null) {
			if (other.servico != null) {
				return false;
			}
		} else if (!servico.equals(other.servico)) {
			return false;
		}
		return true;
	}

	/**
	 * Null references add 0, so a key with neither reference set hashes to 31 * 31 = 961.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((cadastroMobiliario == null) ? 0 : cadastroMobiliario.hashCode());
		result = prime * result + ((servico == null) ? 0 : servico.hashCode());
		return result;
	}

}
