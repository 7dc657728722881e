/*
 * Declares the data access for a mobiliario's MEI activity records: a standalone Long sequence
 * getter and a list query keyed by the mobiliario code.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioAtividadeMeiEntity;

import java.util.List;

public interface RepositoryMobiliarioAtividadeMei extends RepositoryDef {
    public Long getSequence();

    public List<CadastroMobiliarioAtividadeMeiEntity> carregarListaMobiliarioAtividadeMei(Long codigoMobiliario);
}
