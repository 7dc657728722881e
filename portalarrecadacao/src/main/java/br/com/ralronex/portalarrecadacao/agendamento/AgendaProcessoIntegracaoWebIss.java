/*
 * Schedules JobIntegracaoWebIss when the application starts, but only if a WebISS URL is
 * configured, and shuts the scheduler down when the application stops. contextInitialized calls
 * init, which checks the URL_WEBISS parameter. If that parameter has a value, init reads the
 * interval in minutes and passes it to iniciaProcessoIntegracao. That method builds the Quartz
 * scheduler and a repeating trigger, then starts it. The static scheduler field carries the
 * scheduler to contextDestroyed for shutdown.
 */
package br.com.ralronex.portalarrecadacao.agendamento;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.agendamento.job.JobIntegracaoWebIss;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;

import java.util.Objects;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.commons.lang.StringUtils;
import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SimpleScheduleBuilder;
import org.quartz.SimpleTrigger;
import org.quartz.TriggerBuilder;
import org.quartz.impl.StdSchedulerFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AgendaProcessoIntegracaoWebIss implements ServletContextListener {

    private static final Logger log = LoggerFactory.getLogger(AgendaProcessoIntegracaoWebIss.class);
    /**
     * Stays null when no URL is configured, and contextDestroyed checks for that.
     */
    public static Scheduler scheduler;

    protected void init() throws BaseException, SchedulerException {
        try {

            ParametroAlvaraEntity parametro = UtilsController.getParametro(ParametroAlvaraEnum.URL_WEBISS);
            // Both a parameter record and a non-empty value are required. StringUtils.isEmpty
            // treats null and "" as empty, but a value made only of spaces counts as set.
            Boolean existUrlWebIss = Objects.nonNull(parametro) && !StringUtils.isEmpty(parametro.getValor());

            if (Boolean.TRUE.equals(existUrlWebIss)) {
                String tempo = UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.TEMPO_SERVICO_WEBISS);
                iniciaProcessoIntegracao(tempo);
            }
        } catch (Exception e) {
            // The error is logged here and rethrown, so contextInitialized logs it a second time.
            log.error("Erro ao tentar integrar com o webiss", e);
            throw e;
        }
    }

    private void iniciaProcessoIntegracao(String tempo) throws SchedulerException {
        StdSchedulerFactory schedFactory = new StdSchedulerFactory();
        scheduler = schedFactory.getScheduler();
        log.info("*** Criando Tarefa: JobIntegracaoWebIss ***");
        JobDetail JobIntegracao = JobBuilder.newJob(JobIntegracaoWebIss.class).build();
        // TEMPO_SERVICO_WEBISS counts minutes. "15" gives one run now and one every 15 minutes
        // after. A non-integer throws NumberFormatException after the scheduler is obtained but
        // before anything is scheduled.
        SimpleTrigger trigger = TriggerBuilder.newTrigger().startNow().withSchedule(SimpleScheduleBuilder.simpleSchedule().withIntervalInMinutes(Integer.parseInt(tempo)).repeatForever()).build();
        scheduler.scheduleJob(JobIntegracao, trigger);
        scheduler.start();
    }

    @Override
    public void contextInitialized(ServletContextEvent servletContextEvent) {
        try {
            this.init();
        } catch (Exception e) {
            log.error("Erro ao inicializar o contexto.", e);
        }
    }

    @Override
    public void contextDestroyed(ServletContextEvent servletContextEvent) {
        try {
            if (Objects.nonNull(scheduler)) {
                // Waits for a running integration job to finish before returning.
                scheduler.shutdown(true);
            }
        } catch (Exception e) {
            log.error("Erro ao tentar reiniciar as tarefas.", e);
        }
    }

}
