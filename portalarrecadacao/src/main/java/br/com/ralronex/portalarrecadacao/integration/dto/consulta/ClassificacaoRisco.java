/*
 * Holds one risk classification read from JSON: a risk-type description plus its questions, with
 * Lombok generating accessors, equals and hashCode and unknown fields skipped.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.consulta;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClassificacaoRisco implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String ds_tipo_risco;

	private List<PerguntaClassificacaoRisco>  pergunta_classificacao_risco;
	

}
