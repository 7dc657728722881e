/*
 * Provides the environmental-licence-waiver operations: building a report print request for an
 * alvará request, saving a waiver request, and listing waivers and the alvará requests that can
 * still ask for one. Report building reads the report code from an alvará parameter and builds the
 * filter from the given alvará request. Saving validates the entity first and then writes only
 * when the repository finds no waiver already stored for the same alvará request. The two listing
 * methods pass straight through to their repositories.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoDispensaAmbientalEntity;
import br.com.ralronex.portalarrecadacao.domain.vod.DispensaAmbientalVO;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoPesquisaDispensaAmbientalEnum;
import br.com.ralronex.portalarrecadacao.filter.FiltroRelatorioDispensaLicencaAmbiental;
import br.com.ralronex.portalarrecadacao.repository.RepositoryDispensaLicencaAmbiental;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvara;
import br.com.ralronex.tributacao.domain.dto.ImprimeRelatorioDto;
import br.com.ralronex.tributacao.service.impl.SrvRelatorioUtils;
import br.com.ralronex.util.sql.Modulo;

import java.util.List;

import javax.annotation.Resource;

@EloService
public class SrvDispensaAmbiental {

    @Resource
    private RepositoryDispensaLicencaAmbiental repositoryDispensaLicencaAmbiental;

    @Resource
    private RepositorySolicitacaoAlvara repositorySolicitacaoAlvara;
    
    /**
     * The filter is built from the alvará request's inner request object and turned into a
     * single-report filter by SrvRelatorioUtils with the "tsda" argument. The report number comes
     * from configuration, so each call looks the parameter up again.
     */
    public ImprimeRelatorioDto buildRelatorioDTO(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException{
        return new ImprimeRelatorioDto()
                .withClassName("TImprimeRelatorio")
                .withDestino("E").withFiltro(SrvRelatorioUtils.montarFiltroRelatorioUnico(getFiltro(solicitacaoAlvara), "tsda"))
                .withModulo(Modulo.TRIBUTOS.getCodigo())
                .withRelatorio(carregarCodigoRelatorioDispensaLicencaAmbiental())
                .withTipoRelatorio(0)
                .withToTable(false);
    }

    /**
     * Integer.valueOf throws NumberFormatException when the parameter is missing or not numeric,
     * so that parameter must hold a plain integer.
     */
    private Integer carregarCodigoRelatorioDispensaLicencaAmbiental() throws BaseException {
        String valorParametroAlvara = UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.CODIGO_RELATORIO_DISPENSA_LICENCA_AMBIENTAL);
        return Integer.valueOf(valorParametroAlvara);
    }

    private FiltroRelatorioDispensaLicencaAmbiental getFiltro(SolicitacaoAlvaraEntity solicitacaoAlvara) {
        return new FiltroRelatorioDispensaLicencaAmbiental(solicitacaoAlvara.getSolicitacaoAlvara());
    }

    /**
     * Validation runs before the existence check, so an invalid entity throws ValidacaoException
     * without querying. If a waiver already exists for the same alvará request, the call returns
     * without saving or signalling anything.
     */
    public void salvar(SolicitacaoDispensaAmbientalEntity solicitacaoDispensa) throws ValidacaoException {
        solicitacaoDispensa.validar();
        if (!possuiSolicitacaoSalva(solicitacaoDispensa)) {
            repositoryDispensaLicencaAmbiental.saveOrUpdate(solicitacaoDispensa);
        }
    }

    /**
     * The repository answers true when a waiver is already stored for this request's alvará.
     */
    private boolean possuiSolicitacaoSalva(SolicitacaoDispensaAmbientalEntity solicitacaoDispensa) {
        return repositoryDispensaLicencaAmbiental.findBySolicitacaoAlvara(solicitacaoDispensa);
    }

    public List<SolicitacaoDispensaAmbientalEntity> carregarTodasSolicitacoesDispensa() {
        return repositoryDispensaLicencaAmbiental.findAll();
    }

    /**
     * The search type is passed through unchanged to the query for requests without an
     * environmental report.
     */
    public List<DispensaAmbientalVO> carregarSolicitacoesQuePodemSolicitarDispensa(TipoPesquisaDispensaAmbientalEnum tipoPesquisa) {
        return repositorySolicitacaoAlvara.carregarSolicitacoesSemLaudoAmbiental(tipoPesquisa);
    }

}
