package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.DebitoEntity;

/**
 * Commando para carregar um debito elo pelo codigo
 */
public interface CommandCarregaDebito extends Command{
	
	public void setIdDebito(Long idDebito);

	public DebitoEntity getDebito();
}
