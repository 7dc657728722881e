/*
 * Exchanges a username and password for an access token. Both must be non-empty, and then
 * FacadeLoginPortal.authenticate produces the TokenResponse, which is returned with 200.
 */
package br.com.ralronex.portalarrecadacao.rest.resource;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.facade.FacadeLoginPortal;
import br.com.ralronex.portalarrecadacao.rest.dto.UserDTO;
import br.com.ralronex.portalarrecadacao.rest.response.TokenResponse;
import br.com.ralronex.spring.SpringContext;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * Endpoint de autenticação. Recebe o usuário e a senha e retorna o token de
 * acesso.
 */
@RestController
@RequestMapping("/api/login")
public class LoginResource extends BaseResource {

	@RequestMapping(method = RequestMethod.POST)
	public ResponseEntity<TokenResponse> login(@RequestBody UserDTO user) throws BaseException {
		// Preconditions throws IllegalArgumentException with the given message before the facade
		// is reached. A null body fails earlier, with a NullPointerException from getUsername.
		Preconditions.checkArgument(!Strings.isNullOrEmpty(user.getUsername()), "O usuário não pode ser vazio");
		Preconditions.checkArgument(!Strings.isNullOrEmpty(user.getPassword()), "A senha não pode ser vazia");
		// Failures inside authenticate propagate to the caller as BaseException; this method does
		// not catch them.
		TokenResponse tokenResponse = SpringContext.getBean(FacadeLoginPortal.class).authenticate(user);

		return new ResponseEntity<>(tokenResponse, HttpStatus.OK);
	}
}
