/*
 * Drains the alvará e-mail queue. It loads every entry awaiting processing and marks each one
 * PROCESSANDO, then groups the entries by request and sends one e-mail per request covering all of
 * that request's entries. When the send succeeds, the request's entries are removed. When the send
 * or the removal throws BaseException, those entries go back to AGUARDANDO_PROCESSAMENTO so a
 * later run picks them up, and the error is logged under the job's logger name. Each request is
 * handled in its own try, so one failure does not stop the others.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.agendamento.job.JobEnvioEmailAlteracoesSolicitacao;
import br.com.ralronex.portalarrecadacao.command.CommandProcessarFilaEnvioEmailSolicitacao;
import br.com.ralronex.portalarrecadacao.domain.FilaEnvioEmailSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.enumerator.StatusFilaEnvioEmailSolicitacaoEnum;
import br.com.ralronex.portalarrecadacao.repository.RepositoryFilaEnvioEmailSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvEnviaEmailAlteracoesSolicitacao;

import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandProcessarFilaEnvioEmailSolicitacao")
@Scope("prototype")
public class CommandProcessarFilaEnvioEmailSolicitacaoImpl implements CommandProcessarFilaEnvioEmailSolicitacao {

    @Resource
    private RepositoryFilaEnvioEmailSolicitacaoAlvara repositoryFilaEnvioEmailSolicitacaoAlvara;
    @Resource
    private SrvEnviaEmailAlteracoesSolicitacao srvEnviaEmailAlteracoesSolicitacao;
    @Resource
    private RepositorySolicitacaoAlvara repositorySolicitacaoAlvara;


    @Override
    public void execute() throws BaseException {
        List<FilaEnvioEmailSolicitacaoAlvaraEntity> filaEnvio = repositoryFilaEnvioEmailSolicitacaoAlvara.getAguardandoProcessamento();

        for(FilaEnvioEmailSolicitacaoAlvaraEntity item : filaEnvio){
            // Each fetched entry is saved as PROCESSANDO before any e-mail goes out, so during the
            // send loop these rows no longer carry the awaiting status.
            item.setStatus(StatusFilaEnvioEmailSolicitacaoEnum.PROCESSANDO);
            repositoryFilaEnvioEmailSolicitacaoAlvara.saveOrUpdate(item);
        }

        // groupingBy builds one list per request and keeps fetch order inside each list. For
        // example, entries A (id 7) and C (id 3) of request X and B (id 5) of request Y give X→[A,
        // C] and Y→[B], with no guaranteed key order.
        Map<SolicitacaoAlvaraEntity,List<FilaEnvioEmailSolicitacaoAlvaraEntity>> filaAgrupadaPorSolicitacao = filaEnvio.stream()
                .collect(Collectors.groupingBy(FilaEnvioEmailSolicitacaoAlvaraEntity::getSolicitacaoAlvara));

        for(SolicitacaoAlvaraEntity solicitacao : filaAgrupadaPorSolicitacao.keySet()){
            List<FilaEnvioEmailSolicitacaoAlvaraEntity> fila = filaAgrupadaPorSolicitacao.get(solicitacao);

            // Sorting by ascending id hands the service each request's entries in id order, so
            // X→[A(7), C(3)] becomes [C(3), A(7)].
            fila = fila.stream()
                    .sorted((f1,f2) -> f1.getId().compareTo(f2.getId()))
                    .collect(Collectors.toList());

            try {

                srvEnviaEmailAlteracoesSolicitacao.enviaEmailDireto(solicitacao,fila);

                repositoryFilaEnvioEmailSolicitacaoAlvara.remove(fila);

            } catch(BaseException e){
                for(FilaEnvioEmailSolicitacaoAlvaraEntity item : fila){
                    item.setStatus(StatusFilaEnvioEmailSolicitacaoEnum.AGUARDANDO_PROCESSAMENTO);
                    repositoryFilaEnvioEmailSolicitacaoAlvara.saveOrUpdate(item);
                }

                Logger.getLogger(JobEnvioEmailAlteracoesSolicitacao.class.getName())
                        .log(Level.SEVERE,"Erro ao tentar enviar email de alterações da solicitação {0}",solicitacao.getNumeroSolicitacaoExercicio());
                Logger.getLogger(JobEnvioEmailAlteracoesSolicitacao.class.getName()).log(Level.SEVERE,"Exception",e);
            }
        }

    }

}
