/*
 * Prototype-scoped command that loads the requirements linked to an activity configuration set
 * beforehand. It does this through SrvExigencia on execute and exposes the resulting list through
 * getExigencias.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandConsultaExigenciaPorConfiguracaoAtividade;
import br.com.ralronex.portalarrecadacao.domain.ExigenciaEntity;
import br.com.ralronex.portalarrecadacao.service.SrvExigencia;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandConsultaExigenciaPorConfiguracaoAtividade")
@Scope("prototype")
public class CommandConsultaExigenciaPorConfiguracaoAtividadeImpl implements CommandConsultaExigenciaPorConfiguracaoAtividade {

    private ConfiguracaoAtividadeEntity configuracaoAtividade;
    private List<ExigenciaEntity> exigencias;

    @Resource
    private SrvExigencia srvExigencia;

    public void execute() throws BaseException {
        // The configuration is passed as set; the list stays null until execute runs, and each run
        // replaces it.
        exigencias = srvExigencia.consultarExigenciasPorConfiguracaoAtividade(configuracaoAtividade);
    }

    @Override
    public void setConfiguracaoAtividade(ConfiguracaoAtividadeEntity configuracaoAtividadeEntity) {
        this.configuracaoAtividade = configuracaoAtividadeEntity;
    }

    @Override
    public List<ExigenciaEntity> getExigencias() {
        return exigencias;
    }
}
