/*
 * Command contract taking a Long codigo plus modulo and nome strings; getRelatorio returns a list
 * of RelatorioEntity, not a single one.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.unico.domain.RelatorioEntity;

import java.util.List;

public interface CommandCarregaRelatorio extends Command {
    void setCodigo(Long codigo);
    void setModulo(String modulo );

    void setNome(String nome );

    List<RelatorioEntity> getRelatorio();
}
