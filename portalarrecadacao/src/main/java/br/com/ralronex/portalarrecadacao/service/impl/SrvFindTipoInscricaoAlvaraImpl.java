/*
 * Picks the alvará registration type for a company from its enquadramento code and its activities,
 * unit types and forms of acting. The service-provider type is the starting candidate: it is
 * looked up by acronym "P", or "MP" when the enquadramento's sigla is "M". The candidate is kept
 * only if all of these hold: it has an active natureza, no activity is exercised at the address,
 * every unit type and form of acting is listed in its alvará parameter, and every CNAE passes the
 * PJ or MEI provider check that fits the type. Otherwise the type whose acronym equals the
 * enquadramento's own sigla is returned.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoTipoInscricaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.enumerator.EnquadramentoEmpresaEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.filter.NaturezaSolicitacaoTipoInscricaoFilter;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Atividades;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.FormasAtuacao;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.TipoUnidade;
import br.com.ralronex.portalarrecadacao.repository.RepositoryTipoInscricaoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvNaturezaSolicitacaoTipoInscricao;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraPrestadorServico;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryAtividadeMei;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * Prototype scope means the container builds a new instance each time the bean is requested.
 */
@EloService("srvFindTipoInscricaoAlvara")
@Scope("prototype")
public class SrvFindTipoInscricaoAlvaraImpl {
    
    @Resource
    private RepositoryTipoInscricaoAlvara repositoryTipoInscricao;
    
    @Resource
    private SrvNaturezaSolicitacaoTipoInscricao srvNaturezaSolicitacaoTipoInscricao;
    
    @Resource
    private RepositoryAtividadeMei repositoryAtividadeMei;
    
    /**
     * The provider-service bean is looked up from the Spring context on every call rather than
     * held in a field.
     */
    private SrvSolicitacaoAlvaraPrestadorServico getSrvSolicitacaoAlvaraPrestadorServico() {
        return SpringContext.getBean(SrvSolicitacaoAlvaraPrestadorServico.class);
    }

    /**
     * Worked example: a code whose sigla is "M" makes "MP" the candidate. If one activity reports
     * is_exerce_no_endereco true, the method returns the type with sigla "M".
     */
    public TipoInscricaoAlvaraEntity findTipoInscricaoAlvara(int co_enquadramento, List<Atividades> atividades, List<TipoUnidade> tiposUnidades, List<FormasAtuacao> formasAtuacao) throws BaseException {
        TipoInscricaoAlvaraEntity tipoInscricaoAlvaraPrestador = repositoryTipoInscricao.getTipoInscricaoBySigla("P");
        
        if("M".equals(EnquadramentoEmpresaEnum.fromCodigo(co_enquadramento).getSigla())) {
        	tipoInscricaoAlvaraPrestador = repositoryTipoInscricao.getTipoInscricaoBySigla("MP");
        }
        
        // The checks are joined by OR and short-circuit. The first failing check selects the
        // fallback, and later checks, which query parameters and repositories, are not run. A
        // candidate that is neither PJ-provider nor MEI-provider always falls back.
        if(!(isTipoInscricaoAlvaraAtivo(tipoInscricaoAlvaraPrestador))
                || (isExerceAtividadeNoEndereco(atividades)) 
                || !(verifyTipoUnidadePrestadorServico(tiposUnidades)) 
                || !(verifyFormasAtuacaoPrestadorServico(formasAtuacao))
                || !((tipoInscricaoAlvaraPrestador.isPJPrestador()
                            && isTodosCnaePrestador(atividades))
                        || (tipoInscricaoAlvaraPrestador.isMeiPrestador()
                                && isTodosAtividadeMeiPrestador(atividades)))) {
            return getTipoInscricaoEnquadramento(co_enquadramento);
        }
        
        return tipoInscricaoAlvaraPrestador;
    }

    /**
     * The type counts as active when at least one natureza linked to it is active. An empty list
     * gives false, because anyMatch on an empty stream is false.
     */
    private Boolean isTipoInscricaoAlvaraAtivo(TipoInscricaoAlvaraEntity tipoInscricaoAlvara) { 
        NaturezaSolicitacaoTipoInscricaoFilter filter = new NaturezaSolicitacaoTipoInscricaoFilter.BuilderNaturezaSolicitacaoTipoInscricaoFilter().tipoInscricao(tipoInscricaoAlvara).build();
        List<NaturezaSolicitacaoTipoInscricaoAlvaraEntity> naturezaSolicitacaoTipoInscricaoAlvaraList = srvNaturezaSolicitacaoTipoInscricao.carregarNaturezasSolicitacaoTipoInscricaoByFilter(filter);
        
        return naturezaSolicitacaoTipoInscricaoAlvaraList.stream().anyMatch(naturezaSolTipoInscAlvaraEntity -> naturezaSolTipoInscAlvaraEntity.isAtivo());  
    }
    
