/*
 * Query contract for BoletimMobiliarioAlvaraEntity lists. All three methods are keyed by a
 * TipoInscricaoAlvaraEntity, and none of them saves.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.BoletimMobiliarioAlvaraEntity;
import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;

import java.util.List;

public interface RepositoryBoletimMobiliarioAlvara extends RepositoryDef {

    List<BoletimMobiliarioAlvaraEntity> recuperarBoletimMobiliarioAlvara(TipoInscricaoAlvaraEntity tipoInscricaoAlvara);

    /**
     * This method and the next are named for boletins with and without a response.
     */
    List<BoletimMobiliarioAlvaraEntity> recuperarBoletinsMobiliarioAlvaraComResposta(TipoInscricaoAlvaraEntity tipoInscricaoAlvara);

    List<BoletimMobiliarioAlvaraEntity> recuperarBoletinsMobiliarioAlvaraSemResposta(TipoInscricaoAlvaraEntity tipoInscricaoAlvara);
}
