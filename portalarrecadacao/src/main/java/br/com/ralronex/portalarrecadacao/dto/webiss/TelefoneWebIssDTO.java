/*
 * Holds one phone entry for JSON output; the constructor sets type and number, and the extension
 * stays null until its Lombok setter is called.
 */
package br.com.ralronex.portalarrecadacao.dto.webiss;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class TelefoneWebIssDTO {

    @JsonProperty("Tipo")
    private String tipo;

    @JsonProperty("Numero")
    private String numero;

    @JsonProperty("Ramal")
    private String ramal;

    public TelefoneWebIssDTO(String tipo, String numero) {
        this.tipo = tipo;
        this.numero = numero;
    }
}
