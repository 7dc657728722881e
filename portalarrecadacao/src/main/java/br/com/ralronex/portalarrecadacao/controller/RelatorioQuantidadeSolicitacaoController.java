/*
 * Produces a count report of consultations and requests for one inscription type over a date
 * range. filtrar validates the filter, fetches per-row counts from FacadeRelatorios and folds them
 * into a single totals object through calcularTotal. imprimirRelatorio sends those rows, the
 * totals row and a text summary of the filters to a Jasper template and keeps the resulting bytes,
 * which downloadRelatorio serves as a PDF. Each step reads fields the step before it set, so calls
 * go iniciar, filtrar, imprimirRelatorio, then downloadRelatorio.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroRelatorioSolicitacoesVo;
import br.com.ralronex.portalarrecadacao.domain.vo.QuantidadeConsultaSolicitacaoVo;
import br.com.ralronex.portalarrecadacao.domain.vo.SolicitacaoAlvaraVo;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.facade.FacadeRelatorios;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.report.DataSet;
import br.com.ralronex.report.Parameter;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.list.EloListUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.primefaces.model.DefaultStreamedContent;
import org.primefaces.model.StreamedContent;
import org.springframework.context.annotation.Scope;

@EloController("relatorioQuantidadeSolicitacaoController")
@Scope("flow")
public class RelatorioQuantidadeSolicitacaoController extends EloLogger implements Serializable {

    private static final long serialVersionUID = 1L;

    private FiltroRelatorioSolicitacoesVo filtro;

    @Resource
    private EntidadeController entidadeController;

    /**
     * PDF bytes from the last imprimirRelatorio; null until that call has run once.
     */
    private byte[] relatorio;

    /**
     * Text summary of the filters, rebuilt by temFiltroPreenchido on each validation and sent to
     * the template as the "filtros" parameter.
     */
    private StringBuilder filtrosUsados;

    private List<QuantidadeConsultaSolicitacaoVo> listaQuantidade;

    /**
     * One totals object is reused across searches, so its counters must be zeroed before each new
     * sum.
     */
    private QuantidadeConsultaSolicitacaoVo quantidadeTotal;

    private List<TipoInscricaoAlvaraEntity> listaTipoInscricao;

    public FiltroRelatorioSolicitacoesVo getFiltro() {
        return filtro;
    }

    public void setFiltro(FiltroRelatorioSolicitacoesVo filtro) {
        this.filtro = filtro;
    }

    public List<QuantidadeConsultaSolicitacaoVo> getListaQuantidade() {
        return listaQuantidade;
    }

    public List<TipoInscricaoAlvaraEntity> getListaTipoInscricao() {
        return listaTipoInscricao;
    }

    /**
     * The first inscription type is preselected so the form opens with a usable filter; with an
     * empty list the type stays null and validaCampos rejects the search.
     */
    public void iniciar() throws BaseException {
        this.filtro = new FiltroRelatorioSolicitacoesVo();
        this.quantidadeTotal = new QuantidadeConsultaSolicitacaoVo();
        this.listaTipoInscricao = getTipoInscricaoAlvara();
        if (!EloListUtils.safeIsEmpty(this.listaTipoInscricao)) {
            this.filtro.setTipoInscricao(this.listaTipoInscricao.get(0));
        }
    }

    public void filtrar() throws BaseException {
        // Results and totals are reset before validating, so a rejected search shows an empty
        // table and zero totals instead of the previous run's figures.
        this.listaQuantidade = new ArrayList<>();
        this.quantidadeTotal.inicializarTotalizadores();

        if (validaCampos()) {
            this.listaQuantidade = consultar(this.filtro);

            calcularTotal();
        }
    }


    public QuantidadeConsultaSolicitacaoVo getQuantidadeTotal() {
        return quantidadeTotal;
    }

    private List<QuantidadeConsultaSolicitacaoVo> consultar(FiltroRelatorioSolicitacoesVo filtro)
            throws BaseException {

        return SpringContext.getBean(FacadeRelatorios.class)
                .carregarListaQuantidadeConsultaSolicitacao(filtro);
    }

    /**
     * Only the dates are cleared; the selected inscription type is kept.
     */
    public void limpar() {
        this.filtro.setPeriodoInicial(null);
        this.filtro.setPeriodoFinal(null);
        iniciarListaQuantidades();
        this.quantidadeTotal.inicializarTotalizadores();
    }

    /**
     * An existing list is emptied in place rather than replaced, so any holder of the same list
     * instance also sees it empty.
     */
    public void iniciarListaQuantidades() {
        if (this.listaQuantidade == null) {
            this.listaQuantidade = new ArrayList<QuantidadeConsultaSolicitacaoVo>();
        } else {
            this.listaQuantidade.clear();
        }
    }

    /**
     * The type is checked first because temFiltroPreenchido reads its description. A missing type
     * or no date at all stops at once; after that both date errors are collected before returning.
     */
    public boolean validaCampos() {

        if (this.filtro.getTipoInscricao() == null) {
            ShowMessage.addErrorMessage("validacao", "Informe o tipo de inscrição.");
            return false;
        }

        if (!temFiltroPreenchido()) {
            ShowMessage.addErrorMessage("validacao", "Informe o período.");
            return false;
        }

        boolean valido = true;

        // A final date on its own is rejected, while an initial date on its own is accepted below.
        if (this.filtro.getPeriodoInicial() == null && this.filtro.getPeriodoFinal() != null) {
            ShowMessage.addErrorMessage("validacao", "Informe a data inicial.");
            valido = false;
        }

        // Logica para não informar a data final
        if (this.filtro.getPeriodoInicial() != null && this.filtro.getPeriodoFinal() == null) {
            // This runs after filtrosUsados was built, so the printed filters show only the start
            // date: a start date of 01/03 alone searches from 01/03 up to now.
            this.filtro.setPeriodoFinal(new Date());
        }

        // Valida se a data final é anterior a data inicial
        if (this.filtro.getPeriodoInicial() != null && this.filtro.getPeriodoFinal() != null) {
            int quantidadeDias =
                    EloDateUtils.daysBetween(this.filtro.getPeriodoInicial(), this.filtro.getPeriodoFinal());

            // A negative day count means the final date falls before the initial one; any
            // non-negative count passes.
            if (quantidadeDias < 0) {
                ShowMessage.addErrorMessage("validacao", "A data final não pode ser anterior à data inicial.");
                valido = false;
            }
        }
        return valido;
    }

    /**
     * Returns true when at least one period date is set. As a side effect it rebuilds
     * filtrosUsados, writing each date as dd/MM/yyyy.
     */
    private boolean temFiltroPreenchido() {
        boolean temFiltro = false;
        filtrosUsados = new StringBuilder("Filtros: ");

        filtrosUsados.append("Tipo de Inscrição = ").append(this.filtro.getTipoInscricao().getDescricao()).append(" ");

        if (this.filtro.getPeriodoInicial() != null) {
            temFiltro = true;
            filtrosUsados.append("Período Inicial = ")
                    .append(EloDateUtils.toAnsiDateString(this.filtro.getPeriodoInicial(), "dd/MM/yyyy"))
                    .append(" ");
        }

        if (this.filtro.getPeriodoFinal() != null) {
            temFiltro = true;
            filtrosUsados.append("Período Final = ")
                    .append(EloDateUtils.toAnsiDateString(this.filtro.getPeriodoFinal(), "dd/MM/yyyy")).append(" ");
        }
        return temFiltro;
    }

    /**
     * Needs filtrosUsados from a prior validation and the entity from entidadeController. A
     * BaseException is logged with its cause and rethrown as a plain Exception carrying a fixed
     * message.
     */
    public void imprimirRelatorio() throws Exception {
        try {
            DataSet dataSet = new DataSet(SolicitacaoAlvaraVo.class);
            Map<String, Parameter> params = new HashMap<>();
            String relatorioJasper = "RelatorioQuantidadeConsultaSolicitacao.jasper";

            final InputStream inputStreamBrasao =
                    new ByteArrayInputStream(this.entidadeController.getEntidade().getBrasao());

            params.put("brasao", new Parameter(inputStreamBrasao));
            params.put("entidade", new Parameter(this.entidadeController.getEntidade().getNome()));
            params.put("filtros", new Parameter(filtrosUsados.toString()));
            params.put("nome_secretaria", new Parameter(UtilsController.getNomeSecretaria()));
            montarDataSetSolicitacaoAlvara(dataSet);
            // gera o relatorio
            this.relatorio = SpringContext.getBean(FacadeRelatorios.class)
                    .imprimeRelatorio(relatorioJasper, dataSet, null, params);
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
            throw new Exception("Falha ao imprimir o relatório.");
        }
    }

    private void montarDataSetSolicitacaoAlvara(DataSet dataSet) {
        // a linha de total entra só no relatório, sem alterar a lista exibida
        List<QuantidadeConsultaSolicitacaoVo> linhas = new ArrayList<>(this.listaQuantidade);
        // The totals row is appended last, so it prints as the final line of the report.
        linhas.add(this.quantidadeTotal);
        dataSet.addAll(linhas);
    }

    /**
     * Adds each row's five counters onto quantidadeTotal; rows with consultaPrevia 3 and 5 give a
     * total of 8. The sum is only right because filtrar zeroed the totals just before.
     */
    private void calcularTotal() {
        for (QuantidadeConsultaSolicitacaoVo qtde : this.listaQuantidade) {
            this.quantidadeTotal.setConsultaPrevia(this.quantidadeTotal.getConsultaPrevia() + qtde.getConsultaPrevia());
            this.quantidadeTotal.setSolicitacao(this.quantidadeTotal.getSolicitacao() + qtde.getSolicitacao());
            this.quantidadeTotal.setRiscoA(this.quantidadeTotal.getRiscoA() + qtde.getRiscoA());
            this.quantidadeTotal.setRiscoC(this.quantidadeTotal.getRiscoC() + qtde.getRiscoC());
            this.quantidadeTotal.setAlvaraEmitido(this.quantidadeTotal.getAlvaraEmitido() + qtde.getAlvaraEmitido());
        }
    }

    /**
     * Streams the bytes from the last imprimirRelatorio as application/pdf. The file name is a
     * fixed prefix, the current date and ".pdf".
     */
    public StreamedContent downloadRelatorio() {
        final InputStream stream = new ByteArrayInputStream(this.relatorio);

        final String nomeRelatorio =
                "RELATORIO_QUANTIDADE_CONSULTA_SOLICITACAO_" + EloDateUtils.toAnsiDateString(new Date());

        return new DefaultStreamedContent(stream, "application/pdf", nomeRelatorio + ".pdf");
    }

    /**
     * Carrega os menus de tipo de inscrição utilizados nas solicitações de alvará
     */
    public List<TipoInscricaoAlvaraEntity> getTipoInscricaoAlvara() throws BaseException {
        // Queries the facade on every call; iniciar stores the result in listaTipoInscricao.
        return SpringContext.getBean(FacadeSolicitacaoAlvara.class).carregarMenusTipoInscricao();
    }

}
