/*
 * Prototype-scoped command that asks the property-segment service whether an alvará request's
 * segment is valid for a service provider, and keeps the boolean answer. Set the request, call
 * execute, then read isSegmentoValido.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandValidaSegmentoImobiliario;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvValidaTipoSegmentoImovel;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandValidaSegmentoImobiliario")
@Scope("prototype")
public class CommandValidaSegmentoImobiliarioImpl implements CommandValidaSegmentoImobiliario {

    /**
     * This is a primitive flag, so isSegmentoValido reports false until execute has run.
     */
    private boolean isValido;
    private SolicitacaoAlvaraEntity solicitacao;
    @Resource
    private SrvValidaTipoSegmentoImovel srvValidaTipoSegmentoImovel;

    public void execute() throws BaseException {
	// Each execute replaces the earlier answer with the service's new result.
	this.isValido = srvValidaTipoSegmentoImovel.validaSegmentoSolicitacaoPrestadorServico(solicitacao);
    }

    @Override
    public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao) {
	this.solicitacao = solicitacao;
    }

    @Override
    public boolean isSegmentoValido() {
	return isValido;
    }

}
