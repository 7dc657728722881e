/*
 * Logs a web-access user in through AuthenticationProviderAise, but only when the external ISS
 * integration flag reads NAO. After authentication it rejects inactive accounts. It then tops up
 * the user's permission types with the alvará and contribuinte defaults from SrvAcessoWebUser,
 * saving the user whenever it adds any. Any other flag value makes login throw instead of
 * authenticating. The user is read back from the provider right after authentication, so login
 * relies on the provider holding the session user.
 */
package br.com.ralronex.tributacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.AcessoWebEntity;
import br.com.ralronex.tributacao.domain.AcessoWebTipoPermissaoEntity;
import br.com.ralronex.tributacao.enumerator.AtivoInativoEnum;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.facade.FacadeLoginAise;
import br.com.ralronex.tributacao.security.AuthenticationProviderAise;
import br.com.ralronex.tributacao.service.SrvAcessoWebUser;
import br.com.ralronex.tributacao.service.SrvLogin;
import br.com.ralronex.util.list.EloListUtils;

import java.util.List;

import javax.annotation.Resource;

import org.apache.poi.ss.formula.eval.NotImplementedException;
import org.springframework.security.authentication.AuthenticationManager;

@EloService("SrvLoginAcessoWeb")
public class SrvLoginAcessoWebImpl implements SrvLogin {

    @Resource
    private SrvAcessoWebUser srvAcessoWebUser;
    @Resource
    private AuthenticationProviderAise authenticationProviderAise;

    public String integradoIssExterno() throws BaseException {
        // The facade is looked up from the Spring context on each call, not injected.
        final FacadeLoginAise facadeLoginAise = SpringContext.getBean(FacadeLoginAise.class);
        return facadeLoginAise.integradoIssExterno();
    }

    @Override
    public Boolean login(final String userDocument, final String passwordMd5, final AuthenticationManager authenticationManager) throws BaseException {
        boolean valid = false;
        if (SimNaoEnum.NAO.getShortText().equals(integradoIssExterno())) {
            valid = authenticate(userDocument, passwordMd5, authenticationManager);
            if (valid) {
                final AcessoWebEntity usuarioLogado = usuarioLogado();
                // Compared ignoring case; an inactive user gets false even though authentication
                // succeeded.
                if (AtivoInativoEnum.ATIVO.getShortText().equalsIgnoreCase(usuarioLogado.getAtivo())) {
                    final List<AcessoWebTipoPermissaoEntity> tiposExistentes = usuarioLogado.getAcessoWebTipoPermissao();
                    final List<AcessoWebTipoPermissaoEntity> tiposAlvara = this.srvAcessoWebUser.tiposPermissaoAlvara();
                    final List<AcessoWebTipoPermissaoEntity> tiposContribuinte = this.srvAcessoWebUser.tiposPermissaoContribuinte();
                    // removeAll leaves in tiposAlvara only the defaults the user lacks, and it
                    // returns true only if something was removed. With defaults {A,B} and user
                    // {A}, B is added. A user with neither A nor B gets nothing, because removeAll
                    // returns false.
                    if (tiposAlvara.removeAll(tiposExistentes) && !EloListUtils.safeIsEmpty(tiposAlvara)) {
                        // A user with no companies returns true at once, which also skips the
                        // contribuinte step.
                        if (EloListUtils.safeIsEmpty(usuarioLogado.getAcessoWebEmpresas())) {
                            return valid;
                        }
                        tiposExistentes.addAll(tiposAlvara);
                        this.srvAcessoWebUser.salvarAcessoWeb(usuarioLogado);
                    }
                    // Same rule as above, checked against tiposExistentes after any alvará
                    // additions.
                    if (tiposContribuinte.removeAll(tiposExistentes) && !EloListUtils.safeIsEmpty(tiposContribuinte)) {
                        tiposExistentes.addAll(tiposContribuinte);
                        this.srvAcessoWebUser.salvarAcessoWeb(usuarioLogado);
                    }
                } else {
                    valid = false;
                }
                return valid;
            } else {
                return valid;
            }
        }
        // Reached for any flag value other than NAO's short text, including null.
        throw new NotImplementedException("Login integrado OAauth não implementado! Verifique se o parâmetro INTEGRADOISSEXTERNO está configurado corretamente");
    }

    private boolean authenticate(final String userDocument, final String passwordMd5, final AuthenticationManager authenticationManager) {
        return this.authenticationProviderAise.login(userDocument, passwordMd5, authenticationManager);
    }

    @Override
    public void logout() {
        this.authenticationProviderAise.logout();
    }

    @Override
    public AcessoWebEntity usuarioLogado() {
        // The cast requires the provider to hold an AcessoWebEntity; any other type raises
        // ClassCastException.
        return (AcessoWebEntity) this.authenticationProviderAise.getUsuarioLogado();
    }

}
