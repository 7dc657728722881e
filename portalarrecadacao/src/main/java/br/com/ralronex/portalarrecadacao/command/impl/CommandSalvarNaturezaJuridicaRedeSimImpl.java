package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarNaturezaJuridicaRedeSim;
import br.com.ralronex.portalarrecadacao.service.SrvNaturezaJuridica;
import br.com.ralronex.tributacao.domain.aise.NaturezaJuridicaEntity;

import javax.annotation.Resource;

import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;

/**
 * Prototype scope gives a new instance per lookup, so the entity field holds one caller's data.
 */
@Scope(value = ConfigurableBeanFactory.SCOPE_PROTOTYPE)
@EloCommand("commandSalvarNaturezaJuridicaRedeSim")
public class CommandSalvarNaturezaJuridicaRedeSimImpl implements CommandSalvarNaturezaJuridicaRedeSim {

	@Resource
	private SrvNaturezaJuridica srvNaturezaJuridica;
	
	private NaturezaJuridicaEntity naturezaJuridica;
	
	/**
	 * The entity goes to the service as set; nothing from the service call is kept by this
	 * command.
	 */
	public void execute() throws BaseException {
		this.srvNaturezaJuridica.salvarNaturezaJuridica(this.naturezaJuridica);
	}

	@Override
	public void setNaturezaJuridicaRedeSim(NaturezaJuridicaEntity naturezaJuridica) {
		this.naturezaJuridica = naturezaJuridica;
	}

}
