/*
 * Saves a permitted zoning entry: the setter stores the entity, execute passes it to the zoning
 * service for saving, and the getter returns the same reference. Prototype scope keeps one entity
 * per instance.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarZoneamentoPermitido;
import br.com.ralronex.portalarrecadacao.domain.ZoneamentoPermitidoEntity;
import br.com.ralronex.portalarrecadacao.service.SrvZoneamento;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandSalvarZoneamentoPermitido")
public class CommandSalvarZoneamentoPermitidoImpl implements CommandSalvarZoneamentoPermitido {

    @Resource
    private SrvZoneamento srvZoneamento;

    private ZoneamentoPermitidoEntity zoneamentoPermitido;


    /**
     * The field is not reassigned here, so the getter after execute yields the very object that
     * was passed in, with whatever the service changed on it.
     */
    public void execute() throws BaseException {
        this.srvZoneamento.salvarZoneamentoPermitido(this.zoneamentoPermitido);
    }

    @Override
    public void setZoneamentoPermitido(ZoneamentoPermitidoEntity zoneamentoPermitido) {
        this.zoneamentoPermitido = zoneamentoPermitido;
    }

    @Override
    public ZoneamentoPermitidoEntity getZoneamentoPermitido() {
        return this.zoneamentoPermitido;
    }


}
