/*
 * Finds the alvará inscription type for a cadastro mobiliário by handing the work to
 * SrvSolicitacaoAlvaraHelper. The caller calls setCadastroMobiliario, then execute, then
 * getTipoInscricaoAlvara. The getter returns null before execute runs.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarTipoInscricaoDoCadastroMobiliario;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraHelper;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandCarregarTipoInscricaoDoCadastroMobiliario" ) //$NON-NLS-1$
@Scope("prototype")
public class CommandCarregarTipoInscricaoDoCadastroMobiliarioImpl implements CommandCarregarTipoInscricaoDoCadastroMobiliario {

	@Resource
	private SrvSolicitacaoAlvaraHelper srvSolicitacaoAlvaraHelper;

	/**
	 * Passed unchecked to the helper, so it has to be set before execute.
	 */
	private CadastroMobiliarioEntity cadastroMobiliario;
	private TipoInscricaoAlvaraEntity tipoInscricaoAlvara;

	@Override
	public void execute() throws BaseException {
		// The result is whatever the helper returns for the given cadastro, and it replaces any
		// earlier value.
		this.tipoInscricaoAlvara = srvSolicitacaoAlvaraHelper.carregarTipoInscricaoDoMobiliario(cadastroMobiliario);
	}

	@Override
	public void setCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario) {
		this.cadastroMobiliario = cadastroMobiliario;
	}

	@Override
	public TipoInscricaoAlvaraEntity getTipoInscricaoAlvara() {
		return this.tipoInscricaoAlvara;
	}
}
