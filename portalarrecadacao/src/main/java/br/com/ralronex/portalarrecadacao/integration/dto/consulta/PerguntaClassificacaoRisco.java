/*
 * Holds a risk-classification question whose identifier is text, with its question and answer.
 * Lombok supplies the accessors, equals, hashCode and toString.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.consulta;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode
@ToString
@JsonIgnoreProperties(ignoreUnknown = true)
public class PerguntaClassificacaoRisco implements Serializable {

	private static final long serialVersionUID = 1L;
    /**
     * GrauRiscoPergunta.of copies this as the identifier without conversion.
     */
    private String co_identificador_pergunta;
    private String ds_pergunta;
    private String ds_resposta;
    
}
