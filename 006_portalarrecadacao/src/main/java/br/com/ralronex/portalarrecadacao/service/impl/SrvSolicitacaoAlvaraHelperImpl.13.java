package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraRedeSimException;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoAlvaraRedeSimDTO;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraHelper;
import br.com.ralronex.portalarrecadacao.utils.params.PortalUtils;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.NaturezaJuridicaEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.repository.aise.RepositoryBairro;
import br.com.ralronex.tributacao.repository.aise.RepositoryCnae;
import br.com.ralronex.tributacao.repository.aise.RepositoryLogradouro;
import br.com.ralronex.tributacao.repository.aise.RepositoryNaturezaJuridica;
import br.com.ralronex.util.date.EloDateUtils;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Resource;
import org.springframework.context.annotation.Scope;

@EloService("srvSolicitacaoAlvaraHelper")
@Scope("prototype")
public class SrvSolicitacaoAlvaraHelperImpl extends EloLogger implements SrvSolicitacaoAlvaraHelper {

    @Resource
    protected RepositoryNaturezaJuridica repositoryNaturezaJuridica;
    @Resource
    private SrvFindTipoInscricaoAlvaraImpl srvFindTipoInscricaoAlvara;
    @Resource
    private RepositoryLogradouro repositoryLogradouro;
    @Resource
    private RepositoryBairro repositoryBairro;
    @Resource
    private RepositoryConsultaRedeSim repositoryConsultaRedeSim;
    @Resource
    private RepositoryCnae repositoryCnae;
    @Resource
    private SrvFindEnderecoBySimilarity srvFindEnderecoBySimilarity;

    @Override
    public Date calcularDataAlvaraProvisorio() throws BaseException {
        try {
            ParametroAlvaraEntity paramDiasAlvaraProvisorio = getParametroAlvara(ParametroAlvaraEnum.DIASALVARAPROVISORIO);
            // Parses the DIASALVARAPROVISORIO parameter as whole days and adds them to the current
            // date. For example, "30" gives a date 30 days from now.
            return EloDateUtils.addDay(new Date(), Integer.parseInt(paramDiasAlvaraProvisorio.getValor()));
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new SolicitacaoAlvaraException("Ocorreu um erro ao calcular a data do alvará provisório. " + e.getMessage(), e);
        }
    }

    protected void setEnderecoRural(CadastroGeralAiseEntity cadastrogeral, SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
        // Street and neighbourhood are both looked up by id within the street's city.
        cadastrogeral.setLogradouro(repositoryLogradouro.findByIdLogradouroIdCidade(solicitacaoAlvara.getLogradouro(), solicitacaoAlvara.getCidadeLogradouro()));
        cadastrogeral.setComplemento(solicitacaoAlvara.getComplementoLogradouro());
        // A null CEP is stored as 0, so the registry always receives a number.
        cadastrogeral.setCep(new BigDecimal(Optional.ofNullable(solicitacaoAlvara.getCep()).orElse(0l)));
        cadastrogeral.setNumero(solicitacaoAlvara.getNumero());
        cadastrogeral.setBairro(repositoryBairro.findByIdBairroIdCidade(solicitacaoAlvara.getBairro(), solicitacaoAlvara.getCidadeLogradouro()));
    }

    @Override
    public boolean gerarLaudoLiberadoRiscoBaixo(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
        // Returns true only when the request is low risk and GERA_LAUDO_RISCO_B equals the "não"
        // short text. Any other parameter value, including null, gives false.
        return solicitacaoAlvara.isGrauRiscoBaixo()
                && SimNaoEnum.getNaoShortText().equals(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.GERA_LAUDO_RISCO_B));
    }

    protected void atualizarNaturezaJuridica(SolicitacaoAlvaraEntity solicitacaoAlvara) throws SolicitacaoAlvaraRedeSimException {
        SolicitacaoRedeSimEntity solicitacaoRedeSim = repositoryConsultaRedeSim.getConsultaByTipo(solicitacaoAlvara.getProtocoloRedeSim(), TipoSolicitacaoRedeSimEnum.SOLICITACAO);
        SolicitacaoAlvaraRedeSimDTO solicitacaoDTO = PortalUtils.normalizeJson(solicitacaoRedeSim.getArquivoDadosEmpresa());

        // Nothing is updated when the Rede Sim company data does not normalize to a DTO.
        if (Objects.nonNull(solicitacaoDTO)) {
            NaturezaJuridicaEntity naturezaJuridica = repositoryNaturezaJuridica.findById(new Long(solicitacaoDTO.getDados_solicitacao().getEmpresa().getCo_natureza_juridica()));
            // When no legal nature matches the code, the request and its registry stay unchanged.
            Optional.ofNullable(naturezaJuridica)
                    .ifPresent(n -> {
                        // MEI requests take the MEI-specific person id from the legal nature. All
                        // others take the regular one.
                        if (solicitacaoAlvara.isSolicitacaoMEI()) {
                            solicitacaoAlvara.setPessoaMobiliario(n.getIdPessoaMobiliarioMEI());
                        } else {
                            solicitacaoAlvara.setPessoaMobiliario(n.getIdPessoaMobiliario());
                        }
                        solicitacaoAlvara.getCadastroMobiliario().setNaturezaJuridica(n);
                        // The person is set on the request first, so the registry receives the
                        // value chosen just above: the MEI or the regular one.
                        solicitacaoAlvara.getCadastroMobiliario().setPessoaMobiliario(solicitacaoAlvara.getPessoaMobiliario());
                    });
        }
    }

    public void setRepositoryNaturezaJuridica(RepositoryNaturezaJuridica repositoryNaturezaJuridica) {
        this.repositoryNaturezaJuridica = repositoryNaturezaJuridica;
    }

    public void setSrvFindTipoInscricaoAlvara(SrvFindTipoInscricaoAlvaraImpl srvFindTipoInscricaoAlvara) {
        this.srvFindTipoInscricaoAlvara = srvFindTipoInscricaoAlvara;
    }

    public void setRepositoryConsultaRedeSim(RepositoryConsultaRedeSim repositoryConsultaRedeSim) {
        this.repositoryConsultaRedeSim = repositoryConsultaRedeSim;
    }

    public void setRepositoryCnae(RepositoryCnae repositoryCnae) {
        this.repositoryCnae = repositoryCnae;
    }

    public void setSrvFindEnderecoBySimilarity(SrvFindEnderecoBySimilarity srvFindEnderecoBySimilarity) {
        this.srvFindEnderecoBySimilarity = srvFindEnderecoBySimilarity;
    }
}
