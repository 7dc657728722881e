/*
 * Wraps a single nested error object read from JSON, ignoring any other properties.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm.geo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ErroConsultaGeo {

    private ErroGeo erro;

}
