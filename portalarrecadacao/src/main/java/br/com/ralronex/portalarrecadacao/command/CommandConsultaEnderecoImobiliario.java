/*
 * Command contract that takes an inscricaoImobiliaria String and exposes one
 * ConsultaEnderecoImobiliario object as its result.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.integration.dto.ws30.ConsultaEnderecoImobiliario;

public interface CommandConsultaEnderecoImobiliario extends Command {
	
	public void setInscricaoImobiliaria(String inscricaoImobiliaria);
	
	public ConsultaEnderecoImobiliario getEndereco();
	
}
