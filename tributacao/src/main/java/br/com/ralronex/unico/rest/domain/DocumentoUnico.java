/*
 * Describes a document type as a mutable bean. It records the document's kind and description,
 * whether it has a validity and whether it needs a certificate, who may present it, its
 * classification and a numeric code. Besides plain accessors it offers of, which builds an
 * instance holding only an id, and withTipoDocumento, which sets the kind and returns the same
 * object. The two can be chained, as in DocumentoUnico.of(5L).withTipoDocumento(t).
 */
package br.com.ralronex.unico.rest.domain;

import java.io.Serializable;

public class DocumentoUnico implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private TipoDocumentoUnico tipoDocumento;

    private String descricao;

    /**
     * Starts true, unlike obrigatorioCertidao, which starts false, and instances built by of keep
     * both defaults.
     */
    private Boolean possuiValidade = true;

    private Boolean obrigatorioCertidao = false;

    /**
     * apresentadoPor and classificacao are enums that travel in JSON as one-letter codes.
     */
    private DocumentoApresentadoPorUnico apresentadoPor;

    private ClassificacaoDocumentoUnico classificacao;

    private Long codigoTce;
    

    public TipoDocumentoUnico getTipoDocumento() {
        return tipoDocumento;
    }

    public void setTipoDocumento(final TipoDocumentoUnico tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    public Boolean getObrigatorioCertidao() {
        return obrigatorioCertidao;
    }

    public void setObrigatorioCertidao(final Boolean obrigatorioCertidao) {
        this.obrigatorioCertidao = obrigatorioCertidao;
    }

    public ClassificacaoDocumentoUnico getClassificacao() {
        return classificacao;
    }

    public void setClassificacao(final ClassificacaoDocumentoUnico classificacao) {
        this.classificacao = classificacao;
    }

    public Long getCodigoTce() {
        return codigoTce;
    }

    public void setCodigoTce(final Long codigoTce) {
        this.codigoTce = codigoTce;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(final String descricao) {
        this.descricao = descricao;
    }

    public DocumentoApresentadoPorUnico getApresentadoPor() {
        return apresentadoPor;
    }

    public void setApresentadoPor(final DocumentoApresentadoPorUnico apresentadoPor) {
        this.apresentadoPor = apresentadoPor;
    }

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public Boolean getPossuiValidade() {
        return possuiValidade;
    }

    public void setPossuiValidade(final Boolean possuiValidade) {
        this.possuiValidade = possuiValidade;
    }

    /**
     * Changes this instance instead of making a copy, so every holder of the reference sees the
     * new kind.
     */
    public DocumentoUnico withTipoDocumento(final TipoDocumentoUnico tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
        return this;
    }

    public static DocumentoUnico of(final Long id) {
        DocumentoUnico documentoUnico = new DocumentoUnico();
        documentoUnico.setId(id);
        return documentoUnico;
    }
}
