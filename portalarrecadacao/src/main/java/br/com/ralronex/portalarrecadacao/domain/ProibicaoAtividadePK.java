/*
 * Composite primary key, embeddable in a JPA entity, made of two many-to-one links: a
 * ConfiguracaoAtividadeEntity and a ProibicaoEntity. newFrom builds a key from both parts. equals
 * and hashCode compare the two parts through the parts' own equals and hashCode, which a
 * persistence provider relies on to match entities by key.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Embeddable
public class ProibicaoAtividadePK implements Serializable {

	private static final long serialVersionUID = -2149197782906892176L;

	/**
	 * The join columns idconfiguracaoatividade and idProibicao supply the key columns, so a row is
	 * identified only by the pair.
	 */
	@ManyToOne
	@JoinColumn(name = "idconfiguracaoatividade", referencedColumnName = "idconfiguracaoatividade")
	private ConfiguracaoAtividadeEntity configuracaoAtividade;

	@ManyToOne
	@JoinColumn(name = "idProibicao", referencedColumnName = "idProibicao")
	private ProibicaoEntity proibicao;

	/**
	 * Factory that sets both parts in one call; either may be null, which the null checks in
	 * equals and hashCode accept.
	 */
	public static ProibicaoAtividadePK newFrom(ConfiguracaoAtividadeEntity configuracao, ProibicaoEntity proibicao) {
		ProibicaoAtividadePK pk = new ProibicaoAtividadePK();
		pk.setConfiguracaoAtividade(configuracao);
		pk.setProibicao(proibicao);
		return pk;
	}

	public ConfiguracaoAtividadeEntity getConfiguracaoAtividade() {
		return configuracaoAtividade;
	}

	public void setConfiguracaoAtividade(ConfiguracaoAtividadeEntity configuracaoAtividade) {
		this.configuracaoAtividade = configuracaoAtividade;
	}

	public ProibicaoEntity getProibicao() {
		return proibicao;
	}

	public void setProibicao(ProibicaoEntity proibicao) {
		this.proibicao = proibicao;
	}

	@Override
	public int hashCode() {
		// Starts at 1 and multiplies by 31 before adding each part's hash, with a null part
		// counting as 0; part hashes 5 and 7 give (31*1+5)*31+7 = 1123.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((configuracaoAtividade == null) ? 0 : configuracaoAtividade.hashCode());
		result = prime * result + ((proibicao == null) ? 0 : proibicao.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class comparison, so an instance of a subclass never equals a key of this class.
		if (getClass() != obj.getClass())
			return false;
		ProibicaoAtividadePK other = (ProibicaoAtividadePK) obj;
		// Two null parts count as equal; otherwise the part's own equals decides, and the same
		// rule is then applied to proibicao.
		if (configuracaoAtividade == null) {
			if (other.configuracaoAtividade != null)
				return false;
		} else if (!configuracaoAtividade.equals(other.configuracaoAtividade))
			return false;
		if (proibicao == null) {
			if (other.proibicao != null)
				return false;
		} else if (!proibicao.equals(other.proibicao))
			return false;
		return true;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ProibicaoAtividadePK [configuracaoAtividade=");
		builder.append(configuracaoAtividade);
		builder.append(", proibicao=");
		builder.append(proibicao);
		builder.append("]");
		return builder.toString();
	}

}
