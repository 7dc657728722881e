/*
 * Holds a map lookup result read from JSON: an error object and the image as Base64 text, with
 * unknown JSON properties ignored.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm.geo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Getter;
import lombok.Setter;

@JsonIgnoreProperties(ignoreUnknown = true)
@Getter
@Setter
public class MapaRetornoConsulta {

    private ErroMapaRetornoConsulta erro;

    private String imagemEmBase64;
}
