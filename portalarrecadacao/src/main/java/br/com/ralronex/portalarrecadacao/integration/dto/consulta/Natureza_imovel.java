/*
 * Holds the nature code of a property as text, together with a registration number. It can turn
 * that code into a description by parsing it and matching it against NaturezaImovelEnum. Equality
 * covers both fields.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.consulta;

import br.com.ralronex.portalarrecadacao.enumerator.NaturezaImovelEnum;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Natureza_imovel implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * This is kept as a String even though getNaturezaFromCodigo treats it as an integer, so the
     * JSON may send it either quoted or unquoted.
     */
    private String co_tipo_natureza;
    private String nu_inscricao;

    public String getNu_inscricao() {
        return nu_inscricao;
    }

    public void setNu_inscricao(String nu_inscricao) {
        this.nu_inscricao = nu_inscricao;
    }

    public String getCo_tipo_natureza() {
        return co_tipo_natureza;
    }

    public void setCo_tipo_natureza(String co_tipo_natureza) {
        this.co_tipo_natureza = co_tipo_natureza;
    }

    /**
     * Returns null when the code is null. Otherwise it parses the code and returns getNatureza of
     * the first NaturezaImovelEnum constant with an equal code. For example, "3" matches a
     * constant coded 3. A value that does not parse as an integer, such as "", "3a" or " 3",
     * throws NumberFormatException instead of returning null.
     */
    public String getNaturezaFromCodigo() {
        if(Objects.nonNull(this.co_tipo_natureza)) {
            for (var natureza : NaturezaImovelEnum.values()) {

                // The parse runs on every pass through the loop, but the first pass already throws
                // for a non-numeric code.
                if (Integer.parseInt(this.co_tipo_natureza) == natureza.getCodigo()) {
                    return natureza.getNatureza();
                }
            }
        }
        return null;

    }

	/**
	 * Null-safe equality over both fields, so two instances with both fields null are equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Natureza_imovel that = (Natureza_imovel) o;
		return Objects.equals(co_tipo_natureza, that.co_tipo_natureza) && Objects.equals(nu_inscricao, that.nu_inscricao);
	}

	@Override
	public int hashCode() {
		return Objects.hash(co_tipo_natureza, nu_inscricao);
	}
}
