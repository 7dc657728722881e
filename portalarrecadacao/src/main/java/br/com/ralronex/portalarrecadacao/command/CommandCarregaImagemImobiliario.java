/*
 * Declares a command that takes a VisualizarLoteEnvio request object and returns raw image bytes
 * from retornarImagemImobiliario.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.VisualizarLoteEnvio;

public interface CommandCarregaImagemImobiliario extends Command{

	byte[] retornarImagemImobiliario();

	void setVisualizarLoteEnvio(VisualizarLoteEnvio visualizarLoteEnvio);
}
