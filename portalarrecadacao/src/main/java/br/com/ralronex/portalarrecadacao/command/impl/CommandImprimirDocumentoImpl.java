/*
 * Prints a document for a cadastro geral. The caller sets the composite key and the document type
 * id, then execute passes both to SrvSolicitacaoAlvaraHelper.imprimirDocumento, which does the
 * work. The command keeps no result.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandImprimirDocumento;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraHelper;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandImprimirDocumento")
@Scope(value = "prototype")
public class CommandImprimirDocumentoImpl implements CommandImprimirDocumento {

    private CadastroGeralAisePK cadastroGeralPK;
    private Long idTipoDocumento;

    @Resource
    private SrvSolicitacaoAlvaraHelper srvSolicitacaoAlvaraHelper;

    public void execute() throws BaseException {
        // The setters may be called in any order, but both must come before execute, or a null
        // reaches the helper.
        srvSolicitacaoAlvaraHelper.imprimirDocumento(cadastroGeralPK, idTipoDocumento);
    }

    @Override
    public void setTipoDocumento(Long idTipoDocumento) {
        this.idTipoDocumento = idTipoDocumento;
    }

    @Override
    public void setCadastroGeralPK(CadastroGeralAisePK cadastroGeralPK) {
        this.cadastroGeralPK = cadastroGeralPK;
    }
}