    /**
     * The parameter value is split on commas, and a null value becomes an empty array. Each unit's
     * co_tipo_unidade must equal one piece exactly, with no trimming. Example: with the parameter
     * "1,3", units 1 and 3 give true, while units 1 and 2 give false. A null or empty unit list
     * gives false.
     */
    private boolean verifyTipoUnidadePrestadorServico(List<TipoUnidade> tiposUnidade) throws BaseException {
        final String[] tiposUnidadeParam = Optional.ofNullable(this.getSrvSolicitacaoAlvaraPrestadorServico()
                .getParametroAlvaraNaoTrataValorNull(ParametroAlvaraEnum.TIPO_UNIDADE_PRESTADOR_SERVICO).getValor())
                .map(tipoUnidade -> tipoUnidade.split(",")).orElse(new String[]{});
        
        return !EloListUtils.safeIsEmpty(tiposUnidade)
                ? tiposUnidade.stream()
                    .allMatch(tipoUnidade -> Arrays.stream(tiposUnidadeParam)
                    .anyMatch(param -> param.equals(String.valueOf(tipoUnidade.getCo_tipo_unidade()))))
                : Boolean.FALSE.booleanValue();
    }
    
    /**
     * Same matching as the unit-type check, here against FORMAS_ATUACAO_PRESTADOR_SERVICO and each
     * co_forma_atuacao. An empty or null list also gives false.
     */
    private boolean verifyFormasAtuacaoPrestadorServico(List<FormasAtuacao> formasAtuacoes) throws BaseException {
        final String[] formasAtuacaoParam = Optional.ofNullable(this.getSrvSolicitacaoAlvaraPrestadorServico()
                .getParametroAlvaraNaoTrataValorNull(ParametroAlvaraEnum.FORMAS_ATUACAO_PRESTADOR_SERVICO).getValor())
                .map(formaAtuacao -> formaAtuacao.split(",")).orElse(new String[]{});
        
        return !EloListUtils.safeIsEmpty(formasAtuacoes)
                ? formasAtuacoes.stream()
                    .allMatch(formas -> Arrays.stream(formasAtuacaoParam)
                    .anyMatch(param -> param.equals(String.valueOf(formas.getCo_forma_atuacao()))))
                : Boolean.FALSE.booleanValue();
    }
    
    /**
     * Each co_cnae is passed through somenteNumeros, and the whole list is then judged in one call
     * by the provider service.
     */
    private boolean isTodosCnaePrestador(List<Atividades> atividades) {
        List<String> codigosCnae = atividades.stream()
                .map(atividadeItem -> EloStringUtils.somenteNumeros(atividadeItem.getCo_cnae()))
                .collect(Collectors.toList());
        return this.getSrvSolicitacaoAlvaraPrestadorServico().verificaCnaePrestadorServico(codigosCnae);
    }
    
    /**
     * Same CNAE normalisation as the PJ check, but the list is judged by the MEI activity
     * repository.
     */
    private boolean isTodosAtividadeMeiPrestador(List<Atividades> atividades) {
        List<String> codigosCnae = atividades.stream()
                .map(atividadeItem -> EloStringUtils.somenteNumeros(atividadeItem.getCo_cnae()))
                .collect(Collectors.toList());
        return repositoryAtividadeMei.isCnaesPermitidoParaMeiPrestador(codigosCnae);
    }
    
    private TipoInscricaoAlvaraEntity getTipoInscricaoEnquadramento(int enquadramento) {
        return repositoryTipoInscricao.getTipoInscricaoBySigla(EnquadramentoEmpresaEnum.fromCodigo(enquadramento).getSigla());
    }

    /**
     * True when any activity is exercised at the address. An empty list gives false.
     */
    private boolean isExerceAtividadeNoEndereco(List<Atividades> atividades) {
        return atividades.stream().anyMatch(p -> p.isIs_exerce_no_endereco() == Boolean.TRUE.booleanValue());
    }
}
