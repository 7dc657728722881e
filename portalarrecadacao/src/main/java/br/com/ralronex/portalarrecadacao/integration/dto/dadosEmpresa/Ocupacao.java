/*
 * Jackson-mapped occupation entry. Lombok generates its accessors, the principal flag may be null,
 * and unknown JSON keys are skipped.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import lombok.Data;

@JsonIgnoreProperties(ignoreUnknown=true)
@Data
public class Ocupacao implements Serializable {

	private String co_ocupacao;

	private Boolean is_ocupacao_principal;
}
