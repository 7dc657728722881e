package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarListaTipoInscricao;
import br.com.ralronex.portalarrecadacao.service.SrvTipoInscricaoAlvara;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;

/**
 * Prototype scope gives a new instance per container lookup, so the list held between the setter
 * and execute belongs to one caller.
 */
@EloCommand("commandSalvarListaTipoInscricao")
@Scope(value=ConfigurableBeanFactory.SCOPE_PROTOTYPE)
public class CommandSalvarListaTipoInscricaoImpl implements CommandSalvarListaTipoInscricao{
	
	@Resource
	private SrvTipoInscricaoAlvara srvTipoInscricaoAlvara;

	private List<TipoInscricaoAlvaraEntity> tiposInscricao;
	
	/**
	 * The list goes to the service exactly as set, with no check here; this command keeps nothing
	 * from the call.
	 */
	public void execute() throws BaseException {
		srvTipoInscricaoAlvara.salvarListaTipoInscricaoAlvara(tiposInscricao);
	}

	@Override
	public void setListaTipoInscricaoAlvara(List<TipoInscricaoAlvaraEntity> tiposInscricao) {
		this.tiposInscricao = tiposInscricao;
	}

}
