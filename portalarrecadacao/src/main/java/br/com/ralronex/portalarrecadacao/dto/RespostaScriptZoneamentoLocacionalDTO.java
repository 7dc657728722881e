/*
 * Pairs a SituacaoConsultaPreviaRedeSimEnum value with a reason text, and Lombok generates both
 * constructors, accessors and value equality.
 */
package br.com.ralronex.portalarrecadacao.dto;

import br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class RespostaScriptZoneamentoLocacionalDTO {

	private SituacaoConsultaPreviaRedeSimEnum tipo;
	
	private String motivo;
}
