package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.domain.Page;
import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.ReceitaEntity;
import br.com.ralronex.tributacao.domain.aise.ReceitaPK;
import br.com.ralronex.util.filter.HashMapEloFilter;

import java.util.List;

public interface RepositoryReceita extends RepositoryDef {

	public ReceitaEntity carregaReceitaAlvara(Long entidade, Long exercicio);

	public List<ReceitaEntity> carregaListaReceita(Long entidade, Long exercicio, String receita,
			List<String> receitas);

	public ReceitaEntity load(ReceitaPK receitaPK);

	public Page<ReceitaEntity> filtrar(HashMapEloFilter filtros, Integer numeroPagina, Integer tamanhoPagina);

	public ReceitaEntity busca(Long entidade, Long exercicio, String receita);
    /**
     * Has no public modifier, but interface methods are implicitly public. Takes the same
     * entidade and exercicio as busca above, then the receita's apelido.
     */
    ReceitaEntity buscaPor(Long entidade, Long exercicio, String apelido);

    public Page<ReceitaEntity> filtrarPorCampos(List<String> camposFiltro, List<Object> valoresFiltro, Integer numeroPagina, Integer tamanhoPagina);

}
