/*
 * Contract returning every Cliente as a list, plus a list of String values from findTelAll.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.Cliente;
import br.com.ralronex.repositoryLayer.RepositoryDef;

import java.util.List;

public interface RepositoryCliente extends RepositoryDef{

    List<Cliente> findClienteAll();

    List<String> findTelAll();

}
