/*
 * Declares a Command that takes a sigla string and returns one TipoInscricaoAlvaraEntity, not a
 * list, from getTipoInscricaoAlvara.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;

public interface CommandCarregaTipoInscricaoBySigla extends Command  {
	
	public void setSigla(String sigla);
	
	public TipoInscricaoAlvaraEntity getTipoInscricaoAlvara();

}
