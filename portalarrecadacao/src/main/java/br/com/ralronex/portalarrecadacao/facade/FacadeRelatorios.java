/*
 * Loads the data behind the portal's reports and renders reports to bytes, with one command per
 * operation run through the inherited command container. The list methods copy a filter value
 * object or a search type onto their command, execute it, and return the list the command holds
 * afterwards. imprimeRelatorio instead passes a report name, a DataSet, subreports and a parameter
 * map, and returns the rendered byte array. buildRelatorioDispensaLicencaAmbiental returns a DTO
 * built for one solicitação. Commands come from abstract getters implemented by subclasses, and no
 * state is kept here.
 */
package br.com.ralronex.portalarrecadacao.facade;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.portalarrecadacao.command.CommandBuildRelatorioDispensaLicencaAmbiental;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaAlvarasEmitidos;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaLaudoAlvaraRelatorio;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaQuantidadeConsultaSolicitacao;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaSolicitacao;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarLaudosVencidos;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarSolicitacoesDispensaAmbiental;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarSolicitacoesQuePodemSolicitarDispensaAmbiental;
import br.com.ralronex.portalarrecadacao.command.CommandImprimeRelatorio;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoDispensaAmbientalEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroRelatorioLaudoVo;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroRelatorioSolicitacoesVo;
import br.com.ralronex.portalarrecadacao.domain.vo.QuantidadeConsultaSolicitacaoVo;
import br.com.ralronex.portalarrecadacao.domain.vod.DispensaAmbientalVO;
import br.com.ralronex.portalarrecadacao.enumerator.TipoPesquisaDispensaAmbientalEnum;
import br.com.ralronex.report.DataSet;
import br.com.ralronex.report.Parameter;
import br.com.ralronex.tributacao.domain.dto.ImprimeRelatorioDto;
import br.com.ralronex.tributacao.domain.vo.SubReportVo;

import java.util.List;
import java.util.Map;

/**
 * Classe com os metodos relativos a impressao de relatorios
 * 
 */
public abstract class FacadeRelatorios extends Facade {


    private static final long serialVersionUID = 1L;

    protected abstract CommandCarregaListaSolicitacao getCommandCarregaListaSolicitacao();

    protected abstract CommandImprimeRelatorio getCommandImprimeRelatorio();

    protected abstract CommandCarregaListaLaudoAlvaraRelatorio getCommandCarregaListaLaudoAlvaraRelatorio();

    protected abstract CommandCarregaListaQuantidadeConsultaSolicitacao getCommandCarregaListaQuantidadeConsultaSolicitacao();

    protected abstract CommandCarregaListaAlvarasEmitidos getCommandCarregaListaAlvarasEmitidos();

    protected abstract CommandCarregarLaudosVencidos getCommandCarregarLaudosVencidos();

    protected abstract CommandBuildRelatorioDispensaLicencaAmbiental getCommandBuildRelatorioDispensaLicencaAmbiental();

    protected abstract CommandCarregarSolicitacoesDispensaAmbiental getCommandCarregarSolicitacoesDispensaAmbiental();

    protected abstract CommandCarregarSolicitacoesQuePodemSolicitarDispensaAmbiental getCommandCarregarSolicitacoesQuePodemSolicitarDispensaAmbiental ();


    /**
     * FiltroRelatorioSolicitacoesVo is also taken by carregarListaQuantidadeConsultaSolicitacao
     * and carregarListaAlvarasEmitidos, so one filter object can feed all three reports, each
     * command applying it in its own way.
     */
    public List<SolicitacaoAlvaraEntity> carregarListaSolicitacoes(FiltroRelatorioSolicitacoesVo filtro) throws BaseException {
        CommandCarregaListaSolicitacao command = this.getCommandCarregaListaSolicitacao();

        command.setFiltroRelatorioSolicitacoesVo(filtro);
        this.getCommandContainer().executeCommand(command);

        return command.getListaSolicitacoes();
    }

    /**
     * All four inputs are set before executeCommand, since the command only sees what was set when
     * it runs; subReports and parametros are forwarded as given, with no null or empty check here.
     */
    public byte[] imprimeRelatorio(String relatorioJasper, DataSet dataSet, List<SubReportVo> subReports, Map<String, Parameter> parametros) throws BaseException {

        CommandImprimeRelatorio command = this.getCommandImprimeRelatorio();

        command.setRelatorioJasper(relatorioJasper);
        command.setDataSet(dataSet);
        command.setSubReports(subReports);
        command.setParametros(parametros);

        this.getCommandContainer().executeCommand(command);
        
        // The byte array is read only after execution; its format is whatever the command
        // produces.
        return command.getReportByteArray();
    }

