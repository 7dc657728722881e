/*
 * Lombok @Data holder for idLogradouro, idCidade and idTipoLogradouro, compared by field values.
 */
package br.com.ralronex.tributacao.domain.vo;

import lombok.Data;

@Data
public class LogradouroTipoLogradouroVo {

	private Long idLogradouro;
	private Long idCidade;
	private Long idTipoLogradouro;

}
