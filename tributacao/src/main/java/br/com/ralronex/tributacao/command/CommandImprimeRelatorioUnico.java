/*
 * Command contract that takes an ImprimeRelatorioDto and exposes its result as a raw byte array
 * from getRelatorio.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.dto.ImprimeRelatorioDto;

public interface CommandImprimeRelatorioUnico extends Command {
    void setImprimeRelatorioDto(ImprimeRelatorioDto imprimeRelatorioDto);

    byte[] getRelatorio();
}
