/*
 * Command contract that takes one NaturezaJuridicaEntity through setNaturezaJuridicaRedeSim and
 * declares no getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.NaturezaJuridicaEntity;

public interface CommandSalvarNaturezaJuridicaRedeSim extends Command {

    public void setNaturezaJuridicaRedeSim(NaturezaJuridicaEntity naturezaJuridicaRedeSim);
}
