/*
 * Declares a transactional command that takes a UsuarioEntity and a list of DebitoParcelaEntity
 * and exposes one boxed Integer through getIdBloqueto, so many parcelas feed a single id.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.DebitoParcelaEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;

import java.util.List;

public interface CommandGeraBloqueto extends CommandTransactional {

	public void setUsuario(UsuarioEntity usuarioEntity);

	public void setParcelas(List<DebitoParcelaEntity> parcelas);

	public Integer getIdBloqueto();

}
