package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.BoletimMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.ModeloCampoEntity;

import java.util.List;

/**
 * saveOrUpdate and remove work through the session; call flush before a query or step that must
 * see those changes in the database.
 */
public interface RepositoryBoletimMobiliario extends RepositoryDef {

	/**
	 * Faz flush na sessao.
	 */
	public void flush();

	/**
	 * Insere ou atualiza um boletim mobiliario
	 * */
	public BoletimMobiliarioEntity saveOrUpdate(
			BoletimMobiliarioEntity bolteim);

	/**
	 * Busca um boletim mobiliário por um cadastro geral e um modelo de campo.
	 * @param cadastroGeralAise
	 * @param modeloCampo
	 * @return BoletimMobiliarioEntity
	 */
	public BoletimMobiliarioEntity findByCadastroGeralAndModelCampo(
			CadastroGeralAiseEntity cadastroGeralAise, ModeloCampoEntity modeloCampo);

	/**
	 * Busca os boletins mobiliarios de um cadastro geral.
	 * @param cadastroGeralAiseEntity
	 * @return List<BoletimMobiliarioEntity> 
	 */
	public List<BoletimMobiliarioEntity> findByCadastroGeral(
			CadastroGeralAiseEntity cadastroGeralAiseEntity);
	
	/**
	 * Busca os boletins mobiliarios de um cadastro geral por modelo e grupo.
	 * @param cadastroGeralAiseEntity
	 * @param codigoModelo
	 * @param codigoGrupo
	 * @return
	 */
	public List<BoletimMobiliarioEntity> findByCadastroGeralEModeloGrupo(
			CadastroGeralAiseEntity cadastroGeralAiseEntity, Long codigoModelo, Long codigoGrupo);
	
    /**
     * Removes one boletim; no bulk removal is declared, so the results of findByCadastroGeral are
     * removed one by one.
     */
    public void remove(BoletimMobiliarioEntity entity);
	
}
