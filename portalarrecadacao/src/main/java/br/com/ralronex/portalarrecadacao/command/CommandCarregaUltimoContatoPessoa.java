/*
 * Takes a PessoaEntity via setPessoa and exposes a single ContatoPessoaEntity, not a list, through
 * getContatoPessoa.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.ContatoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;

public interface CommandCarregaUltimoContatoPessoa extends Command {

    void setPessoa(PessoaEntity pessoa);

    ContatoPessoaEntity getContatoPessoa();

}
