package br.com.ralronex.portalarrecadacao.ws.oxm.geo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.Data;

import java.io.Serializable;

/**
 * Observation attached to a zone, axis or decision of the GEO service.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ObservacaoGeo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String descricao;

}
