/*
 * Saves a SolicitacaoAlvaraEntity through SrvSolicitacaoAlvara after preparing it: any SEFAZ
 * document without an id gets one from RepositorySefazDocumento, and any activity without a
 * numerosConselho list gets an empty one. The saved entity returned by the service is then read
 * with getSolicitacaoAlvara.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandAtualizaSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.domain.SefazDocumentoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositorySefazDocumento;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;
import br.com.ralronex.util.list.EloListUtils;

import java.util.ArrayList;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandAtualizaSolicitacaoAlvara")
public class CommandAtualizaSolicitacaoAlvaraImpl implements CommandAtualizaSolicitacaoAlvara {
    
    @Resource
    private SrvSolicitacaoAlvara srvSolicitacaoAlvara;
    
    @Resource
    private RepositorySefazDocumento repositorySefazDocumento;
    
    private SolicitacaoAlvaraEntity solicitacao;
    
    /**
     * Null until execute succeeds; getSolicitacaoAlvara returns this, not the entity given to the
     * setter.
     */
    private SolicitacaoAlvaraEntity solicitacaoRetorno;

    @Override
    public void execute() throws BaseException {
        // Id assignment is skipped when the document list is null or empty.
        if (!EloListUtils.safeIsEmpty(solicitacao.getSefazDocumentos())) {
            for (SefazDocumentoEntity documento : solicitacao.getSefazDocumentos()) {
                // Only documents without an id get one; for ids [null, 7] the first gets the next
                // sequence value and the second keeps 7.
                if (Objects.isNull(documento.getId())) {
                    documento.setId(repositorySefazDocumento.getSequence());
                }
            }
        }
        
        // Activities whose numerosConselho is null get a new empty ArrayList, so later code sees
        // an empty list rather than null; lists that exist are left as they are.
        if (!EloListUtils.safeIsEmpty(solicitacao.getSolicitacaoAlvaraAtividades())) {
            solicitacao.getSolicitacaoAlvaraAtividades().stream().filter(p -> Objects.isNull(p.getNumerosConselho())).forEach(p -> p.setNumerosConselho(new ArrayList<>()));
        }
        
        // Runs only after both preparation steps, so the service receives the request with
        // document ids assigned and no null numerosConselho.
        solicitacaoRetorno = srvSolicitacaoAlvara.atualizarSolicitacaoAlvara(solicitacao);
    }

    @Override
    public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) {
        solicitacao = solicitacaoAlvara;
    }

    @Override
    public SolicitacaoAlvaraEntity getSolicitacaoAlvara() {
        return solicitacaoRetorno;
    }

}
