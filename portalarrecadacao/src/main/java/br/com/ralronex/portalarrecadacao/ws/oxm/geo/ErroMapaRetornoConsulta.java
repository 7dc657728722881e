package br.com.ralronex.portalarrecadacao.ws.oxm.geo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Error block of the map returned with an activity query. Its content is not read, so every
 * property is ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ErroMapaRetornoConsulta {

}
