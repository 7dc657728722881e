/*
 * Searches the renewal history of alvará requests through FacadeSolicitacaoAlvara and can turn the
 * loaded list into a Jasper PDF. iniciar creates the filter, and buscarRenovacoes replaces
 * renovacoes only when the filter reports a valid query. imprimirHistorico builds a summary of the
 * criteria used, maps each loaded renewal to a HistoricoRenovacaoVo row, adds header parameters
 * taken from entidadeController, and keeps the resulting bytes in relatorio. downloadRelatorio
 * streams those bytes, so printing must happen before a download, and the report reflects whatever
 * list the last search left.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.HistoricoRenovacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.HistoricoRenovacaoVo;
import br.com.ralronex.portalarrecadacao.facade.FacadeRelatorios;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.filter.FiltroHistoricoRenovacao;
import br.com.ralronex.report.DataSet;
import br.com.ralronex.report.Parameter;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.string.EloStringUtils;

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

/**
 * Mbean responsavel pelas operações com o histórico de renovação de alvará.
 *
 */
@EloController(value = "historicoRenovacaoController")
@Scope(value = "flow")
public class HistoricoRenovacaoController extends EloLogger implements Serializable {

    private static final long serialVersionUID = 4247613984292024161L;

    private FiltroHistoricoRenovacao filtro;

    /**
     * Created lazily by its getter so it can be cleared before any search; a valid search replaces
     * it with the list the facade returns.
     */
    private List<HistoricoRenovacaoAlvaraEntity> renovacoes;

    /**
     * PDF bytes kept between the print action and the later download request.
     */
    private byte[] relatorio;

    @Resource
    private EntidadeController entidadeController;

    /**
     * Rebuilt on every print by montarFiltrosUsados and read afterwards by adicionarParametros.
     */
    private StringBuilder filtrosUsados;

    public FiltroHistoricoRenovacao getFiltro() {
        return filtro;
    }

    public void setFiltro(FiltroHistoricoRenovacao filtro) {
        this.filtro = filtro;
    }

    /**
     * Never returns null, which lets callers clear or iterate the list without checking first.
     */
    public List<HistoricoRenovacaoAlvaraEntity> getRenovacoes() {
        if (renovacoes == null) {
            renovacoes = new ArrayList<>();
        }
        return renovacoes;
    }

    public void setRenovacoes(List<HistoricoRenovacaoAlvaraEntity> renovacoes) {
        this.renovacoes = renovacoes;
    }

    public byte[] getRelatorio() {
        return relatorio;
    }

    public void setRelatorio(byte[] relatorio) {
        this.relatorio = relatorio;
    }

    public void iniciar() {
        filtro = new FiltroHistoricoRenovacao();
    }

    /**
     * Método para buscar o histórico de renovações.
     *
     */
    public void buscarRenovacoes() throws BaseException {
        // Clearing first means an invalid filter leaves an empty list rather than the previous
        // results.
        getRenovacoes().clear();
        if (filtro.isConsultaValida()) {
            // The facade's list replaces the field itself instead of being copied into the cleared
            // one.
            renovacoes = SpringContext.getBean(FacadeSolicitacaoAlvara.class).carregarHistoricoRenovacao(filtro);
        }
    }

    /**
     * Limpa o formulário
     */
    public void limparFormulario() {
        filtro = new FiltroHistoricoRenovacao();
        getRenovacoes().clear();
    }

    /**
     * Método para imprimir histórico de renovações de alvará
     * 
     */
    public void imprimirHistorico() throws Exception {

        try {

            // Must run before adicionarParametros, which reads filtrosUsados into the "filtros"
            // parameter.
            this.montarFiltrosUsados();

            DataSet dataSet = new DataSet(HistoricoRenovacaoVo.class);
            Map<String, Parameter> params = new HashMap<String, Parameter>();
            String relatorioJasper = "RelatorioHistoricoRenovacao.jasper";

            this.montarDataSet(dataSet);
            this.adicionarParametros(params);

            // The generated bytes are stored in relatorio for downloadRelatorio to serve.
            relatorio = SpringContext.getBean(FacadeRelatorios.class).imprimeRelatorio(relatorioJasper, dataSet, null,
                    params);

        } catch (BaseException e) {
            // The BaseException is logged with its stack trace, and the caller receives only a
            // fixed message.
            logger.error(e.getMessage(), e);
            throw new Exception("Falha ao imprimir o relatório.");
        }
    }

