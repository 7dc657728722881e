package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

/**
 * Key of ObservacaoEntity: the cadastro geral and a sequence within it.
 */
@Embeddable
public class ObservacaoPK implements Serializable {

	private static final long serialVersionUID = 1L;

	@ManyToOne
	@JoinColumns({
			@JoinColumn(name = "tipocadastro", referencedColumnName = "tipocadastro"),
			@JoinColumn(name = "cadastrogeral", referencedColumnName = "cadastrogeral") })
	private CadastroGeralAiseEntity cadastroGeral;

	/**
	 * Number of the observation within its cadastro geral.
	 */
	private Long sequencia;

	public void setCadastroGeral(CadastroGeralAiseEntity cadastroGeral) {
		this.cadastroGeral = cadastroGeral;
	}

	public void setSequencia(Long sequencia) {
		this.sequencia = sequencia;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		ObservacaoPK other = (ObservacaoPK) obj;
		return Objects.equals(cadastroGeral, other.cadastroGeral) && Objects.equals(sequencia, other.sequencia);
	}

	@Override
	public int hashCode() {
		return Objects.hash(cadastroGeral, sequencia);
	}
}
