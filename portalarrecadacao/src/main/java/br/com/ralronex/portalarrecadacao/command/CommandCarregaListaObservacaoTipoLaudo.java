/*
 * Declares a transactional command, extending CommandTransactional rather than Command, that takes
 * a TipoLaudoEntity and an exibirNoAlvara string as inputs and returns a list of
 * ObservacaoTipoLaudoEntity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.ObservacaoTipoLaudoEntity;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;

import java.util.List;

public interface CommandCarregaListaObservacaoTipoLaudo extends CommandTransactional {

	public void setTipoLaudo(TipoLaudoEntity tipoLaudo);

	public void setExibirNoAlvara(String exibirNoAlvara);

	public List<ObservacaoTipoLaudoEntity> getObservacoesTipoLaudo();

}
