/*
 * Command contract that takes a url and a token and returns the arquivo as raw bytes.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;

public interface CommandVisualizarArquivoAnexo extends Command {
	public void setUrl(String url);
	public void setToken(String token);
	public byte[] getArquivo();
}
