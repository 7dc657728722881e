/*
 * CommandTransactional contract that gathers two SeletorEntity values, a PessoaEntity and an
 * EntidadeEntity through setters and exposes a UsuarioEntity through getUsuario.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.EntidadeEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.aise.SeletorEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;

public interface CommandCriaUsuarioAlvara extends CommandTransactional {
    /**
     * This setter and the next take the same type, so nothing in the signatures stops a caller
     * from swapping them.
     */
    void setSeletorTelaSolicitacaoAlvara(SeletorEntity seletorTelaSolicitacaoAlvara);

    void setSeletorTelaAcompanhamento(SeletorEntity seletorTelaAcompanhamento);

    void setPessoa(PessoaEntity pessoa);

    void setEntidade(EntidadeEntity entidade);

    UsuarioEntity getUsuario();
}
