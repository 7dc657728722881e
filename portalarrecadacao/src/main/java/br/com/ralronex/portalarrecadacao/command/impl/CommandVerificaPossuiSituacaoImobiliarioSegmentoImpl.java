/*
 * Command that checks through the property segment bulletin repository whether a registration has
 * a situation, keyed by registration type and general registration number. Both values are set
 * before execute, and verificaSituacao returns the stored boolean.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaPossuiSituacaoImobiliarioSegmento;
import br.com.ralronex.tributacao.repository.aise.RepositoryBoletimImobiliarioSegmento;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandVerificaPossuiSituacaoImobiliarioSegmento")
@Scope("prototype")
public class CommandVerificaPossuiSituacaoImobiliarioSegmentoImpl implements CommandVerificaPossuiSituacaoImobiliarioSegmento {

	private boolean possuiSituacao;

	private Long tipoCadastro;

	private Long cadastroGeral;

	@Resource
	private RepositoryBoletimImobiliarioSegmento repositoryBoletimImobiliarioSegmento;
	
	@Override
	public void execute() throws BaseException {
		// The type goes first and the general registration second in the repository call; swapping
		// the values given to the setters would query a different key.
		possuiSituacao = repositoryBoletimImobiliarioSegmento.verificaPossuiSituacao(tipoCadastro, cadastroGeral);
	}

	@Override
	public void setTipoCadastro(Long tipoCadastro) {
		this.tipoCadastro = tipoCadastro;
	}

	@Override
	public void setCadastroGeral(Long cadastroGeral) {
		this.cadastroGeral = cadastroGeral;
	}

	@Override
	public boolean verificaSituacao() {
		return possuiSituacao;
	}

}
