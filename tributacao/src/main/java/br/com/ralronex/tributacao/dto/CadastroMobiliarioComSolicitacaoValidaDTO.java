/*
 * Lombok @Data carrier for a single cadastroGeral id, which may be null.
 */
package br.com.ralronex.tributacao.dto;

import lombok.Data;

@Data
public class CadastroMobiliarioComSolicitacaoValidaDTO {

	private Long cadastroGeral;
	
}
