/*
 * Wraps one integer code for a form of operation. It can resolve that code to text through
 * FormaAtuacaoEnum, and its equality depends on the code only.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.consulta;

import br.com.ralronex.portalarrecadacao.enumerator.FormaAtuacaoEnum;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FormasAtuacao implements Serializable {

    private static final long serialVersionUID = 1L;

	private int co_forma_atuacao;

    public int getCo_forma_atuacao() {
        return co_forma_atuacao;
    }

    public void setCo_forma_atuacao(int co_forma_atuacao) {
        this.co_forma_atuacao = co_forma_atuacao;
    }

    /**
     * Loops over the FormaAtuacaoEnum constants and returns getForma of the first one whose code
     * equals co_forma_atuacao. If no constant matches, including a code left at its default 0, it
     * returns null.
     */
    public String getFormaFromCodigo() {
        for (var forma : FormaAtuacaoEnum.values()) {
            if (this.co_forma_atuacao == forma.getCodigo()) {
                return forma.getForma();
            }
        }

        return null;
    }

	/**
	 * Equality and hash use only co_forma_atuacao, so duplicate codes collapse into one element in
	 * hash-based collections.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		FormasAtuacao that = (FormasAtuacao) o;
		return co_forma_atuacao == that.co_forma_atuacao;
	}

	@Override
	public int hashCode() {
		return Objects.hash(co_forma_atuacao);
	}
}
