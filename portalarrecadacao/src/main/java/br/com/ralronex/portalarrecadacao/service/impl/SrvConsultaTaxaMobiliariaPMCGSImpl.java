/*
 * Computes the business-permit fee and builds the special-activity bulletin entries for a permit
 * request, in the variant where CBO requests are priced by their highest-valued special activity.
 * The request is held in a field set through setSolicitacaoAlvara. getValorTaxaMobiliaria and
 * getCodigoAtividadeEspecial read that field, while getBoletins works only on its parameters. Both
 * paths share getNumeroAtividadeEspecial, which looks up each activity's bulletin configuration
 * and fixed permit value for the current exercise and keeps the response number of the largest. A
 * bulletin is either an existing record, found by register and model field, with its response
 * swapped, or a new record keyed by register and response.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.BoletimMobiliarioAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ConfiguracaoAtividadeBoletimEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.exception.ConfiguracaoAtividadeBoletimException;
import br.com.ralronex.portalarrecadacao.exception.ConsultaTaxaMobiliariaException;
import br.com.ralronex.portalarrecadacao.exception.ExercicioException;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConfiguracaoAtividadeBoletim;
import br.com.ralronex.portalarrecadacao.service.SrvConsultaTaxaMobiliaria;
import br.com.ralronex.portalarrecadacao.utils.params.PortalUtils;
import br.com.ralronex.tributacao.domain.aise.BoletimMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.BoletimMobiliarioPK;
import br.com.ralronex.tributacao.domain.aise.ModeloIdentificacaoEntity;
import br.com.ralronex.tributacao.domain.aise.ModeloRespostaEntity;
import br.com.ralronex.tributacao.domain.aise.ModeloRespostaPK;
import br.com.ralronex.tributacao.enumerator.ModeloIdentificacaoEnum;
import br.com.ralronex.tributacao.repository.aise.RepositoryBoletimMobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositoryCoeficienteCalculo;
import br.com.ralronex.tributacao.repository.aise.RepositoryEntidadeTributacao;
import br.com.ralronex.tributacao.repository.aise.RepositoryModeloIdentificacao;
import br.com.ralronex.tributacao.repository.aise.RepositoryModeloResposta;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("srvConsultaTaxaMobiliariaPMCGS")
public class SrvConsultaTaxaMobiliariaPMCGSImpl implements SrvConsultaTaxaMobiliaria {

    public static final String SERVICE_NAME = "srvConsultaTaxaMobiliariaPMCGS";

    private SolicitacaoAlvaraEntity solicitacaoAlvara;

    @Resource
    private RepositoryEntidadeTributacao repositoryEntidadeTributacao;

    @Resource
    private RepositoryCoeficienteCalculo repositoryCoeficienteCalculo;

    @Resource
    private SrvDebitosPortalImpl srvDebitosPortalImpl;

    @Resource
    protected RepositoryModeloIdentificacao repositoryModeloIdentificacao;

    @Resource
    private SrvGeraBoletimMobiliarioImpl srvGeraBoletimMobiliarioImpl;

    @Resource
    private RepositoryConfiguracaoAtividadeBoletim repositoryConfiguracaoAtividadeBoletim;

    @Resource
    private RepositoryBoletimMobiliario repositoryBoletimMobiliario;

    @Resource
    private RepositoryModeloResposta repositoryModeloResposta;

    @Override
    public void setSolicitacaoAlvara(final SolicitacaoAlvaraEntity solicitacaoAlvara) {
        this.solicitacaoAlvara = solicitacaoAlvara;
    }

    public void setRepositoryCoeficienteCalculo(final RepositoryCoeficienteCalculo repositoryCoeficienteCalculo) {
        this.repositoryCoeficienteCalculo = repositoryCoeficienteCalculo;
    }

    public SrvDebitosPortalImpl getSrvDebitosPortalImpl() {
        return srvDebitosPortalImpl;
    }

    public void setSrvDebitosPortalImpl(final SrvDebitosPortalImpl srvDebitosPortalImpl) {
        this.srvDebitosPortalImpl = srvDebitosPortalImpl;
    }

    @Override
    public BigDecimal getValorTaxaMobiliaria() throws BaseException {
        // Both factors stay zero for non-CBO requests, so the product passed below is zero and the
        // result is whatever calculaValorRestanteNoAno yields for zero.
        BigDecimal valorAlvaraPorAtividadeEspecial = BigDecimal.ZERO;
        BigDecimal valorURF = BigDecimal.ZERO;
        if (this.solicitacaoAlvara.isSolicitacaoCBO()) {
            Long exercicio = UtilsController.getExercicio();
            // Fixed permit coefficient of the special activity chosen by
            // getCodigoAtividadeEspecial, that is, the request activity with the highest fixed
            // value for this exercise.
            valorAlvaraPorAtividadeEspecial = this.repositoryCoeficienteCalculo.retornaValorAlvaraFixo(exercicio, PortalUtils.getEntidade(), this.getCodigoAtividadeEspecial());
            valorURF = this.repositoryCoeficienteCalculo.retornaValorAlvaraURF(exercicio, PortalUtils.getEntidade());
        }
        // The fixed coefficient times the URF value gives the yearly amount, which
        // calculaValorRestanteNoAno turns into the amount still due in the year. For example, a
        // coefficient of 2 and a URF of 50 send 100 to that call.
        BigDecimal valorTotalTaxaMobiliria = this.srvDebitosPortalImpl.calculaValorRestanteNoAno(valorAlvaraPorAtividadeEspecial.multiply(valorURF));
        if (this.solicitacaoAlvara.isSolicitacaoCBO()) {
            // CBO requests count the remaining amount twice. A remaining 40 becomes 80, and adding
            // a URF of 50 below returns 130.
            valorTotalTaxaMobiliria = valorTotalTaxaMobiliria.add(valorTotalTaxaMobiliria);
        }
        // The URF value is added once on top, whatever the request type; for non-CBO requests it
        // is zero.
        return valorTotalTaxaMobiliria.add(valorURF);
    }

    /**
     * Builds a throwaway bulletin holder that carries the special-activity identification model,
     * so getNumeroAtividadeEspecial can fetch each activity's configuration for that model. When
     * the helper returns null, as with an empty activity list, intValue throws
     * NullPointerException.
     */
    Integer getCodigoAtividadeEspecial() throws BaseException {
        ModeloIdentificacaoEntity modeloIdentificacao = this.repositoryModeloIdentificacao.getAtividadeEspecial();

        BoletimMobiliarioAlvaraEntity boletimAlvara = new BoletimMobiliarioAlvaraEntity();
        boletimAlvara.setModeloIdentificacao(modeloIdentificacao);

        Long numeroAtividadeEspecial = this.getNumeroAtividadeEspecial(this.solicitacaoAlvara.getSolicitacaoAlvaraAtividades(), boletimAlvara);
        return numeroAtividadeEspecial.intValue();
    }

    @Override
    public List<BoletimMobiliarioEntity> getBoletins(final SolicitacaoAlvaraEntity solicitacaoAlvara, final BoletimMobiliarioAlvaraEntity boletimAlvara) throws BaseException {
        final List<BoletimMobiliarioEntity> boletins = new ArrayList<>();
        boletins.addAll(this.gerarBoletimAtividadeEspecial(solicitacaoAlvara, boletimAlvara));
        return boletins;
    }

    private List<BoletimMobiliarioEntity> gerarBoletimAtividadeEspecial(final SolicitacaoAlvaraEntity solicitacaoAlvara, final BoletimMobiliarioAlvaraEntity boletimAlvara) throws BaseException {
        List<BoletimMobiliarioEntity> boletins = new ArrayList<>();
        // Only the special-activity identification model produces a bulletin; any other model gets
        // an empty list.
        if (boletimAlvara.getModeloIdentificacao().getIdentificacao().equals(ModeloIdentificacaoEnum.ATIVIDADE_ESPECIAL.getValor())) {
            BoletimMobiliarioEntity boletim = new BoletimMobiliarioEntity();
            BoletimMobiliarioPK idBoletim = new BoletimMobiliarioPK();
            ModeloRespostaEntity modeloResposta = new ModeloRespostaEntity();
            ModeloRespostaPK idModeloResposta = new ModeloRespostaPK();
            // The response number of the highest-valued activity becomes the key used below to
            // fetch the stored response entity.
            idModeloResposta.setModeloResposta(this.getNumeroAtividadeEspecial(solicitacaoAlvara.getSolicitacaoAlvaraAtividades(), boletimAlvara));

            modeloResposta.setId(idModeloResposta);

            // Verifica se ja existe boletim Mobiliario para a atividade especial, se existir altera a resposta pela encontrada com o resultado
            // da maior atividade, caso contrario cria um novo boletim
            boletim = this.repositoryBoletimMobiliario.findByCadastroGeralAndModelCampo(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral(), boletimAlvara.getModeloIdentificacao()
                    .getModeloResposta().getId().getModeloCampo());
            if (null != boletim && null != boletim.getId()) {
                // An existing bulletin for this register and model field keeps its record and only
                // has its response replaced by the stored response matching the chosen activity.
                boletim.getId().setModeloResposta(this.repositoryModeloResposta.getModeloRespostaPorIdentificacao(boletimAlvara.getModeloIdentificacao(), modeloResposta));
            } else {
                boletim = new BoletimMobiliarioEntity();
                idBoletim.setCadastroMobiliario(solicitacaoAlvara.getCadastroMobiliario());
                idBoletim.setModeloResposta(modeloResposta);
                idBoletim.setCadastroMobiliario(solicitacaoAlvara.getCadastroMobiliario());

                // This repository lookup replaces the bare response set just above, so the new key
                // carries the stored response entity.
                idBoletim.setModeloResposta(this.repositoryModeloResposta.getModeloRespostaPorIdentificacao(boletimAlvara.getModeloIdentificacao(), modeloResposta));

                boletim.setId(idBoletim);
            }

            boletins.add(boletim);

        }
        return boletins;
    }

    public Long getNumeroAtividadeEspecial(final List<SolicitacaoAlvaraAtividadeEntity> solicitacaoAlvaraAtividades, final BoletimMobiliarioAlvaraEntity boletimAlvara) throws BaseException {
        // Because the search starts at zero and compares with >=, an activity valued exactly zero
        // is still picked, and on ties the later activity wins: values 10, 30, 30 select the
        // third. The result stays null for an empty list, or when every value is below zero.
        BigDecimal maiorValor = BigDecimal.ZERO;
        Long atividadeEspecial = null;
        Long exercicio = this.getExercicioAtual();
        for (SolicitacaoAlvaraAtividadeEntity atividade : solicitacaoAlvaraAtividades) {
            // Throws ConfiguracaoAtividadeBoletimException on the first activity that lacks a
            // configuration for the model, so one unconfigured activity aborts the whole search.
            ConfiguracaoAtividadeBoletimEntity config = this.recuperarConfiguracaoAtividadeBoletim(boletimAlvara, atividade);
            BigDecimal valorAtividadeEspecial = this.retornaValorAlvaraFixo(config, exercicio, atividade);
            if (valorAtividadeEspecial.compareTo(maiorValor) >= 0) {
                maiorValor = valorAtividadeEspecial;
                // Keeps the configured response number rather than the fixed value, because
                // callers use it both as an activity code and as a response key.
                atividadeEspecial = config.getModeloResposta().getId().getModeloResposta();
            }

        }
        return atividadeEspecial;
    }

    private ConfiguracaoAtividadeBoletimEntity recuperarConfiguracaoAtividadeBoletim(final BoletimMobiliarioAlvaraEntity boletimAlvara, final SolicitacaoAlvaraAtividadeEntity atividade) throws ConfiguracaoAtividadeBoletimException, BaseException {
        ConfiguracaoAtividadeBoletimEntity config = this.repositoryConfiguracaoAtividadeBoletim.recuperarConfiguracaoAtividadeBoletim(atividade.getConfiguracaoAtividade(), boletimAlvara.getModeloIdentificacao());
        if (null == config) {
            throw new ConfiguracaoAtividadeBoletimException("Não foi encontrada a configuração da atividade");
        }
        return config;
    }

    private BigDecimal retornaValorAlvaraFixo(final ConfiguracaoAtividadeBoletimEntity config, final Long exercicio, final SolicitacaoAlvaraAtividadeEntity atividade) throws ConsultaTaxaMobiliariaException {
        // The configured response number doubles as the activity code for the coefficient lookup,
        // narrowed to int.
        BigDecimal valorAtividadeEspecial = this.repositoryCoeficienteCalculo.retornaValorAlvaraFixo(exercicio, PortalUtils.getEntidade(), config.getModeloResposta().getId().getModeloResposta().intValue());

        if (null == valorAtividadeEspecial) {
            // A missing coefficient aborts with the activity's CBO description as the message.
            throw new ConsultaTaxaMobiliariaException(atividade.getSequenciaCbo().getDescricao());
        }
        return valorAtividadeEspecial;
    }

    public Long getExercicioAtual() throws ExercicioException {
        // Translates any BaseException raised while reading the exercise into a new
        // ExercicioException, without passing along the original cause.
        try {

            return UtilsController.getExercicio();
        } catch (final BaseException e) {
            throw new ExercicioException();
        }
    }

}
