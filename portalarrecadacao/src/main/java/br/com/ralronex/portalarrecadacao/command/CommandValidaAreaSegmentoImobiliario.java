/*
 * Command contract with three inputs, a CadastroImobiliarioEntity, a BigDecimal area and a
 * TipoSegmentoEntity, and a primitive boolean result from getValidaAreaSegmento, which therefore
 * can never be null.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.TipoSegmentoEntity;

import java.math.BigDecimal;

public interface CommandValidaAreaSegmentoImobiliario extends Command {

    void setCadastroImobiliario(CadastroImobiliarioEntity cadastroImobiliario);

    void setArea(BigDecimal area);

    void setTipoSegmento(TipoSegmentoEntity tipoSegmento);

    boolean getValidaAreaSegmento();

}
