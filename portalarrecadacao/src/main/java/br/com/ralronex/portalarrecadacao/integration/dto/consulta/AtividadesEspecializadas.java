/*
 * Holds one specialised sub-activity with its own CNAE code and the same two flags, compared by
 * value over all three fields.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.consulta;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AtividadesEspecializadas implements Serializable {

	private static final long serialVersionUID = 1L;

	private String co_cnae_especializada;
	private boolean is_exerce_no_endereco;
	private boolean is_atividade_principal;

	public boolean isIs_exerce_no_endereco() {
		return is_exerce_no_endereco;
	}

	public void setIs_exerce_no_endereco(boolean is_exerce_no_endereco) {
		this.is_exerce_no_endereco = is_exerce_no_endereco;
	}

	public boolean isIs_atividade_principal() {
		return is_atividade_principal;
	}

	public void setIs_atividade_principal(boolean is_atividade_principal) {
		this.is_atividade_principal = is_atividade_principal;
	}

	public String getCo_cnae_especializada() {
		return co_cnae_especializada;
	}

	public void setCo_cnae_especializada(String co_cnae_especializada) {
		this.co_cnae_especializada = co_cnae_especializada;
	}

	/**
	 * Instances are equal only when the code and both flags match. Objects.equals lets two null
	 * codes count as equal, and the exact-class check keeps a subclass instance from ever equaling
	 * one of this class.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		AtividadesEspecializadas that = (AtividadesEspecializadas) o;
		return is_exerce_no_endereco == that.is_exerce_no_endereco
				&& is_atividade_principal == that.is_atividade_principal &&
				Objects.equals(co_cnae_especializada, that.co_cnae_especializada);
	}

	@Override
	public int hashCode() {
		return Objects.hash(co_cnae_especializada, is_exerce_no_endereco, is_atividade_principal);
	}

}
