/*
 * Changes the mobiliario situation of a SolicitacaoAlvaraEntity through SrvDebitosPortal, then
 * forces Hibernate to load the record's situation collections so they can be read after this call.
 * Both setters must run before execute.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandAlterarSituacaoMobiliario;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvDebitosPortal;
import br.com.ralronex.tributacao.enumerator.SituacaoMobiliarioAlvaraEnum;
import br.com.ralronex.util.list.EloListUtils;

import java.util.Objects;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandAlterarSituacaoMobiliario")
public class CommandAlterarSituacaoMobiliarioImpl implements CommandAlterarSituacaoMobiliario {
    
    /**
     * Must be non-null at execute, because the cadastro check dereferences it after the service
     * call.
     */
    private SolicitacaoAlvaraEntity solicitacao;
    
    private SituacaoMobiliarioAlvaraEnum situacao;
    
    @Resource
    private SrvDebitosPortal srvDebitosPortal;
    

    @Override
    public void execute() throws BaseException {
        // The service update runs first, so the collections loaded below reflect the record after
        // the change.
        srvDebitosPortal.alteraMobiliarioSituacao(solicitacao, situacao);
        // Loading is skipped when the request has no cadastro or its mobiliarioSituacao list is
        // null or empty; for example, an empty list skips both initialize calls.
        if (Objects.nonNull(solicitacao.getCadastroMobiliario()) && !EloListUtils.safeIsEmpty(solicitacao.getCadastroMobiliario().getMobiliarioSituacao())) {
            // Hibernate.initialize loads a lazy collection while a session is open, so later reads
            // do not depend on one.
            Hibernate.initialize(solicitacao.getCadastroMobiliario().getMobiliarioSituacao());
            // For each element, the situacoesMobiliarioAlvara of its situacaoMobiliario is loaded
            // too, so the nested situations are loaded as well.
            solicitacao.getCadastroMobiliario().getMobiliarioSituacao().stream().forEach(p -> Hibernate.initialize(p.getSituacaoMobiliario().getSituacoesMobiliarioAlvara()));
        }
    }

    @Override
    public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacao) {
        this.solicitacao = solicitacao;
    }

    @Override
    public void setSituacaoMobiliario(SituacaoMobiliarioAlvaraEnum situacao) {
        this.situacao = situacao;
    }

}
