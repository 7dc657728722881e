/*
 * Holds one detail line for a postal code, up to 200 characters.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.ws30;

import javax.validation.constraints.Size;

import lombok.Data;

@Data
public class DetalhamentoCep {

    @Size(max = 200)
    private String ds_detalhamento_cep;
}
