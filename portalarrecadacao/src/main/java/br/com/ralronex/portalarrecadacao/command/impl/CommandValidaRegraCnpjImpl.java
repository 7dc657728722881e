/*
 * Prototype-scoped command that runs the CNPJ check matching the kind of alvará request. A normal
 * legal-entity request goes to the PJ restriction check with the restriction flag, and an MEI
 * request goes to the MEI CNPJ check. Callers set the request and the flag, then call execute;
 * outcomes come only from the helper's effects or exceptions.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandValidaRegraCnpj;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraHelper;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandValidaRegraCnpj")
@Scope("prototype")
public class CommandValidaRegraCnpjImpl implements CommandValidaRegraCnpj {

    private SolicitacaoAlvaraEntity solicitacao;
    /**
     * Read only on the normal legal-entity path; it is false unless the setter is called.
     */
    private boolean geraRestricaoCadastroExistente;
    @Resource
    private SrvSolicitacaoAlvaraHelper srvSolicitacaoAlvaraHelper;

    public void execute() throws BaseException {
	// solicitacao must be set, or this call throws NullPointerException. A request that is neither
	// kind passes through with no check at all.
	if (solicitacao.isSolicitacaoJuridicaNormal()) {
	    srvSolicitacaoAlvaraHelper.validaRestricaoCnpjPJ(solicitacao, geraRestricaoCadastroExistente);
	} else if (solicitacao.isSolicitacaoMEI()) {
	    srvSolicitacaoAlvaraHelper.validaCnpjMei(solicitacao);
	}
    }

    @Override
    public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacao) {
	this.solicitacao = solicitacao;
    }

    @Override
    public void setGeraRestricaoCadastroExistente(boolean geraRestricaoCadastroExistente) {
	this.geraRestricaoCadastroExistente = geraRestricaoCadastroExistente;
    }

}
