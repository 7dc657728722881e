/*
 * Lombok @Data pairs an exercise with a document number and generates accessors and equality.
 */
package br.com.ralronex.portalarrecadacao.dto;

import lombok.Data;

@Data
public class DocumentoAiseDTO {

	private Long exercicio;
	private Long documento;

}
