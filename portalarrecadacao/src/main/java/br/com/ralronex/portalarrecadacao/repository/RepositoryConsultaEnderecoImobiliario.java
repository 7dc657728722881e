/*
 * Does not extend RepositoryDef. It returns a list of ConsultaEnderecoImobiliario DTOs for a
 * cadastro string and declares CadastroImobiliarioNaoEncontradoException.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.exception.CadastroImobiliarioNaoEncontradoException;
import br.com.ralronex.portalarrecadacao.integration.dto.ws30.ConsultaEnderecoImobiliario;

import java.util.List;

public interface RepositoryConsultaEnderecoImobiliario {

    List<ConsultaEnderecoImobiliario> getEnderecos(String cadastro) throws CadastroImobiliarioNaoEncontradoException;
}
