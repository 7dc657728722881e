/*
 * Decides whether a cadastro mobiliario is exempt by passing the isencoes of its cadastro geral to
 * the alvara solicitation service. The caller sets the entity, calls execute, then reads isIsento.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCadastroMobiliarioIsento;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCadastroMobiliarioIsento")
@SuppressWarnings("unused")
public class CommandCadastroMobiliarioIsentoImpl implements CommandCadastroMobiliarioIsento{

    @Override
    public void setCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario) {
        this.cadastroMobiliario = cadastroMobiliario;
    }

    @Override
    public boolean isIsento() {
        // The field is a primitive, so it reads false, not null, until execute runs.
        return isento;
    }

    public void execute() throws BaseException {
        // Dereferences both the entity and its cadastro geral, so the entity must be set before
        // execute and neither may be null.
        isento = srvSolicitacaoAlvara.isIsento(cadastroMobiliario.getCadastroGeral().getIsencoes());
    }

    @Resource
    private SrvSolicitacaoAlvara srvSolicitacaoAlvara;

    private CadastroMobiliarioEntity cadastroMobiliario;

    private boolean isento;
}
