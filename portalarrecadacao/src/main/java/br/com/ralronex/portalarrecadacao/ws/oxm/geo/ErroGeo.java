package br.com.ralronex.portalarrecadacao.ws.oxm.geo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.Data;

/**
 * Error detail sent by the GEO service; unknown JSON properties are ignored.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ErroGeo {

    private String mensagem;

}
