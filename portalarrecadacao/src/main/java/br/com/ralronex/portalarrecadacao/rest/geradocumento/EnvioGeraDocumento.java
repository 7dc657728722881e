/*
 * Holds the payload of a document-generation request and serialises it with Jackson straight from
 * its fields. Each annotated field appears under its capitalised name, and the nested
 * GeraDocumento appears under its plain field name.
 */
package br.com.ralronex.portalarrecadacao.rest.geradocumento;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@JsonAutoDetect(
        fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE
)
public class EnvioGeraDocumento implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String CLASS_NAME_ENVIO = "TDocumentoVO";
    public static final Integer TIPO_DOCUMENTO_ALVARA_LOCALIZACAO = 8;
    public static final Integer TIPO_DOCUMENTO_INSCRICAO_MUNICIPAL = 3;

    @JsonProperty(value = "ClassName")
    private String className;
    @JsonProperty(value = "DocumentoJSON")
    private String documentoJson;
    private GeraDocumento geraDocumento;
    @JsonProperty(value = "Entidade")
    private Integer entidade;
    @JsonProperty(value = "Exercicio")
    private Integer exercicio;
    @JsonProperty(value = "TipoDocumento")
    private Integer tipoDocumento;
    @JsonProperty(value = "Documento")
    private Integer documento;
}
