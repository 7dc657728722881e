/*
 * Prototype-scoped command that asks the alvará restriction service whether a request hits an
 * existing-registration restriction, and keeps the boolean for isRestricao. It then loads the
 * contacts of the person behind the request's business registration. Set the request and the
 * restriction flag before execute.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaCadastrosDuplSolAlvara;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvRestricoesCadastroAlvara;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.context.annotation.Scope;

@EloCommand("commandVerificaCadastrosDuplSolAlvara")
@Scope("prototype")
public class CommandVerificaCadastrosDuplSolAlvaraImpl implements CommandVerificaCadastrosDuplSolAlvara {

    private SolicitacaoAlvaraEntity solicitacao;
    private boolean geraRestricaoCadastroExistente;
    private boolean restricaoCadastroExistente;

    @Resource
    private SrvRestricoesCadastroAlvara srvRestricoesCadastroAlvara;

    public void execute() throws BaseException {
	this.restricaoCadastroExistente = srvRestricoesCadastroAlvara.isRestricaoCadastroExistente(solicitacao, geraRestricaoCadastroExistente);

	// The contact load is skipped when the request has no business registration. The chain below
	// still assumes that the general registration and the person exist.
	if (solicitacao.getCadastroMobiliario() != null) {
	    // The contacts are initialized here so that callers can read them after execute without a
	    // lazy load.
	    Hibernate.initialize(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().getContatos());
	}
    }

    @Override
    public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacao) {
	this.solicitacao = solicitacao;
    }

    @Override
    public void setGeraRestricaoCadastroExistente(Boolean geraRestricaoCadastroExistente) {
	// The Boolean is unboxed into a primitive, so passing null throws NullPointerException.
	this.geraRestricaoCadastroExistente = geraRestricaoCadastroExistente;
    }

    @Override
    public boolean isRestricao() {
	return this.restricaoCadastroExistente;
    }

}
