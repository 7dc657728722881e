/*
 * Backs a report screen for laudos fetched through FacadeRelatorios.carregarLaudosVencidos.
 * iniciar creates a filter whose validadeFinal is preset to the current moment and loads the
 * inscription-type and laudo-type option lists from their facades. filtrar sends the filter as-is,
 * without the field validation other screens apply, and reports failures as messages.
 * imprimirRelatorio then builds the report bytes from the loaded list, and downloadRelatorio
 * streams them, so download depends on a prior print in the same flow.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroRelatorioLaudoVo;
import br.com.ralronex.portalarrecadacao.domain.vo.LaudoAlvaraVo;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.facade.FacadeParecerDoLaudo;
import br.com.ralronex.portalarrecadacao.facade.FacadeRelatorios;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.report.DataSet;
import br.com.ralronex.report.Parameter;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;
import br.com.ralronex.tributacao.enumerator.TipoLaudoEnum;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.primefaces.model.DefaultStreamedContent;
import org.primefaces.model.StreamedContent;
import org.springframework.context.annotation.Scope;

@EloController("relatorioLaudosVencidosController")
@Scope("flow")
public class RelatorioLaudosVencidosController extends EloLogger implements Serializable {

    private static final long serialVersionUID = 5092036628926259093L;

    @Resource
    private EntidadeController entidadeController;

    private List<LaudoAlvaraEntity> listaLaudos;

    private FiltroRelatorioLaudoVo filtro;

    /**
     * Holds the bytes of the last printed report; null until imprimirRelatorio succeeds.
     */
    private byte[] relatorio;

    private StringBuilder filtrosUsados;

    /**
     * Filled once in iniciar and not reloaded by filtrar or limpar.
     */
    private List<TipoInscricaoAlvaraEntity> tiposInscricao;

    private List<TipoLaudoEntity> tiposLaudo;

    public List<LaudoAlvaraEntity> getListaLaudos() {
        return listaLaudos;
    }

    public FiltroRelatorioLaudoVo getFiltro() {
        return filtro;
    }

    public void setFiltro(FiltroRelatorioLaudoVo filtro) {
        this.filtro = filtro;
    }

    public List<TipoInscricaoAlvaraEntity> getTiposInscricao() {
        return tiposInscricao;
    }

    public void setTiposInscricao(List<TipoInscricaoAlvaraEntity> tiposInscricao) {
        this.tiposInscricao = tiposInscricao;
    }

    public List<TipoLaudoEntity> getTiposLaudo() {
        return tiposLaudo;
    }

    public void setTiposLaudo(List<TipoLaudoEntity> tiposLaudo) {
        this.tiposLaudo = tiposLaudo;
    }

    /**
     * The filter must exist before the two loaders run; a BaseException from either loader
     * propagates to the caller and interrupts initialisation.
     */
    public void iniciar() throws BaseException {
        filtro = new FiltroRelatorioLaudoVo();
        // Presets the end of the validity range to now, so a search with no changes already has a
        // cutoff date.
        filtro.setValidadeFinal(new Date());
        carregarTiposInscricao();
        carregarTiposLaudo();
    }

    private void carregarTiposLaudo() throws BaseException {
        tiposLaudo = SpringContext.getBean(FacadeParecerDoLaudo.class).getListaTipoLaudo();
    }

    private void carregarTiposInscricao() throws BaseException {
        tiposInscricao = SpringContext.getBean(FacadeSolicitacaoAlvara.class).carregarMenusTipoInscricao();
    }

    /**
     * Unlike iniciar, a facade failure is caught here: it is logged and shown as an error message,
     * and listaLaudos keeps the cleared list from the first step.
     */
    public void filtrar() {
        try {
            iniciarListaLaudos();
            // Replaces the cleared list with the facade's result instead of filling it.
            listaLaudos = carregarListaLaudos(filtro);
            if (EloListUtils.safeIsEmpty(listaLaudos)) {
                ShowMessage.addInfoMessage("validacao", "Nenhum registro encontrado!");
            }
        } catch (BaseException e) {
            ShowMessage.addErrorMessage("validacao", String.format("Ocorreu uma Falha ao Filtrar os Laudos! %s", e.getMessage()));
            logger.error(e.getMessage(), e);
        }
    }

    private List<LaudoAlvaraEntity> carregarListaLaudos(FiltroRelatorioLaudoVo filtro) throws BaseException {
        return SpringContext.getBean(FacadeRelatorios.class).carregarLaudosVencidos(filtro);
    }

    /**
     * Clearing of the fields is left to the filter object itself; the result list is then emptied
     * in place.
     */
    public void limpar() {
        filtro.limpar();
        iniciarListaLaudos();
    }

    /**
     * Reuses the existing list object when there is one.
     */
    public void iniciarListaLaudos() {
        if (listaLaudos == null) {
            listaLaudos = new ArrayList<>();
        } else {
            listaLaudos.clear();
        }
    }

    public List<TipoLaudoEnum> listaTipoLaudo() {
        return Arrays.asList(TipoLaudoEnum.values());
    }

    /**
     * Prints whatever filtrar last loaded. BaseException is logged and rethrown as a generic
     * Exception; other exceptions propagate unchanged.
     */
    public void imprimirRelatorio() throws Exception {
        try {

            montarFiltrosUsados();
            DataSet dataSet = new DataSet(LaudoAlvaraVo.class);
            Map<String, Parameter> params = new HashMap<>();
            String relatorioJasper = "RelatorioLaudos.jasper";

            InputStream inputStreamBrasao = new ByteArrayInputStream(entidadeController.getEntidade().getBrasao());
            params.put("brasao", new Parameter(inputStreamBrasao));
            params.put("entidade", new Parameter(entidadeController.getEntidade().getNome()));
            params.put("filtros", new Parameter(filtrosUsados.toString()));
            params.put("nome_secretaria", new Parameter(UtilsController.getNomeSecretaria()));

            montarDataSetLaudo(dataSet);

            this.relatorio = SpringContext.getBean(FacadeRelatorios.class)
                    .imprimeRelatorio(relatorioJasper, dataSet, null, params);

        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
            throw new Exception("Falha ao imprimir o relatório.");
        }
    }

    /**
     * Maps each laudo to the report VO: the request number joined to its exercício with a slash,
     * validity, status text, type and the vistoriar flag. The vistoriadoFiscalizacao column is
     * never set here.
     */
    private void montarDataSetLaudo(DataSet dataSet) {

        for (LaudoAlvaraEntity laudo : listaLaudos) {
            LaudoAlvaraVo vo = new LaudoAlvaraVo();

            vo.setNumeroSolicitacao(laudo.getIdSolicitacaoAlvara().getNumeroSolicitacao() + "/" + laudo.getIdSolicitacaoAlvara().getExercicio());
            vo.setDataValidade(laudo.getDataValidade());
            vo.setSituacaoLaudo(laudo.getStatus().descricaoCapitalize());
            vo.setTipoLaudo(laudo.getTipoLaudo().getDescricao());
            // Only "S" maps to "Sim"; null or any other value becomes "Não".
            vo.setVistoriar("S".equals(laudo.getVistoriar()) ? "Sim" : "Não");

            dataSet.add(vo);
        }

    }

    /**
     * Requires relatorio to have been filled by imprimirRelatorio. The name uses today's date in
     * dd-MM-yyyy.
     */
    public StreamedContent downloadRelatorio() {
        InputStream stream = new ByteArrayInputStream(relatorio);
        String nomeRelatorio = "RELATORIO_LAUDO_" + EloDateUtils.toAnsiDateString(new Date(), "dd-MM-yyyy");
        return new DefaultStreamedContent(stream, "application/pdf", nomeRelatorio + ".pdf");
    }

    /**
     * Builds the summary line shown on the report, one "Label = value " entry per filled field in
     * a fixed order. Because iniciar presets validadeFinal, that entry appears unless the user
     * clears it.
     */
    private void montarFiltrosUsados() {
        filtrosUsados = new StringBuilder("Filtros: ");

        if (filtro.getSituacaoLaudo() != null) {
            filtrosUsados.append("Situação do Laudo = ").append(filtro.getSituacaoLaudo().descricaoCapitalize()).append(" ");
        }
        if (filtro.getTipoLaudo() != null) {
            filtrosUsados.append("Tipo do Laudo = ").append(filtro.getTipoLaudo().getNome()).append(" ");
        }
        if (!EloStringUtils.isEmpty(filtro.getNumeroSolicitacao())) {
            filtrosUsados.append("N° da Solicitação = ").append(filtro.getNumeroSolicitacao()).append(" ");
        }
        if (filtro.getPeriodoInicial() != null) {
            filtrosUsados.append("Período Inicial = ").append(EloDateUtils.toAnsiDateString(filtro.getPeriodoInicial(), "dd/MM/yyyy")).append(" ");
        }
        if (filtro.getPeriodoFinal() != null) {
            filtrosUsados.append("Período Final = ").append(EloDateUtils.toAnsiDateString(filtro.getPeriodoFinal(), "dd/MM/yyyy")).append(" ");
        }
        if (filtro.getValidadeInicial() != null) {
            filtrosUsados.append("Validade Inicial = ").append(EloDateUtils.toAnsiDateString(filtro.getValidadeInicial(), "dd/MM/yyyy")).append(" ");
        }
        if (filtro.getValidadeFinal() != null) {
            filtrosUsados.append("Validade Final = ").append(EloDateUtils.toAnsiDateString(filtro.getValidadeFinal(), "dd/MM/yyyy")).append(" ");
        }
    }
}
