/*
 * Produces a report as a byte array. The caller sets an ImprimeRelatorioDto and calls execute,
 * which hands it to SrvImprimeRelatorioUnico.imprimeRelatorioUnico. The caller then reads the
 * bytes through getRelatorio. Any exception from the service is logged and rethrown as
 * RelatorioNaoEncontradoException.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.tributacao.command.CommandImprimeRelatorioUnico;
import br.com.ralronex.tributacao.domain.dto.ImprimeRelatorioDto;
import br.com.ralronex.tributacao.exception.RelatorioNaoEncontradoException;
import br.com.ralronex.tributacao.service.SrvImprimeRelatorioUnico;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand(value = "commandImprimeRelatorioUnico")
public class CommandImprimeRelatorioUnicoImpl extends EloLogger implements CommandImprimeRelatorioUnico {

    /**
     * Null until a call to execute succeeds.
     */
    private byte[] relatorio;

    private ImprimeRelatorioDto imprimeRelatorioDto;

    @Resource
    private SrvImprimeRelatorioUnico srvImprimeRelatorioUnico;

    @Override
    public void execute() throws RelatorioNaoEncontradoException {
        try {
            this.relatorio = this.srvImprimeRelatorioUnico.imprimeRelatorioUnico(this.imprimeRelatorioDto);
        } catch (Exception e) {
            // Any Exception from the service, checked or runtime, lands here, and its full stack
            // trace is logged before it is replaced.
            logger.error(e.getMessage(), e);
            // The new exception carries a fixed prefix followed by the original message, and the
            // original is not passed along as its cause.
            throw new RelatorioNaoEncontradoException(String.format("Falha na emissão do relatório. %s", e.getMessage()));
        }
    }

    @Override
    public void setImprimeRelatorioDto(ImprimeRelatorioDto imprimeRelatorioDto) {
        this.imprimeRelatorioDto = imprimeRelatorioDto;
    }

    @Override
    public byte[] getRelatorio() {
        return this.relatorio;
    }
}
