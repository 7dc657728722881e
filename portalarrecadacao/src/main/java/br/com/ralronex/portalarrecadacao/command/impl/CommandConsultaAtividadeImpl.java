/*
 * Prototype-scoped command that looks up activities for a permit request through a service chosen
 * at run time. The VO must be set first. On execute, the factory picks a SrvConsultaAtividade from
 * the request held in the VO. That service receives the VO, and the result of its consultar call
 * is stored for getResposta.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandConsultaAtividade;
import br.com.ralronex.portalarrecadacao.domain.vo.ConsultaAtividadeVo;
import br.com.ralronex.portalarrecadacao.factory.SrvConsultaAtividadeFactory;
import br.com.ralronex.portalarrecadacao.service.SrvConsultaAtividade;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RetornaAtividadeResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandConsultaAtividade")
public class CommandConsultaAtividadeImpl implements CommandConsultaAtividade {

    @Autowired
    private SrvConsultaAtividadeFactory srvConsultaAtividadeFactory;
    private ConsultaAtividadeVo consultaAtividadeVo;
    private RetornaAtividadeResponse resposta;

    /**
     * The service is fetched once and used for both calls, so the VO and the consultar call reach
     * the same instance.
     */
    public void execute() throws BaseException {
        SrvConsultaAtividade srvConsultaAtividade = getSrvConsultaAtividade();
        srvConsultaAtividade.setConsultaAtividadeVo(consultaAtividadeVo);
        this.resposta = srvConsultaAtividade.consultar();
    }

    @Override
    public SrvConsultaAtividade getSrvConsultaAtividade() {
        // Each call asks the factory again using the VO's permit request, so the implementation
        // can differ per request; with no VO set this dereference throws NullPointerException.
        return srvConsultaAtividadeFactory.getConsultaAtividadeInstance(consultaAtividadeVo.getSolicitacaoAlvara());
    }

    @Override
    public void setConsultaAtividadeVo(ConsultaAtividadeVo consultaAtividadeVo) {
        this.consultaAtividadeVo = consultaAtividadeVo;
    }

    @Override
    public RetornaAtividadeResponse getResposta() {
        return resposta;
    }

}
