/*
 * Declares the portal's debt operations: generating debts for alvarás and laudos, either from
 * loose parameters or from a VO plus the solicitation. It also covers logging into remote
 * services, issuing bloquetos and carnês, computing licence and tax values, and changing a
 * mobiliário's situation. Methods carry no modifier, so they are implicitly public and abstract.
 * Where credentials are needed they are passed as usuario and senha strings on each call.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.DebitoAlvaraVo;
import br.com.ralronex.portalarrecadacao.domain.vo.DebitoLaudoVo;
import br.com.ralronex.portalarrecadacao.exception.GeraDebitoException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.ws.oxm.CalculoAlvaraOnline;
import br.com.ralronex.portalarrecadacao.ws.oxm.CalculoAlvaraOnlineEnvio;
import br.com.ralronex.portalarrecadacao.ws.oxm.GeraDebito;
import br.com.ralronex.portalarrecadacao.ws.oxm.GeraDebitoWeb;
import br.com.ralronex.portalarrecadacao.ws.oxm.GeraDebitoWebEnvio;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.DebitoEntity;
import br.com.ralronex.tributacao.domain.aise.DebitoParcelaEntity;
import br.com.ralronex.tributacao.enumerator.SituacaoMobiliarioAlvaraEnum;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.springframework.oxm.XmlMappingException;
import org.springframework.security.core.userdetails.UserDetails;

public interface SrvDebitosPortal {

    /**
     * telaOrigem and observacao are Strings while exercicio is a Long. valorPrincipal is a Double.
     */
    GeraDebito geraDebito(String usuario, String senha, Long exercicio, Long tipoCadastro, Long cadastroGeral,
            Long solicitacaoAlvara, String cnpjCpf, Integer guiaRecolhimento, String receita, Double valorPrincipal,
            String telaOrigem, String observacao, Date dataVencimento) throws BaseException, XmlMappingException, IOException;

    /**
     * Bundles its inputs into a GeraDebitoWebEnvio and declares only BaseException, unlike
     * geraDebito.
     */
    GeraDebitoWeb geraDebitoWeb(String usuario, String senha, GeraDebitoWebEnvio envio) throws BaseException;

    /**
     * Takes no credentials, unlike the two login methods below, so whatever it logs in with comes
     * from the implementation.
     */
    String loginWeb();

    String loginWSAise(String usuario, String senha);

    /**
     * Same shape as loginWSAise: credentials in, String out.
     */
    String loginWSTributosWeb(String usuario, String senha);

    /**
     * usuario and senha are Strings here, while exercício and the ids are Longs.
     */
    Integer gerarDebitoLaudos(String usuario, String senha, Long exercicio, Long tipoCadastro,
            Long cadastroGeral, Long solicitacaoAlvara, Integer guiaRecolhimento, String receita, Double valorPrincipal)
            throws BaseException, XmlMappingException, IOException;

    /**
     * Needs no credentials and declares only SolicitacaoAlvaraException.
     */
    CalculoAlvaraOnline calculoAlvaraOnline(CalculoAlvaraOnlineEnvio envio) throws SolicitacaoAlvaraException;

    /**
     * Works on individual parcels, while geraBloquetoAgrupado works on whole DebitoEntity objects;
     * both return an Integer.
     */
    Integer geraBloqueto(List<DebitoParcelaEntity> lstParcelas) throws GeraDebitoException;

    /**
     * Returns Spring Security's UserDetails and takes no arguments.
     */
    UserDetails getUsuario();

    /**
     * emiteCotaUnica is a boxed Boolean, so a null argument is possible at the call site.
     */
    String geraCarneAlvaraOnline(String debito, Boolean emiteCotaUnica);

    /**
     * Same throws clause as geraDebito; XmlMappingException is a Spring runtime exception, so
     * listing it does not force callers to catch it.
     */
    Integer gerarDebitoAlvara(DebitoAlvaraVo debitoVo, SolicitacaoAlvaraEntity solicitacao)
            throws BaseException, XmlMappingException, IOException;

    Integer gerarDebitoLaudo(DebitoLaudoVo debitoVo, SolicitacaoAlvaraEntity solicitacao)
            throws BaseException, XmlMappingException, IOException;

    /**
     * Takes the mobiliário itself with a fixed target situation, while alteraMobiliarioSituacao
     * below takes the solicitation and an explicit enum.
     */
    void alteraMobiliarioSituacaoParaNormal(CadastroMobiliarioEntity cadMobiliario);

    /**
     * Returns a boxed Boolean and takes the guia as a Long.
     */
    Boolean possuiDebitoPago(Long guia, Long exercicio, CadastroGeralAisePK cadastroGeral);

    /**
     * Declares no checked exceptions, unlike calculaValorTaxaMobiliariaISSQN.
     */
    BigDecimal calculaValorLicencaSanitaria(Long entidade, Long exercicio, SolicitacaoAlvaraEntity solicitacaoAlvara);

    /**
     * Same leading parameters as calculaValorLicencaSanitaria plus a taxaLocalizacao String.
     */
    BigDecimal calculaValorTaxaMobiliaria(Long entidade, Long exercicio, SolicitacaoAlvaraEntity solicitacaoAlvara, String taxaLocalizacao);

    /**
     * Parameter order differs from the sibling calculations: solicitacao comes first, then
     * entidade and exercicio.
     */
    BigDecimal calculaValorTaxaMobiliariaISSQN(SolicitacaoAlvaraEntity solicitacao, Long entidade, Long exercicio) throws BaseException;


    /**
     * Same name, parameter, return type and throws clause as retornaMaiorCodigoISSQN in
     * SrvConsultaAtividade.
     */
    Integer retornaMaiorCodigoISSQN(SolicitacaoAlvaraEntity solicitacao) throws BaseException;

    void alteraMobiliarioSituacao(SolicitacaoAlvaraEntity solicitacao,
            SituacaoMobiliarioAlvaraEnum situacaoMobiliarioAlvaraEnum);

    /**
     * Also declares Jackson's JsonProcessingException, which is checked, so callers must handle it
     * alongside GeraDebitoException.
     */
    Integer geraBloquetoAgrupado(List<DebitoEntity> debitos) throws GeraDebitoException, JsonProcessingException;
}
