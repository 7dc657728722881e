/*
 * Holds one candidate name from JSON. Two options are equal when their names are equal.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.consulta;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OpcoesNome implements Serializable {

    private static final long serialVersionUID = 1L;
    private String ds_opcao_nome;

    public String getDs_opcao_nome() {
        return ds_opcao_nome;
    }

    public void setDs_opcao_nome(String ds_opcao_nome) {
        this.ds_opcao_nome = ds_opcao_nome;
    }

	/**
	 * Uses Objects.equals, so two options with null names count as equal and form a single entry
	 * in a Set.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		OpcoesNome that = (OpcoesNome) o;
		return Objects.equals(ds_opcao_nome, that.ds_opcao_nome);
	}

	@Override
	public int hashCode() {
		return Objects.hash(ds_opcao_nome);
	}
}
