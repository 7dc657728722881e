/*
 * Saves a Dispensa Ambiental request by handing the entity, set beforehand through the setter, to
 * the injected service, where all the saving rules live. As a prototype bean, each lookup yields
 * its own instance and entity.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarSolicitacaoDispensaLicencaAmbiental;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoDispensaAmbientalEntity;
import br.com.ralronex.portalarrecadacao.service.impl.SrvDispensaAmbiental;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandSalvarSolicitacaoDispensaLicencaAmbiental")
public class CommandSalvarSolicitacaoDispensaLicencaAmbientalImpl implements CommandSalvarSolicitacaoDispensaLicencaAmbiental {

    private SolicitacaoDispensaAmbientalEntity solicitacaoDispensa;

    @Resource
    private SrvDispensaAmbiental srvDispensaAmbiental;

    /**
     * Passes the field as it was set; if the setter was not called first, the service receives
     * null.
     */
    public void execute() throws BaseException {
        this.srvDispensaAmbiental.salvar(this.solicitacaoDispensa);
    }

    @Override
    public void setSolicitacaoDispensa(SolicitacaoDispensaAmbientalEntity solicitacaoDispensa) {
        this.solicitacaoDispensa = solicitacaoDispensa;
    }


}
