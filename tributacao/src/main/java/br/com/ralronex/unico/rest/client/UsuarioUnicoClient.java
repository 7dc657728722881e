package br.com.ralronex.unico.rest.client;

import br.com.ralronex.unico.rest.client.generic.ReadWriteUnicoClient;
import br.com.ralronex.unico.rest.domain.UsuarioUnico;
import br.com.ralronex.unico.rest.exception.UnicoClientException;

/**
 * User client. Here codigoAise is a String, unlike the Long in
 * PessoaUnicoClient.searchByCodigoAise.
 */
public interface UsuarioUnicoClient extends ReadWriteUnicoClient<UsuarioUnico, Long> {
    /**
     * Pesquisa um usuário pelo Código ISE.
     * @param codigoAise código ISE
     * @throws UnicoClientException
     */
    UsuarioUnico searchByCodigoAise(String codigoAise) throws UnicoClientException;

    /**
     * Pesquisa um usuário utilizando um CPF
     * @param cpf CPF do usuário
     * @throws UnicoClientException 
     */
    UsuarioUnico searchBycpf(String cpf) throws UnicoClientException;
}
