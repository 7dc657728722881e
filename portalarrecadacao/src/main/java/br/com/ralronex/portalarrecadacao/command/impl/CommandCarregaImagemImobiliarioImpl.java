/*
 * A prototype-scoped command that fetches image bytes through SrvWebServiceGeo.visualizarLote.
 * Callers set the VisualizarLoteEnvio request, call execute, and read the bytes from
 * retornarImagemImobiliario.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaImagemImobiliario;
import br.com.ralronex.portalarrecadacao.service.SrvWebServiceGeo;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.VisualizarLoteEnvio;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.VisualizarLoteResposta;

import javax.annotation.Resource;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.Scope;

@Scope(value = BeanDefinition.SCOPE_PROTOTYPE)
@EloCommand(value="commandCarregaImagemImobiliario")
public class CommandCarregaImagemImobiliarioImpl implements CommandCarregaImagemImobiliario {

    @Resource
    private SrvWebServiceGeo srvWebServiceGeo;
    private byte[] imagem;
    private VisualizarLoteEnvio visualizarLoteEnvio;

    /**
     * Sends the stored request, unwraps RespostaWSVisualizar and keeps only its image bytes. The
     * rest of the response is dropped.
     */
    public void execute() throws BaseException {
        VisualizarLoteResposta resposta = srvWebServiceGeo.visualizarLote(visualizarLoteEnvio);
        imagem = resposta.getRespostaWSVisualizar().getImagem();
    }

    /**
     * Returns the stored array reference itself, not a copy. It is null before execute runs.
     */
    @Override
    public byte[] retornarImagemImobiliario() {
        return imagem;
    }


    @Override
    public void setVisualizarLoteEnvio(VisualizarLoteEnvio visualizarLoteEnvio) {
        this.visualizarLoteEnvio = visualizarLoteEnvio;
    }
}
