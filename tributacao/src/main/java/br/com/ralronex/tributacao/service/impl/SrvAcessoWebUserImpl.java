/*
 * Registers web access accounts. registerNewUserAccount first validates the request, which throws
 * a plain Exception with a Portuguese message on the first failed check. It then marks the value
 * object inactive or active according to the facade's creation check. Finally it builds an entity
 * stamped with the current time and the contributor permission list, and hands it to the login
 * facade for insertion. Every facade call fetches FacadeLoginAise from the Spring context at the
 * moment of the call rather than holding an injected field.
 */
package br.com.ralronex.tributacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.AcessoWebEntity;
import br.com.ralronex.tributacao.domain.AcessoWebTipoPermissaoEntity;
import br.com.ralronex.tributacao.domain.vo.AcessoWebVo;
import br.com.ralronex.tributacao.facade.FacadeLoginAise;
import br.com.ralronex.tributacao.service.SrvAcessoWebUser;
import br.com.ralronex.type.elodate.EloDateTime;
import br.com.ralronex.util.sql.Modulo;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.List;

import org.springframework.security.core.userdetails.UserDetails;

@EloService("SrvAcessoWebUser")
public class SrvAcessoWebUserImpl extends EloLogger implements SrvAcessoWebUser {

    @Override
    public UserDetails registerNewUserAccount(AcessoWebVo novoAcessoWeb) throws Exception {
        if (isNewUserValid(novoAcessoWeb)) {

            // When the facade reports that user creation must be validated, the account starts
            // inactive; otherwise it starts active. The returned object is reassigned, so the
            // state it carries is what buildAcessoWeb reads.
            if(validaCriacaoUsuario()) {
                novoAcessoWeb = novoAcessoWeb.inativo();
            } else {
                novoAcessoWeb = novoAcessoWeb.ativo();
            }

            // The AcessoWebEntity returned by the facade is given back as the UserDetails result.
            return salvarAcessoWeb(buildAcessoWeb(novoAcessoWeb));
        }
        return null;
    }

    @Override
    public UserDetails grantAccesToUserAccount(AcessoWebEntity usuario) throws Exception {
        return null;
    }

    /**
     * Returns whatever incluirUsuario produces. The entity is saved as built, with no extra checks
     * here.
     */
    @Override
    public AcessoWebEntity salvarAcessoWeb(AcessoWebEntity novoAcessoWeb) throws BaseException {
    	FacadeLoginAise facade = SpringContext.getBean(FacadeLoginAise.class);
        return facade.incluirUsuario(novoAcessoWeb);
    }

    private boolean validaCriacaoUsuario() throws BaseException {
    	FacadeLoginAise facade = SpringContext.getBean(FacadeLoginAise.class);
        return facade.validaCriacaoUsuario();
    }

    /**
     * The document goes into the CPF field even when it is a CNPJ, since documentValid accepts
     * either form. The permission list is queried afresh on each build.
     */
    private AcessoWebEntity buildAcessoWeb(AcessoWebVo usuario) throws BaseException {
        AcessoWebEntity acessoWeb = new AcessoWebEntity();
        acessoWeb.setCpf(usuario.getDocumento());
        acessoWeb.setSenha(usuario.getSenha());
        acessoWeb.setNome(usuario.getNome());
        acessoWeb.setEmail(usuario.getEmail());
        acessoWeb.setDataCadastro(new EloDateTime());
        acessoWeb.setAcessoWebTipoPermissao(tiposPermissaoContribuinte());
        return acessoWeb;
    }

    @Override
    public List<AcessoWebTipoPermissaoEntity> tiposPermissaoContribuinte() throws BaseException {
    	FacadeLoginAise facade = SpringContext.getBean(FacadeLoginAise.class);
        return facade.carregaListaAcessoWebTipoPermissaoPorModulo(Modulo.MAISISS.getCodigo(), "41");
    }

    @Override
    public List<AcessoWebTipoPermissaoEntity> tiposPermissaoAlvara() throws BaseException {
    	FacadeLoginAise facade = SpringContext.getBean(FacadeLoginAise.class);
        return facade.carregaListaAcessoWebTipoPermissaoPorModulo(Modulo.ALVARAONLINE.getCodigo());
    }

    /**
     * Checks run in a fixed order: existing login, then document format, then email. A request
     * failing several checks reports only the first. The method either returns true or throws.
     */
    private boolean isNewUserValid(AcessoWebVo usuario) throws Exception {
        if (userExist(usuario.getDocumento())) {
            throw new Exception("Já existe um usuário para o documento informado");
        }

        if (!documentValid(usuario.getDocumento())) {
            throw new Exception("O documento informado não é válido");
        }

        if (!isEmailValid(usuario.getEmail())) {
            throw new Exception("O email informado não é válido");
        }

        return true;
    }

    private boolean isEmailValid(String email) {
        return EloStringUtils.validateEmail(email);
    }

    private boolean documentValid(String documento) {
        return EloStringUtils.validateCnpjCpf(documento);
    }

    /**
     * Returns true only when the facade finds a non-null user for the document. A BaseException
     * from the lookup is treated as "no user", so registration then goes on to the remaining
     * checks.
     */
    private boolean userExist(String cnpjCpf) {
    	try {
    		FacadeLoginAise facade = SpringContext.getBean(FacadeLoginAise.class);
            UserDetails user = facade.verificarLoginAcessoWeb(cnpjCpf);
            if (user == null) {
                return false;
            }
        } catch (BaseException e) {
            return false;
        }

        return true;
    }
}
