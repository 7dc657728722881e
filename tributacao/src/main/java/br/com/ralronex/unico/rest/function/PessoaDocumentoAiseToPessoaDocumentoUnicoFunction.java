/*
 * Maps a tributacao-side person document entity to the unico REST document model. It copies the
 * document, its number, the emission date and the optional linked file into the object returned by
 * getDoc().
 */
package br.com.ralronex.unico.rest.function;

import br.com.ralronex.tributacao.domain.aise.PessoaDocumentoEntity;
import br.com.ralronex.unico.rest.domain.ArquivoUnico;
import br.com.ralronex.unico.rest.domain.PessoaDocumentoUnico;

import java.util.function.Function;

import org.joda.time.LocalDate;

public class PessoaDocumentoAiseToPessoaDocumentoUnicoFunction implements Function<PessoaDocumentoEntity, PessoaDocumentoUnico> {

    @Override
    public PessoaDocumentoUnico apply(PessoaDocumentoEntity pessoaDocumento) {


        PessoaDocumentoUnico pessoaDocumentoUnico = new PessoaDocumentoUnico();

        pessoaDocumentoUnico.getDoc().setDocumento(pessoaDocumento.getDocumentoUnico());
        pessoaDocumentoUnico.getDoc().setNumeroDocumento(pessoaDocumento.getNumeroDocumentoUnico());
        // The emission date is null-checked so a missing date stays null; otherwise it is
        // converted to a Joda LocalDate, which keeps no time of day.
        pessoaDocumentoUnico.getDoc().setDataEmissao(pessoaDocumento.getDataEmissaoDocumentoUnico() != null ? new LocalDate((pessoaDocumento.getDataEmissaoDocumentoUnico())) : null);
        // The file block is built only when a linked file exists; otherwise the document's arquivo
        // is left as the new object had it.
        if (pessoaDocumento.getEloArquivo() != null) {
            ArquivoUnico arquivoUnico = new ArquivoUnico();
            arquivoUnico.setId(pessoaDocumento.getEloArquivo().getId());
            arquivoUnico.setNome(pessoaDocumento.getEloArquivo().getNome());
            arquivoUnico.setDataCriacao(new LocalDate(pessoaDocumento.getEloArquivo().getDataCriacao()));
            pessoaDocumentoUnico.getDoc().setArquivo(arquivoUnico);
        }


        return pessoaDocumentoUnico;
    }
}
