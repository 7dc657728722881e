/*
 * Schedules JobEnvioEmailAlteracoesSolicitacao to run every four hours from application start-up,
 * and shuts the scheduler down when the application stops. contextInitialized runs init, which
 * acts only when HABILITA_ENVIO_EMAIL_TRAMITES_LAUDO holds the SIM short text. It then creates a
 * Quartz scheduler, registers the job on a repeating trigger and starts it. Errors go to the
 * logger inherited from EloLogger, and the static scheduler field carries the scheduler to
 * contextDestroyed.
 */
package br.com.ralronex.portalarrecadacao.agendamento;

import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.agendamento.job.JobEnvioEmailAlteracoesSolicitacao;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;

import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.ObjectAlreadyExistsException;
import org.quartz.Scheduler;
import org.quartz.SimpleScheduleBuilder;
import org.quartz.SimpleTrigger;
import org.quartz.TriggerBuilder;
import org.quartz.impl.StdSchedulerFactory;

public class AgendaEnvioEmailTramitesLaudo extends EloLogger implements ServletContextListener {

    /**
     * Stays null until init schedules the job, and contextDestroyed skips the shutdown while it is
     * null.
     */
    public static Scheduler scheduler;

    protected void init() throws ObjectAlreadyExistsException {
        try {
            String habilitado = UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.HABILITA_ENVIO_EMAIL_TRAMITES_LAUDO);
            if (SimNaoEnum.SIM.getShortText().equalsIgnoreCase(habilitado)) {
                StdSchedulerFactory schedFactory = new StdSchedulerFactory();
                scheduler = schedFactory.getScheduler();
                Logger.getLogger(AgendaEnvioEmailTramitesLaudo.class.getName()).log(Level.INFO, "*** Criando Tarefa: JobEnvioEmailTramitesLaudo ***");
                // No identity is set, so Quartz generates a unique job key. The class that runs is
                // JobEnvioEmailAlteracoesSolicitacao.
                JobDetail jobEnvioEmailTramitesLaudo = JobBuilder.newJob(JobEnvioEmailAlteracoesSolicitacao.class).build();
                // The interval is fixed in code, unlike the parameter-driven intervals of the
                // other schedulers here. The first run fires immediately, then one every 4 hours
                // with no end.
                SimpleTrigger trigger = TriggerBuilder.newTrigger().startNow()
                        .withSchedule(SimpleScheduleBuilder.simpleSchedule().withIntervalInHours(4).repeatForever()).build();
                scheduler.scheduleJob(jobEnvioEmailTramitesLaudo, trigger);
                scheduler.start();
            }

        } catch (Exception e) {
            logger.error("Erro no agendamento de envio de emails dos tramites dos laudos. "+e.getMessage(), e);
        }
    }

    @Override
    public void contextInitialized(ServletContextEvent ce) {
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
                // Waits for a running email job to finish before returning.
                scheduler.shutdown(true);
            }
        } catch (Exception ex) {
            logger.error("Erro ao tentar finalizar o agendamento do envio de email dos tramites dos laudos - " + ex.getMessage(), ex);
        }
    }

}
