package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarNaturezaSolicitacaoTipoInscricao;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoTipoInscricaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvNaturezaSolicitacaoTipoInscricao;

import javax.annotation.Resource;

import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;

/**
 * Prototype scope gives a new instance per lookup, so the entity field holds one caller's data.
 */
@Scope(value = ConfigurableBeanFactory.SCOPE_PROTOTYPE)
@EloCommand("commandSalvarNaturezaSolicitacaoTipoInscricao")
public class CommandSalvarNaturezaSolicitacaoTipoInscricaoImpl implements CommandSalvarNaturezaSolicitacaoTipoInscricao {
	
	@Resource
	private SrvNaturezaSolicitacaoTipoInscricao srvNaturezaSolicitacaoTipoInscricao;
	
	private NaturezaSolicitacaoTipoInscricaoAlvaraEntity naturezaSolicitacaoTipoInscricao;
	
	/**
	 * The entity must be set before execute. The save goes through the service, not a repository,
	 * and this command keeps no result and offers no getter.
	 */
	public void execute() throws BaseException {
		this.srvNaturezaSolicitacaoTipoInscricao.save(this.naturezaSolicitacaoTipoInscricao);
	}

	@Override
	public void setNaturezaSolicitacaoTipoInscricao(NaturezaSolicitacaoTipoInscricaoAlvaraEntity naturezaSolicitacaoTipoInscricao) {
		this.naturezaSolicitacaoTipoInscricao = naturezaSolicitacaoTipoInscricao;
	}

}
