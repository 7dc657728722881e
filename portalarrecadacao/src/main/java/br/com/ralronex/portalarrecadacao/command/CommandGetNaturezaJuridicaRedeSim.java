/*
 * Command contract whose input is a String set through setID, and which returns one
 * NaturezaJuridicaEntity from getNaturezaJuridica.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.NaturezaJuridicaEntity;

public interface CommandGetNaturezaJuridicaRedeSim extends Command{
public void setID(String codigo);
public NaturezaJuridicaEntity getNaturezaJuridica();
}
