package br.com.ralronex.portalarrecadacao.dto.webiss;

import br.com.ralronex.tributacao.domain.aise.ContatoPessoaEntity;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class ContatoWebIssDTO {

    @JsonProperty("Email")
    private String email;

    @JsonProperty("Telefone")
    private String telefone;

    @JsonProperty("Celular")
    private String celular;

    /**
     * Copies the e-mail, the commercial phone and the mobile phone of the contact, which must not
     * be null.
     */
    public static ContatoWebIssDTO from(ContatoPessoaEntity contatoPessoa) {
        ContatoWebIssDTO dto = new ContatoWebIssDTO();
        dto.setEmail(contatoPessoa.getEmail());
        dto.setTelefone(contatoPessoa.getTelefoneComercial());
        dto.setCelular(contatoPessoa.getTelefoneCelular());
        return dto;
    }
}
