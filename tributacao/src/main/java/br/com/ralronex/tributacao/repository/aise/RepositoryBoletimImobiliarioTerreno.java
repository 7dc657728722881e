/*
 * Repository contract for BoletimImobiliarioTerrenoEntity lookups keyed by a cadastro. The
 * cadastro is combined either with a ModeloIdentificacaoEntity or with model, group and field ids.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.BoletimImobiliarioTerrenoEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.ModeloIdentificacaoEntity;

public interface RepositoryBoletimImobiliarioTerreno extends RepositoryDef {

	/**
	 * Verifica se o cadastro imobiliário informado não possui nenhuma das verificações de terreno.
	 * @param cadastroImobiliario
	 * @return
	 */
	boolean loadPatrimonioPublico(CadastroImobiliarioEntity cadastroImobiliario);
	
	public BoletimImobiliarioTerrenoEntity loadByCadastro(CadastroGeralAiseEntity cadastroGeralAise, ModeloIdentificacaoEntity modeloIdentificacao);

	/**
	 * Takes raw numeric ids for model, group and field instead of entity objects, together with
	 * the CadastroImobiliarioEntity.
	 */
	BoletimImobiliarioTerrenoEntity loadByCadastroModeloGrupoCampo(CadastroImobiliarioEntity cadastroImobiliario,
			Long idModelo, Long idGrupo, Long idCampo);
	

}
