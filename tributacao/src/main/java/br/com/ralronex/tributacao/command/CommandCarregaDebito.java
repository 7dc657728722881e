package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.DebitoEntity;

/**
 * Commando para carregar um debito elo pelo codigo
 */
public interface CommandCarregaDebito extends Command{
	
	/**
	 * The parameter is named codigo but sets the debt id.
	 */
	public void setIdDebito(Long codigo);

	public DebitoEntity getDebito();
}
