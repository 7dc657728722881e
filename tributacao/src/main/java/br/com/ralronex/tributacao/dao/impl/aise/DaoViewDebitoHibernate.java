/*
 * Reads debt rows from the ViewDebito view for one registration, identified by tipoCadastro plus
 * cadastroGeral, and returns them as DebitoVO beans. findByFilter builds a projected
 * DetachedCriteria, and when the filter map has entries it pulls out optional emission and
 * due-date ranges, a situation flag and a list of guide codes. It hands each to a montarFiltro
 * helper, which adds a restriction only when its input is present. The helpers share nothing but
 * the criteria they extend, so their call order does not change the result. Rows are mapped by
 * alias and fetched through the inherited findByCriteriaAny.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.ViewDebito;
import br.com.ralronex.tributacao.domain.vo.CadastroGeralVoPK;
import br.com.ralronex.tributacao.domain.vo.DebitoVO;
import br.com.ralronex.tributacao.repository.RepositoryParametroGeral;
import br.com.ralronex.tributacao.repository.aise.RepositoryViewDebito;
import br.com.ralronex.type.elodate.EloDate;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.debito.DebitoUtils;
import br.com.ralronex.util.exceptions.InvalidArgument;
import br.com.ralronex.util.filter.HashMapEloFilter;
import br.com.ralronex.util.list.EloListUtils;

import java.util.List;

import javax.annotation.Resource;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Repository;

@Repository("repositoryViewDebito")
public class DaoViewDebitoHibernate extends DaoHibernate<ViewDebito, String>
		implements RepositoryViewDebito {

    /**
     * The only tipoSituacaoParcela value the situation filter can select; the number passed in the
     * filter is never compared itself.
     */
    private static final Long TIPO_SITUACAO_PARCELA_PAGA = 2L;
    
	private static final long serialVersionUID = 1L;

	/**
	 * Keys read from the filter map given to findByFilter; callers must use these exact strings or
	 * the entry is ignored.
	 */
	private static final String FILTRO_EMISSAO_INI = "emissaoIni";
	private static final String FILTRO_EMISSAO_FIM = "emissaoFim";
	private static final String FILTRO_VENCIMENTO_INI = "vencimentoIni";
	private static final String FILTRO_VENCIMENTO_FIM = "vencimentoFim";
	private static final String FILTRO_SITUACAO = "situacao";
	private static final String FITLRO_DIVIDAS = "dividas";
	
	@Resource
	private RepositoryParametroGeral repositoryParametroGeral;

	public DaoViewDebitoHibernate() {
		super(ViewDebito.class);
	}
	
	public void setRepositoryParametroGeral(RepositoryParametroGeral repositoryParametroGeral) {
		this.repositoryParametroGeral = repositoryParametroGeral;
	}

	/**
	 * Always restricts to the given registration, so an empty filter map returns every projected
	 * row for it; filters must not be null because size() is called on it.
	 */
	@Override
	public List<DebitoVO> findByFilter(CadastroGeralVoPK cadastroPK, HashMapEloFilter filters) throws InvalidArgument {
		
		// Each alias must match a DebitoVO property name for aliasToBean to fill it, e.g.
		// d.cadastroGeral lands in inscricaoMunicipal and d.dataVencimento in dataOrigem; the
		// registration number is compared as a Long.
		DetachedCriteria criteria = DetachedCriteria.forClass(ViewDebito.class, "d")
	    		.setProjection(Projections.projectionList()
	    				.add(Projections.property("d.tipoCadastro"), 		"tipoCadastro")
	    				.add(Projections.property("d.cadastroGeral"), 		"inscricaoMunicipal")
	    				.add(Projections.property("d.descricaoGuia"), 		"descricaoGuia")
	    				.add(Projections.property("d.exercicio"), 			"exercicio")
	    				.add(Projections.property("d.guiaRecolhimento"),	"guiaRecolhimentoAise")
	    				.add(Projections.property("d.subDivida"),			"subDividaAise")
	    				.add(Projections.property("d.nome"),				"nome")
	    				.add(Projections.property("d.parcela"),				"parcela")
	    				.add(Projections.property("d.situacaoLegal"),		"situacaoParcela")
	    				.add(Projections.property("d.tipoSituacaoParcela"),	"tipoSituacaoParcela")
	    				.add(Projections.property("d.descricaoSituacao"),	"descricaoSituacao")
	    				.add(Projections.property("d.situacaoSigla"),		"situacao")
	    				.add(Projections.property("d.valorReceita"),		"valorOriginal")
	    				.add(Projections.property("d.dataVencimento"),		"dataOrigem")
	    				.add(Projections.property("d.formaCorrecao"),		"idCorrecao")
	    				.add(Projections.property("d.tipoGuiaRecolhimento"),"tipoGuia")
	    				.add(Projections.property("d.dataPagamento"),"dataPagamento")
	    				.add(Projections.property("d.valorPrincipal"), 	"valorPrincipal")
	    				.add(Projections.property("d.valorDesconto"), 	"valorDesconto")
	    				.add(Projections.property("d.valorPago"), 	    "valorPago"))
	    			.add(Restrictions.eq("d.tipoCadastro", cadastroPK.getTipoCadastro()))
	    			.add(Restrictions.eq("d.cadastroGeral", cadastroPK.getInscricaoMunicipalAsLong()));
		
	    // Everything starts null so a filter the caller left out adds no restriction.
	    EloDate filtroEmissaoIni = null;
	    EloDate filtroEmissaoFim = null;
	    EloDate filtroVencimentoIni = null;
	    EloDate filtroVencimentoFim = null;
	    Number filtroSituacao = null;
	    List<Long> filtroDividas = null;
			
		if (filters.size() != 0) {
		    		
			filtroEmissaoIni = EloDateUtils.getEloDate(filters.get(FILTRO_EMISSAO_INI));
		    filtroEmissaoFim = EloDateUtils.getEloDate(filters.get(FILTRO_EMISSAO_FIM));
		    filtroVencimentoIni = EloDateUtils.getEloDate(filters.get(FILTRO_VENCIMENTO_INI));
		    filtroVencimentoFim = EloDateUtils.getEloDate(filters.get(FILTRO_VENCIMENTO_FIM));
		    // The situation entry must be a Number and the dividas entry a String, otherwise these
		    // casts throw ClassCastException.
		    filtroSituacao 		= (Number)filters.get(FILTRO_SITUACAO);
		    String dividas		= (String)filters.get(FITLRO_DIVIDAS);
		    filtroDividas = DebitoUtils.listCodigosAsLong(dividas);
	    	montarFiltroDividas(criteria, filtroDividas);
    	    montarFiltroEmissao(criteria, filtroEmissaoIni, filtroEmissaoFim);
    	    montarFiltroVencimento(criteria, filtroVencimentoIni, filtroVencimentoFim);
    	    montarFiltroSituacao(criteria, filtroSituacao);
		}		
				
		// Without this transformer the projection would yield Object[] rows instead of DebitoVO
		// instances.
		criteria.setResultTransformer(Transformers.aliasToBean(DebitoVO.class));
		return findByCriteriaAny(criteria);
	}

	/**
	 * Any value whose intValue is positive, such as 1 or 7, restricts to
	 * TIPO_SITUACAO_PARCELA_PAGA; null, zero, negatives and fractions like 0.5 (truncated to 0)
	 * leave the criteria unchanged.
	 */
	private void montarFiltroSituacao(DetachedCriteria criteria,
			Number filtroSituacao) {
		if (filtroSituacao != null && filtroSituacao.intValue() > 0){
			criteria.add(Restrictions.eq("d.tipoSituacaoParcela", TIPO_SITUACAO_PARCELA_PAGA));
		}
	}

	/**
	 * With both dates it adds an inclusive BETWEEN on dataVencimento; with only the start it
	 * matches that exact date; an end date without a start is ignored.
	 */
	private void montarFiltroVencimento(DetachedCriteria criteria,
			EloDate filtroVencimentoIni, EloDate filtroVencimentoFim) {
		if (filtroVencimentoIni != null){
			if (filtroVencimentoFim != null){
				criteria.add(Restrictions.between("d.dataVencimento", filtroVencimentoIni.toDate(), filtroVencimentoFim.toDate()));
			}else{
				criteria.add(Restrictions.eq("d.dataVencimento", filtroVencimentoIni.toDate()));
			}
		}
	}

	/**
	 * Same rules as the due-date filter, but applied to dataLancamento, a column that is not in
	 * the projection.
	 */
	private void montarFiltroEmissao(DetachedCriteria criteria,
			EloDate filtroEmissaoIni, EloDate filtroEmissaoFim) {
		if (filtroEmissaoIni != null){
			if (filtroEmissaoFim != null){
				criteria.add(Restrictions.between("d.dataLancamento", filtroEmissaoIni.toDate(), filtroEmissaoFim.toDate()));
			}else{
				criteria.add(Restrictions.eq("d.dataLancamento", filtroEmissaoIni.toDate()));
			}
		}
	}

	/**
	 * Adds an IN on guiaRecolhimento only when EloListUtils.safeIsEmpty reports the list as
	 * non-empty, so no empty IN clause is sent.
	 */
	private void montarFiltroDividas(DetachedCriteria criteria, List<Long> filtroDividas) {
		if (!EloListUtils.safeIsEmpty(filtroDividas)){
			criteria.add(Restrictions.in("d.guiaRecolhimento", filtroDividas));
		}
	}
	
}
