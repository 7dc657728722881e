/*
 * Processes one entry from the RedeSim receive queue. The caller sets the entry; execute parses
 * its stored JSON by service type, passes it to the matching processing service, and records the
 * outcome in a separate processed-entry entity. Expected skip conditions, other exceptions and
 * commit failures each set that entity's situation and observation instead of propagating. On
 * every path the outcome is saved, the source entry removed and the transaction committed, and the
 * caller reads the saved result through getRegistroProcessado.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.daoSupport.EloDaoSupport;
import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandProcessarRegistroFilaRecebimentoRedeSim;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.FilaRecebimentoProcessadaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.FilaRecebimentoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoProcessamentoFilaRecebimentoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.exception.EventosNaoTratadosException;
import br.com.ralronex.portalarrecadacao.exception.ProtocoloMenorQueOInicialException;
import br.com.ralronex.portalarrecadacao.exception.RegistroProcessadoAnteriormenteException;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.ConsultaPreviaDTO;
import br.com.ralronex.portalarrecadacao.repository.RepositoryFilaRecebimentoProcessRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositoryFilaRecebimentoRedeSim;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoAlvaraRedeSimDTO;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoDocumentosDTO;
import br.com.ralronex.portalarrecadacao.service.ProcessamentoWS01Service;
import br.com.ralronex.portalarrecadacao.service.ProcessamentoWS02Service;
import br.com.ralronex.portalarrecadacao.service.ProcessamentoWS04Service;
import br.com.ralronex.portalarrecadacao.utils.JsonUtils;

import com.google.gson.Gson;

import java.util.Date;
import java.util.Objects;
import java.util.UUID;

import javax.annotation.Resource;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandProcessarRegistroFilaRecebimentoRedeSim")
@Scope("prototype")
public class CommandProcessarRegistroFilaRecebimentoRedeSimImpl implements CommandProcessarRegistroFilaRecebimentoRedeSim {

    private static final Logger log = LoggerFactory.getLogger(CommandProcessarRegistroFilaRecebimentoRedeSimImpl.class);

    /**
     * Queue entry to process. setRegistro must be called before execute, because processarRegistro
     * reads the entry's type, protocol and request before its try block.
     */
    private FilaRecebimentoRedeSimEntity                registro;
    /**
     * Outcome record built from registro on each run, then replaced by the instance returned from
     * saveOrUpdate.
     */
    private FilaRecebimentoProcessadaRedeSimEntity registroProcessado;

    @Autowired
    private ProcessamentoWS01Service processamentoWS01Service;
    @Autowired
    private ProcessamentoWS02Service processamentoWS02Service;
    @Autowired
    private ProcessamentoWS04Service processamentoWS04Service;

    @Autowired
    private RepositoryFilaRecebimentoRedeSim  repositoryFilaRecebimentoRedeSim;

    @Autowired
    private RepositoryFilaRecebimentoProcessRedeSim  repositoryFilaRecebimentoProcessRedeSim;

    @Resource
    private EloDaoSupport eloDaoSupport;

    @Override
    public void setRegistro(FilaRecebimentoRedeSimEntity registro) {
        this.registro = registro;
    }

    @Override
    public void execute() throws BaseException {
        processarRegistro();
    }

    /**
     * Each branch parses the same stored JSON into the DTO its type expects. It also passes the
     * raw JSON, the queue protocol and the log token to the service.
     */
    private void processarServico(String token) throws BaseException {
        Gson gson = new Gson();
        String json = registro.getRequest();

        switch (registro.getTipo()) {
            case WS01:
                // WS01 and WS04 run the JSON through JsonUtils.sanitize before Gson parses it,
                // while WS02 builds its DTO with SolicitacaoAlvaraRedeSimDTO.of from the
                // unsanitized text.
                ConsultaPreviaDTO consultaPreviaDTO = gson.fromJson(JsonUtils.sanitize(json), ConsultaPreviaDTO.class);
                processamentoWS01Service.processar(registro.getProtocolo(), token, json, consultaPreviaDTO);
                break;
            case WS02:
                SolicitacaoAlvaraRedeSimDTO solicitacaoDTO = SolicitacaoAlvaraRedeSimDTO.of(json);
                processamentoWS02Service.processar(registro.getProtocolo(), token, json, solicitacaoDTO);
            break;
            case WS04:
                SolicitacaoDocumentosDTO solicitacaoDocumentosDTO = gson.fromJson(JsonUtils.sanitize(json), SolicitacaoDocumentosDTO.class);
                processamentoWS04Service.processar(registro.getProtocolo(), token, json, solicitacaoDocumentosDTO);
            break;
            default:
                // A type without a branch throws here, and processarRegistro catches it and
                // records it on the processed entry.
                throw new ValidacaoException("Tipo de serviço não cadastrado para processamento.");
        }
    }

    private void processarRegistro() {
        // A random UUID tags every log line of this run, so the lines belonging to one record can
        // be told apart from those of other records.
        String token = UUID.randomUUID().toString();
        log.info("[{}] Iniciando processamento - {} - {}: {}", token, registro.getTipo().getDescricao(),
                registro.getProtocolo(), registro.getRequest());
        // Created before the try, so every catch and the finally block have an entry to update.
        registroProcessado = FilaRecebimentoProcessadaRedeSimEntity.of(registro);
        try {
            processarServico(token);
            registroProcessado.setSituacao(SituacaoProcessamentoFilaRecebimentoRedeSimEnum.PROCESSADO);
            log.info("[{}] Processamento finalizado com sucesso", token);
        } catch (RegistroProcessadoAnteriormenteException | ProtocoloMenorQueOInicialException | EventosNaoTratadosException ex) {
            // These three exceptions skip the record rather than fail it, and the exception
            // message becomes the observation. Only EventosNaoTratadosException still counts as
            // PROCESSADO; the other two end as ERRO.
            log.info("[{}] Ignorando processamento - {}", token, ex.getMessage());
            registroProcessado.setObservacao(ex.getMessage());
            registroProcessado.setSituacao(ex instanceof EventosNaoTratadosException ?
                    SituacaoProcessamentoFilaRecebimentoRedeSimEnum.PROCESSADO : SituacaoProcessamentoFilaRecebimentoRedeSimEnum.ERRO);
        } catch (Exception ex) {
            // When the exception wraps a NullPointerException, the cause is logged and stored
            // instead. For example, a wrapper whose cause is an NPE stores the NPE's message, a
            // line break and the NPE's stack trace.
            boolean isNullPointer = Objects.nonNull(ex.getCause()) && ex.getCause() instanceof NullPointerException;
            Throwable exception   = isNullPointer ? ex.getCause() : ex;
            log.error(String.format("[%s] Erro no processamento: %s ", token, exception.getMessage()), exception);
            registroProcessado.setObservacao(String.format("%s%n%s", exception.getMessage(), ExceptionUtils.getStackTrace(exception)));
            registroProcessado.setSituacao(SituacaoProcessamentoFilaRecebimentoRedeSimEnum.ERRO);
        } finally {
            try{
                // Commits the service's work before the outcome is saved. If that commit fails,
                // the record is marked ERRO with the commit error and the transaction is rolled
                // back and restarted, so the final save below still runs.
                UtilsController.commitAndRestartTransaction();
            }catch (Exception ex){
                log.error(String.format("[%s] Erro no processamento: %s ", token, ex.getMessage()), ex);
                registroProcessado.setObservacao(String.format("%s%n%s", ex.getMessage(), ExceptionUtils.getStackTrace(ex)));
                registroProcessado.setSituacao(SituacaoProcessamentoFilaRecebimentoRedeSimEnum.ERRO);
                UtilsController.rollBackAndRestartTransaction();
            }
            // Runs on every outcome: the processed record is saved and the source record removed
            // in one final commit (a new transaction is handed to the facade's, which ends it). Each
            // record therefore leaves the queue after a single attempt.
            registroProcessado.setDataProcessamento(new Date());
            registroProcessado = repositoryFilaRecebimentoProcessRedeSim.saveOrUpdate(registroProcessado);
            repositoryFilaRecebimentoRedeSim.remove(registro);
            UtilsController.commitAndRestartTransaction();
        }
    }

    /**
     * Returns the saved outcome after execute, or null if execute has not run on this instance.
     */
    @Override
    public FilaRecebimentoProcessadaRedeSimEntity getRegistroProcessado() {
        return registroProcessado;
    }
}
