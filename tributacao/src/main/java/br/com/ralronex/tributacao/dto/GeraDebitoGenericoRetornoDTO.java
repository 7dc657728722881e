/*
 * Lombok @Data result with idDebito and two error fields, erro and error; Jackson skips unknown
 * JSON properties instead of failing.
 */
package br.com.ralronex.tributacao.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class GeraDebitoGenericoRetornoDTO {

	private Long idDebito;
	private String erro;
	private String error;
	
}
