/*
 * Lombok @Data holder for idBairro and idCidade with generated accessors and equality.
 */
package br.com.ralronex.tributacao.domain.vo;

import lombok.Data;

@Data
public class BairroAiseVo {

	private Long idBairro;
	private Long idCidade;

}
