/*
 * Command contract that takes a TipoInscricaoAlvaraEntity through its setter and exposes a list of
 * TipoDocTipoInscricaoAlvaraEntity through getTiposDocumento. The setter is its only declared
 * input and the getter its only output.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.TipoDocTipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;

import java.util.List;

public interface CommandCarregaTiposDocumentoPorTipoInscricao extends Command {

    void setTipoInscricao(TipoInscricaoAlvaraEntity tipoInscricao);

    List<TipoDocTipoInscricaoAlvaraEntity> getTiposDocumento();
}
