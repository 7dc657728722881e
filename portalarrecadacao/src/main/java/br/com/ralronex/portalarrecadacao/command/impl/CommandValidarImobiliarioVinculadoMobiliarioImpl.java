/*
 * Prototype-scoped command that asks the alvará service to validate the real-estate registration
 * linked to a business registration. There is no result field, so a failure can only surface as an
 * exception from execute. Set the business registration before execute.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandValidarImobiliarioVinculadoMobiliario;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandValidarImobiliarioVinculadoMobiliario")
public class CommandValidarImobiliarioVinculadoMobiliarioImpl implements CommandValidarImobiliarioVinculadoMobiliario{

    @Resource
    private SrvSolicitacaoAlvara srvSolicitacaoAlvara;
    
    private CadastroMobiliarioEntity cadastroMobiliario;
    
    public void execute() throws BaseException {
	// The stored registration is forwarded as is; if setCadastroMobiliario was not called, the
	// service gets null.
	srvSolicitacaoAlvara.validarImobiliarioVinculadoMobiliario(cadastroMobiliario);
    }

    @Override
    public void setCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario) {
	this.cadastroMobiliario = cadastroMobiliario;	
    }

}
