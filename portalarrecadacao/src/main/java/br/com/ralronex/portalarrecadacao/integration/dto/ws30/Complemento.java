/*
 * Holds an address complement: a type code of up to 6 characters and free text of up to 100.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.ws30;

import javax.validation.constraints.Size;

import lombok.Data;

@Data
public class Complemento {

    @Size(max = 6)
    private String ds_tipo_complemento;

    @Size(max = 100)
    private String ds_complemento;
}
