/*
 * Holds one street record as a mutable bean with an id, a source class label, a description, a
 * city and a street kind. It has the same shape as BairroUnico with a TipoLogradouroUnico added,
 * and Jackson drops null fields when writing it.
 */
package br.com.ralronex.unico.rest.domain;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class LogradouroUnico implements Serializable{

    private static final long serialVersionUID = 1L;

    private Long id;

    private String sourceClass;

    private String descricao;

    /**
     * A city is held here as well as on EnderecoUnico and BairroUnico, and nothing in these beans
     * checks that the three match.
     */
    private CidadeUnico cidade;

    private TipoLogradouroUnico tipoLogradouro;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public String getSourceClass() {
        return sourceClass;
    }

    public void setSourceClass(final String sourceClass) {
        this.sourceClass = sourceClass;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(final String descricao) {
        this.descricao = descricao;
    }

    public CidadeUnico getCidade() {
        return cidade;
    }

    public void setCidade(final CidadeUnico cidade) {
        this.cidade = cidade;
    }

    public TipoLogradouroUnico getTipoLogradouro() {
        return tipoLogradouro;
    }

    public void setTipoLogradouro(final TipoLogradouroUnico tipoLogradouro) {
        this.tipoLogradouro = tipoLogradouro;
    }

}
