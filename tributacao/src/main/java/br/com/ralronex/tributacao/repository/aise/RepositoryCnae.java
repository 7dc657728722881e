/*
 * Declares queries for CNAE activity codes: by register key, by description, by a single code or
 * by lists of codes, and by an activity configuration filter. It also declares a paged filter,
 * save, load by Long key and a full listing.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.domain.Page;
import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;
import br.com.ralronex.tributacao.filter.FiltroConfiguracaoAtividade;
import br.com.ralronex.tributacao.interfaces.Atividade;
import br.com.ralronex.util.filter.HashMapEloFilter;

import java.util.List;

public interface RepositoryCnae extends RepositoryDef
{
	/**
	 * This method and the next take the same register key; the next one returns the CNAEs listed
	 * as not permitted for that register.
	 */
	List<CnaeEntity> carregaListaAtividadesCnae(CadastroGeralAisePK cadastroGeralPK);
	List<CnaeEntity> carregaListaCnaesNaoPermitidos(CadastroGeralAisePK cadastroGeralPK);
	List<CnaeEntity> carregaListaCnaePorDescricao(String nome);
	/**
	 * The CNAE code to check is passed as a String.
	 */
	boolean verificarCnaeNaConfiguracao(CadastroGeralAisePK id, String codigoCnae);
	CnaeEntity consultaCnaePorCodigo(String codigo);
	List<CnaeEntity> findAllUnlimited();
	CnaeEntity saveOrUpdate(CnaeEntity objeto);
	Page<CnaeEntity> filtrar(HashMapEloFilter hashMap, Integer pageNumber, Integer pageSize);
	CnaeEntity load(Long chave);
	/**
	 * There are two ways to fetch several CNAEs at once: from Atividade objects here, or from
	 * plain code strings in the next method.
	 */
	List<CnaeEntity> carregarCnaesPorCodigos(List<Atividade> cnaes);
	List<CnaeEntity> carregarCnaesPorCodigosCnaes(List<String> codigos);
	List<CnaeEntity> consultarCnaePorFiltroConfiguracaoAtividade(FiltroConfiguracaoAtividade filtro);
}
