/*
 * Quartz job that starts the solicitation facade's processing of its e-mail queue. A BaseException
 * from that call is logged and swallowed. The info line below is written after the call, whether
 * it succeeded or failed.
 */
package br.com.ralronex.portalarrecadacao.agendamento.job;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.spring.SpringContext;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class JobEnvioEmailAlteracoesSolicitacao implements Job {

    @Override
    public void execute(JobExecutionContext jec) throws JobExecutionException {
        try {
            SpringContext.getBean(FacadeSolicitacaoAlvara.class).processarFilaEnvioEmail();
        } catch (BaseException ex) {
            Logger.getLogger(JobEnvioEmailAlteracoesSolicitacao.class.getName()).log(Level.SEVERE, "Exception", ex);
        }
        Logger.getLogger(JobEnvioEmailAlteracoesSolicitacao.class.getName()).info("Verificando fila envio de email Solicitação...");
    }

}
