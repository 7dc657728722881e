/*
 * Builds the address object sent to WebISS from a cadastro geral. The static from copies numero
 * and complemento as they are, and reaches through the logradouro and bairro links for their
 * descriptions and the city code. A missing link becomes a null field rather than an error. The
 * caller chooses the address type, so one cadastro can give both a LOCALIZACAO and a
 * CORRESPONDENCIA entry.
 */
package br.com.ralronex.portalarrecadacao.dto.webiss;

import br.com.ralronex.tributacao.domain.CidadeEntity;
import br.com.ralronex.tributacao.domain.aise.BairroEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.LogradouroEntity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;
import java.util.Optional;

import lombok.Data;

import org.apache.commons.lang3.StringUtils;

@Data
public class EnderecoWebIssDTO {

    @JsonProperty("Tipo")
    private TipoEnderecoWebIssDTO tipo;

    /**
     * Eight digits, left-padded with zeros, as in "01310100".
     */
    @JsonProperty("Cep")
    private String cep;

    @JsonProperty("Logradouro")
    private String logradouro;

    @JsonProperty("Numero")
    private String numero;

    @JsonProperty("Complemento")
    private String complemento;

    @JsonProperty("Bairro")
    private String bairro;

    /**
     * IBGE code of the city of the bairro.
     */
    @JsonProperty("CodigoMunicipio")
    private Long codigoMunicipio;

    /**
     * Address of the cadastro geral, tagged with the given type. Parts the cadastro lacks stay
     * null.
     */
    public static EnderecoWebIssDTO from(CadastroGeralAiseEntity cadastroGeral, TipoEnderecoWebIssDTO tipo) {
        EnderecoWebIssDTO dto = new EnderecoWebIssDTO();
        dto.setTipo(tipo);
        // The CEP is held as a BigDecimal. toPlainString keeps it out of exponent form, and
        // leftPad puts back the leading zeros that a number drops: 89010 becomes "89010" and then
        // "00089010". leftPad leaves values of eight or more digits as they are.
        dto.setCep(Optional.ofNullable(cadastroGeral.getCep())
                .map(BigDecimal::toPlainString)
                .map(cep -> StringUtils.leftPad(cep, 8, '0'))
                .orElse(null));
        dto.setLogradouro(Optional.ofNullable(cadastroGeral.getLogradouro()).map(LogradouroEntity::getDescricao).orElse(null));
        dto.setNumero(cadastroGeral.getNumero());
        dto.setComplemento(cadastroGeral.getComplemento());
        dto.setBairro(Optional.ofNullable(cadastroGeral.getBairro()).map(BairroEntity::getDescricao).orElse(null));
        // The city code also hangs off the bairro, taken from the city in the bairro's id, so a
        // cadastro without a bairro leaves both bairro and codigoMunicipio null.
        dto.setCodigoMunicipio(Optional.ofNullable(cadastroGeral.getBairro())
                .map(bairro -> bairro.getId().getCidade())
                .map(CidadeEntity::getCodigoIBGE)
                .orElse(null));
        return dto;
    }
}
