package br.com.ralronex.portalarrecadacao.agendamento;

import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.agendamento.job.JobGeracaoAlvaraIntegracaoRedeSim;
import br.com.ralronex.portalarrecadacao.agendamento.job.JobIniciaProcessoIntegracaoMeiRedeSim;
import br.com.ralronex.portalarrecadacao.agendamento.job.JobIniciaProcessoIntegracaoRedeSim;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;

import java.util.Objects;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.quartz.DisallowConcurrentExecution;
import org.quartz.Job;
import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.ObjectAlreadyExistsException;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SimpleScheduleBuilder;
import org.quartz.SimpleTrigger;
import org.quartz.TriggerBuilder;
import org.quartz.impl.StdSchedulerFactory;

/**
 * Listener that schedules JobGeracaoAlvaraIntegracaoRedeSim when
 * GERA_CADASTRO_LAUDO_VIA_INTEGRACAO_REDESIM is SIM, JobIniciaProcessoIntegracaoRedeSim when
 * HABILITA_PROCESSO_AUTOMATICO_SOLICITACAO_REDESIM is SIM and JobIniciaProcessoIntegracaoMeiRedeSim when
 * HABILITA_PROCESSO_AUTOMATICO_SOLICITACAO_MEI is SIM (both on: the two one after the other, the MEI's first).
 */
public class AgendaProcessoGeracaoAlvaraIntegracaoRedeSim extends EloLogger implements ServletContextListener {

    public static Scheduler scheduler;

    /**
     * All failures are logged here and never reach contextInitialized.
     */
    protected void init() throws ObjectAlreadyExistsException {
        try {
            String habilitado = UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.GERA_CADASTRO_LAUDO_VIA_INTEGRACAO_REDESIM);
            String tempo = UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.TEMPO_PROCESSO_AUTOMATICO_SOLICITACAO_REDESIM);
            // The match ignores case. A null parameter value leaves the job off.
            if (SimNaoEnum.getSimShortText().equalsIgnoreCase(habilitado)) {
                realizarProcessoAutomatizado(JobGeracaoAlvaraIntegracaoRedeSim.class, tempo);
            }
            // The automatic process of the RedeSim requests in analysis (cadastro and alvará; the MEI's
            // inscrição), each under its own parameter, at the same interval. The first takes every request
            // in analysis, the MEI's too: with both on, one job runs the MEI's first, then the others'.
            boolean processoAutomatico = SimNaoEnum.getSimShortText().equalsIgnoreCase(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.HABILITA_PROCESSO_AUTOMATICO_SOLICITACAO_REDESIM));
            boolean processoAutomaticoMei = SimNaoEnum.getSimShortText().equalsIgnoreCase(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.HABILITA_PROCESSO_AUTOMATICO_SOLICITACAO_MEI));
            if (processoAutomatico && processoAutomaticoMei) {
                realizarProcessoAutomatizado(JobIniciaProcessoIntegracaoMeiEDemaisRedeSim.class, tempo);
            } else if (processoAutomatico) {
                realizarProcessoAutomatizado(JobIniciaProcessoIntegracaoRedeSim.class, tempo);
            } else if (processoAutomaticoMei) {
                realizarProcessoAutomatizado(JobIniciaProcessoIntegracaoMeiRedeSim.class, tempo);
            }

        } catch (Exception e) {
            logger.error("Erro ao tentar gerar o alvará automaticamente.", e);
        }
    }

    private void realizarProcessoAutomatizado(Class<? extends Job> job, String tempo) throws SchedulerException {
        StdSchedulerFactory schedFactory = new StdSchedulerFactory();
        scheduler = schedFactory.getScheduler();
        logger.info("*** Criando Tarefa: " + job.getSimpleName() + " ***");
        JobDetail jobGeracaoAlvaraIntegracaoRedeSim = JobBuilder.newJob(job).build();
        // TEMPO_PROCESSO_AUTOMATICO_SOLICITACAO_REDESIM is in minutes: "30" runs at startup and
        // every 30 minutes after. A non-numeric value fails here, after the scheduler field is set
        // but before start.
        SimpleTrigger trigger = TriggerBuilder.newTrigger().startNow().withSchedule(SimpleScheduleBuilder.simpleSchedule().withIntervalInMinutes(Integer.parseInt(tempo)).repeatForever()).build();
        scheduler.scheduleJob(jobGeracaoAlvaraIntegracaoRedeSim, trigger);
        scheduler.start();
    }

    /**
     * The MEI requests' automatic process, then the other requests': the MEI's leave the analysis before the other
     * job reads it. A run starts after the one before it ends.
     */
    @DisallowConcurrentExecution
    public static class JobIniciaProcessoIntegracaoMeiEDemaisRedeSim implements Job {

        @Override
        public void execute(JobExecutionContext context) throws JobExecutionException {
            new JobIniciaProcessoIntegracaoMeiRedeSim().execute(context);
            new JobIniciaProcessoIntegracaoRedeSim().execute(context);
        }
    }

    @Override
    public void contextInitialized(ServletContextEvent servletContextEvent) {
        try {
            this.init();
        } catch (Exception e) {
            logger.error("Erro ao inicializar o contexto.", e);
        }
    }

    /**
     * The scheduler is null when the feature is off. shutdown(true) waits for a running job to
     * end.
     */
    @Override
    public void contextDestroyed(ServletContextEvent servletContextEvent) {
        try {
            if (Objects.nonNull(scheduler)) {
                scheduler.shutdown(true);
            }
        } catch (Exception e) {
            logger.error("Erro ao tentar reiniciar as tarefas.", e);
        }
    }

}
