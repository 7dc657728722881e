/*
 * Quartz job that works through the RedeSim receive queue one record at a time under the RedeSim
 * authentication, in ascending order of each record's tipo ordem. For the run it attaches a
 * CustomAppender to every configured log4j logger. When a record ends in ERRO, that appender's
 * output becomes the record's observation. The finally block clears the security context and
 * detaches the appender on every exit path.
 */
package br.com.ralronex.portalarrecadacao.agendamento.job;

import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.FilaRecebimentoProcessadaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.FilaRecebimentoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoProcessamentoFilaRecebimentoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.facade.FacadeFilaRecebimentoRedeSim;
import br.com.ralronex.portalarrecadacao.rest.service.SrvTokenAuthentication;
import br.com.ralronex.portalarrecadacao.utils.CustomAppender;
import br.com.ralronex.spring.SpringContext;

import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.config.AbstractConfiguration;
import org.apache.logging.log4j.core.config.LoggerConfig;
import org.quartz.DisallowConcurrentExecution;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * Quartz never runs two instances at once, so two runs never attach appenders to the shared logger
 * configuration together.
 */
@DisallowConcurrentExecution
public class JobProcessaFilaRecebimentoRedeSim extends EloLogger implements Job {

	/**
	 * Checked before each record; once true the loop returns, leaving the rest for a later run
	 * while cleanup still happens.
	 */
	public static volatile Boolean SHUTTING_DOWN = Boolean.FALSE;
	/**
	 * The appender is added under this name and later removed from each LoggerConfig by it.
	 */
	private final String CUSTOM_LOGGER_NAME = "Custom";

	private AbstractConfiguration getLoggerConfiguration() {
		LoggerContext ctx = (LoggerContext) LogManager.getContext(false);
		return (AbstractConfiguration) ctx.getConfiguration();
	}

	private CustomAppender addCustomLoggerAppender() {
		AbstractConfiguration config = getLoggerConfiguration();
		CustomAppender appender = new CustomAppender(CUSTOM_LOGGER_NAME, Thread.currentThread().getName());
		appender.start();
		// A null level and filter let the appender receive every event each LoggerConfig passes
		// on.
		config.getLoggers().forEach((key, value) -> {
			value.addAppender(appender, null, null);
		});
		return appender;
	}

	private void removeCustomLoggerAppender() {
		AbstractConfiguration config = getLoggerConfiguration();
		config.getLoggers().forEach((String key, LoggerConfig value) -> {
			value.removeAppender(CUSTOM_LOGGER_NAME);
		});
	}

	@Override
	public void execute(JobExecutionContext jobExecutionContext) throws JobExecutionException {
		FacadeFilaRecebimentoRedeSim facadeFilaRecebimentoRedeSim = SpringContext
				.getBean(FacadeFilaRecebimentoRedeSim.class);

		SrvTokenAuthentication srvTokenAuthentication = SpringContext.getBean(SrvTokenAuthentication.class);

		// Attached before the try so that the outer finally can stop and detach it.
		CustomAppender appender = addCustomLoggerAppender();
		try {
			logger.info("# Iniciando processamento da fila de recebimento da RedeSim");

			List<FilaRecebimentoRedeSimEntity> registros = facadeFilaRecebimentoRedeSim.findRegistrosParaProcessamento()
					.stream().sorted(Comparator.comparing(registro -> registro.getTipo().getOrdem()))
					.collect(Collectors.toList());

			logger.info(String.format("# Itens para processar: %d", registros.size()));

			Authentication authentication = srvTokenAuthentication.getAuthenticationRedeSim();
			// Facade calls in the loop run with this authentication on the current thread; it is
			// cleared in the outer finally.
			SecurityContextHolder.getContext().setAuthentication(authentication);

			for (FilaRecebimentoRedeSimEntity registro : registros) {
				if (Boolean.TRUE.equals(SHUTTING_DOWN)) {
					return;
				}
				// Stays null when processing throws, so nothing is saved for that record.
				FilaRecebimentoProcessadaRedeSimEntity registroProcessado = null;
				try {
					registroProcessado = facadeFilaRecebimentoRedeSim.processarRegistroFilaRecebimento(registro);
				} catch (Exception ex) {
					logger.error(
							String.format("# Erro n\u00e3o esperado ao processar fila de recebimento via agendador: %s",
									ex.getMessage()),
							ex);
				} finally {
					// Only an ERRO result gets the captured logs as observacao and is saved again.
					if (Objects.nonNull(registroProcessado)
							&& SituacaoProcessamentoFilaRecebimentoRedeSimEnum.ERRO.equals(registroProcessado.getSituacao())) {
						registroProcessado.setObservacao(appender.getLogs());
						facadeFilaRecebimentoRedeSim.salvarFilaRecebimentoProcessada(registroProcessado);
					}
					// Cleared after every record, so each observation holds only that record's
					// output.
					appender.clearLogs();
				}
			}
		} catch (Exception e) {
			// Failures while loading the queue or getting the authentication are logged and
			// swallowed, so Quartz sees the run as finished.
			logger.error("# Erro ao obter os registros da fila de processamento", e);
		} finally {
			SecurityContextHolder.clearContext();
			appender.stop();
			removeCustomLoggerAppender();
		}
	}
}
