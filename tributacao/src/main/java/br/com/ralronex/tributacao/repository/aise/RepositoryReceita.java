package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.domain.Page;
import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.ReceitaEntity;
import br.com.ralronex.tributacao.domain.aise.ReceitaPK;
import br.com.ralronex.util.filter.HashMapEloFilter;

import java.util.List;

public interface RepositoryReceita extends RepositoryDef {

	public ReceitaEntity carregaReceitaAlvara(Long codigoAlvara, Long codigoExercicio);

	public List<ReceitaEntity> carregaListaReceita(Long codigoAlvara, Long codigoExercicio, String tipoReceita,
			List<String> percAliquota);

	public ReceitaEntity load(ReceitaPK receitaPK);

	public Page<ReceitaEntity> filtrar(HashMapEloFilter filtros, Integer nuMaxRegistros, Integer paginaSelecionada);

	public ReceitaEntity busca(Long codigoAlvara, Long codigoExercicio, String tipo);
    /**
     * Has no public modifier, but interface methods are implicitly public. Takes the same
     * parameters as busca above.
     */
    ReceitaEntity buscaPor(Long codigoAlvara, Long codigoExercicio, String tipo);

    public Page<ReceitaEntity> filtrarPorCampos(List<String> campos, List<Object> valores, Integer nuMaxRegistros, Integer paginaSelecionada);

}
