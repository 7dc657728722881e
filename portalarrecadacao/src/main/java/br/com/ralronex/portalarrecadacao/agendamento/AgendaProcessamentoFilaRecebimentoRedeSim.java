/*
 * Runs JobProcessaFilaRecebimentoRedeSim on a Quartz scheduler every few minutes, from application
 * start-up until shutdown. @WebListener lets the servlet container register this listener by
 * itself. init reads the interval from TEMPO_PROCESSAMENTO_FILA_REDESIM with no enabling flag, so
 * the job is scheduled whenever that value parses. processarFila then builds the scheduler and
 * trigger. On shutdown the job's static SHUTTING_DOWN flag is raised before the scheduler stops.
 */
package br.com.ralronex.portalarrecadacao.agendamento;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.agendamento.job.JobProcessaFilaRecebimentoRedeSim;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;

import java.util.Objects;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.annotation.WebListener;

import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SimpleScheduleBuilder;
import org.quartz.SimpleTrigger;
import org.quartz.TriggerBuilder;
import org.quartz.impl.StdSchedulerFactory;

@WebListener
public class AgendaProcessamentoFilaRecebimentoRedeSim extends EloLogger implements ServletContextListener {

    public static Scheduler scheduler;

    /**
     * Exceptions propagate to contextInitialized, which logs them.
     */
    protected void init() throws SchedulerException, BaseException {
        String tempoSalvo = UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.TEMPO_PROCESSAMENTO_FILA_REDESIM);
        this.processarFila(tempoSalvo);
    }

    private void processarFila(String tempoSalvo) throws SchedulerException {
        // Parsed before any scheduler is created, so a non-numeric value throws
        // NumberFormatException and leaves the static field as it was.
        int duracao = Integer.parseInt(tempoSalvo);
        StdSchedulerFactory schedFactory = new StdSchedulerFactory();
        scheduler = schedFactory.getScheduler();
        logger.info("*** Criando Tarefa: JobProcessaFilaRecebimentoRedeSim ***");
        // The job key is fixed, so scheduling it again on the same running scheduler raises
        // ObjectAlreadyExistsException.
        JobDetail jobProcessamentoFilaRedeSim = JobBuilder.newJob(JobProcessaFilaRecebimentoRedeSim.class).withIdentity("ProcessamentoFilaRedeSim").build();
        // The interval is in minutes. With "5" the job fires at once and then every 5 minutes.
        SimpleTrigger trigger = TriggerBuilder.newTrigger().startNow().withSchedule(SimpleScheduleBuilder.simpleSchedule().withIntervalInMinutes(duracao).repeatForever()).build();
        scheduler.scheduleJob(jobProcessamentoFilaRedeSim, trigger);
        scheduler.start();
    }

    @Override
    public void contextInitialized(ServletContextEvent servletContextEvent) {

        try {
            this.init();
        } catch (Exception e) {
            logger.error(String.format("Erro ao inicializar o contexto: %s", e.getMessage()), e);
        }
    }

    @Override
    public void contextDestroyed(ServletContextEvent servletContextEvent) {
        try {
            if (Objects.nonNull(scheduler)) {
                logger.info("Finalizando agendador: AgendaProcessamentoFilaRecebimentoRedeSim ");
                // Set before shutdown(true), which waits for a running job to end, so the flag is
                // already true for the whole wait.
                JobProcessaFilaRecebimentoRedeSim.SHUTTING_DOWN = Boolean.TRUE;
                scheduler.shutdown(true);

            }
        } catch (Exception ex) {
            logger.error("Erro ao tentar finalizar o agendamento do processamento da fila de serviços da RedeSim." + ex.getMessage(), ex);
        }
    }

}
