/*
 * Declares lookups of a professional's profession links, mostly for contadores: by cpf, by pessoa
 * id, by link id, for all contadores, or by pessoa, plus a sequence per pessoa.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.aise.ProfissionalProfissaoEntity;

import java.util.List;

public interface RepositoryProfissionalProfissao extends RepositoryDef {

    /**
     * findContadorByCpf and findContadorByPessoaId below each return a single entity rather than a
     * list.
     */
    public ProfissionalProfissaoEntity findContadorByCpf(String cpf);

    public ProfissionalProfissaoEntity findContadorByPessoaId(Long idPessoa);

    public List<ProfissionalProfissaoEntity> findAllContadores();

    public ProfissionalProfissaoEntity findById(Long idProfissaoProfissional);

    /**
     * The sequence is keyed by pessoa id, so each person's links are numbered separately.
     */
    public Long getSequenceByPessoa(Long idPessoa);

    /**
     * Takes a PessoaEntity, not an id, and returns a list.
     */
    public List<ProfissionalProfissaoEntity> findContadoresByPessoaMobiliario(PessoaEntity pessoa);

}
