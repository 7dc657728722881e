package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarMotivoIndeferimentoRedeSim;
import br.com.ralronex.portalarrecadacao.domain.IndeferimentoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.service.SrvIndeferimentoRedeSim;

import javax.annotation.Resource;

import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;

/**
 * Prototype scope gives a new instance per lookup, so the entity field holds one caller's data.
 */
@EloCommand("commandSalvarMotivoIndeferimentoRedeSim")
@Scope(value = ConfigurableBeanFactory.SCOPE_PROTOTYPE)
public class CommandSalvarMotivoIndeferimentoRedeSimImpl implements CommandSalvarMotivoIndeferimentoRedeSim {

	private IndeferimentoRedeSimEntity motivoIndeferimento;

	@Resource
	private SrvIndeferimentoRedeSim srvIndeferimentoRedeSim;
	
	/**
	 * The entity goes to the service as set, with no check here, and this command returns nothing
	 * to its caller.
	 */
	public void execute() throws BaseException {
		srvIndeferimentoRedeSim.salvarMotivoIndeferimento(motivoIndeferimento);
	}

	@Override
	public void setMotivoIndeferimento(IndeferimentoRedeSimEntity motivoIndeferimento) {
		this.motivoIndeferimento = motivoIndeferimento;
	}

}
