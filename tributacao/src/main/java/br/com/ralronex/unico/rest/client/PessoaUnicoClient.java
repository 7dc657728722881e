package br.com.ralronex.unico.rest.client;

import br.com.ralronex.unico.rest.client.generic.ReadWriteUnicoClient;
import br.com.ralronex.unico.rest.domain.PessoaContatoUnico;
import br.com.ralronex.unico.rest.domain.PessoaDocumentoUnico;
import br.com.ralronex.unico.rest.domain.PessoaEnderecoUnico;
import br.com.ralronex.unico.rest.domain.PessoaSocioUnico;
import br.com.ralronex.unico.rest.domain.PessoaUnico;
import br.com.ralronex.unico.rest.exception.UnicoClientException;

/**
 * Person client. Besides get and save, it adds or updates contacts, addresses, documents and
 * partners; each of these takes the person plus the child record.
 */
public interface PessoaUnicoClient extends ReadWriteUnicoClient<PessoaUnico, Long> {
    /**
     * Gera um objeto pessoa a partir de um CNPJ.
     * @param cnpj CNPJ a ser usado na busca.
     * @throws UnicoClientException
     */
    PessoaUnico newPessoaFromCnpj(String cnpj) throws UnicoClientException;
    
    /**
     * Looks up a person by a Long codigoAise.
     */
    PessoaUnico searchByCodigoAise(Long codigoAise) throws UnicoClientException;
    
    PessoaUnico addContato(PessoaUnico pessoa, PessoaContatoUnico contato) 
            throws UnicoClientException;
    
    PessoaUnico updateContato(PessoaUnico pessoa, PessoaContatoUnico contato)
            throws UnicoClientException;
    
    PessoaUnico addEndereco(PessoaUnico pessoa, PessoaEnderecoUnico endereco)
            throws UnicoClientException;
    
    PessoaUnico updateEndereco(PessoaUnico pessoa, PessoaEnderecoUnico endereco)
            throws UnicoClientException;
    
    /**
     * Fetches the person identified by idUnico again.
     */
    PessoaUnico refresh(Long idUnico) throws UnicoClientException;
    
    /**
     * Ativa a pessoa como contribuinte
     * @param idUnico Código da pessoa
     * @throws UnicoClientException 
     */
    PessoaUnico ativaContribuinte(Long idUnico) throws UnicoClientException;

    /**
     * Returns the resulting person after its addresses are removed.
     */
    PessoaUnico removeEnderecos(PessoaUnico salvo) throws UnicoClientException;

    PessoaUnico addDocumento(PessoaUnico aiseCliente, PessoaDocumentoUnico aiseDocumento) throws UnicoClientException;
    
    PessoaUnico addSocio(PessoaUnico aiseCliente, PessoaSocioUnico aiseSocio) throws UnicoClientException;
}
