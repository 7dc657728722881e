/*
 * Marks a CadastroMobiliarioEntity as outdated: execute looks up the situation entity for
 * SITUACAO_DESATUALIZADO through RepositorySituacaoMobiliario and passes it, with the record set
 * by setCadastroMobiliario, to SrvSolicitacaoAlvara.adicionaSituacaoMobiliario.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandAlteraSituacaoCadastroParaDesatualizado;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.enumerator.SituacaoMobiliarioAlvaraEnum;
import br.com.ralronex.tributacao.repository.aise.RepositorySituacaoMobiliario;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandAlteraSituacaoCadastroParaDesatualizado")
public class CommandAlteraSituacaoCadastroParaDesatualizadoImpl implements CommandAlteraSituacaoCadastroParaDesatualizado{
	
	@Resource
	private SrvSolicitacaoAlvara srvSolicitacaoAlvara;
	/**
	 * Must be set before execute; it is the record that receives the new situation.
	 */
	private CadastroMobiliarioEntity cadastroMobiliario;

	@Resource
	private RepositorySituacaoMobiliario repositorySituacaoMobiliario;
	
	@Override
	public void execute() throws BaseException {
		// The repository lookup runs first, on each execute, so the situation entity is read fresh
		// every time rather than cached in the command.
		srvSolicitacaoAlvara.adicionaSituacaoMobiliario(cadastroMobiliario,repositorySituacaoMobiliario.getSituacaoMobiliario(SituacaoMobiliarioAlvaraEnum.SITUACAO_DESATUALIZADO));
	}

	@Override
	public void setCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario) {
		this.cadastroMobiliario = cadastroMobiliario;
	}

}
