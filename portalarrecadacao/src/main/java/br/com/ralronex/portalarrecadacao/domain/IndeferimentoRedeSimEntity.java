/*
 * JPA entity for a catalog entry of RedeSim indeferimento reasons: a numeric code, a description
 * and an active flag. validar checks the required fields and the description length. Two
 * formatters build display text from the code and description.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.ValidationEntityDef;
import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.util.string.EloStringUtils;

import com.google.common.base.Objects;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.lang3.StringUtils;

@Entity(name = "IndeferimentoRedeSim")
@Table(name = "TRIBINDEFERIMENTOREDESIM")
public class IndeferimentoRedeSimEntity implements ValidationEntityDef {

	private static final long serialVersionUID = 1L;

	/**
	 * Shared limit of 110 characters for both abbreviation and line wrapping.
	 */
	private static final int TAMANHO_DESC_REDUZIDA = 110;

	@Id
	private Long codigo;

	private String descricao;

	private String ativo;

	/**
	 * Not persisted; it only carries the editing state of the screen.
	 */
	@Transient
	private Boolean edicao;

	public Long getCodigo() {
		return codigo;
	}

	public void setCodigo(Long codigo) {
		this.codigo = codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getAtivo() {
		return ativo;
	}

	public void setAtivo(String ativo) {
		this.ativo = ativo;
	}

	public Boolean getEdicao() {
		return edicao;
	}

	public void setEdicao(Boolean edicao) {
		this.edicao = edicao;
	}

	/**
	 * Equality uses codigo and descricao only, so ativo and edicao do not affect it.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		IndeferimentoRedeSimEntity that = (IndeferimentoRedeSimEntity) o;
		return com.google.common.base.Objects.equal(codigo, that.codigo) &&
				com.google.common.base.Objects.equal(descricao, that.descricao);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(codigo, descricao);
	}

	/**
	 * Every check runs and adds to the same exception before the single lancarException call at
	 * the end.
	 */
	public void validar() throws ValidacaoException {
		ValidacaoException ve = new ValidacaoException();
		if (codigo == null) {
			ve.adicionarMensagem("O código é obrigatório.");
		}
		if (EloStringUtils.isEmpty(descricao)) {
			ve.adicionarMensagem("A descrição é obrigatória.");
		}
		if (EloStringUtils.isEmpty(ativo)) {
			ve.adicionarMensagem("O campo ativo não foi informado.");
		}
		// A null descricao is already reported by the emptiness check, so this only measures
		// non-null text.
		if (descricao != null && descricao.length() > 350) {
			ve.adicionarMensagem("A descrição possui mais de 350 caracteres.");
		}
		ve.lancarException();
	}

	/**
	 * If "code - description" exceeds 110 characters, abbreviate keeps the first 107 and appends
	 * "...". A null codigo throws NullPointerException.
	 */
	public String getDescricaoReduzida() {
		return StringUtils.abbreviate(getCodigo().toString() + " - " + getDescricao(),
				TAMANHO_DESC_REDUZIDA);
	}

	/**
	 * Greedy word wrap with HTML breaks: words are added while the running line length stays
	 * within 110, otherwise a "<br/>" starts a new line. A null descricao or codigo throws
	 * NullPointerException.
	 */
	public String getDescricaoBreakline() {
		StringBuilder descricaoBreakline = new StringBuilder();
		descricaoBreakline.append(getCodigo().toString() + " -");
		// Trimming first avoids an empty leading token, and splitting on runs of whitespace drops
		// repeated spaces and tabs.
		String[] split = descricao.trim().split("\\s+");
		int size = descricaoBreakline.length();
		for (String word : split) {
			// Example: the prefix "7 -" makes size 3, and a 5-letter word needs 3 + 5 + 1 = 9,
			// which is within the limit.
			if (size + word.length() + 1 <= TAMANHO_DESC_REDUZIDA) {
				descricaoBreakline.append(" " + word);
				size += word.length() + 1;
			} else {
				// A new line counts only the word, since it has no leading space, so a single word
				// longer than 110 characters still sits alone on its own line.
				size = word.length();
				descricaoBreakline.append("<br/>" + word);
			}
		}
		return descricaoBreakline.toString();
	}

}
