/*
 * Runs one activity lookup as a command: the caller sets the query value object, calls execute,
 * which passes it to the injected SrvSolicitacaoAlvara, then reads the resulting Atividade.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandConsultaAtividadePorCodigo;
import br.com.ralronex.portalarrecadacao.domain.vo.ConsultaAtividadeVo;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;
import br.com.ralronex.tributacao.interfaces.Atividade;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * Prototype scope gives a new instance each time the bean is requested, so the query and result
 * fields belong to one lookup.
 */
@EloCommand("commandConsultaAtividadePorCodigo")
@Scope("prototype")
public class CommandConsultaAtividadePorCodigoImpl implements CommandConsultaAtividadePorCodigo {

    private ConsultaAtividadeVo consultaAtividadeVo;
    private Atividade atividade;

    @Resource
    private SrvSolicitacaoAlvara srvSolicitacaoAlvara;

    /**
     * getAtividade returns null until this has run.
     */
    public void execute() throws BaseException {
        // Passes the value object as set; if setConsultaAtividadeVo was never called, the service
        // receives null.
        this.atividade = this.srvSolicitacaoAlvara.consultaAtividadePorCodigo(consultaAtividadeVo);
    }

    @Override
    public void setConsultaAtividadeVo(ConsultaAtividadeVo consultaAtividadeVo) {
        this.consultaAtividadeVo = consultaAtividadeVo;
    }

    @Override
    public Atividade getAtividade() {
        return atividade;
    }

}
