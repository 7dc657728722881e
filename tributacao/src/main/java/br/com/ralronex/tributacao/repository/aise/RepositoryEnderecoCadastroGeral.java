/*
 * Declares one lookup returning a single EnderecoCadastroGeralEntity for a Long codigo
 * imobiliario.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.EnderecoCadastroGeralEntity;

public interface RepositoryEnderecoCadastroGeral extends RepositoryDef {

    public EnderecoCadastroGeralEntity buscaEnderecoImobiliarioPrincipal(Long codigoImobiliario);
}
