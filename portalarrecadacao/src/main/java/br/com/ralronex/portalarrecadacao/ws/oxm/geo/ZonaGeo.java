/*
 * Jackson-bound data holder for a geographic zone; Lombok @Data generates the accessors, equals,
 * hashCode and toString, and unknown JSON properties are skipped instead of failing
 * deserialization.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm.geo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.Data;

import java.io.Serializable;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ZonaGeo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String sigla;

    private String descricao;

    private boolean temPrioridadeSobreEixo;

    private PermissaoGeo permissao;

    private ObservacaoGeo observacao;

}
