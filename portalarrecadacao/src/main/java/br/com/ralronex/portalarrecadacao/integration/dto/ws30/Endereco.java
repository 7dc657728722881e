/*
 * Holds an address with its sublot, postal codes, street type code, number, district, complements
 * and reference point; when Jackson reads it, unknown JSON properties are ignored.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.ws30;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class Endereco {

    @Size(max = 6)
    private String co_sublote;

    private List<Cep> ceps = new ArrayList<>();

    /**
     * Street type, street name, number and district are the required fields; these limits are
     * checked only when bean validation runs on the object.
     */
    @NotNull
    private Integer co_tipo_logradouro;

    @NotNull
    @Size(max = 100)
    private String ds_endereco;

    @NotNull
    @Size(max = 7)
    private String nu_numero;

    @NotNull
    @Size(max = 50)
    private String ds_bairro;

    private List<Complemento> complemento = new ArrayList<>();

    @Size(max = 150)
    private String ds_ponto_referencia;
}
