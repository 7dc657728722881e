/*
 * Exposes the portal's login and OAuth operations as single calls that are all built the same way.
 * An abstract getter lets a subclass supply the command, the facade copies the arguments onto it,
 * runs it through the command container inherited from Facade, then reads the result back from
 * that same command. Because the command carries both input and output, its setters must run
 * before executeCommand and its result getter only after it. A BaseException raised during
 * execution reaches the caller unchanged, and no result is read in that case.
 */
package br.com.ralronex.portalarrecadacao.facade;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.portalarrecadacao.command.CommandAuthenticate;
import br.com.ralronex.portalarrecadacao.command.CommandCriaUsuarioPorToken;
import br.com.ralronex.portalarrecadacao.command.CommandEnviarEmail;
import br.com.ralronex.portalarrecadacao.command.CommandGetDadosUsuarioByToken;
import br.com.ralronex.portalarrecadacao.command.CommandGetTokenDefinitivoOauth;
import br.com.ralronex.portalarrecadacao.command.CommandGetUsuarioOauth;
import br.com.ralronex.portalarrecadacao.rest.dto.UserDTO;
import br.com.ralronex.portalarrecadacao.rest.response.TokenResponse;
import br.com.ralronex.tributacao.command.CommandEfetuaLoginAcessoWeb;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;

import java.util.Optional;

import net.sf.json.JSONObject;

import org.springframework.security.authentication.AuthenticationManager;

public abstract class FacadeLoginPortal extends Facade {

	private static final long serialVersionUID = 1L;


	/**
	 * Subclasses supply each operation's command; the facade never constructs one itself, so
	 * whether a getter hands back a new or a shared instance is decided by the subclass.
	 */
	protected abstract CommandGetTokenDefinitivoOauth getCommandGetTokenDefinitivoOauth();

	protected abstract CommandGetUsuarioOauth getCommandGetUsuarioOauth();

	protected abstract CommandEnviarEmail getCommandEnviarEmail();

	protected abstract CommandEfetuaLoginAcessoWeb getCommandEfetuaLoginAcessoWeb();

	protected abstract CommandCriaUsuarioPorToken getCommandCriaUsuarioPorToken();

	protected abstract CommandAuthenticate getCommandAuthenticate();
	
	protected abstract CommandGetDadosUsuarioByToken getCommandGetDadosUsuarioByToken();

	/**
	 * All three values go onto the command before it runs, and the JSONObject returned is the
	 * command's answer as read after execution.
	 */
	public JSONObject getTokenOauth(String modulo, String tokenTemp, String redirect) throws BaseException {
		CommandGetTokenDefinitivoOauth command = getCommandGetTokenDefinitivoOauth();
		command.setModulo(modulo);
		command.setTokenTemp(tokenTemp);
		command.setRedirect(redirect);
		this.getCommandContainer().executeCommand(command);
		return command.getResposta();
	}

	public JSONObject getUsuarioOauth(String modulo, String acessToken) throws BaseException {
		CommandGetUsuarioOauth command = getCommandGetUsuarioOauth();
		command.setModulo(modulo);
		command.setAcessToken(acessToken);
		this.getCommandContainer().executeCommand(command);
		return command.getResposta();
	}

	/**
	 * No input is set before execution, so the command runs with whatever state the subclass
	 * getter gave it, and nothing is returned.
	 */
	public void enviarEmail() throws BaseException {
		CommandEnviarEmail command = getCommandEnviarEmail();
		this.getCommandContainer().executeCommand(command);
	}

	/**
	 * The returned value is whatever isAutenticado reports after execution.
	 */
	public Boolean efetuaLoginContribuinte(String username, String password, AuthenticationManager autenticationManager) throws BaseException {
		CommandEfetuaLoginAcessoWeb command = getCommandEfetuaLoginAcessoWeb();
		command.setPassword(password);
		command.setUsername(username);
		command.setAuthenticationManager(autenticationManager);
		this.getCommandContainer().executeCommand(command);
		return command.isAutenticado();
	}

	/**
	 * The Optional is forwarded as it is, so an empty Optional reaches the command unchanged; the
	 * created UsuarioEntity is read from the command after it runs.
	 */
	public UsuarioEntity criaUsuarioPorToken(String token, Optional<PessoaEntity> pessoa) throws BaseException {
		CommandCriaUsuarioPorToken command = getCommandCriaUsuarioPorToken();
		command.setToken(token);
		command.setPessoa(pessoa);
		this.getCommandContainer().executeCommand(command);
		return command.getUsuario();
	}

	public TokenResponse authenticate(UserDTO user) throws BaseException {
		CommandAuthenticate command = getCommandAuthenticate();
		command.setUser(user);
		this.getCommandContainer().executeCommand(command);
		return command.getToken();
	}
	
	/**
	 * The token argument is stored in the command's tokenTemp field next to the module, and the
	 * JSON answer is read back after execution.
	 */
	public JSONObject getUsuarioByToken(String modulo, String token) throws BaseException {
		CommandGetDadosUsuarioByToken command = getCommandGetDadosUsuarioByToken();
		command.setModulo(modulo);
		command.setTokenTemp(token);
		this.getCommandContainer().executeCommand(command);
		return command.getResposta();
	}

}
