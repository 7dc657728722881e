/*
 * Prototype-scoped command that passes a RestricaoAlvaraVo and a SolicitacaoAlvaraEntity to
 * SrvSolicitacaoAlvara.adicionarRestricaoConsultaPrevia and stores the
 * RestricaoConsultaPreviaEntity that comes back. A RestricaoAlvaraVo of the kind that
 * CommandVerificaRestricaoCadastroAlvara returns can be set here. After execute,
 * getRestricaoConsultaPrevia returns the service's result.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandAdicionaRestricaoConsultaPrevia;
import br.com.ralronex.portalarrecadacao.domain.RestricaoConsultaPreviaEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.RestricaoAlvaraVo;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandAdicionaRestricaoConsultaPrevia")
@Scope("prototype")
public class CommandAdicionaRestricaoConsultaPreviaImpl implements CommandAdicionaRestricaoConsultaPrevia {

	private RestricaoAlvaraVo restricaoAlvaraVo;
	/**
	 * This field is null until execute completes; if the service throws, it keeps its earlier
	 * value.
	 */
	private RestricaoConsultaPreviaEntity restricaoConsultaPrevia;
	private SolicitacaoAlvaraEntity solicitacao;

	@Resource
	private SrvSolicitacaoAlvara srvSolicitacaoAlvara;

	@Override
	public void execute() throws BaseException {
		restricaoConsultaPrevia = srvSolicitacaoAlvara.adicionarRestricaoConsultaPrevia(restricaoAlvaraVo, solicitacao);
	}

	@Override
	public void setRestricaoAlvaraVo(RestricaoAlvaraVo restricaoAlvaraVo) {
		this.restricaoAlvaraVo = restricaoAlvaraVo;
	}

	@Override
	public RestricaoConsultaPreviaEntity getRestricaoConsultaPrevia() {
		return restricaoConsultaPrevia;
	}

	@Override
	public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacao = solicitacao;
	}

}
