/*
 * Starts a Quartz scheduler for JobAberturaProcessoFiscalizacao when the web application starts,
 * and shuts it down when the application stops. contextInitialized runs init, which acts only when
 * HABILITA_ABERTURA_PROCESSO_AUTOMATICA holds the SIM short text. In that case it builds the
 * scheduler, registers the job on a repeating trigger and starts it. The scheduler is kept in the
 * static field so that contextDestroyed, through restart, can shut it down.
 */
package br.com.ralronex.portalarrecadacao.agendamento;

import br.com.ralronex.portalarrecadacao.agendamento.job.JobAberturaProcessoFiscalizacao;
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

public class AgendaAberturaProcessoFiscalizacao implements ServletContextListener {

    /**
     * Stays null while the feature is off, and restart skips the shutdown in that case. Being
     * static, it is shared by every instance of this listener.
     */
    public static Scheduler scheduler;

    protected void init() throws ObjectAlreadyExistsException {
        try {
            String habilitado = UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.HABILITA_ABERTURA_PROCESSO_AUTOMATICA);
            // A null parameter value makes equalsIgnoreCase return false, so nothing is scheduled.
            if (SimNaoEnum.SIM.getShortText().equalsIgnoreCase(habilitado)) {
                StdSchedulerFactory schedFactory = new StdSchedulerFactory();
                scheduler = schedFactory.getScheduler();
                Logger.getLogger(AgendaAberturaProcessoFiscalizacao.class.getName()).log(Level.INFO, "*** Criando Tarefa: JobAberturaProcessoFiscalizacao ***");
                JobDetail jobAberturaProcessoFiscalizacao = JobBuilder.newJob(JobAberturaProcessoFiscalizacao.class).build();
                String hora = UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.HORA_EXECUCAO_PROCESSO_FISCALIZACAO_AUTOMATICO);
                // The parameter counts hours. With "6" the job runs at once and then every 6 hours
                // until shutdown. A non-integer makes parseInt throw, and the catch below logs it;
                // the scheduler obtained above is then never started.
                SimpleTrigger trigger = TriggerBuilder.newTrigger().startNow().withSchedule(SimpleScheduleBuilder.simpleSchedule().withIntervalInHours(Integer.parseInt(hora)).repeatForever()).build();
                scheduler.scheduleJob(jobAberturaProcessoFiscalizacao, trigger);
                scheduler.start();
            }

        } catch (Exception e) {
            Logger.getLogger(AgendaAberturaProcessoFiscalizacao.class.getName()).log(Level.SEVERE, "Erro ao tentar abrir processo.", e);
        }
    }

    @Override
    public void contextInitialized(ServletContextEvent ce) {
        try {
            this.init();
        } catch (Exception e) {
            Logger.getLogger(AgendaAberturaProcessoFiscalizacao.class.getName()).log(Level.SEVERE, "Erro ao inicializar o contexto.", e);
        }
    }

    @Override
    public void contextDestroyed(ServletContextEvent servletContextEvent) {
        this.restart();
    }

    public void restart() {
        try {
            if (Objects.nonNull(scheduler)) {
                // true makes shutdown wait for running jobs to finish. Nothing is started again
                // afterwards.
                scheduler.shutdown(true);
            }
        } catch (Exception e) {
            Logger.getLogger(AgendaAberturaProcessoFiscalizacao.class.getName()).log(Level.SEVERE, "Erro ao tentar reiniciar as tarefas.", e);
        }
    }

}
