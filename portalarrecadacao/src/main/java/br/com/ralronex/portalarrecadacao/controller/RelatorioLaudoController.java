/*
 * Backs a report screen for laudos: iniciar creates an empty filter, filtrar validates it and
 * loads matching laudos from FacadeRelatorios into listaLaudos, and imprimirRelatorio turns that
 * list plus a text summary of the filter into report bytes held in relatorio. downloadRelatorio
 * streams those bytes as a PDF, so it depends on imprimirRelatorio having run earlier in the same
 * flow. carregarAndamento loads the progress entries of one chosen laudo. Validation problems and
 * empty results are shown as messages under the "validacao" key rather than thrown.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.AndamentoLaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.StatusLaudoAlvara;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroRelatorioLaudoVo;
import br.com.ralronex.portalarrecadacao.domain.vo.LaudoAlvaraVo;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.facade.FacadeParecerDoLaudo;
import br.com.ralronex.portalarrecadacao.facade.FacadeRelatorios;
import br.com.ralronex.report.DataSet;
import br.com.ralronex.report.Parameter;
import br.com.ralronex.spring.SpringContext;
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

@EloController("relatorioLaudoController")
@Scope("flow")
public class RelatorioLaudoController extends EloLogger implements Serializable {

    private static final long serialVersionUID = 7809900820490092087L;

    @Resource
    private EntidadeController entidadeController;

    private List<LaudoAlvaraEntity> listaLaudos;

    /**
     * Starts as an empty list so getAndamentos has something to return before any laudo is
     * selected.
     */
    private List<AndamentoLaudoAlvaraEntity> andamentos = new ArrayList<>();

    private FiltroRelatorioLaudoVo filtro;

    /**
     * Output of the last imprimirRelatorio call; null until then.
     */
    private byte[] relatorio;

    /**
     * Rebuilt from scratch on every print, so it always reflects the filter as it was at print
     * time.
     */
    private StringBuilder filtrosUsados;

    /**
     * Largest span in days that isPeriodoEntreDatasValido accepts for either date range; the error
     * message there repeats the number as literal text.
     */
    private final int DIAS_MAXIMO_PERIODO = 60;

    private LaudoAlvaraEntity laudoSelecionado;

    public List<LaudoAlvaraEntity> getListaLaudos() {
        return listaLaudos;
    }

    public FiltroRelatorioLaudoVo getFiltro() {
        return filtro;
    }

    public void setFiltro(FiltroRelatorioLaudoVo filtro) {
        this.filtro = filtro;
    }

    public void iniciar() throws BaseException {
        filtro = new FiltroRelatorioLaudoVo();
    }

    public List<AndamentoLaudoAlvaraEntity> getAndamentos() {
        return andamentos;
    }

    public LaudoAlvaraEntity getLaudoSelecionado() {
        return laudoSelecionado;
    }

    /**
     * The list is emptied before validation, so a rejected filter leaves an empty table instead of
     * the previous results. When the filter is valid, the list is replaced by the one the facade
     * returns.
     */
    public void filtrar() throws BaseException {
        iniciarListaLaudos();
        if (validarCampos()) {
            listaLaudos = carregarListaLaudos(filtro);
            if (EloListUtils.safeIsEmpty(listaLaudos)) {
                ShowMessage.addInfoMessage("validacao", "Nenhum registro encontrado!");
            }
        }
    }

    private List<LaudoAlvaraEntity> carregarListaLaudos(FiltroRelatorioLaudoVo filtro) throws BaseException {
        return SpringContext.getBean(FacadeRelatorios.class).carregarListaLaudos(filtro);
    }

    /**
     * Needs iniciar to have created filtro. Text fields are reset to empty strings and the dates
     * and selections to null, which leaves validarCampos with no criterion until the user enters
     * one.
     */
    public void limpar() {
        filtro.setNumeroSolicitacao("");
        filtro.setProtocoloRedeSim("");
        filtro.setSituacaoLaudo(null);
        filtro.setTipoLaudo(null);
        filtro.setPeriodoInicial(null);
        filtro.setPeriodoFinal(null);
        filtro.setValidadeInicial(null);
        filtro.setValidadeFinal(null);
        iniciarListaLaudos();
    }

    /**
     * An existing list is cleared in place rather than replaced, so the same object stays bound.
     */
    public void iniciarListaLaudos() {
        if (listaLaudos == null) {
            listaLaudos = new ArrayList<>();
        } else {
            listaLaudos.clear();
        }
    }

    public List<StatusLaudoAlvara> listaSituacoesLaudo() {
        return Arrays.asList(StatusLaudoAlvara.values());
    }

    public List<TipoLaudoEnum> listaTipoLaudo() {
        return Arrays.asList(TipoLaudoEnum.values());
    }

    /**
     * Every check runs even after an earlier one fails, so several messages can appear at once.
     * The number check comes first; if it fails, the period range is still checked, but the
     * validity range is not. Example: an invalid number and a 61-day period give false and show
     * the period error, and validade is skipped.
     */
    public boolean validarCampos() {

        boolean valido = true;

        if (!UtilsController.isNumeroSolicitacaoValido(filtro.getNumeroSolicitacao())) {
            valido = false;
        }

        // A criterion counts only when it is fully filled in: a non-empty number or protocol, or
        // both dates of a range. Setting just situação or tipo, or one date of a pair, still
        // triggers this error.
        if (EloStringUtils.isEmpty(filtro.getNumeroSolicitacao()) && !isPeriodoInformado() && !isValidadeInformada() && EloStringUtils.isEmpty(filtro.getProtocoloRedeSim())) {
            ShowMessage.addErrorMessage("validacao", "É necessário informar uma data para consultar.");
            valido = false;
        } else {

            if (isPeriodoInformado()) {
                // "&& valido" keeps a failure from the number check; the range check alone must
                // not restore true.
                valido = isPeriodoEntreDatasValido(filtro.getPeriodoInicial(), filtro.getPeriodoFinal()) && valido;
            }

            // Skipped once anything has failed, so at most one range error is reported at a time.
            if (valido && isValidadeInformada()) {
                valido = isPeriodoEntreDatasValido(filtro.getValidadeInicial(), filtro.getValidadeFinal());
            }
        }
        return valido;
    }

    /**
     * Both dates must be non-null; callers ensure this through isPeriodoInformado and
     * isValidadeInformada. With the limit of 60, a 60-day span passes and a 61-day span fails. A
     * negative count means the final date comes before the initial one.
     */
    public boolean isPeriodoEntreDatasValido(Date dataInicial, Date dataFinal) {
        int quantidadeDias = EloDateUtils.daysBetween(dataInicial, dataFinal);
        if (quantidadeDias > DIAS_MAXIMO_PERIODO) {
            ShowMessage.addErrorMessage("validacao", "Período máximo de 60 dias.");
            return false;
        }
        if (quantidadeDias < 0) {
            ShowMessage.addErrorMessage("validacao", "A data final não pode ser anterior à data inicial.");
            return false;
        }
        return true;
    }

    private boolean isValidadeInformada() {
        return filtro.getValidadeInicial() != null && filtro.getValidadeFinal() != null;
    }

    private boolean isPeriodoInformado() {
        return filtro.getPeriodoInicial() != null && filtro.getPeriodoFinal() != null;
    }

    /**
     * Works on listaLaudos as it stands after the last filtrar; nothing is queried again. A
     * BaseException is logged and rethrown as a plain Exception with a fixed message; other
     * exceptions pass through unchanged.
     */
    public void imprimirRelatorio() throws Exception {
        try {

            montarFiltrosUsados();
            DataSet dataSet = new DataSet(LaudoAlvaraVo.class);
            Map<String, Parameter> params = new HashMap<>();
            String relatorioJasper = "RelatorioLaudos.jasper";

            // The entity's coat of arms bytes go to the report as a stream parameter.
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
     * Flattens each entity into the VO the report reads. The request number is joined with its
     * exercício by a slash. Only a vistoriar value of exactly "S" becomes "Sim"; any other value,
     * including null, becomes "Não".
     */
    private void montarDataSetLaudo(DataSet dataSet) {

        for (LaudoAlvaraEntity laudo : listaLaudos) {
            LaudoAlvaraVo vo = new LaudoAlvaraVo();

            vo.setNumeroSolicitacao(laudo.getIdSolicitacaoAlvara().getNumeroSolicitacao() + "/" + laudo.getIdSolicitacaoAlvara().getExercicio());
            vo.setDataValidade(laudo.getDataValidade());
            vo.setSituacaoLaudo(laudo.getStatus().descricaoCapitalize());
            vo.setTipoLaudo(laudo.getTipoLaudo().getDescricao());
            vo.setVistoriar("S".equals(laudo.getVistoriar()) ? "Sim" : "Não");
            vo.setVistoriadoFiscalizacao(laudo.isVistoriadoFiscalizacao() ? "Sim" : "Não");

            dataSet.add(vo);
        }

    }

    /**
     * Needs relatorio to have been filled by imprimirRelatorio. The file name carries the current
     * date in dd-MM-yyyy form.
     */
    public StreamedContent downloadRelatorio() {
        InputStream stream = new ByteArrayInputStream(relatorio);
        String nomeRelatorio = "RELATORIO_LAUDO_" + EloDateUtils.toAnsiDateString(new Date(), "dd-MM-yyyy");
        return new DefaultStreamedContent(stream, "application/pdf", nomeRelatorio + ".pdf");
    }

    /**
     * Each filled criterion is appended as "Label = value " with a trailing space. Only situação,
     * tipo, número and the four dates are listed.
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

    public int getDiasMaximoPeriodo() {
        return DIAS_MAXIMO_PERIODO;
    }

    /**
     * The old list is cleared before the field is pointed at the facade's new list, so any holder
     * of the old reference sees it empty.
     */
    public void carregarAndamento(LaudoAlvaraEntity laudo) throws BaseException {
        this.laudoSelecionado = laudo;
        andamentos.clear();
        andamentos = SpringContext.getBean(FacadeParecerDoLaudo.class).getCarregaListaAndamentoLaudoAlvara(laudo.getIdLaudoAlvara());
    }
}
