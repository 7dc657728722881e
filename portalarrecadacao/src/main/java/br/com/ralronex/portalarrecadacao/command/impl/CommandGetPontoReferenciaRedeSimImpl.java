/*
 * Asks SrvSolicitacaoAlvaraRedeSim for a ponto de referência string derived from a list of
 * Atividades. Callers set the activities, call execute, then read the string.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandGetPontoReferenciaRedeSim;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Atividades;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraRedeSim;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * Prototype scope keeps each caller's activity list and result on its own instance.
 */
@EloCommand(value = "commandGetPontoReferenciaRedeSim")
@Scope("prototype")
public class CommandGetPontoReferenciaRedeSimImpl implements CommandGetPontoReferenciaRedeSim {

    private String pontoReferencia;
    private List<Atividades> atividades;

    @Resource
    private SrvSolicitacaoAlvaraRedeSim srvSolicitacaoAlvaraRedeSim;

    public void execute() throws BaseException {
        // The list is passed by reference to the service. getPontoReferencia returns null until
        // this line has run.
        pontoReferencia = srvSolicitacaoAlvaraRedeSim.getPontoReferencia(atividades);
    }

    @Override
    public void setAtividades(List<Atividades> atividades) {
        this.atividades = atividades;
    }

    @Override
    public String getPontoReferencia() {
        return pontoReferencia;
    }

}
