/*
 * Declares the lookups and persistence for pessoa records. Searches go by cpf/cnpj, name, birth
 * date or id, and return one entity, a list, a list of ids or a page. It also has sequence, flush,
 * refresh and save-or-update.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.domain.Page;
import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.type.elodate.EloDate;

import java.util.List;

public interface RepositoryPessoa extends RepositoryDef {

    /**
     * Returns one pessoa for the cpf/cnpj, while carregaPessoasPorCpfCnpj returns a list and
     * carregaPessoaMaisAntigaPorCpfCnpj names the oldest.
     */
    public PessoaEntity carregaPessoaPorCpfCnpj(String cnpjCpf);

    /**
     * Takes cpf/cnpj first and name second. Both are String, so a swapped call compiles. The paged
     * search below takes name first.
     */
    public PessoaEntity carregaPessoaPorCnpjCpfNome(String cnpjCpf, String nome);

    public List<PessoaEntity> carregaPessoasPorCpfCnpj(String cnpjCpf);

    public List<PessoaEntity> carregaListaPessoaPorCpfCnpjNome(String cnpjCpf, String nome);

    public Long getSequence();

    public PessoaEntity loadByUniqueKey(final Long codigo);

    /**
     * Takes the name before the cpf/cnpj, then the page size and the selected page, and returns a
     * Page rather than a list.
     */
    public Page<PessoaEntity> carregarListaPessoaPaginadoPorNomeCnpjCpf(String nome, String cpfcnpj, Integer nuMaxRegistros, Integer paginaSelecionada);

    public PessoaEntity carregaPessoaMaisAntigaPorCpfCnpj(String cnpjCpf);

    public void flush();

    public PessoaEntity refresh(PessoaEntity pessoaEntity);
    
    public PessoaEntity carregarPessoaPorCpfEDataNascimento(String cpf, EloDate dtNascimento);
    
    /**
     * Declared as the Boolean wrapper; unboxing a null into boolean would throw
     * NullPointerException.
     */
    public Boolean existemPessoasAtivasCnpjCpf(String cnpjCpf);

    /**
     * Same Long key as loadByUniqueKey. The Clone suffix marks a separate variant that returns a
     * PessoaEntity.
     */
    public PessoaEntity loadByUniqueKeyClone(final Long codigo);

    /**
     * Returns only Long ids for the same cpf/cnpj-and-name search as
     * carregaListaPessoaPorCpfCnpjNome.
     */
    public List<Long> carregaListaPessoaIDPorCpfCnpjNome(String cnpjCpf, String nome);

    public PessoaEntity saveOrUpdate(final PessoaEntity pessoa);

    public PessoaEntity carregaPessoaPorIdUnico(Long idUnico);
}
