/*
 * Quartz job that loads the alvará requests returned by the solicitation facade and asks the
 * inspection-process facade to open a process automatically for each one. Both facades are looked
 * up through SpringContext at each call instead of being held in fields. A BaseException for one
 * request is logged with its number, and the loop moves on. A BaseException while loading the list
 * is logged in execute and is not rethrown as a JobExecutionException.
 */
package br.com.ralronex.portalarrecadacao.agendamento.job;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.facade.FacadeProcessoFiscalizacao;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.util.list.EloListUtils;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class JobAberturaProcessoFiscalizacao implements Job {

	@Override
	public void execute(JobExecutionContext jec) throws JobExecutionException {
		try {
			abrirProcessosPendentes();
		} catch (BaseException ex) {
			Logger.getLogger(JobAberturaProcessoFiscalizacao.class.getName()).log(Level.SEVERE, "Erro ao tentar abrir processo.", ex);
		}

	}

	private void abrirProcessosPendentes() throws BaseException {
		List<SolicitacaoAlvaraEntity> solicitacoes = SpringContext.getBean(FacadeSolicitacaoAlvara.class).carregarSolicitacoesParaGerarProcessoFiscalizacao();
		if (!EloListUtils.safeIsEmpty(solicitacoes)) {
			solicitacoes.forEach((solicitacao) -> {
				try {
					SpringContext.getBean(FacadeProcessoFiscalizacao.class).abrirProcessoAutomatico(solicitacao);
				} catch (BaseException ex) {
					// The parameterised call fills {0} with the request number but cannot also
					// carry the exception, so the stack trace is logged in a second record.
					Logger.getLogger(JobAberturaProcessoFiscalizacao.class.getName()).log(Level.SEVERE, "Erro ao tentar abrir processo da solicitacao {0}",
							solicitacao.getNumeroSolicitacaoExercicio());
					Logger.getLogger(JobAberturaProcessoFiscalizacao.class.getName()).log(Level.SEVERE, "Exception", ex);
				}
			});
		}
	}

}
