/*
 * Prototype-scoped command that takes a CNAE activity query through its setter and, on execute,
 * hands it unchanged to SrvWebServiceGeo. The service's response is kept and read back through
 * getConsultaAtividadeResposta.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandConsultaAtividadeCnaeWS;
import br.com.ralronex.portalarrecadacao.service.SrvWebServiceGeo;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.ConsultaAtividadeEnvio;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RetornaAtividadeResponse;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandConsultaAtividadeCnaeWS")
public class CommandConsultaAtividadeCnaeWSImpl implements CommandConsultaAtividadeCnaeWS {

    @Resource
    private SrvWebServiceGeo srvWebServiceGeo;
    private ConsultaAtividadeEnvio consultaAtividadeEnvio;
    /**
     * Stays null until execute has run; each execute replaces it with the latest service response.
     */
    private RetornaAtividadeResponse retornaAtividadeResposta;

    @Override
    public void setConsultaAtividadeEnvio(ConsultaAtividadeEnvio consultaAtividadeEnvio) {
        this.consultaAtividadeEnvio = consultaAtividadeEnvio;
    }

    @Override
    public RetornaAtividadeResponse getConsultaAtividadeResposta() {
        return retornaAtividadeResposta;
    }

    public void execute() throws BaseException {
        // The query is passed as set, so a null query reaches the service as null.
        this.retornaAtividadeResposta = srvWebServiceGeo.consultaTabelaConfiguracaoCnae(this.consultaAtividadeEnvio);
    }
}
