package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.ValidationEntityDef;
import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.util.math.EloNumberUtils;
import br.com.ralronex.util.string.EloStringUtils;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.apache.commons.lang3.StringUtils;

@Entity(name = "ExigenciaRedeSim")
@Table(name = "TribexigenciaRedesim")
public class ExigenciaRedeSimEntity implements ValidationEntityDef {

	private static final long serialVersionUID = 1L;

	/**
	 * Character limit for getDescricaoReduzida and per-line limit for getDescricaoBreakline.
	 */
	private static final int TAMANHO_DESC_REDUZIDA = 110;

	/**
	 * Filled from sequence S40EXIGENCIAREDESIM on persist. It stays unset on a new instance, which
	 * isNovo checks.
	 */
	@Id
	@GeneratedValue(generator = "GEN_EXIGENCIAREDESIM", strategy = GenerationType.SEQUENCE)
	@SequenceGenerator(name = "GEN_EXIGENCIAREDESIM", sequenceName = "S40EXIGENCIAREDESIM")
	private Long idExigenciaRedeSim;

	private Long codigo;

	private String descricao;

	private String ativo;

	/**
	 * @return the idExigenciaRedeSim
	 */
	public Long getIdExigenciaRedeSim() {
		return idExigenciaRedeSim;
	}

	/**
	 * @param idExigenciaRedeSim
	 *            the idExigenciaRedeSim to set
	 */
	public void setIdExigenciaRedeSim(Long idExigenciaRedeSim) {
		this.idExigenciaRedeSim = idExigenciaRedeSim;
	}

	/**
	 * @return the codigo
	 */
	public Long getCodigo() {
		return codigo;
	}

	/**
	 * @param codigo
	 *            the codigo to set
	 */
	public void setCodigo(Long codigo) {
		this.codigo = codigo;
	}

	/**
	 * @return the descricao
	 */
	public String getDescricao() {
		return descricao;
	}

	/**
	 * @param descricao
	 *            the descricao to set
	 */
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * @return the ativo
	 */
	public String getAtivo() {
		return ativo;
	}

	/**
	 * @param ativo
	 *            the ativo to set
	 */
	public void setAtivo(String ativo) {
		this.ativo = ativo;
	}

	/**
	 * All three checks run before lancarException, so every missing field is reported together in
	 * one ValidacaoException.
	 */
	public void validar() throws ValidacaoException {
		ValidacaoException ve = new ValidacaoException();

		if (null == codigo) {
			ve.adicionarMensagem("O código é obrigatório.");
		}

		if (EloStringUtils.isEmpty(descricao)) {
			ve.adicionarMensagem("A descrição é obrigatória.");
		}

		if (EloStringUtils.isEmpty(ativo)) {
			ve.adicionarMensagem("O campo ativo não foi informado.");
		}

		ve.lancarException();
	}

	/**
	 * ativo is not part of hashCode or equals. Toggling it does not change identity.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((codigo == null) ? 0 : codigo.hashCode());
		result = prime * result + ((descricao == null) ? 0 : descricao.hashCode());
		result = prime * result + ((idExigenciaRedeSim == null) ? 0 : idExigenciaRedeSim.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass()) {
			return false;
		}
		ExigenciaRedeSimEntity other = (ExigenciaRedeSimEntity) obj;
		if (codigo == null) {
			if (other.codigo != null)
				return false;
		} else if (!codigo.equals(other.codigo))
			return false;
		if (descricao == null) {
			if (other.descricao != null)
				return false;
		} else if (!descricao.equals(other.descricao))
			return false;
		if (idExigenciaRedeSim == null) {
			if (other.idExigenciaRedeSim != null)
				return false;
		} else if (!idExigenciaRedeSim.equals(other.idExigenciaRedeSim))
			return false;
		return true;
	}

	/**
	 * 
	 * @return código e descrição da {@link ExigenciaRedeSimEntity}, reduzidos a
	 *         um tamanho aceitável
	 */
	public String getDescricaoReduzida() {
		// abbreviate caps the total at 110 characters, ending in "..." when cut. For example,
		// codigo 12 with a 200-character descricao gives the first 107 characters plus "...". A
		// null codigo throws NullPointerException.
		return StringUtils.abbreviate(this.getCodigo().toString() + " - " + this.getDescricao(), TAMANHO_DESC_REDUZIDA);
	}

	/**
	 * 
	 * @return true caso seja um novo cadastro
	 */
	public boolean isNovo() {
		return !EloNumberUtils.isBiggerThanZero(idExigenciaRedeSim);
	}

	/**
	 * 
	 * @return código e descrição da {@link ExigenciaRedeSimEntity}, com quebras
	 *         de linha a cada tamanho aceitável
	 */
	public String getDescricaoBreakline() {
		// The "codigo -" prefix counts toward the first line. Each word is appended with a
		// leading space, as in "12 - word". A null codigo or descricao throws
		// NullPointerException.
		final StringBuilder descricaoBreakline = new StringBuilder();
		descricaoBreakline.append(this.getCodigo().toString() + " -");

		// Dividimos a descricao em palavras
		String[] split = descricao.trim().split("\\s+");
		// calculamos o tamanho já adicionado em descricaoBreakline
		int size = descricaoBreakline.length();

		for (final String word : split) {
			// verificamos se a soma do que tem em descricaoBreakline + a palavra atual do loop
			// + 1 caracter (espaçamento) cabe no limite
			if (size + word.length() + 1 <= TAMANHO_DESC_REDUZIDA) {
				descricaoBreakline.append(" " + word);
				size += word.length() + 1;
			}
			// se for maior então damos uma quebra de linha e resetamos o tamanho
			else {
				// The new line's size counts only the word. The "<br/>" markup and the missing
				// leading space are not counted against the limit.
				size = word.length();
				descricaoBreakline.append("<br/>" + word);
			}
		}

		return descricaoBreakline.toString();
	}

}
