/*
 * Declares web-access account operations. Registering an account from an AcessoWebVo and granting
 * access to an existing AcessoWebEntity both yield Spring Security UserDetails. It also lists the
 * permission types for taxpayer and permit profiles and saves the access entity.
 */
package br.com.ralronex.tributacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.domain.AcessoWebEntity;
import br.com.ralronex.tributacao.domain.AcessoWebTipoPermissaoEntity;
import br.com.ralronex.tributacao.domain.vo.AcessoWebVo;

import java.util.List;

import org.springframework.security.core.userdetails.UserDetails;

public interface SrvAcessoWebUser {

	UserDetails registerNewUserAccount(AcessoWebVo acessoWebVo) throws Exception;
	
	UserDetails grantAccesToUserAccount(AcessoWebEntity acessoWebEntity) throws Exception;
	
	List<AcessoWebTipoPermissaoEntity> tiposPermissaoContribuinte() throws BaseException;
	
	List<AcessoWebTipoPermissaoEntity> tiposPermissaoAlvara() throws BaseException;
	
	AcessoWebEntity salvarAcessoWeb(AcessoWebEntity acessoWebEntity) throws BaseException;
	
}
