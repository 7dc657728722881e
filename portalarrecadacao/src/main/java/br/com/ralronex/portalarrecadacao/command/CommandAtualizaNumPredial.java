/*
 * Transactional command contract that takes an AtualizaNumPredialEnvio from the geo OXM package
 * and a CadastroImobiliarioEntity. It declares no result getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.AtualizaNumPredialEnvio;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;

public interface CommandAtualizaNumPredial extends CommandTransactional{

    void setEnvio(AtualizaNumPredialEnvio envio);

    void setCadastroImobiliario(CadastroImobiliarioEntity cadastroImobiliario);

}
