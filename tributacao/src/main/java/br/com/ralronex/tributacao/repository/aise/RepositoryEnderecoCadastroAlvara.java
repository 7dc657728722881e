/*
 * Declares lookups of EnderecoCadastroAlvaraEntity by descricao or by codigo, each in a
 * single-entity form and a List form, plus save and remove.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.EnderecoCadastroAlvaraEntity;

import java.util.List;

public interface RepositoryEnderecoCadastroAlvara extends RepositoryDef {

  List<EnderecoCadastroAlvaraEntity> getEnderecos(String descricao);

  /**
   * Single-result counterpart of getEnderecos, taking the same descricao String.
   */
  EnderecoCadastroAlvaraEntity getEnderecoPorDescricao(final String descricao);

  EnderecoCadastroAlvaraEntity getEnderecoPorCodigo(Long codigo);

  /**
   * List counterpart of getEnderecoPorCodigo, taking the same Long codigo.
   */
  List<EnderecoCadastroAlvaraEntity> getEnderecosPorCodigo(Long codigo);

  EnderecoCadastroAlvaraEntity saveOrUpdate(EnderecoCadastroAlvaraEntity enderecoCadastroAlvara);
  
  void remove(EnderecoCadastroAlvaraEntity enderecoCadastroAlvaraEntity);

}