    /**
     * Adiciona os parâmetros que são utilizados no relatório para determinadas
     * informações.
     * 
     * @param params
     * @throws BaseException
     */
    private void adicionarParametros(Map<String, Parameter> params) throws BaseException {

        // The crest bytes are wrapped in a stream for the "brasao" image parameter. Both header
        // values come from the entity held by entidadeController.
        InputStream inputStreamBrasao = new ByteArrayInputStream(entidadeController.getEntidade().getBrasao());
        params.put("brasao", new Parameter(inputStreamBrasao));
        params.put("entidade", new Parameter(entidadeController.getEntidade().getNome()));
        params.put("filtros", new Parameter(filtrosUsados.toString()));
        params.put("nome_secretaria", new Parameter(UtilsController.getNomeSecretaria()));
    }

    /**
     * Mapeia a lista de histórico para um VO que será injetado no relatório
     * 
     * @param dataSet
     */
    private void montarDataSet(DataSet dataSet) {

        // Adds one row per loaded renewal, in list order. The property registration code and the
        // request data come from each renewal's SolicitacaoAlvara, and the user column is the
        // renewal user's login.
        for (HistoricoRenovacaoAlvaraEntity renovacao : renovacoes) {
            HistoricoRenovacaoVo vo = new HistoricoRenovacaoVo.HistoricoRenovacaoBuilder()
                    .cadastroImobiliario(renovacao.getSolicitacaoAlvara().getCadastroImobiliario().getId().getCodigo())
                    .dataRenovacao(renovacao.getDataInclusao())
                    .dataSolicitacao(renovacao.getSolicitacaoAlvara().getDataSolicitacao())
                    .descricao(renovacao.getDescricao())
                    .numeroSolicitacaoExercicio(renovacao.getSolicitacaoAlvara().getNumeroSolicitacaoExercicio())
                    .usuario(renovacao.getUsuario().getUsuario()).build();
            dataSet.add(vo);
        }
    }

    /**
     * Monta uma String utilizada nos parametros do relatório contendo os filtros
     * informados pelo usuário.
     */
    private void montarFiltrosUsados() {

        // The summary contains HTML bold tags. With only request number 15 filled in, it reads
        // "<b>Filtros:</b> <b>N° da Solicitação:</b> 15 ". With no criteria it is just the label.
        filtrosUsados = new StringBuilder("<b>Filtros:</b> ");

        if (!EloStringUtils.isEmpty(filtro.getNumeroSolicitacaoExercicio())) {
            filtrosUsados.append("<b>N° da Solicitação:</b> ").append(filtro.getNumeroSolicitacaoExercicio())
                    .append(" ");
        }

        // Each date criterion is added only when set, formatted as dd/MM/yyyy and followed by a
        // space.
        if (filtro.getDataInicialSolicitacao() != null) {
            filtrosUsados.append("<b>Data Inicial da Solicitação:</b> ").append(
                    EloDateUtils.toAnsiDateString(filtro.getDataInicialSolicitacao(), "dd/MM/yyyy")).append(" ");
        }

        if (filtro.getDataFinalSolicitacao() != null) {
            filtrosUsados.append("<b>Data Final da Solicitação:</b> ").append(
                    EloDateUtils.toAnsiDateString(filtro.getDataFinalSolicitacao(), "dd/MM/yyyy")).append(" ");
        }

        if (filtro.getDataInicialRenovacao() != null) {
            filtrosUsados.append("<b>Data Inicial da Renovação:</b> ").append(
                    EloDateUtils.toAnsiDateString(filtro.getDataInicialRenovacao(), "dd/MM/yyyy")).append(" ");
        }

        if (filtro.getDataFinalRenovacao() != null) {
            filtrosUsados.append("<b>Data Final da Renovação:</b> ").append(
                    EloDateUtils.toAnsiDateString(filtro.getDataFinalRenovacao(), "dd/MM/yyyy")).append(" ");
        }

        // The property registration entry is last and gets no trailing space.
        if (filtro.getCodigoCadastroImobiliario() != null) {
            filtrosUsados.append("<b>Cadastro Imobiliário:</b> ").append(filtro.getCodigoCadastroImobiliario());
        }
    }

    /**
     * Método para realizar o download do relatório
     */
    public StreamedContent downloadRelatorio() {

        // The file name carries the current date as dd-MM-yyyy, giving
        // HISTORICO_RENOVACAO_<date>.pdf, and the content is sent as application/pdf.
        InputStream stream = new ByteArrayInputStream(relatorio);
        String nomeRelatorio = "HISTORICO_RENOVACAO_" + EloDateUtils.toAnsiDateString(new Date(), "dd-MM-yyyy");
        return new DefaultStreamedContent(stream, "application/pdf", nomeRelatorio + ".pdf");
    }

}
