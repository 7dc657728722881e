/*
 * Command contract taking a UserDTO and returning a TokenResponse through getToken.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.rest.dto.UserDTO;
import br.com.ralronex.portalarrecadacao.rest.response.TokenResponse;

public interface CommandAuthenticate extends Command {

	void setUser(UserDTO user);

	TokenResponse getToken();
}
