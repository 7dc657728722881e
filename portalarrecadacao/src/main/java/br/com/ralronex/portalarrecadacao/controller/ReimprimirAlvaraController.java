/*
 * Reprints a document for a mobiliário registration after checking that the CPF/CNPJ typed on the
 * page belongs to it. imprimir runs the checks in order: CPF/CNPJ present and valid, registration
 * found by mobiliarioPK's code, and owner document equal to cpfCnpj. Only then does it ask
 * FacadeDocumento to print with a fixed document type. Each check throws a BaseException subtype
 * whose message is shown under "validacao" and logged. mobiliarioPK starts with type
 * TIPOCADASTRO_MOBILIARIO, and limpar restores that state.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.exception.CpfCnpjObrigatorioException;
import br.com.ralronex.portalarrecadacao.exception.MobiliarioNaoEncontradoException;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.facade.FacadeCadastroMobiliario;
import br.com.ralronex.portalarrecadacao.facade.FacadeDocumento;
import br.com.ralronex.portalarrecadacao.validator.CpfCnpjValidador;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.CadastroGeral;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.util.string.EloStringUtils;

import java.io.Serializable;

import org.springframework.context.annotation.Scope;

@Scope("flow")
@EloController
public class ReimprimirAlvaraController extends EloLogger implements Serializable {

    private static final long serialVersionUID = -2260104597589548746L;
    /**
     * Document type passed to imprimirDocumento.
     */
    private static final Long TIPO_DOCUMENTO_ALVARA_LOCALIZACAO = 8L;

    /**
     * The page binds the typed code into this key; its type is preset so the key addresses a
     * mobiliário registration.
     */
    private CadastroGeralAisePK mobiliarioPK = instanciarMobiliario();
    private String cpfCnpj;

    private CadastroGeralAisePK instanciarMobiliario() {
        CadastroGeralAisePK cadastroMobiliarioPK = new CadastroGeralAisePK();
        cadastroMobiliarioPK.setTipo(CadastroGeral.TIPOCADASTRO_MOBILIARIO);
        return cadastroMobiliarioPK;
    }

    /**
     * Any failed check aborts before the print facade is called; printing errors are reported the
     * same way.
     */
    public void imprimir() {
        try {
            validarFiltroInformado();
            FacadeDocumento facade = SpringContext.getBean(FacadeDocumento.class);
            facade.imprimirDocumento(mobiliarioPK, TIPO_DOCUMENTO_ALVARA_LOCALIZACAO);
        } catch (BaseException e) {
            ShowMessage.addErrorMessage("validacao", e.getMessage());
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * The format check runs first, so an empty or malformed CPF/CNPJ fails without a database
     * lookup.
     */
    private void validarFiltroInformado() throws BaseException {
        validarCpfCnpj();
        carregarCadastroGeral();
    }

    private void validarCpfCnpj() throws CpfCnpjObrigatorioException {
        if (EloStringUtils.isEmpty(cpfCnpj)) {
            throw new CpfCnpjObrigatorioException("CPF/CNPJ não informado.");
        }
        CpfCnpjValidador validador = new CpfCnpjValidador();
        if (!validador.validarCpfCnpj(cpfCnpj)) {
            throw new CpfCnpjObrigatorioException("CPF/CNPJ inválido.");
        }
    }

    /**
     * The lookup uses only the code; the key's type plays no part here.
     */
    private void carregarCadastroGeral() throws BaseException {
        FacadeCadastroMobiliario facade = SpringContext.getBean(FacadeCadastroMobiliario.class);
        CadastroMobiliarioEntity mobiliarioCarregado = facade.carregarMobiliarioPorCodigo(mobiliarioPK.getCodigo());
        if (mobiliarioCarregado == null) {
            throw new MobiliarioNaoEncontradoException("Não foi encontrado um Mobiliário para o Código informado.");
        }
        if (cpfCnpjDiferenteDoMobiliario(mobiliarioCarregado)) {
            throw new CpfCnpjObrigatorioException("O CPF/CNPJ informado não pertence ao Código informado.");
        }
    }

    /**
     * A registration without a person or document counts as different, so the reprint is refused.
     * The comparison is exact string equality, so the typed and stored values must use the same
     * formatting.
     */
    private boolean cpfCnpjDiferenteDoMobiliario(CadastroMobiliarioEntity mobiliarioCarregado) {
        if (mobiliarioCarregado.getCadastroGeral() == null || 
            mobiliarioCarregado.getCadastroGeral().getPessoa() == null || 
            mobiliarioCarregado.getCadastroGeral().getPessoa().getCnpjCpf() == null) {
            return true;
        }
        return !mobiliarioCarregado.getCadastroGeral().getPessoa().getCnpjCpf().equals(cpfCnpj);
    }

    public CadastroGeralAisePK getMobiliarioPK() {
        return mobiliarioPK;
    }

    public void setMobiliarioPK(CadastroGeralAisePK mobiliarioPK) {
        this.mobiliarioPK = mobiliarioPK;
    }

    public String getCpfCnpj() {
        return cpfCnpj;
    }

    public void setCpfCnpj(String cpfCnpj) {
        this.cpfCnpj = cpfCnpj;
    }

    /**
     * Restores the initial state: a fresh key preset to the mobiliário type and an empty CPF/CNPJ.
     */
    public void limpar() {
        this.mobiliarioPK = instanciarMobiliario();
        this.cpfCnpj = "";
    }

}
