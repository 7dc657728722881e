/*
 * Quartz job that moves alvará cadastro synchronizations forward through FacadeRedeSim. It loads
 * the RECEBIDO and ERRO lists first. For each RECEBIDO protocol it asks for the remote status and
 * saves it only when that status is SUCESSO or ERRO. It then hands each ERRO record, with its
 * RedeSim SOLICITACAO lookup, to updateSolicitacaoRedeSimParaWebIss.
 */
package br.com.ralronex.portalarrecadacao.agendamento.job;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.AlvaraSincronizacaoCadastroEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.dto.webiss.RespostaSincronizacaoWebIssDTO;
import br.com.ralronex.portalarrecadacao.enumerator.StatusAlvaraSincronizacaoCadastroEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.facade.FacadeRedeSim;
import br.com.ralronex.spring.SpringContext;

import java.util.Date;
import java.util.List;

import lombok.SneakyThrows;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Job responsável por consultar e atualizar o status da sincronização webiss, e também atualiza os registros
 * da solicitação webiss das sincronizações com erro.
 */
public class JobIntegracaoWebIss extends EloLogger implements Job {
	private static final Logger log = LoggerFactory.getLogger(JobIntegracaoWebIss.class);

	@Override
	@SneakyThrows
	public void execute(JobExecutionContext jobExecutionContext) throws JobExecutionException {
		// The facade is looked up through SpringContext at every run rather than injected.
		FacadeRedeSim facadeRedeSim = SpringContext.getBean(FacadeRedeSim.class);
		try {
			List<AlvaraSincronizacaoCadastroEntity> sincronizacoesRecebidas = facadeRedeSim
					.findAlvaraSincronizacaoCadastro(null, StatusAlvaraSincronizacaoCadastroEnum.RECEBIDO);
			// Both lists are read before either loop runs, so a record that turns ERRO in the
			// first loop is handled by the second loop only on a later run.
			List<AlvaraSincronizacaoCadastroEntity> sincronizacoesErro = facadeRedeSim
					.findAlvaraSincronizacaoCadastro(null, StatusAlvaraSincronizacaoCadastroEnum.ERRO);
			for (AlvaraSincronizacaoCadastroEntity sincronizacao : sincronizacoesRecebidas) {
				RespostaSincronizacaoWebIssDTO statusSolicitacao = facadeRedeSim
						.getStatusSolicitacaoWebIss(sincronizacao.getProtocolo());

				// Any other status leaves the record untouched and still RECEBIDO, so it is polled
				// again next run.
				if (StatusAlvaraSincronizacaoCadastroEnum.SUCESSO.equals(statusSolicitacao.getStatus())
						|| StatusAlvaraSincronizacaoCadastroEnum.ERRO.equals(statusSolicitacao.getStatus())) {
					sincronizacao.setStatus(statusSolicitacao.getStatus());
					sincronizacao.setMotivo(statusSolicitacao.getMotivo());
					sincronizacao.setDataHora(new Date());

					facadeRedeSim.salvarAlvaraSincronizacaoCadastro(sincronizacao);
				}
			}

			for (AlvaraSincronizacaoCadastroEntity sincronizacao : sincronizacoesErro) {
				SolicitacaoRedeSimEntity consultaRedeSim = facadeRedeSim.getConsultaRedeSim(
						sincronizacao.getSolicitacaoRedeSim().getProtocolo(), TipoSolicitacaoRedeSimEnum.SOLICITACAO);
				facadeRedeSim.updateSolicitacaoRedeSimParaWebIss(consultaRedeSim, sincronizacao);
			}
		} catch (BaseException e) {
			log.error("Erro ao executar o agendador", e);
			throw e;
		}
	}
}
