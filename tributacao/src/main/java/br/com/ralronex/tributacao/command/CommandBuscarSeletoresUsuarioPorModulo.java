/*
 * Command contract whose inputs are typed objects, a UsuarioEntity and a Modulo, rather than
 * Strings, and whose result is a list of SeletorEntity.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.SeletorEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.util.sql.Modulo;

import java.util.List;

public interface CommandBuscarSeletoresUsuarioPorModulo extends Command{

	void setUsuario(UsuarioEntity user);
	
	void setModulo(Modulo modulo);
	
	List<SeletorEntity> getSeletores();
}
