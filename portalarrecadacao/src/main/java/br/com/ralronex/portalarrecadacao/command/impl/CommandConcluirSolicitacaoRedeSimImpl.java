package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandConcluirSolicitacaoRedeSim;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.service.SrvRedeSim;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * Concludes a RedeSim request: its answer, a deferral or a rejection as the request holds it, is
 * sent to RedeSim, and the request is then saved as answered (resposta SIM), which takes it out of
 * the concluded but unanswered ones. A failed send leaves resposta as it was.
 */
@Scope("prototype")
@EloCommand("commandConcluirSolicitacaoRedeSim")
public class CommandConcluirSolicitacaoRedeSimImpl implements CommandConcluirSolicitacaoRedeSim {

	private SolicitacaoRedeSimEntity consultaRedeSim;

	@Resource
	private SrvRedeSim srvRedeSim;

	@Resource
	private RepositoryConsultaRedeSim repositoryConsultaRedeSim;

	@Override
	public void execute() throws BaseException {
		srvRedeSim.enviaResposta(consultaRedeSim);

		consultaRedeSim.setResposta(SimNaoEnum.SIM.getShortText());
		repositoryConsultaRedeSim.saveOrUpdate(consultaRedeSim);
		repositoryConsultaRedeSim.flush();
	}

	@Override
	public void setConsultaRedeSim(SolicitacaoRedeSimEntity consultaRedeSim) {
		this.consultaRedeSim = consultaRedeSim;
	}

	@Override
	public SolicitacaoRedeSimEntity getConsultaRedeSim() {
		return consultaRedeSim;
	}

}
