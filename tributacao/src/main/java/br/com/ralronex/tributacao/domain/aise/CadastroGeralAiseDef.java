/*
 * Binds the generic CadastroGeral contract to CadastroGeralAisePK keys and CadastroGeralAiseEntity
 * entities, declaring nothing new.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.tributacao.domain.CadastroGeral;

public interface CadastroGeralAiseDef extends CadastroGeral<CadastroGeralAisePK, CadastroGeralAiseEntity>
{

}