    /**
     * Uses the report-specific laudo command rather than the listing in FacadeParecerDoLaudo, and
     * takes a FiltroRelatorioLaudoVo, the same filter type carregarLaudosVencidos accepts.
     */
    public List<LaudoAlvaraEntity> carregarListaLaudos(FiltroRelatorioLaudoVo filtro) throws BaseException {
        CommandCarregaListaLaudoAlvaraRelatorio command = this.getCommandCarregaListaLaudoAlvaraRelatorio();

        command.setFiltroRelatorioLaudoVo(filtro);

        this.getCommandContainer().executeCommand(command);

        return command.getListaLaudos();
    }

    /**
     * Returns QuantidadeConsultaSolicitacaoVo rows rather than entities, built from the same
     * filter type used for the solicitação lists.
     */
    public List<QuantidadeConsultaSolicitacaoVo> carregarListaQuantidadeConsultaSolicitacao(FiltroRelatorioSolicitacoesVo filtro)
        throws BaseException {

        CommandCarregaListaQuantidadeConsultaSolicitacao command = this.getCommandCarregaListaQuantidadeConsultaSolicitacao();

        command.setFiltroRelatorioSolicitacoesVo(filtro);

        this.getCommandContainer().executeCommand(command);

        return command.getListaQuantidade();
    }

    public List<SolicitacaoAlvaraEntity> carregarListaAlvarasEmitidos(FiltroRelatorioSolicitacoesVo filtro) throws BaseException {
        CommandCarregaListaAlvarasEmitidos command = this.getCommandCarregaListaAlvarasEmitidos();

        command.setFiltroRelatorioSolicitacoesVo(filtro);

        this.getCommandContainer().executeCommand(command);

        return command.getListaAlvarasEmitidos();
    }

    /**
     * Which laudos count as vencidos under the given filter is decided by the command, not here.
     */
    public List<LaudoAlvaraEntity> carregarLaudosVencidos(FiltroRelatorioLaudoVo filtro) throws BaseException {
        CommandCarregarLaudosVencidos command = this.getCommandCarregarLaudosVencidos();

        command.setFiltroRelatorioLaudoVo(filtro);

        this.getCommandContainer().executeCommand(command);

        return command.getLaudosVencidos();
    }

    /**
     * Returns the ImprimeRelatorioDto the command builds for one solicitação; this method does not
     * itself produce report bytes.
     */
    public ImprimeRelatorioDto buildRelatorioDispensaLicencaAmbiental(SolicitacaoAlvaraEntity solicitacao)
        throws BaseException {

        CommandBuildRelatorioDispensaLicencaAmbiental command = this.getCommandBuildRelatorioDispensaLicencaAmbiental();
        command.setSolicitacao(solicitacao);

        this.getCommandContainer().executeCommand(command);

        return command.getDto();
    }

    /**
     * The only loader here with no input, so the whole selection of solicitações de dispensa is up
     * to the command.
     */
    public List<SolicitacaoDispensaAmbientalEntity> carregarSolicitacoesDispensaAmbiental() throws BaseException {
        CommandCarregarSolicitacoesDispensaAmbiental command = this.getCommandCarregarSolicitacoesDispensaAmbiental();

        this.getCommandContainer().executeCommand(command);

        return command.getSolicitacoesDispensa();
    }

    /**
     * Carrega as solicitações que podem solicitar Dispensa Ambiental
     * @param tipoPesquisa
     * @return
     * @throws BaseException
     */
    public List<DispensaAmbientalVO> carregarSolicitacoesQuePodemSolicitarDispensaAmbiental(TipoPesquisaDispensaAmbientalEnum tipoPesquisa) throws BaseException {
        // tipoPesquisa is the only input and is forwarded unchanged; the result is a list of
        // DispensaAmbientalVO value objects rather than entities.
        CommandCarregarSolicitacoesQuePodemSolicitarDispensaAmbiental command = this.getCommandCarregarSolicitacoesQuePodemSolicitarDispensaAmbiental();
        command.setTipoPesquisa(tipoPesquisa);
        this.getCommandContainer().executeCommand(command);

        return command.getSolicitacoes();
    }

}
