package br.com.ralronex.tributacao.facade;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.tributacao.command.CommandRecuperarPessoaPorId;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;

/**
 * Subclasses supply the command used for person lookups by id.
 */
public abstract class FacadePessoa extends Facade {

    protected abstract CommandRecuperarPessoaPorId getCommandRecuperarPessoaPorId();

    /**
     * Método responsável por recuperar uma pessoa por id
     * @param id - Id da pessoa
     * @return {@link PessoaEntity}
     * @throws BaseException - Mensagem para o usuário.
     */
    public PessoaEntity findPessoaById(Long id) throws BaseException {
        CommandRecuperarPessoaPorId command = this.getCommandRecuperarPessoaPorId();
        // The id is set before execution because the person is read from the same command
        // afterwards.
        command.setId(id);

        this.getCommandContainer().executeCommand(command);

        return command.getPessoa();
    }

}
