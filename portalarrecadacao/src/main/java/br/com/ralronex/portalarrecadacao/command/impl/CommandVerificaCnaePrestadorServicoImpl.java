/*
 * Prototype-scoped command that decides through the prestador service whether the given CNAEs
 * count as a service provider. When a non-empty list of codes has been set, the codes are checked;
 * otherwise the single activity is. The Boolean result is read through isPrestador and is null
 * before execute.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaCnaePrestadorServico;
import br.com.ralronex.portalarrecadacao.repository.RepositoryCnaePrestadorServico;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraPrestadorServico;
import br.com.ralronex.tributacao.interfaces.Atividade;
import br.com.ralronex.util.list.EloListUtils;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandVerificaCnaePrestadorServico")
@Scope("prototype")
public class CommandVerificaCnaePrestadorServicoImpl implements CommandVerificaCnaePrestadorServico {
	
	private Atividade atividade;
	private Boolean prestador;
	private List<String> codigos;
	
	@Resource
	private RepositoryCnaePrestadorServico repositoryCnaePrestadorServico;
	@Resource
	private SrvSolicitacaoAlvaraPrestadorServico srvSolicitacaoAlvaraPrestadorServico;
	
	public void execute() throws BaseException {
		// An empty list takes the activity branch, so atividade must be set in that case. A
		// non-empty list such as two codes ignores atividade entirely.
		if(EloListUtils.safeIsEmpty(this.codigos)) {
			this.prestador = this.srvSolicitacaoAlvaraPrestadorServico.verificaCnaePrestadorServico(this.atividade);	
		}else {
			// Each execute replaces any earlier result with the outcome of whichever branch ran.
			this.prestador = this.srvSolicitacaoAlvaraPrestadorServico.verificaCnaePrestadorServico(this.codigos);
		}
	}

	@Override
	public void setAtividade(Atividade atividade) {
		this.atividade = atividade;

	}

	@Override
	public Boolean isPrestador() {
		return this.prestador;
	}


	@Override
	public void setCodigos(List<String> codigos) {
		this.codigos = codigos;	
	}

}
