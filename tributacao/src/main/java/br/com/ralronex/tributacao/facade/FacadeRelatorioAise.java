package br.com.ralronex.tributacao.facade;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.tributacao.command.CommandImprimeRelatorioUnico;
import br.com.ralronex.tributacao.domain.dto.ImprimeRelatorioDto;

/**
 * Subclasses supply the printing command. The DTO carries everything the command needs to produce
 * the report.
 */
public abstract class FacadeRelatorioAise extends Facade {

    private static final long serialVersionUID = 920860216089810465L;

    protected abstract CommandImprimeRelatorioUnico getCommandImprimeRelatorioUnico();

    /**
     * Método responsável por imprimir um relatório Unico.
     * @param imprimeRelatorioDto - Dto com os dados necessários para impressão do relatório.
     * @return {@code byte[]} - Relatorio em bytes.
     * @throws BaseException - Mensagem para o usuário.
     */
    public byte[] imprimeRelatorioUnico(ImprimeRelatorioDto imprimeRelatorioDto) throws BaseException {
        CommandImprimeRelatorioUnico command = this.getCommandImprimeRelatorioUnico();

        command.setImprimeRelatorioDto(imprimeRelatorioDto);

        this.getCommandContainer().executeCommand(command);

        // The report comes back as raw bytes from the command. This facade does not choose or
        // inspect the format.
        return command.getRelatorio();

    }

}
