/*
 * Delegates to SrvDebitosPortal.alteraMobiliarioSituacaoParaNormal for one
 * CadastroMobiliarioEntity: setCadastroMobiliario supplies the record and execute passes it over,
 * with no return value kept.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandAlteraMobiliarioSituacaoParaNormal;
import br.com.ralronex.portalarrecadacao.service.SrvDebitosPortal;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandAlteraMobiliarioSituacaoParaNormal")
@Scope("prototype")
public class CommandAlteraMobiliarioSituacaoParaNormalImpl implements CommandAlteraMobiliarioSituacaoParaNormal {
    /**
     * Holds the record between setter and execute; null if the setter was not called.
     */
    private CadastroMobiliarioEntity cadastroMobiliario;
    
    @Resource
    private SrvDebitosPortal srvDebitosPortal;

    @Override
    public void execute() throws BaseException {
        // Every change to the record is made by the service, and a BaseException from it
        // propagates to the caller.
        srvDebitosPortal.alteraMobiliarioSituacaoParaNormal(cadastroMobiliario);
    }

    @Override
    public void setCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario) {
        this.cadastroMobiliario = cadastroMobiliario;
    }

}
