/*
 * Asks the licence-request service whether a mobiliary registry matches any of the given
 * person-type codes, and exposes the answer through isTipoPessoa. The registry and the codes must
 * be set before execute. The codes array is kept by reference, not copied.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandPossuiTipoPessoaCadastroMob;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandPossuiTipoPessoaCadastroMob")
@Scope("prototype")
public class CommandPossuiTipoPessoaCadastroMobImpl implements CommandPossuiTipoPessoaCadastroMob {

	@Resource
	private SrvSolicitacaoAlvara srvSolicitacaoAlvara;
	
	private CadastroMobiliarioEntity cadastroMobiliario;
	
	private String[] tipoPessoas;
	
	/**
	 * A Boolean wrapper, so isTipoPessoa returns null before execute runs; a caller that unboxes
	 * it to boolean would then get a NullPointerException.
	 */
	private Boolean possuiTipoPessoa;
	
	@Override
	public void execute() throws BaseException {
		possuiTipoPessoa = srvSolicitacaoAlvara.isTipoPessoaMob(cadastroMobiliario, tipoPessoas);
	}

	@Override
	public void setCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario) {
		this.cadastroMobiliario = cadastroMobiliario;
	}

	@Override
	public void setTiposPessoas(String[] tiposPessoas) {
		this.tipoPessoas = tiposPessoas;
	}

	@Override
	public Boolean isTipoPessoa() {
		return possuiTipoPessoa;
	}

}
