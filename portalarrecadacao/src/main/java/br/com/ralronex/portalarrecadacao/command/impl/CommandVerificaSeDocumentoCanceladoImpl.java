/*
 * Asks SrvLaudoAlvara whether a document, identified by type, cadastro key and number, is
 * cancelled, and exposes the answer. The three setters must be called before execute, because
 * execute passes the fields exactly as stored, with unset ones as null. isDocumentoCancelado is
 * read afterwards. Prototype scope keeps each caller's inputs and result in a separate instance.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaSeDocumentoCancelado;
import br.com.ralronex.portalarrecadacao.service.SrvLaudoAlvara;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandVerificaSeDocumentoCancelado")
public class CommandVerificaSeDocumentoCanceladoImpl implements CommandVerificaSeDocumentoCancelado {

    private Long tipoDocumento;
    private CadastroGeralAisePK cadastroGeral;
    private Long numeroDoc;

    @Resource
    private SrvLaudoAlvara srvLaudoAlvara;

    /**
     * Primitive, so it reads false before execute runs, the same value as a document found not
     * cancelled.
     */
    private boolean documentoCancelado;

    @Override
    public void execute() throws BaseException {
        documentoCancelado = srvLaudoAlvara.isDocumentoCancelado(tipoDocumento, cadastroGeral, numeroDoc);
    }

    @Override
    public void setTipoDocumento(Long tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    @Override
    public void setCadastroGeral(CadastroGeralAisePK cadastroGeral) {
        this.cadastroGeral = cadastroGeral;
    }

    @Override
    public void setNumeroDoc(Long numeroDoc) {
        this.numeroDoc = numeroDoc;
    }

    @Override
    public boolean isDocumentoCancelado() {
        return documentoCancelado;
    }
}
