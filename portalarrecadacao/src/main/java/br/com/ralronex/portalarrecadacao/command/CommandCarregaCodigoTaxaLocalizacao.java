/*
 * Command contract with no inputs that exposes a list of ModeloRespostaEntity records.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.ModeloRespostaEntity;

import java.util.List;

public interface CommandCarregaCodigoTaxaLocalizacao extends Command{

	List<ModeloRespostaEntity> getTaxasLocalizacao();
}
