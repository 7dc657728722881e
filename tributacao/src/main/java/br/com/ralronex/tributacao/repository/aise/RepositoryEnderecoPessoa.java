/*
 * Declares reads and writes of EnderecoPessoaEntity: loads by the composite EnderecoPessoaPK, by
 * person id plus sequence, or by an idUnico, a list per PessoaEntity, a Long sequence value,
 * flush, and two separate save paths.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.EnderecoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.EnderecoPessoaPK;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.unico.rest.exception.UnicoClientException;

import java.util.List;

public interface RepositoryEnderecoPessoa extends RepositoryDef {

    public Long retornarSequenciaEnderecoPessoa(Long id);

    public void flush();

    public List<EnderecoPessoaEntity> getListaEnderecoPorPessoa(PessoaEntity pessoaEntity);

    /**
     * Needs both the person id and the sequence id to select one entity.
     */
    public EnderecoPessoaEntity findByIdPessoaIdSequencia(Long idPessoa, Long idSequencia);

    public EnderecoPessoaEntity loadByIdUnico(Long idUnico);

    public EnderecoPessoaEntity load(EnderecoPessoaPK pk);

    /**
     * Only this save path declares the checked UnicoClientException, so callers must handle it
     * here but not for saveOrUpdateHibernate below.
     */
    public EnderecoPessoaEntity saveOrUpdateUnico(EnderecoPessoaEntity enderecoPessoa) throws UnicoClientException;

    public EnderecoPessoaEntity saveOrUpdateHibernate(EnderecoPessoaEntity enderecoPessoa);
}
