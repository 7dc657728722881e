/*
 * Declares listing, saving and removing of EmpresaProfissionalEntity, with the list keyed by a
 * PessoaEntity rather than an id.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.EmpresaProfissionalEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;

import java.util.List;

public interface RepositoryEmpresaProfissional extends RepositoryDef {

  public List<EmpresaProfissionalEntity> findByPessoaEmpresa(PessoaEntity pessoaEntity);

  /**
   * Takes the entity itself, not an id, and returns nothing.
   */
  public void remove(EmpresaProfissionalEntity profissionalEntity);

  public EmpresaProfissionalEntity saveOrUpdate(EmpresaProfissionalEntity empresaProfissional);
}
