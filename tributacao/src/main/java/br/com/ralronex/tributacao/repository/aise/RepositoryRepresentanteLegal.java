/*
 * Declares lookups and persistence for legal representatives, with reads returning either value
 * objects or entities. Unlike most repositories here, it does not extend RepositoryDef.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.tributacao.domain.aise.RepresentanteLegalEntity;
import br.com.ralronex.tributacao.domain.vo.RepresentanteLegalVo;

import java.util.List;

public interface RepositoryRepresentanteLegal {

    /**
     * Returns RepresentanteLegalVo objects, not entities, for the given cpf.
     */
    public List<RepresentanteLegalVo> findByCpfRepresentante(String cpfRepresentante);

    /**
     * Takes the cadastro id and the representative's cpf, while findByIdCadastroGeral below takes
     * the cadastro id alone.
     */
    public RepresentanteLegalVo loadRepresentanteByCadastroGeral(Long idCadastro, String cpf);
    
    public RepresentanteLegalEntity load(Long codigoRepresentanteLegal);

    public RepresentanteLegalEntity saveOrUpdate(RepresentanteLegalEntity representanteLegalEntity);
    
    /**
     * Returns entities for the cadastro id, while loadRepresentanteByCadastroGeral returns a value
     * object.
     */
    public List<RepresentanteLegalEntity> findByIdCadastroGeral(Long idCadastroGeral);

    /**
     * Removes by Long key instead of taking an entity.
     */
    public void removeByPk(Long codigo);
}
