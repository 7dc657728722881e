/*
 * Records one document a person holds: which DocumentoUnico it is, its number, its issue, change
 * and expiry dates, and an attached file. It has accessors only and checks none of the values.
 */
package br.com.ralronex.unico.rest.domain;

import java.io.Serializable;

import org.joda.time.LocalDate;

public class PessoaDocUnico implements Serializable{

    private static final long serialVersionUID = 1L;
    private DocumentoUnico documento;
    private String numeroDocumento;
    /**
     * Joda LocalDate holds a date with no time or zone and is immutable, so these dates can be
     * shared without copying.
     */
    private LocalDate dataEmissao;
    private LocalDate dataAlteracao;
    /**
     * Nothing here ties dataValidade to DocumentoUnico.possuiValidade or checks that it falls
     * after dataEmissao.
     */
    private LocalDate dataValidade;
    private ArquivoUnico arquivo;

    public DocumentoUnico getDocumento() {
        return documento;
    }

    public void setDocumento(final DocumentoUnico documento) {
        this.documento = documento;
    }

    public String getNumeroDocumento() {
        return numeroDocumento;
    }

    public void setNumeroDocumento(final String numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }

    public LocalDate getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(final LocalDate dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public LocalDate getDataAlteracao() {
        return dataAlteracao;
    }

    public void setDataAlteracao(final LocalDate dataAlteracao) {
        this.dataAlteracao = dataAlteracao;
    }

    public LocalDate getDataValidade() {
        return dataValidade;
    }

    public void setDataValidade(final LocalDate dataValidade) {
        this.dataValidade = dataValidade;
    }

    public ArquivoUnico getArquivo() {
        return arquivo;
    }

    public void setArquivo(final ArquivoUnico arquivo) {
        this.arquivo = arquivo;
    }

}
