/*
 * Contract for a command that receives a UsuarioEntity through a setter and exposes a list of
 * CadastroRestricaoAlvaraEntity records through a getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.CadastroRestricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;

import java.util.List;

public interface CommandSalvarCadastroRestricaoUsuarioAlvara extends Command {

    public void setUsuarioAlvara(UsuarioEntity usuarioAlvara);
    public List<CadastroRestricaoAlvaraEntity> getCadastroRestricaoUsuarioAlvara();
}
