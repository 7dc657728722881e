/*
 * One MEI period with inclusion and exclusion dates held as unparsed strings. Lombok supplies the
 * accessors, and Jackson skips unrecognised JSON properties.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import lombok.Data;

@JsonIgnoreProperties(ignoreUnknown=true)
@Data
public class PeriodoMei implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String dt_inclusao;
	private String dt_exclusao;
}
