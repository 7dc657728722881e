/*
 * Blocks an operating-license grant for a property registration when a configured bulletin answer
 * marks the property as restricted. validarBoletimImobiliarioConcessaoAlvaraNaoPermitida drives
 * the flow: it gets the entity for the current tax year from getEntidade, loads the
 * BOLETIM_PROIBIDA_CONCESSAO_ALVARA parameter for that entity, parses the parameter value into
 * three numeric codes, and looks up the registration's land bulletin entry for those codes. An
 * answer accepted by SimNaoEnum.equalSim ends in ConcessaoAlvaraNaoPermitidaException, and every
 * other outcome returns normally.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.ConcessaoAlvaraNaoPermitidaException;
import br.com.ralronex.portalarrecadacao.exception.ParametroNaoConfiguradoException;
import br.com.ralronex.portalarrecadacao.repository.RepositoryParametroAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvBoletimImobiliario;
import br.com.ralronex.tributacao.domain.aise.BoletimImobiliarioTerrenoEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeAiseEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.exception.EntidadeNaoConfiguradaException;
import br.com.ralronex.tributacao.repository.aise.RepositoryBoletimImobiliarioTerreno;
import br.com.ralronex.tributacao.repository.aise.RepositoryEntidadeTributacao;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.string.EloStringUtils;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;

@EloService
public class SrvBoletimImobiliarioImpl implements SrvBoletimImobiliario {

    @Resource
    private RepositoryParametroAlvara repositoryParametroAlvara;

    @Resource
    private RepositoryBoletimImobiliarioTerreno repositoryBoletimImobiliarioTerreno;

    @Resource
    private RepositoryEntidadeTributacao repositoryEntidade;

    @Override
    public void validarBoletimImobiliarioConcessaoAlvaraNaoPermitida(CadastroImobiliarioEntity cadastroImobiliario)
            throws BaseException {
        // A null registration means there is nothing to check, so no exception is thrown and no
        // repository is called.
        if (cadastroImobiliario == null) {
            return;
        }
        ParametroAlvaraEntity parametroBoletimPermissaoConcessaoAlvara = carregarParametroBoletimConcessaoAlvara(cadastroImobiliario);
        // A missing parameter, or one with an empty value, turns the check off, so only a filled
        // value can lead to the restriction.
        if (parametroBoletimPermissaoConcessaoAlvara != null && !EloStringUtils.isEmpty(parametroBoletimPermissaoConcessaoAlvara.getValor())) {

            List<Long> codigosBoletim = transformarParaLongList(parametroBoletimPermissaoConcessaoAlvara);

            // The codes are passed in the order they appear in the parameter, so the value
            // 10,20,30 queries with 10, 20 and 30 as the second, third and fourth arguments.
            BoletimImobiliarioTerrenoEntity boletim = this.repositoryBoletimImobiliarioTerreno.loadByCadastroModeloGrupoCampo(
                    cadastroImobiliario, codigosBoletim.get(0), codigosBoletim.get(1), codigosBoletim.get(2));

            if (boletim != null) {
                // A match on either the answer model's description or the typed answer is enough
                // to block the grant.
                if (SimNaoEnum.equalSim(boletim.getId().getModeloResposta().getDescricao())
                        || SimNaoEnum.equalSim(boletim.getDescricaoResposta())) {
                    throw new ConcessaoAlvaraNaoPermitidaException("Este imóvel está restrito à concessão de alvará de localização.");
                }
            }
        }
    }

    /**
     * Parses the value into exactly three longs and otherwise throws
     * ParametroNaoConfiguradoException; the caller has already checked that the value is not
     * empty.
     */
    protected List<Long> transformarParaLongList(ParametroAlvaraEntity parametroBoletimPermissaoConcessaoAlvara)
            throws ParametroNaoConfiguradoException {
        String valor = parametroBoletimPermissaoConcessaoAlvara.getValor();
        List<String> codigosBoletimValorParametro = Lists.newArrayList(valor.split(","));

        // String.split drops trailing empty pieces, so 1,2,3, still gives three codes, while 1,,3
        // fails because an empty piece is not numeric.
        if (codigosBoletimValorParametro.size() != 3 || codigosBoletimValorParametro.stream().anyMatch(codigo -> !StringUtils.isNumeric(codigo))) {
            throw new ParametroNaoConfiguradoException(String.format("A configuração do parâmetro %s está incorreta.", ParametroAlvaraEnum.BOLETIM_PROIBIDA_CONCESSAO_ALVARA));
        }

        // A digit string too long for a long passes the check above, but Long.valueOf then throws
        // NumberFormatException here.
        List<Long> codigosBoletim = codigosBoletimValorParametro.stream().map(cod -> Long.valueOf(cod)).collect(Collectors.toList());
        return codigosBoletim;
    }

    protected ParametroAlvaraEntity carregarParametroBoletimConcessaoAlvara(CadastroImobiliarioEntity cadastroImobiliario) {

        return this.repositoryParametroAlvara.getParametroAlvara(getEntidade(),
                ParametroAlvaraEnum.BOLETIM_PROIBIDA_CONCESSAO_ALVARA);
    }

    /**
     * Uses the entry for the current calendar year, and throws EntidadeNaoConfiguradaException
     * naming that year when there is none, so no parameter lookup runs.
     */
    protected EntidadeAiseEntity getEntidade() {
        EntidadeTributacaoEntity entidadeTributacao = this.repositoryEntidade.getExercicioAtual(EloDateUtils.getAnoAtual());
        if (entidadeTributacao != null) {
            return entidadeTributacao.getId().getEntidade();
        }
        throw new EntidadeNaoConfiguradaException("Não foi encontrada nenhuma entidade para o exercício: " + EloDateUtils.getAnoAtual());
    }

    public void setRepositoryParametroAlvara(RepositoryParametroAlvara repositoryParametroAlvara) {
        this.repositoryParametroAlvara = repositoryParametroAlvara;
    }

    public void setRepositoryBoletimImobiliarioTerreno(RepositoryBoletimImobiliarioTerreno repositoryBoletimImobiliarioTerreno) {
        this.repositoryBoletimImobiliarioTerreno = repositoryBoletimImobiliarioTerreno;
    }

}
