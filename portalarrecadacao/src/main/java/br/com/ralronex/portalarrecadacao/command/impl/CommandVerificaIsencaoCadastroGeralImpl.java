/*
 * Command that passes a list of general-registration exemptions to the permit solicitation service
 * and keeps the service's verdict on whether the registration is exempt. Set the list, run
 * execute, then read isIsento.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaIsencaoCadastroGeral;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralIsencaoEntity;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandVerificaIsencaoCadastroGeral")
@Scope("prototype")
public class CommandVerificaIsencaoCadastroGeralImpl implements CommandVerificaIsencaoCadastroGeral {
	
	/**
	 * Null until execute runs. The field has the same name as the accessor isIsento, which only
	 * returns it.
	 */
	private Boolean isIsento;

	private List<CadastroGeralIsencaoEntity> isencoes;
	
	@Resource
	private SrvSolicitacaoAlvara srvSolicitacaoAlvara;

	@Override
	public void execute() throws BaseException {
		isIsento = srvSolicitacaoAlvara.isIsento(isencoes);
	}

	@Override
	public void setIsencoes(List<CadastroGeralIsencaoEntity> isencoes) {
		this.isencoes = isencoes;
	}

	@Override
	public Boolean isIsento() {
		return isIsento;
	}

}
