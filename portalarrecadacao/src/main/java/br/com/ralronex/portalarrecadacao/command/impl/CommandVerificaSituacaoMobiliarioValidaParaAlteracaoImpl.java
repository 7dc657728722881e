/*
 * Turns a MobiliarioSituacaoEntity into a yes/no answer on whether it is valid for alteration, and
 * delegates the rule to SrvSolicitacaoAlvara. A caller passes the entity through
 * setMobiliarioSituacao, calls execute, and then reads isSituacaoValida. The deciding logic lives
 * in the service, not here.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaSituacaoMobiliarioValidaParaAlteracao;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;
import br.com.ralronex.tributacao.domain.aise.MobiliarioSituacaoEntity;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandVerificaSituacaoMobiliarioValidaParaAlteracao")
@Scope("prototype")
public class CommandVerificaSituacaoMobiliarioValidaParaAlteracaoImpl implements CommandVerificaSituacaoMobiliarioValidaParaAlteracao {

    private MobiliarioSituacaoEntity mobiliarioSituacao;
    /**
     * Defaults to false, so a read before execute reports the situation as not valid.
     */
    private boolean isSituacaoValida;

    @Resource
    private SrvSolicitacaoAlvara srvSolicitacaoAlvara;

    @Override
    public void execute() throws BaseException {
        isSituacaoValida = srvSolicitacaoAlvara.isSituacaoMobiliarioValidaParaAlteracao(mobiliarioSituacao);
    }

    @Override
    public boolean isSituacaoValida() {
        return isSituacaoValida;
    }

    @Override
    public void setMobiliarioSituacao(MobiliarioSituacaoEntity mobiliarioSituacao) {
        this.mobiliarioSituacao = mobiliarioSituacao;
    }
}
