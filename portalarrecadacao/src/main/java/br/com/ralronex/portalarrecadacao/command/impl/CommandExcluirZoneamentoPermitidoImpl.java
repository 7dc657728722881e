/*
 * Deletes one allowed-zoning record. The caller stores a ZoneamentoPermitidoEntity through the
 * setter, and execute passes it to SrvZoneamento.excluirZoneamentoPermitido. Prototype scope gives
 * every bean lookup its own instance, keeping the entity to one use.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandExcluirZoneamentoPermitido;
import br.com.ralronex.portalarrecadacao.domain.ZoneamentoPermitidoEntity;
import br.com.ralronex.portalarrecadacao.service.SrvZoneamento;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandExcluirZoneamentoPermitido")
public class CommandExcluirZoneamentoPermitidoImpl implements CommandExcluirZoneamentoPermitido {
	
	@Resource
	private SrvZoneamento srvZoneamento;
	
	private ZoneamentoPermitidoEntity zoneamentoPermitido;

	public void execute() throws BaseException {
		// Only delegates, so the entity must be set before this call, and service exceptions reach
		// the caller as they are.
		srvZoneamento.excluirZoneamentoPermitido(zoneamentoPermitido);
	}

	@Override
	public void setZoneamentoPermitido(ZoneamentoPermitidoEntity zoneamentoPermitido) {
		this.zoneamentoPermitido = zoneamentoPermitido;
	}

}
