/*
 * Holds a company record read from or written as JSON; each @JsonProperty maps a capitalised key
 * such as RazaoSocial to a Java field. Lombok's @Data generates getters, setters, equals, hashCode
 * and toString. Nested lists carry CNAEs, addresses, phones, e-mails and partners.
 */
package br.com.ralronex.portalarrecadacao.dto.webiss;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class PessoaJuridicaWebIssDTO {

    @JsonProperty(value = "RazaoSocial")
    private String razaoSocial;

    @JsonProperty(value = "NomeFantasia")
    private String nomeFantasia;

    @JsonProperty(value = "CNPJ")
    private String cnpj;

    @JsonProperty(value = "InscricaoEstadual")
    private String inscricaoEstadual;

    @JsonProperty(value = "Situacao")
    private SituacaoPessoaJuridicaWebIssDTO situacao;

    /**
     * Only date-only text in year-month-day form is parsed or written, and Jackson applies its
     * configured time zone, UTC by default.
     */
    @JsonProperty(value = "DataAbertura")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date dataAbertura;

    @JsonProperty(value = "NaturezaJuridica")
    private String naturezaJuridica;

    /**
     * A key missing from the JSON leaves its list null rather than empty, so callers must check
     * before iterating.
     */
    @JsonProperty(value = "CNAEs")
    private List<CnaeWebIssDTO> cnaes;

    @JsonProperty(value = "Enderecos")
    private List<EnderecoWebIssDTO> enderecos;

    @JsonProperty(value = "Telefones")
    private List<TelefoneWebIssDTO> telefones;

    @JsonProperty(value = "Emails")
    private List<String> emails;

    @JsonProperty(value = "Socios")
    private List<SocioWebIssDTO> socios;

}
