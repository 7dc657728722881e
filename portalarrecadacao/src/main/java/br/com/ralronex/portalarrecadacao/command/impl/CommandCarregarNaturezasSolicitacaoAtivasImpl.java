/*
 * Fetches the NaturezaSolicitacaoAlvaraEntity list from carregarNaturezasAtivas on
 * SrvNaturezaSolicitacaoTipoInscricao; it takes no input, so execute can be called as soon as the
 * instance is created. The list is kept in a field and getNaturezasAtivas returns it, or null if
 * execute has not run.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarNaturezasSolicitacaoAtivas;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvNaturezaSolicitacaoTipoInscricao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregarNaturezasSolicitacaoAtivas")
@Scope("prototype")
public class CommandCarregarNaturezasSolicitacaoAtivasImpl implements CommandCarregarNaturezasSolicitacaoAtivas {

	@Resource
	private SrvNaturezaSolicitacaoTipoInscricao srvNaturezaSolicitacaoTipoInscricao;
	
	private List<NaturezaSolicitacaoAlvaraEntity> naturezasAtivas;
	
	public void execute() throws BaseException {
		// Each execute call replaces the kept list with a fresh service result.
		this.naturezasAtivas = srvNaturezaSolicitacaoTipoInscricao.carregarNaturezasAtivas();
	}

	@Override
	public List<NaturezaSolicitacaoAlvaraEntity> getNaturezasAtivas() {
		return this.naturezasAtivas;
	}

}
