/*
 * Lazy, paged search over alvara requests whose filter criteria live in this object's own fields.
 * executaPesquisa first checks the filter combination with isConsultaValida. If accepted, it
 * fetches FacadeSolicitacaoAlvara from SpringContext and passes this whole object to it with the
 * page number and size. When somenteComDocumentosValidados is set, it then drops rows whose
 * documents are not all valid. A rejected combination or a BaseException yields an empty page with
 * total 0.
 */
package br.com.ralronex.portalarrecadacao.controller.dataModel;

import br.com.ralronex.domain.Page;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.StatusLaudoAlvara;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoDocumentoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.validator.CpfCnpjValidador;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.math.EloNumberUtils;
import br.com.ralronex.util.string.EloStringUtils;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.primefaces.model.SortOrder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Lombok generates accessors for every field, and equality and hash code over this class's fields
 * only, ignoring superclass state.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class SolicitacaoAlvaraDataModel extends AbstractLazyDataModel<SolicitacaoAlvaraEntity> {

    private static final long serialVersionUID = 1L;
    private static final long ZERAR_LISTA = 0L;
    private static final Logger logger = LoggerFactory.getLogger(SolicitacaoAlvaraDataModel.class);

    private Long numeroSolicitacaoFiltro;
    private String cpfCnpjFiltro;
    private Date dataInicialFiltro;
    private Date dataFinalFiltro;
    private TipoLaudoEntity tipoLaudoFiltro;
    private List<TipoLaudoEntity> tiposLaudoFiltro;
    private StatusLaudoAlvara situacaoLaudoFiltro;
    private List<StatusLaudoAlvara> situacoesLaudoFiltro;
    private Long exercicio;
    private boolean documentoNaoValidado;
    private boolean somenteComDocumentosValidados;
    private boolean buscaPendenciaRenovacao;
    private TipoInscricaoAlvaraEntity tipoInscricaoFiltro;
    private NaturezaSolicitacaoAlvaraEntity naturezaSolicitacaoFiltro;
    private String cadastroImobiliarioFiltro;
    private String processoFiscalizacao;
    private List<SituacaoDocumentoAlvaraEnum> situacoesDocumento;
    private String protocoloRedeSim;
    private boolean laudoDocumentosNaoValidadosFiltro;
    private boolean solicitacoesComAnexoNosLaudosFiltro;
    private String grauRisco;

    @Override
    public Page<SolicitacaoAlvaraEntity> executaPesquisa(int pagina, int tamanhoPagina, String campoOrdenacao, SortOrder ordenacao) {
        // When the filters are not accepted, the facade is never called and the method returns the
        // empty page at the end.
        if (isConsultaValida()) {
            try {
                // The facade is looked up from SpringContext on every search rather than held in a
                // field.
                FacadeSolicitacaoAlvara facade = SpringContext.getBean(FacadeSolicitacaoAlvara.class);
                Page<SolicitacaoAlvaraEntity> resultado = facade.carregaListaSolicitacaoAlvaraPaginado(this, pagina, tamanhoPagina);
                if (isSomenteComDocumentosValidados()) {
                    // remove da página as solicitações com documentos ainda não validados e ajusta o total
                    List<SolicitacaoAlvaraEntity> solicitacaoComDocumentosNaoValidados = Lists.newArrayList();
                    // Matches are gathered first and removed afterwards, because removing from the
                    // list while iterating it with for-each would throw
                    // ConcurrentModificationException.
                    for (SolicitacaoAlvaraEntity solicitacao : resultado.getData()) {
                        if (!solicitacao.isTodosDocumentosValidos()) {
                            solicitacaoComDocumentosNaoValidados.add(solicitacao);
                        }
                    }
                    // removeAll relies on the entity's equals, so it also removes every other
                    // element equal to a collected one.
                    resultado.getData().removeAll(solicitacaoComDocumentosNaoValidados);
                    // Only this page's removals are subtracted, also when every row on the page was
                    // removed. For example, a total of 25 with 3 rows removed here becomes 22.
                    resultado.setTotal(resultado.getTotal() - solicitacaoComDocumentosNaoValidados.size());
                }
                return resultado;
            } catch (BaseException be) {
                logger.error(be.getMessage(), be);
            }
        }
        return new Page(new ArrayList<>(), 0L);
    }

    /**
     * Decides whether the filters are specific enough to search. A non-blank cpfCnpjFiltro decides
     * alone: an invalid CPF/CNPJ gives false even if other filters are set. Otherwise any one of
     * these gives true: a request number above zero, either date, a tipoLaudoFiltro, or any
     * selected situation. With no situation, a positive exercicio, tipoInscricaoFiltro or
     * tiposLaudoFiltro gives true. After that, natureza, cadastro, protocolo or the anexo flag is
     * needed. For example, only grauRisco set gives false, because grauRisco is never checked.
     */
    private Boolean isConsultaValida() {
        if (!EloStringUtils.isEmpty(cpfCnpjFiltro)) {
            if (!new CpfCnpjValidador().validarCpfCnpj(cpfCnpjFiltro)) {
                return Boolean.FALSE;
            }
            return Boolean.TRUE;
        }

        if (EloNumberUtils.isBiggerThanZero(numeroSolicitacaoFiltro)) {
            return Boolean.TRUE;
        }
        if (dataInicialFiltro != null) {
            return Boolean.TRUE;
        }
        if (dataFinalFiltro != null) {
            return Boolean.TRUE;
        }
        if (tipoLaudoFiltro != null) {
            return Boolean.TRUE;
        }
        if (situacaoLaudoFiltro == null && EloListUtils.safeIsEmpty(situacoesLaudoFiltro)) {
            if (EloNumberUtils.isBiggerThanZero(exercicio)) {
                return Boolean.TRUE;
            }

            if (tipoInscricaoFiltro == null && EloListUtils.safeIsEmpty(tiposLaudoFiltro)) {
                if (naturezaSolicitacaoFiltro != null) {
                    return Boolean.TRUE;
                }
                if (!EloStringUtils.isEmpty(cadastroImobiliarioFiltro)) {
                    return Boolean.TRUE;
                }
                if (!EloStringUtils.isEmpty(protocoloRedeSim)) {
                    return Boolean.TRUE;
                }
                if (isSolicitacoesComAnexoNosLaudosFiltro()) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            }

            return Boolean.TRUE;
        }
        return Boolean.TRUE;
    }

    public boolean getLaudoDocumentosNaoValidadosFiltro() {
        return laudoDocumentosNaoValidadosFiltro;
    }
}
