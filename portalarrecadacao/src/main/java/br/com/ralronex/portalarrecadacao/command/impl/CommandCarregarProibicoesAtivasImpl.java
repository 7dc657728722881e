/*
 * Fetches the ProibicaoEntity list from carregarProibicoesAtivas on SrvProibicao, with no input
 * required. execute stores the list and getProibicoes returns it, or null if execute has not been
 * called; prototype scope keeps the list per instance.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarProibicoesAtivas;
import br.com.ralronex.portalarrecadacao.domain.ProibicaoEntity;
import br.com.ralronex.portalarrecadacao.service.SrvProibicao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregarProibicoesAtivas")
public class CommandCarregarProibicoesAtivasImpl implements CommandCarregarProibicoesAtivas {

	@Resource
	private SrvProibicao srvProibicao;

	private List<ProibicaoEntity> proibicoes;

	public void execute() throws BaseException {
		// Each call replaces the earlier result.
		this.proibicoes = srvProibicao.carregarProibicoesAtivas();
	}

	@Override
	public List<ProibicaoEntity> getProibicoes() {
		return proibicoes;
	}

}
