/*
 * Quartz job that first calls the RedeSim facade's paid-debt situation update. It then loads
 * high-risk, non-MEI RedeSim solicitation requests that are in the paid-debt situation and have no
 * alvará sent, and generates and sends an alvará for each. Each protocol has its own try block, so
 * a failure is logged and recorded as an inconsistent-request history entry without stopping the
 * others. Logging uses the logger inherited from EloLogger.
 */
package br.com.ralronex.portalarrecadacao.agendamento.job;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.enumerator.GrauDeRiscoEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.facade.FacadeRedeSim;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class JobGeracaoAlvaraIntegracaoRedeSim extends EloLogger implements Job {

    /**
     * Obtained once when the job object is built, then reused for every facade call in the run.
     */
    private final FacadeRedeSim facadeRedeSim = FacadeRedeSim.facade();

    @Override
    public void execute(JobExecutionContext jobExecutionContext) throws JobExecutionException {

        try {
            logger.info("# JOB - Iniciando");
            logger.info("# JOB * Atualização cadastral");
            logger.info("# JOB * Geração de laudos na solicitação de documentos");
            logger.info("# JOB * Adicionando histórico de débito pago");
            // Runs before the query below, so the list is read after any situation changes it
            // makes. A BaseException here skips the whole run through the outer catch.
            this.facadeRedeSim.atualizarSituacaoParaDebitoPago();

            List<SolicitacaoRedeSimEntity> solicitacaoDebitoQuitado = getSolicitacaoDebitoQuitado();
            logger.info(String.format("# JOB - Itens para processar: %d", solicitacaoDebitoQuitado.size()));

            for (SolicitacaoRedeSimEntity solicitacaoRedeSimEntity : solicitacaoDebitoQuitado) {
                try {
                    logger.info(String.format("# JOB - Processando protocolo: %s", solicitacaoRedeSimEntity.getProtocolo()));
                    facadeRedeSim.generateAndSendAlvaraRedeSim(solicitacaoRedeSimEntity);
                    logger.info(String.format("# JOB - Protocolo %s processado com sucesso", solicitacaoRedeSimEntity.getProtocolo()));
                } catch (Exception e) {
                    logger.error("# JOB - Erro não esperado ao gerar o alvará automático via agendador", e);
                    // Wrapped with ofNullable because getMessage may return null.
                    addHistoricoAndamentoSolicitacao(solicitacaoRedeSimEntity, Optional.ofNullable(e.getMessage()));
                }
            }
        } catch (BaseException e) {
            logger.error("# JOB - Erro ao obter as solicitações com débito quitado", e);
        }
    }

    private void addHistoricoAndamentoSolicitacao(SolicitacaoRedeSimEntity solicitacaoRedeSimEntity, Optional<String> observacao) throws BaseException {
        facadeRedeSim.adicionarHistoricoDeAndamento(solicitacaoRedeSimEntity,
                SituacaoConsultaPreviaRedeSimEnum.SOLICITACAO_INCONSISTENTE, observacao);
    }

    private List<SolicitacaoRedeSimEntity> getSolicitacaoDebitoQuitado() throws BaseException {
        FiltroConsultaRedeSim filtro = new FiltroConsultaRedeSim.FiltroConsultaRedeSimBuilder()
                .situacao(Collections.singletonList(SituacaoConsultaPreviaRedeSimEnum.DEBITO_PAGO.getSigla()))
                .tipo(TipoSolicitacaoRedeSimEnum.SOLICITACAO.getSigla())
                .grauRisco(GrauDeRiscoEnum.RISCO_ALTO)
                .alvaraEnviado(false)
                .redeSim(true)
                .build();
        List<SolicitacaoRedeSimEntity> solicitacaoRedeSimEntities = this.facadeRedeSim.carregarListaConsultaRedesim(filtro);
        // Requests whose linked alvará request is MEI are dropped after the query.
        // getSolicitacaoAlvara is dereferenced without a check, so every loaded entity is expected
        // to have one.
        return solicitacaoRedeSimEntities
                .stream()
                .filter(solicitacao -> !solicitacao.getSolicitacaoAlvara().isSolicitacaoMEI())
                .collect(Collectors.toList());
    }
}
