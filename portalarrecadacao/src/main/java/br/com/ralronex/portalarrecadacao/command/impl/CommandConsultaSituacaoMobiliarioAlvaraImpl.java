/*
 * Prototype-scoped command that searches mobile-registry permit situations by description through
 * SrvSituacaoMobiliarioAlvara on execute. The matching list is read back through
 * getListaSituacaoMobiliarioAlvara.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandConsultaSituacaoMobiliarioAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvSituacaoMobiliarioAlvara;
import br.com.ralronex.tributacao.domain.aise.SituacaoMobiliarioAlvaraEntity;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandConsultaSituacaoMobiliarioAlvara")
@Scope("prototype")
public class CommandConsultaSituacaoMobiliarioAlvaraImpl implements CommandConsultaSituacaoMobiliarioAlvara {

    private String descricao;
    private List<SituacaoMobiliarioAlvaraEntity> listaSituacaoMobiliarioAlvara;

    @Resource
    private SrvSituacaoMobiliarioAlvara srvSituacaoMobiliarioAlvara;

    public void execute() throws BaseException {
        // The description is passed unchanged, including null; how matching works is decided by
        // the service.
        listaSituacaoMobiliarioAlvara = srvSituacaoMobiliarioAlvara.buscaSituacaoMobiliarioAlvaraPorDescricao(descricao);
    }

    @Override
    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public List<SituacaoMobiliarioAlvaraEntity> getListaSituacaoMobiliarioAlvara() {
        return listaSituacaoMobiliarioAlvara;
    }
}
