/*
 * Prototype-scoped command that queries activity configurations through SrvConfiguracaoAtividade
 * using a filter set beforehand. On execute it walks the returned list and forces loading of each
 * configuration's observations, so getListaAtividade can be read without further database access.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandConsultaConfiguracaoAtividade;
import br.com.ralronex.portalarrecadacao.service.SrvConfiguracaoAtividade;
import br.com.ralronex.tributacao.filter.FiltroConfiguracaoAtividade;
import br.com.ralronex.tributacao.interfaces.Atividade;
import br.com.ralronex.util.list.EloListUtils;

import java.util.List;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.context.annotation.Scope;

@EloCommand("commandConsultaConfiguracaoAtividade")
@Scope("prototype")
public class CommandConsultaConfiguracaoAtividadeImpl implements CommandConsultaConfiguracaoAtividade {

    private FiltroConfiguracaoAtividade filtroConfiguracaoAtividade;
    private List<Atividade> listaAtividade;

    @Resource
    private SrvConfiguracaoAtividade srvConfiguracaoAtividade;

    public void execute() throws BaseException {
        this.listaAtividade = srvConfiguracaoAtividade.consultarConfiguracaoAtividadeByFiltros(filtroConfiguracaoAtividade);

        // The loop assumes the service returns a list; a null result would throw
        // NullPointerException here.
        for (Atividade atividade : listaAtividade) {
            // Observations are initialized only when the activity has a configuration and
            // EloListUtils.safeIsEmpty does not report them empty; activities without a
            // configuration are left untouched.
            if ((atividade.getIdConfiguracaoAtividade() != null) && !EloListUtils.safeIsEmpty(atividade.getIdConfiguracaoAtividade().getObservacoes())) {
                Hibernate.initialize(atividade.getIdConfiguracaoAtividade().getObservacoes());
            }
        }
    }

    @Override
    public void setFiltroConfiguracaoAtividade(FiltroConfiguracaoAtividade filtroConfiguracaoAtividade) {
        this.filtroConfiguracaoAtividade = filtroConfiguracaoAtividade;
    }

    @Override
    public List<Atividade> getListaAtividade() {
        return listaAtividade;
    }
}
