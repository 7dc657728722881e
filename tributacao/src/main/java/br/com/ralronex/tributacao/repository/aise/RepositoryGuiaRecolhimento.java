/*
 * Declares queries over GuiaRecolhimentoEntity: loads by composite key or divida id, lookups by
 * exercicio and guia code, paged filtering through a HashMapEloFilter or through field and value
 * lists, an unpaged field filter, a GuiaRecolhimentoReceitaFiltro search, and a DividaVo
 * projection.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.domain.Page;
import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoEntity;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoPK;
import br.com.ralronex.tributacao.domain.vo.DividaVo;
import br.com.ralronex.tributacao.filter.GuiaRecolhimentoReceitaFiltro;
import br.com.ralronex.util.filter.HashMapEloFilter;

import java.util.List;

public interface RepositoryGuiaRecolhimento extends RepositoryDef {

    /**
     * Overloaded. With entidade and exercicio it returns one entity, and the
     * EntidadeTributacaoEntity form below returns a List.
     */
    GuiaRecolhimentoEntity getGuiasRecolhimentoAlvaraOnline(final Long entidade, final Long exercicio);

    /**
     * Takes four keys, namely entidade, exercicio, guia code and its descricao, and returns a
     * List.
     */
    List<GuiaRecolhimentoEntity> carregaListaGuiaRecolhimento(Long entidade, Long exercicio, Long codigoGuiaRecolhimento,
                                                              String descricaoGuiaRecolhimento);

    /**
     * These three Taxa lookups each take only exercicio, with no entidade.
     */
    GuiaRecolhimentoEntity carregaGuiaRecolhimentoTaxaMobiliaria(Long exercicio);

    GuiaRecolhimentoEntity carregaGuiaRecolhimentoTaxaISSQN(Long exercicio);

    GuiaRecolhimentoEntity carregaGuiaRecolhimentoTaxaLaudo(Long exercicio);

    /**
     * Unlike the three Taxa lookups above, it also takes the guia code beside exercicio.
     */
    GuiaRecolhimentoEntity carregaGuiaRecolhimentoPorCodigo(Long exercicio, Long guia);

    GuiaRecolhimentoEntity load(GuiaRecolhimentoPK pk);

    /**
     * Keyed by a divida id instead of the composite GuiaRecolhimentoPK used by load.
     */
    GuiaRecolhimentoEntity loadByIdDivida(Long idDivida);

    Page<GuiaRecolhimentoEntity> filtrar(HashMapEloFilter filter, Integer page, Integer max);

    /**
     * Takes the same two-list input as filtrarPorCampos below, but returns a Page bounded by page
     * and max instead of a full List.
     */
    public Page<GuiaRecolhimentoEntity> filtrarPorCampo(List<String> campos, List<Object> valores, Integer page, Integer max);

    List<GuiaRecolhimentoEntity> filtrarPorCampos(List<String> campos, List<Object> valores);

    /**
     * Takes a single GuiaRecolhimentoReceitaFiltro object instead of separate key arguments.
     */
    List<GuiaRecolhimentoEntity> carregarGuiasRecolhimento(GuiaRecolhimentoReceitaFiltro filtro);

	/**
	 * Takes selecionados as a String and returns DividaVo rather than entities.
	 */
	List<DividaVo> findAllVo(String selecionados);

	public List<GuiaRecolhimentoEntity> getGuiasRecolhimentoAlvaraOnline(
			EntidadeTributacaoEntity entidadeTributacaoEntity);
}
