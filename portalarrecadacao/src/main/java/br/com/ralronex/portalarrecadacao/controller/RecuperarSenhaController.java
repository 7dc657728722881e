/*
 * Runs a two-step password recovery for web-access users identified by CPF.
 * solicitarCodigoAlteracaoSenha validates the CPF and looks the user up through FacadeLoginAise.
 * It then stores an MD5 hash of a random five-character code on that user and emails the plain
 * code, with a link carrying codigo and cpf parameters. iniciar reads those parameters back when
 * the link is opened. salvarNovaSenha compares the typed code with the stored hash, then saves the
 * new password hash and clears the code. Validation failures and facade errors are queued as
 * messages under the "validacao" key instead of being thrown.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.caelum.stella.validation.CPFValidator;
import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.vo.EmailVo;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.utils.params.PortalUtils;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.AcessoWebEntity;
import br.com.ralronex.tributacao.facade.FacadeLoginAise;
import br.com.ralronex.util.string.EloHashUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.io.Serializable;
import java.security.SecureRandom;
import java.util.Random;

import javax.faces.context.FacesContext;

import org.springframework.context.annotation.Scope;

@EloController("recuperarSenhaController")
@Scope("flow")
public class RecuperarSenhaController extends EloLogger implements Serializable {

    private static final long serialVersionUID = -5374045224755385867L;
    /**
     * Length of the generated code, used as the loop bound in gerarCodigoAlteracaoSenha.
     */
    public static final Integer CODIGO_5_DIGITOS = 5;
    /**
     * Code alphabet of digits 1 to 9 plus uppercase letters, 35 characters, so five picks give
     * 35^5 = 52,521,875 possible codes.
     */
    private static final String ALFA_NUMERICO = "123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * Form-bound holder for the CPF, new password and confirmation typed on the page; replaced by
     * an empty entity after a successful change.
     */
    private AcessoWebEntity usuario;
    /**
     * Plain-text code from the link or the form; it is hashed only at comparison time.
     */
    private String codigoParaAlterarSenha;

    public AcessoWebEntity getUsuario() {
        return usuario;
    }

    public void setUsuario(AcessoWebEntity usuario) {
        this.usuario = usuario;
    }

    public String getCodigoParaAlterarSenha() {
        return codigoParaAlterarSenha;
    }

    public void setCodigoParaAlterarSenha(String codigoParaAlterarSenha) {
        this.codigoParaAlterarSenha = codigoParaAlterarSenha;
    }

    /**
     * Resets the form state and prefills it from the codigo and cpf parameters built by
     * getMensagemEmail; a value missing from the URL leaves that field null.
     */
    public void iniciar() throws BaseException {
        this.usuario = new AcessoWebEntity();
        this.codigoParaAlterarSenha = FacesContext.getCurrentInstance().getExternalContext().getRequestParameterMap().get("codigo");
        this.usuario.setCpf(FacesContext.getCurrentInstance().getExternalContext().getRequestParameterMap().get("cpf"));
    }

    /**
     * Returns null after queuing an error message when the facade yields no user, yields a user
     * without id, or throws; callers must check for null.
     */
    protected AcessoWebEntity recuperarUsuario(String cpf) {
        try {
            FacadeLoginAise facade = SpringContext.getBean(FacadeLoginAise.class);
            AcessoWebEntity usuarioAcessoWeb = facade.verificarLoginAcessoWeb(cpf);
            if (usuarioAcessoWeb == null || usuarioAcessoWeb.getId() == null) {
                ShowMessage.addErrorMessage("validacao", "Usuário não encontrado.");
                return null;
            }
            return usuarioAcessoWeb;
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
            ShowMessage.addErrorMessage("validacao", "Erro ao validar CPF existente");
            return null;
        }
    }

    /**
     * Only the MD5 hash of the code is persisted, and the plain code goes out only by email.
     * Saving happens before sending, so if sending fails the stored hash remains and the user sees
     * just the error message.
     */
    public void solicitarCodigoAlteracaoSenha() throws BaseException {
        if (validarCPF()) {
            AcessoWebEntity usuario = recuperarUsuario(this.usuario.getCpf());
            if (usuario != null) {
                String codigoGerado = gerarCodigoAlteracaoSenha();
                usuario.setCodigoAlteracaoSenha(EloHashUtils.hashMD5(codigoGerado));
                salvarUsuario(usuario);
                enviarEmailComCodigoAlteracaoSenha(usuario, codigoGerado);
            }
        }
    }

    /**
     * Rejects an empty CPF first, then runs the Stella CPFValidator built with formatted set to
     * false; the CPF counts as valid only when it reports no invalid messages.
     */
    protected boolean validarCPF() {
        if (EloStringUtils.isEmpty(this.usuario.getCpf())) {
            ShowMessage.addErrorMessage("validacao", "Informe o CPF.");
            return false;
        }
        if (!(new CPFValidator(false).invalidMessagesFor(this.usuario.getCpf()).size() == 0)) {
            ShowMessage.addErrorMessage("validacao", "CPF Inválido.");
            return false;
        }
        return true;
    }

    /**
     * Send errors are caught and shown as a message, so the calling action still completes
     * normally.
     */
    protected void enviarEmailComCodigoAlteracaoSenha(AcessoWebEntity usuario, String codigoGerado) {
        try {
            EmailVo email = new EmailVo();

            email.setDestinatario(usuario.getEmail());
            email.setAssunto("Código de Alteração - Alvará Online");
            email.setMensagem(EloStringUtils.replaceTemplates(this.getMensagemEmail(usuario, codigoGerado), EloStringUtils.HTML_ACENTOS_TEMPLATE));

            FacadeSolicitacaoAlvara facadeSolicitacao = SpringContext.getBean(FacadeSolicitacaoAlvara.class);
            facadeSolicitacao.enviarEmail(email);
            ShowMessage.addInfoMessage("validacao", "Foi enviado um e-mail com o Código de Alteração.");
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
            ShowMessage.addErrorMessage("validacao", "Erro ao enviar e-mail com o código de alteração");
        }
    }

    /**
     * Builds the HTML body; the link repeats the plain code and CPF as query parameters for
     * iniciar to read back. For example, code AB3X9 yields
     * ".../app/recuperarSenha?codigo=AB3X9&cpf=" followed by the CPF. The code holds only letters
     * and digits.
     */
    protected String getMensagemEmail(AcessoWebEntity usuario, String codigoGerado) {

        String url = PortalUtils.getUrlApplicacao() + "/app/recuperarSenha?codigo=" + codigoGerado + "&cpf=" + usuario.getCpf();

        StringBuilder mensagem = new StringBuilder();
        mensagem.append("<div style='font-family: Arial, times, Serif;'>");
        mensagem.append("<b>Prezado(a) Sr.(a):</b>");
        mensagem.append("<br>");
        mensagem.append("<br>");
        mensagem.append("Para cadastrar um nova senha, acesse ");
        mensagem.append("<a href='" + url + "'>Recuperar Senha</a>");
        mensagem.append("<br>");
        mensagem.append(String.format("<p>Utilize seu CPF e o código <b>%s</b> para cadastrar a nova senha.", codigoGerado));
        mensagem.append("</p>");
        mensagem.append("<br>");
        mensagem.append("<br>");
        mensagem.append("Atenciosamente,");
        mensagem.append("<br>");
        mensagem.append("<p><b>Alvará Online</b></p>");
        mensagem.append("<br>");
        mensagem.append("<br>");
        mensagem.append("<h5>Obs.: Esta é uma mensagem automática, por favor não responda este e-mail.</h5>");
        mensagem.append("</div>");
        return mensagem.toString();

    }

    /**
     * Persists through the facade's incluirUsuario; this is used both for storing the code hash
     * and for storing the new password.
     */
    protected void salvarUsuario(AcessoWebEntity usuario) throws BaseException {
        FacadeLoginAise facade = SpringContext.getBean(FacadeLoginAise.class);
        facade.incluirUsuario(usuario);
    }

    /**
     * Each character is drawn independently with SecureRandom; nextInt(35) returns 0 to 34, always
     * a valid index into ALFA_NUMERICO.
     */
    protected String gerarCodigoAlteracaoSenha() {
        Random random = new SecureRandom();
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < CODIGO_5_DIGITOS; i++) {
            int n = random.nextInt(ALFA_NUMERICO.length());
            sb.append(ALFA_NUMERICO.charAt(n));
        }

        return sb.toString();
    }

    /**
     * Both validations must pass before any lookup.
     */
    public void salvarNovaSenha() throws BaseException {
        if (validarCPF() && validarCamposNovaSenha()) {
            AcessoWebEntity usuario = recuperarUsuario(this.usuario.getCpf());

            if (usuario != null && usuario.getId() != null) {
                // A null stored code means no request is pending or the code was already used, so
                // the change is rejected.
                if (usuario.getCodigoAlteracaoSenha() != null && usuario.getCodigoAlteracaoSenha().equals(EloHashUtils.hashMD5(this.codigoParaAlterarSenha))) {
                    // The stored password is the uppercase MD5 of "cpf:senha", built from the CPF
                    // as typed in the form.
                    usuario.setSenha(EloHashUtils.hashMD5(EloStringUtils.build(this.usuario.getCpf(), ":", this.usuario.getSenha())).toUpperCase());
                    // Clearing the hash makes each emailed code usable once.
                    usuario.setCodigoAlteracaoSenha(null);
                    salvarUsuario(usuario);
                    // Resets the form so the typed password values do not stay in flow scope.
                    this.codigoParaAlterarSenha = "";
                    this.usuario = new AcessoWebEntity();
                    ShowMessage.addInfoMessage("validacao", "Sua nova senha foi criada.");
                } else {
                    ShowMessage.addErrorMessage("validacao", "O código de alteração não é válido.");
                }
            }
        }
    }

    /**
     * The code check returns at once. The password checks stop at the first failure, so at most
     * one of them adds a message.
     */
    protected boolean validarCamposNovaSenha() {
        if (EloStringUtils.isEmpty(this.codigoParaAlterarSenha)) {
            ShowMessage.addErrorMessage("validacao", "O campo Código de Alteração é obrigatório.");
            return false;
        }

        boolean valido = true;
        if (EloStringUtils.isEmpty(this.usuario.getSenha())) {
            valido = false;
            ShowMessage.addErrorMessage("validacao", "O campo Senha é obrigatório.");
        } else if (!(this.usuario.getSenha().length() >= 6 && this.usuario.getSenha().length() <= 15)) {
            valido = false;
            ShowMessage.addErrorMessage("validacao", "A senha deve possuir de 6 a 15 caracteres.");
        } else if (EloStringUtils.isEmpty(this.usuario.getConfirmacaoSenha())) {
            valido = false;
            ShowMessage.addErrorMessage("validacao", "O campo Confirmar Senha é obrigatório.");
        } else if (!this.usuario.getSenha().equals(this.usuario.getConfirmacaoSenha())) {
            valido = false;
            ShowMessage.addErrorMessage("validacao", "As senhas informadas não conferem.");

        }

        return valido;
    }

}
