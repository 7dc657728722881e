/*
 * Holds a questionnaire entry from JSON: a question code, the question text and the answer text.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.consulta;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Questionario implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * An Integer rather than an int, so a missing or null code stays null instead of becoming 0.
     */
    private Integer co_pergunta;
    private String ds_pergunta;
    /**
     * Bound to the JSON property ds_reposta exactly as spelled. Any other spelling is dropped by
     * ignoreUnknown and leaves this field null.
     */
    private String ds_reposta;

    public Integer getCo_pergunta() {
        return co_pergunta;
    }

    public void setCo_pergunta(Integer co_pergunta) {
        this.co_pergunta = co_pergunta;
    }

    public String getDs_pergunta() {
        return ds_pergunta;
    }

    public void setDs_pergunta(String ds_pergunta) {
        this.ds_pergunta = ds_pergunta;
    }

    public String getDs_reposta() {
        return ds_reposta;
    }

    public void setDs_reposta(String ds_reposta) {
        this.ds_reposta = ds_reposta;
    }
}
