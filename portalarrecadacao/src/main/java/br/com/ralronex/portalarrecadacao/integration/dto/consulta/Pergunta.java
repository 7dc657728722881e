/*
 * Carries a question as an integer code with question and answer text. GrauRiscoPergunta.of turns
 * it into the common question shape.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.consulta;

import java.io.Serializable;
import java.util.Objects;

public class Pergunta implements Serializable {
	
	private static final long serialVersionUID = 1L;
    /**
     * This is a primitive, so it is 0 when not set. GrauRiscoPergunta then receives the identifier
     * "0".
     */
    private int co_pergunta;
    private String ds_pergunta;
    private String ds_resposta;

    public int getCo_pergunta() {
        return co_pergunta;
    }

    public void setCo_pergunta(int co_pergunta) {
        this.co_pergunta = co_pergunta;
    }

    public String getDs_pergunta() {
        return ds_pergunta;
    }

    public void setDs_pergunta(String ds_pergunta) {
        this.ds_pergunta = ds_pergunta;
    }

    public String getDs_resposta() {
        return ds_resposta;
    }

    public void setDs_resposta(String ds_resposta) {
        this.ds_resposta = ds_resposta;
    }

	/**
	 * Equality needs the code and both texts to match, with nulls treated as equal to nulls. Two
	 * answers to the same question code are therefore different elements.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Pergunta pergunta = (Pergunta) o;
		return co_pergunta == pergunta.co_pergunta && Objects.equals(ds_pergunta, pergunta.ds_pergunta) && Objects.equals(ds_resposta, pergunta.ds_resposta);
	}

	@Override
	public int hashCode() {
		return Objects.hash(co_pergunta, ds_pergunta, ds_resposta);
	}
}
