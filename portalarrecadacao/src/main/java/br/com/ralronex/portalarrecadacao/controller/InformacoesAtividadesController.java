/*
 * Holds the area and risk answers for one step of a permit request, in a flow-scoped controller.
 * iniciar takes the shared request from SolicitacaoAlvaraController, then seeds areaConstruida and
 * areaPatio either from the request or from its cadastro mobiliário. It also caches the
 * EXIBIR_INFORMACOES_RIV parameter in exibirInformacoesRIV. The view reads the desabilita and
 * renderiza methods to decide which inputs are enabled and shown. avancar writes the edited values
 * back onto the shared request and picks the next flow outcome. mostraInformacoesAtividades
 * fetches the request itself, so it does not depend on iniciar having run.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.facade.FacadeRestricaoCadastro;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.TipoSegmentoEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.util.math.EloNumberUtils;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloController("informacoesAtividadesController")
@Scope("flow")
public class InformacoesAtividadesController implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Upper bound on the sum of built area and yard area that avancar accepts. A sum of exactly
     * 999999 passes, while 999999.01 is rejected.
     */
    private final BigDecimal AREA_MAXIMA = new BigDecimal("999999");

    /**
     * Converted by avancar into the SIM or NAO short text. They are written only when the area
     * check passes and the request is not a pure address change.
     */
    private boolean naveSuperior500m;
    private boolean comercioGas;

    /**
     * Working copies seeded by iniciar. avancar stores a null value as zero before checking the
     * sum.
     */
    private BigDecimal areaConstruida;
    private BigDecimal areaPatio;

    /**
     * Cached by iniciar and read by renderizaPanelRIV. It stays false until iniciar has run.
     */
    private boolean exibirInformacoesRIV;

    /**
     * Shared request object owned by SolicitacaoAlvaraController. The methods other than iniciar
     * and mostraInformacoesAtividades use it without a null check, so one of those two must run
     * first.
     */
    private SolicitacaoAlvaraEntity solicitacaoAlvara;

    private TipoSegmentoEntity tipoSegmentoSelecionado;

    @Resource
    private SolicitacaoAlvaraController solicitacaoAlvaraController;

    @Resource
    private CadastroMobiliarioController cadastroMobiliarioController;

    @Resource
    private ConsultaCpfCnpjController consultaCpfCnpjController;

    @Resource
    private EntidadeController entidadeController;

    public InformacoesAtividadesController() {

    }

    public TipoSegmentoEntity getTipoSegmentoSelecionado() {
        return tipoSegmentoSelecionado;
    }

    public void setTipoSegmentoSelecionado(TipoSegmentoEntity tipoSegmentoSelecionado) {
        this.tipoSegmentoSelecionado = tipoSegmentoSelecionado;
    }

    public void setConsultaCpfCnpjController(ConsultaCpfCnpjController consultaCpfCnpjController) {
        this.consultaCpfCnpjController = consultaCpfCnpjController;
    }

    public boolean isNaveSuperior500m() {
        return naveSuperior500m;
    }

    public void setNaveSuperior500m(boolean naveSuperior500m) {
        this.naveSuperior500m = naveSuperior500m;
    }

    public boolean isComercioGas() {
        return comercioGas;
    }

    public void setComercioGas(boolean comercioGas) {
        this.comercioGas = comercioGas;
    }

    public BigDecimal getAreaConstruida() {
        return areaConstruida;
    }

    public void setAreaConstruida(BigDecimal areaConstruida) {
        this.areaConstruida = areaConstruida;
    }

    public BigDecimal getAreaPatio() {
        return areaPatio;
    }

    public void setAreaPatio(BigDecimal areaPatio) {
        this.areaPatio = areaPatio;
    }

    public SolicitacaoAlvaraController getSolicitacaoAlvaraController() {
        return solicitacaoAlvaraController;
    }

    public void setSolicitacaoAlvaraController(SolicitacaoAlvaraController solicitacaoAlvaraController) {
        this.solicitacaoAlvaraController = solicitacaoAlvaraController;
    }

    /**
     * Null areas become zero before summing; for example, built 600 with a null yard gives 600,
     * which is within the limit, so the flow goes on. Both areas are written onto the request even
     * when the sum is rejected. An address change that is not also an activity change goes to
     * toFinalizaConsulta and leaves the RIV answers untouched. Otherwise both flags are recorded
     * and the outcome is toAlteracaoAtividades.
     */
    public String avancar() throws BaseException {

        solicitacaoAlvara.setAreaConstruida(areaConstruida == null ? BigDecimal.ZERO : areaConstruida);
        solicitacaoAlvara.setAreaPatio(areaPatio == null ? BigDecimal.ZERO : areaPatio);

        if (solicitacaoAlvara.getAreaConstruida().add(solicitacaoAlvara.getAreaPatio()).compareTo(AREA_MAXIMA) <= 0) {
            if (solicitacaoAlvara.isNaturezaMudancaEndereco() && !solicitacaoAlvara.isNaturezaAlteracaoAtividade()) {
                return "toFinalizaConsulta";
            }
            if (naveSuperior500m) {
                solicitacaoAlvara.setRivNaveAcima500m(SimNaoEnum.SIM.getShortText());
            } else {
                solicitacaoAlvara.setRivNaveAcima500m(SimNaoEnum.NAO.getShortText());
            }

            if (comercioGas) {
                solicitacaoAlvara.setRivGasAcima1560k(SimNaoEnum.SIM.getShortText());
            } else {
                solicitacaoAlvara.setRivGasAcima1560k(SimNaoEnum.NAO.getShortText());
            }

            return "toAlteracaoAtividades";
        } else {
            // Queues a validation error, and the method then returns an empty outcome instead of
            // either transition name.
            ShowMessage.addErrorMessage("validacao", "A soma das áreas é muito grande, verifique!");
        }
        return "";
    }

    /**
     * For an initial request, only positive areas already on the request are kept, and anything
     * else becomes zero. For other natures, a missing or non-positive area falls back to the
     * cadastro mobiliário value and then to zero; for example, request area 0 with cadastro area
     * 120 yields 120. On that branch the request must have a non-null cadastro mobiliário.
     */
    public void iniciar() throws BaseException {
        solicitacaoAlvara = solicitacaoAlvaraController.getSolicitacaoAlvara();

        if (solicitacaoAlvara.isNaturezaInicial()) {
            if (EloNumberUtils.isBiggerThanZero(solicitacaoAlvara.getAreaConstruida())) {
                areaConstruida = solicitacaoAlvara.getAreaConstruida();
            } else {
                areaConstruida = BigDecimal.ZERO;
            }
            if (EloNumberUtils.isBiggerThanZero(solicitacaoAlvara.getAreaPatio())) {
                areaPatio = solicitacaoAlvara.getAreaPatio();
            } else {
                areaPatio = BigDecimal.ZERO;
            }
        } else {
            if (EloNumberUtils.isBiggerThanZero(solicitacaoAlvara.getAreaConstruida())) {
                areaConstruida = solicitacaoAlvara.getAreaConstruida();
            } else {
                areaConstruida = solicitacaoAlvara.getCadastroMobiliario().getAreaConstruida() != null ? solicitacaoAlvara.getCadastroMobiliario().getAreaConstruida() : BigDecimal.ZERO;
            }
            if (EloNumberUtils.isBiggerThanZero(solicitacaoAlvara.getAreaPatio())) {
                areaPatio = solicitacaoAlvara.getAreaPatio();
            } else {
                areaPatio = solicitacaoAlvara.getCadastroMobiliario().getAreaPatio() != null ? solicitacaoAlvara.getCadastroMobiliario().getAreaPatio() : BigDecimal.ZERO;
            }
        }

        // Delegates to the private parameter lookup, so iniciar throws SolicitacaoAlvaraException
        // when the parameter cannot be loaded or is not configured.
        exibirInformacoesRIV = this.isExibirInformacoesRIV();

    }

    /**
     * Returns true, meaning disabled, unless the request has at least one of INICIAL, MUDANCA_AREA
     * or MUDANCA_ENDERECO.
     */
    public boolean desabilitaAreaPatio() {
        return !solicitacaoAlvara.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL, NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA, NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO);
    }

    /**
     * Tests the same set of natures as desabilitaAreaPatio, only in a different order.
     */
    public boolean desabilitaAreaConstruida() {
        return !solicitacaoAlvara.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA, NaturezaSolicitacaoAlvaraEnum.INICIAL, NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO);
    }

    /**
     * Uses the same three natures as the area checks, so the church input and the gas input are
     * enabled together with the areas.
     */
    public boolean desabilitaIgreja() {
        return !solicitacaoAlvara.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL, NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO, NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA);
    }

    public boolean desabilitaComercioGas() {
        return !solicitacaoAlvara.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL, NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO, NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA);
    }

    /**
     * The RIV panel appears only for non-CBO requests whose parameter was read as SIM during
     * iniciar.
     */
    public boolean renderizaPanelRIV() throws BaseException {
        return !solicitacaoAlvara.isSolicitacaoCBO() && exibirInformacoesRIV;
    }

    /**
     * Normal legal-entity requests without a reference point show the step for the four listed
     * natures, or for a change of company name or of name and partner. All other requests fall to
     * the else branch. There, service-provider and MEI-provider requests get both areas set to
     * zero on the shared request and the step hidden. Normal MEI requests show it for the listed
     * natures when there is no reference point. CBO requests show it for the listed natures
     * regardless of the reference point. Any remaining case returns false.
     */
    public Boolean mostraInformacoesAtividades() {

        solicitacaoAlvara = solicitacaoAlvaraController.getSolicitacaoAlvara();

        if (solicitacaoAlvara.isSolicitacaoJuridicaNormal() && !solicitacaoAlvara.isPossuiPontoReferencia()) {
            if (solicitacaoAlvara.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL, NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE,
                    NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA, NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO)) {
                return true;
            }

            if (solicitacaoAlvara.isAlteracaoRazaoOuRazaoESocio()) {
                return true;
            }
        } else {
            if (solicitacaoAlvara.isSolicitacaoPrestadorServico() || solicitacaoAlvara.isSolicitacaoMEIPrestador()) {
                // Zeroing here changes the shared request as a side effect of a display query, so
                // later steps see zero areas for these request types.
                solicitacaoAlvara.setAreaConstruida(BigDecimal.ZERO);
                solicitacaoAlvara.setAreaPatio(BigDecimal.ZERO);
                return false;
            } else if (solicitacaoAlvara.isSolicitacaoMEINormal()) {
                return solicitacaoAlvara.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL, NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO,
                        NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE, NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA)
                        && !solicitacaoAlvara.isPossuiPontoReferencia();
            } else if (solicitacaoAlvara.isSolicitacaoCBO()) {
                return solicitacaoAlvara.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL, NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA,
                        NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE, NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO);
            }
        }
        return false;
    }

    public boolean isAlteracaoRazaoOuRazaoESocio() {
        return solicitacaoAlvara.isAlteracaoRazaoOuRazaoESocio();
    }

    /**
     * Fetches the facade from the Spring context and asks for the parameter of the current entity.
     * A missing parameter and a BaseException from the lookup both end as
     * SolicitacaoAlvaraException.
     */
    private boolean isExibirInformacoesRIV() throws BaseException {
        try {
            ParametroAlvaraEntity param = SpringContext.getBean(FacadeRestricaoCadastro.class).getParametros(entidadeController.getEntidade(),
                    ParametroAlvaraEnum.EXIBIR_INFORMACOES_RIV);
            if (param == null) {
                throw new SolicitacaoAlvaraException(String.format("Parâmetro  %s não configurado.", ParametroAlvaraEnum.EXIBIR_INFORMACOES_RIV));
            }
            // Only a value equal to the SIM short text enables the panel; any other value,
            // including null, hides it.
            return SimNaoEnum.SIM.getShortText().equals(param.getValor());
        } catch (BaseException e) {
            throw new SolicitacaoAlvaraException(String.format("Ocorreu um erro ao carregar o parâmetro %s.", ParametroAlvaraEnum.EXIBIR_INFORMACOES_RIV));
        }
    }
}
