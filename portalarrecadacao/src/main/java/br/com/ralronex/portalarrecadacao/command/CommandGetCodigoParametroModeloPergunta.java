/*
 * Takes a ParametroPerguntaAlvaraEnum value and returns a boxed Long from getCodigo, a type that
 * allows null.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroPerguntaAlvaraEnum;

public interface CommandGetCodigoParametroModeloPergunta extends Command{
	
	public void setParametro(ParametroPerguntaAlvaraEnum parametro);
	
	public Long getCodigo();

}
