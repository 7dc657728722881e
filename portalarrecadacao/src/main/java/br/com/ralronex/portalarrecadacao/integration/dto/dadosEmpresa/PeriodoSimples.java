/*
 * One Simples Nacional period with inclusion and exclusion dates held as unparsed strings. Lombok
 * supplies the accessors, and Jackson ignores unknown JSON keys.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import lombok.Data;

@JsonIgnoreProperties(ignoreUnknown=true)
@Data
public class PeriodoSimples implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String dt_inclusao;
	private String dt_exclusao;
}
