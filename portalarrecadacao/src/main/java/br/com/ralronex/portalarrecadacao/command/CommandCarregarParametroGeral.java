/*
 * Command contract taking a String parametro and a Modulo through two setters and exposing one
 * ParametroGeralEntity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.ParametroGeralEntity;
import br.com.ralronex.util.sql.Modulo;

public interface CommandCarregarParametroGeral extends Command {

    void setParametro(String parametro);

    void setModulo(Modulo modulo);

    /**
     * Shares its name with setParametro but returns the entity, not the String that setParametro
     * takes, so the two do not form a property pair.
     */
    ParametroGeralEntity getParametro();

}
