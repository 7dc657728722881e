/*
 * Gives a common shape, an identifier with question and answer text, to the two question types
 * Pergunta and PerguntaClassificacaoRisco. Two static factories copy the fields of either type
 * into a new instance.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.consulta;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString over the three fields. That
 * lets the factories below call setIdentificador and the other setters.
 */
@Data()
@EqualsAndHashCode()
@ToString()
@NoArgsConstructor(access = AccessLevel.PUBLIC)
public class GrauRiscoPergunta implements Serializable {
    
    private String identificador;
    private String ds_pergunta;
    private String ds_resposta;

    /**
     * Copies co_identificador_pergunta as it is, so a null identifier stays null. The argument
     * must not be null.
     */
    public static GrauRiscoPergunta of(PerguntaClassificacaoRisco pergunta) {
        var grauRiscoPergunta = new GrauRiscoPergunta();
        grauRiscoPergunta.setIdentificador(pergunta.getCo_identificador_pergunta());
        grauRiscoPergunta.setDs_pergunta(pergunta.getDs_pergunta());
        grauRiscoPergunta.setDs_resposta(pergunta.getDs_resposta());
        return grauRiscoPergunta;
    }

    /**
     * The integer co_pergunta becomes text through String.valueOf, so 42 becomes "42". The
     * identifier is never null here, while the two text fields may be.
     */
    public static GrauRiscoPergunta of(Pergunta pergunta) {
        var grauRiscoPergunta = new GrauRiscoPergunta();
        grauRiscoPergunta.setIdentificador(String.valueOf(pergunta.getCo_pergunta()));
        grauRiscoPergunta.setDs_pergunta(pergunta.getDs_pergunta());
        grauRiscoPergunta.setDs_resposta(pergunta.getDs_resposta());
        return grauRiscoPergunta;
    }
}
