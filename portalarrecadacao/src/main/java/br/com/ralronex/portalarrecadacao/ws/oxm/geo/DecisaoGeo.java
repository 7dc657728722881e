/*
 * Holds one decision read from JSON: a choice, its abbreviation, and nested permission and
 * observation objects; unknown JSON properties are skipped.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm.geo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.Data;

import java.io.Serializable;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class DecisaoGeo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String escolha;
    private String sigla;
    private PermissaoGeo permissao;
    private ObservacaoGeo observacao;

}
