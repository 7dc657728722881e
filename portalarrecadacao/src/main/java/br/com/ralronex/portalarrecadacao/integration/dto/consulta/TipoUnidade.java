/*
 * Holds a numeric unit-type code from JSON and translates it to a text through TipoDeUnidadeEnum.
 * Lombok's @Data generates equals, hashCode and toString, and skips the getter and setter already
 * written by hand.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.consulta;

import br.com.ralronex.portalarrecadacao.enumerator.TipoDeUnidadeEnum;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

import java.io.Serializable;
import java.util.Arrays;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class TipoUnidade implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private int co_tipo_unidade;
	
	/**
	 * Scans the enum constants in declaration order and returns the text of the first one whose
	 * code matches, or null if none does. When the key is absent, the code stays 0 and is looked
	 * up as 0. As a public getter, Jackson also writes this value out as "tipoFromCodigo".
	 */
	public String getTipoFromCodigo() {
		return Arrays.stream(TipoDeUnidadeEnum.values())
	               .filter(tipo -> tipo.getCodigo() == co_tipo_unidade)
	               .map(TipoDeUnidadeEnum::getTipo)
	               .findFirst()
	               .orElse(null);
	}

	public int getCo_tipo_unidade() {
		return co_tipo_unidade;
	}

	public void setCo_tipo_unidade(int co_tipo_unidade) {
		this.co_tipo_unidade = co_tipo_unidade;
	}

}
