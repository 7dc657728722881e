/*
 * Loads the stored file of an alvara document by its id. setIdArquivoDocumento gives the id,
 * execute asks SrvArquivoDocumentoAlvara for the entity, and getArquivoDocumentoAlvara hands it
 * back.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandImprimirDocumentoEloArquivo;
import br.com.ralronex.portalarrecadacao.domain.ArquivoDocumentoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvArquivoDocumentoAlvara;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandImprimirDocumentoEloArquivo")
@Scope(value = "prototype")
public class CommandImprimirDocumentoEloArquivoImpl implements CommandImprimirDocumentoEloArquivo {

    private Long id;

    /**
     * Holds exactly what the service returned, and stays null until execute runs.
     */
    private ArquivoDocumentoAlvaraEntity arquivoDocumentoAlvara;

    @Resource
    private SrvArquivoDocumentoAlvara srvArquivoDocumentoAlvara;

    @Override
    public void setIdArquivoDocumento(Long id) {
        this.id = id;
    }

    @Override
    public ArquivoDocumentoAlvaraEntity getArquivoDocumentoAlvara() {
        return arquivoDocumentoAlvara;
    }

    public void execute() throws BaseException {
        // An id that was never set reaches the service as null.
        arquivoDocumentoAlvara = srvArquivoDocumentoAlvara.buscarArquivoPeloIdArquivoDocumento(id);
    }
}
