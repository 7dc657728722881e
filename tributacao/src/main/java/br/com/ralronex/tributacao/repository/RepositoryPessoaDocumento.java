package br.com.ralronex.tributacao.repository;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.PessoaDocumentoEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;

import java.util.List;

/**
 * saveOrUpdate merges, so keep using the returned instance rather than the argument. The maximum
 * sequence comes back as a Long wrapper, so handle a pessoa with no documents yet.
 */
public interface RepositoryPessoaDocumento extends RepositoryDef {

    /**
     * Faz o merge da entidade junto à base de dados.
     * @param pessoaDocumento {@link PessoaDocumentoEntity} a ser incluida ou
     * atualizada.
     * @return {@link PessoaDocumentoEntity}
     */
    public PessoaDocumentoEntity saveOrUpdate(
            PessoaDocumentoEntity pessoaDocumento);

    /**
     * Retorna a maior sequencia por pessoa para documentos.
     * @param pessoa {@link PessoaEntity}
     * @return {@link Long}
     */
    public Long maxPessoaDocumentoByPessoa(PessoaEntity pessoa);

    /**
     * Retorna todos arquivos enviados por uma pessoa.
     * @param pessoa {@link PessoaEntity}
     * @return {@link List} de {@link PessoaDocumentoEntity}
     */
    public List<PessoaDocumentoEntity> findArquivosEnviadosByPessoa(
            PessoaEntity pessoa);

    /**
     * Carrega {@link PessoaDocumentoEntity} atráves do <code>id</code> do
     * documento.
     * @param idUnico
     * @return
     */
    public PessoaDocumentoEntity loadByIdUnico(Long idUnico);

}
