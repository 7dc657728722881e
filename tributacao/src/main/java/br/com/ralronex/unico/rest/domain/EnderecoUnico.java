/*
 * Holds one address as a mutable bean: postal code, city, street, number, complement,
 * neighbourhood and address kind. The street and the neighbourhood are nested beans that each
 * carry a city of their own. Jackson omits null fields when writing it.
 */
package br.com.ralronex.unico.rest.domain;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class EnderecoUnico implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A Long keeps no leading zeros, so a postal code that starts with 0 loses them when printed
     * or written as a JSON number.
     */
    private Long cep;
    private CidadeUnico cidade;
    private LogradouroUnico logradouro;
    private String numero;
    private String complemento;
    private BairroUnico bairro;
    /**
     * Defaults to RESIDENCIAL, which is written as 1 in JSON, so an address built without setTipo
     * counts as residential.
     */
    private EnderecoTipoUnico tipo = EnderecoTipoUnico.RESIDENCIAL;

    public Long getCep() {
        return cep;
    }

    public void setCep(final Long cep) {
        this.cep = cep;
    }

    public CidadeUnico getCidade() {
        return cidade;
    }

    public void setCidade(final CidadeUnico cidade) {
        this.cidade = cidade;
    }

    public LogradouroUnico getLogradouro() {
        return logradouro;
    }

    public void setLogradouro(final LogradouroUnico logradouro) {
        this.logradouro = logradouro;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(final String numero) {
        this.numero = numero;
    }

    public String getComplemento() {
        return complemento;
    }

    public void setComplemento(final String complemento) {
        this.complemento = complemento;
    }

    public BairroUnico getBairro() {
        return bairro;
    }

    public void setBairro(final BairroUnico bairro) {
        this.bairro = bairro;
    }

    public EnderecoTipoUnico getTipo() {
        return tipo;
    }

    public void setTipo(final EnderecoTipoUnico tipo) {
        this.tipo = tipo;
    }

}
