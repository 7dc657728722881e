package br.com.ralronex.portalarrecadacao.dto.webiss;

import br.com.ralronex.portalarrecadacao.enumerator.StatusAlvaraSincronizacaoCadastroEnum;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;

/**
 * WebISS answer to a synchronization and to a status query: the protocol, its status and the
 * reason given for it.
 */
@Getter
@JsonIgnoreProperties(ignoreUnknown = true)
public class RespostaSincronizacaoWebIssDTO {

    @JsonProperty("Protocolo")
    private String protocolo;

    @JsonProperty("Status")
    private StatusAlvaraSincronizacaoCadastroEnum status;

    @JsonProperty("Motivo")
    private String motivo;

}
