/*
 * Wraps one synchronisation payload: a company record under the JSON key PessoaJuridica and its
 * taxpayer entries under Contribuintes, with Lombok @Data accessors.
 */
package br.com.ralronex.portalarrecadacao.dto.webiss;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class SincronizacaoWebIssDTO {

    @JsonProperty(value = "PessoaJuridica")
    private PessoaJuridicaWebIssDTO pessoaJuridicaWebIssDTO;

    @JsonProperty(value = "Contribuintes")
    private List<ContribuinteWebIssDTO> contribuintes;
}
