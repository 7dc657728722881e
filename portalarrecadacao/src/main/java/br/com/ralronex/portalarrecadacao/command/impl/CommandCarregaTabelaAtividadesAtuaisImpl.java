/*
 * Loads the current-activities table by handing a consulta VO to a service that the factory picks
 * from the VO's solicitação alvará. setConsultaAtividadeVo must run before execute, and this
 * command keeps no result of its own.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaTabelaAtividadesAtuais;
import br.com.ralronex.portalarrecadacao.domain.vo.ConsultaAtividadeVo;
import br.com.ralronex.portalarrecadacao.factory.SrvConsultaAtividadeFactory;
import br.com.ralronex.portalarrecadacao.service.SrvConsultaAtividade;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregaTabelaAtividadesAtuais")
public class CommandCarregaTabelaAtividadesAtuaisImpl implements CommandCarregaTabelaAtividadesAtuais {
	
	@Autowired 
	private SrvConsultaAtividadeFactory srvConsultaAtividadeFactory;
	
	private ConsultaAtividadeVo consultaAtividadeVo;

	@Override
	public void execute() throws BaseException {
		// The service is obtained through the public getter, so each execute asks the factory
		// again using the VO's current alvará.
		SrvConsultaAtividade srvConsultaAtividade = getSrvConsultaAtividade();
		srvConsultaAtividade.setConsultaAtividadeVo(consultaAtividadeVo);
		
		srvConsultaAtividade.carregarTabelaAtividadesAtuais();
	}
	
	@Override
	public SrvConsultaAtividade getSrvConsultaAtividade(){
		// A VO that was never set makes this dereference fail.
		return srvConsultaAtividadeFactory.getConsultaAtividadeInstance(consultaAtividadeVo.getSolicitacaoAlvara());
	}


	@Override
	public void setConsultaAtividadeVo(ConsultaAtividadeVo consultaAtividadeVo) {
		this.consultaAtividadeVo = consultaAtividadeVo;
	}
}
