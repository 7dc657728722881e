/*
 * Computes the permit fee and builds localization-fee and number-of-partners bulletin entries for
 * a permit request, in the variant that prices by localization fee code, used area, sanitary
 * license and, for CBO requests, ISSQN. The request is set through setSolicitacaoAlvara before
 * getValorTaxaMobiliaria is called. That method fills a missing localization code from the geo web
 * service and a missing used area from the register, writing the area back into the request. The
 * bean is prototype-scoped, so each lookup gets its own instance and request field. getBoletins
 * works only on its parameters and returns zero to two bulletins.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.BoletimMobiliarioAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConfiguracaoAtividadeBoletim;
import br.com.ralronex.portalarrecadacao.service.SrvConsultaTaxaMobiliaria;
import br.com.ralronex.portalarrecadacao.service.SrvDebitosPortal;
import br.com.ralronex.portalarrecadacao.service.SrvWebServiceGeo;
import br.com.ralronex.portalarrecadacao.utils.params.PortalUtils;
import br.com.ralronex.tributacao.domain.aise.BoletimMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.BoletimMobiliarioPK;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;
import br.com.ralronex.tributacao.domain.aise.ModeloRespostaEntity;
import br.com.ralronex.tributacao.enumerator.ModeloIdentificacaoEnum;
import br.com.ralronex.tributacao.enumerator.TipoAtividadeEnum;
import br.com.ralronex.tributacao.repository.aise.RepositoryBoletimMobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositoryContratoSocial;
import br.com.ralronex.tributacao.repository.aise.RepositoryEntidadeTributacao;
import br.com.ralronex.tributacao.repository.aise.RepositoryModeloResposta;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.math.EloNumberUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

@Service("srvConsultaTaxaMobiliariaPMM")
@Scope("prototype")
public class SrvConsultaTaxaMobiliariaPMMImpl implements SrvConsultaTaxaMobiliaria {

    public static final String SERVICE_NAME = "srvConsultaTaxaMobiliariaPMM";

    /**
     * Held per instance because of the prototype scope, and read by getValorTaxaMobiliaria, so it
     * must be set first.
     */
    private SolicitacaoAlvaraEntity solicitacaoAlvara;

    @Resource
    private SrvWebServiceGeo srvWebServiceGeo;

    @Resource
    private SrvDebitosPortal srvDebitosPortal;

    @Resource
    private RepositoryEntidadeTributacao repositoryEntidadeTributacao;

    @Resource
    private RepositoryConfiguracaoAtividadeBoletim repositoryConfiguracaoAtividadeBoletim;

    @Resource
    private RepositoryBoletimMobiliario repositoryBoletimMobiliario;

    @Resource
    private RepositoryModeloResposta repositoryModeloResposta;

    @Resource
    private RepositoryContratoSocial repositoryContratoSocial;

    @Override
    public void setSolicitacaoAlvara(final SolicitacaoAlvaraEntity solicitacaoAlvara) {
        this.solicitacaoAlvara = solicitacaoAlvara;
    }

    @Override
    public BigDecimal getValorTaxaMobiliaria() throws BaseException {
        String taxaLocalizacao = null;
        if (null == solicitacaoAlvara.getTaxaLocalizacao()) {
            // These flags hold the safeIsEmpty results. The error below therefore fires only when
            // both the CNAE and the CBO lists of the register are reported empty; a register with
            // either list filled passes.
            boolean cnaesNaoVazio = EloListUtils.safeIsEmpty(this.solicitacaoAlvara.getCadastroMobiliario().getMobiliarioCnaes());
            boolean cboNaoVazio = EloListUtils.safeIsEmpty(this.solicitacaoAlvara.getCadastroMobiliario().getMobiliarioCbos());
            if (cnaesNaoVazio && cboNaoVazio) {
                // The message names CBO or CNAE according to the request type and gives the permit
                // sector e-mail from UtilsController.
                String tipoAtividade = this.solicitacaoAlvara.isSolicitacaoCBO() ? TipoAtividadeEnum.CBO.name() : TipoAtividadeEnum.CNAE.name();
                String mensagem = String.format("Não foi encontrado nenhum %s no cadastro mobiliário.\nPor favor, envie um e-mail para \"%s\" informando o cadastro da inscrição.", tipoAtividade, UtilsController.getEmailSetorAlvara());
                throw new SolicitacaoAlvaraException(mensagem);
            }
            // Without a code on the request, the localization fee code comes from the geo web
            // service for this request.
            taxaLocalizacao = this.srvWebServiceGeo.getCodTaxa(this.solicitacaoAlvara);
        } else {
            taxaLocalizacao = solicitacaoAlvara.getTaxaLocalizacao().toString();
        }
        if (null == solicitacaoAlvara.getAreaUtilizada()) {
            if (null == solicitacaoAlvara.getCadastroMobiliario().getAreaUtilizada()) {
                String mensagem = String.format("Campo \"Área Utilizada\" não informado no cadastro. \nPor favor, envie um e-mail para \"%s\" informando o cadastro da inscrição.", UtilsController.getEmailSetorAlvara());
                throw new SolicitacaoAlvaraException(mensagem);
            }
            // The register's area is copied into the request itself, so later uses of the request
            // see it as if the applicant had informed it.
            solicitacaoAlvara.setAreaUtilizada(solicitacaoAlvara.getCadastroMobiliario().getAreaUtilizada());
        }
        // getExercicio runs a repository query on each call, so the exercise is looked up twice
        // here, both times for the current calendar year.
        final BigDecimal valorTaxaLocalizacao = srvDebitosPortal.calculaValorTaxaMobiliaria(PortalUtils.getEntidade(), this.getExercicio(), solicitacaoAlvara, taxaLocalizacao);
        final BigDecimal valorLicencaSanitaria = srvDebitosPortal.calculaValorLicencaSanitaria(PortalUtils.getEntidade(), this.getExercicio(), solicitacaoAlvara);
        // Sums with scale 2. For example, a localization fee of 120.00 and a sanitary license of
        // 35.50 give 155.50.
        BigDecimal valorTaxasMob = EloNumberUtils.safeAdd(valorTaxaLocalizacao, valorLicencaSanitaria, 2);
        BigDecimal valorISSQN = BigDecimal.ZERO;
        // ISSQN is charged only for CBO requests; CNAE requests add zero.
        if (solicitacaoAlvara.isSolicitacaoCBO()) {
            valorISSQN = this.getValorISSQN(solicitacaoAlvara);
        }
        valorTaxasMob = EloNumberUtils.safeAdd(valorTaxasMob, valorISSQN, 2);
        return valorTaxasMob;
    }

    private BigDecimal getValorISSQN(final SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        return this.srvDebitosPortal.calculaValorTaxaMobiliariaISSQN(solicitacao, PortalUtils.getEntidade(), this.getExercicio());
    }

    private Long getExercicio() throws BaseException {
        // Takes the year from the system clock to fetch the taxation entity of the current
        // exercise. The exercise returned is read from that entity's key chain.
        final EntidadeTributacaoEntity exercicioAtual = this.repositoryEntidadeTributacao.getExercicioAtual((long) EloDateUtils.getYear(new Date()));
        return exercicioAtual.getId().getExercicioTributacao().getExercicio();
    }

    @Override
    public List<BoletimMobiliarioEntity> getBoletins(final SolicitacaoAlvaraEntity solicitacaoAlvara, final BoletimMobiliarioAlvaraEntity boletimAlvara) {
        final List<BoletimMobiliarioEntity> boletins = new ArrayList<>();
        boletins.addAll(this.gerarBoletimMobTaxaLocalizacao(solicitacaoAlvara, boletimAlvara));
        boletins.addAll(this.gerarBoletimMobNumSocios(solicitacaoAlvara, boletimAlvara));
        return boletins;
    }

    private List<BoletimMobiliarioEntity> gerarBoletimMobTaxaLocalizacao(final SolicitacaoAlvaraEntity solicitacaoAlvara, final BoletimMobiliarioAlvaraEntity boletimAlvara) {
        final List<BoletimMobiliarioEntity> boletins = new ArrayList<>();
        // Needs both the localization-fee identification model and a code on the request;
        // otherwise an empty list is returned.
        if (boletimAlvara.getModeloIdentificacao().getIdentificacao().equals(ModeloIdentificacaoEnum.TAXA_LOCALIZACAO.getValor())) {
            if (null != solicitacaoAlvara.getTaxaLocalizacao()) {
                final BoletimMobiliarioPK idBoletim = new BoletimMobiliarioPK();
                // Verifica se ja existe boletim Mobiliario para a taxa de localizacao, se existir altera a resposta pela taxa da solicitacao,
                // caso contrario cria um novo boletim
                final ModeloRespostaEntity modeloRespostaSelecionado = this.repositoryModeloResposta.getModeloRespostaByCodigo(solicitacaoAlvara.getTaxaLocalizacao().longValue());
                // The stored response for the request's code supplies the model field used to find
                // an existing bulletin for this register.
                BoletimMobiliarioEntity boletim = this.repositoryBoletimMobiliario.findByCadastroGeralAndModelCampo(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral(), modeloRespostaSelecionado.getId().getModeloCampo());

                if (null != boletim && null != boletim.getId()) {

                    // An existing bulletin keeps its record and has its response switched to the
                    // request's localization code.
                    boletim.getId().setModeloResposta(modeloRespostaSelecionado);
                } else {
                    boletim = new BoletimMobiliarioEntity();

                    idBoletim.setCadastroMobiliario(solicitacaoAlvara.getCadastroMobiliario());
                    idBoletim.setModeloResposta(modeloRespostaSelecionado);
                    boletim.setId(idBoletim);
                }
                boletins.add(boletim);
            }
        }
        return boletins;
    }

    private List<BoletimMobiliarioEntity> gerarBoletimMobNumSocios(final SolicitacaoAlvaraEntity solicitacaoAlvara, final BoletimMobiliarioAlvaraEntity boletimAlvara) {
        final List<BoletimMobiliarioEntity> boletins = new ArrayList<>();

        // Only initial requests and partner-change requests that carry the number-of-partners
        // model get this bulletin.
        if (solicitacaoAlvara.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL, NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS) && boletimAlvara.getModeloIdentificacao().getIdentificacao().equals(ModeloIdentificacaoEnum.NUMERO_SOCIOS.getValor())) {
            final BoletimMobiliarioPK idBoletim = new BoletimMobiliarioPK();
            // Verifica se ja existe boletim Mobiliario para o numero de socios, se existir altera a resposta pela do modelo de identificacao,
            // caso contrario cria um novo boletim

            final ModeloRespostaEntity modeloRespostaSelecionado = this.repositoryModeloResposta.getModeloRespostaPorIdentificacao(boletimAlvara.getModeloIdentificacao());
            // The response is the one tied to the identification model, and its model field
            // locates any bulletin already stored for this register.
            BoletimMobiliarioEntity boletim = this.repositoryBoletimMobiliario.findByCadastroGeralAndModelCampo(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral(), modeloRespostaSelecionado.getId().getModeloCampo());
            if (null != boletim && null != boletim.getId()) {
                boletim.getId().setModeloResposta(modeloRespostaSelecionado);
            } else {
                boletim = new BoletimMobiliarioEntity();
                idBoletim.setCadastroMobiliario(solicitacaoAlvara.getCadastroMobiliario());
                idBoletim.setModeloResposta(modeloRespostaSelecionado);
                boletim.setId(idBoletim);
            }
            // Initial requests count the partners of the contract attached to the request; other
            // natures count the latest stored contract of the register.
            if (solicitacaoAlvara.isNaturezaInicial()) {
                boletim.setDescricaoResposta(String.valueOf(solicitacaoAlvara.getContratoSocial().getPessoas().size()));
            } else {
                final ContratoSocialEntity contrato = this.repositoryContratoSocial.getUltimoContratoSocial(solicitacaoAlvara.getCadastroMobiliario());
                // A stored contract with no partners gets a fresh empty list, keeping its count at
                // zero.
                if (contrato != null && contrato.getPessoas().size() <= 0) {

                    contrato.setPessoas(new ArrayList<>());

                }
                if (contrato != null) {
                    // The answer is stored as the partner count in text form; a contract with
                    // three partners stores "3".
                    boletim.setDescricaoResposta(String.valueOf(contrato.getPessoas().size()));
                } else {
                    // With no stored contract, the partner count is recorded as "0".
                    boletim.setDescricaoResposta("0");
                }
            }
            boletins.add(boletim);
        }
        return boletins;
    }

}
