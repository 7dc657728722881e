package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.BoletimAtividadeEntity;

/**
 * Only saveOrUpdate is declared beyond what RepositoryDef provides.
 */
public interface RepositoryBoletimAtividade extends RepositoryDef {

    /**
     * Salva ou atualiza um boletim atividade
     * 
     * @param boletimAtividade
     * @return
     */
    public BoletimAtividadeEntity saveOrUpdate(
            BoletimAtividadeEntity boletimAtividade);

}
