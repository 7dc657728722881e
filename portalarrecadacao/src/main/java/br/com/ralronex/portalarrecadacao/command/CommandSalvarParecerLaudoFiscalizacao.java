/*
 * Command contract whose input and output types differ: it takes a
 * ProcessoFiscalizacaoAndamentoLaudoDTO from the REST DTO package and exposes an
 * AndamentoLaudoAlvaraEntity through its getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.AndamentoLaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.rest.dto.ProcessoFiscalizacaoAndamentoLaudoDTO;

public interface CommandSalvarParecerLaudoFiscalizacao extends Command {

    public void setProcessoFiscalizacaoAndamentoLaudoDTO(ProcessoFiscalizacaoAndamentoLaudoDTO processoFiscalizacaoAndamentoLaudoDTO);

    public AndamentoLaudoAlvaraEntity getAndamentoLaudoAlvaraEntity();

}
