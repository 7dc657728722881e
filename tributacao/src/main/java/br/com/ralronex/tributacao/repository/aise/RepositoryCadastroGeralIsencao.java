package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralIsencaoEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;

import java.util.List;

/**
 * saveOrUpdate and remove act on the session; call flush before a query such as
 * getIsencaoPorCadastroGeral that must see them. Isenções are listed by CadastroGeralAisePK, but
 * the alvará check is done per cadastro imobiliário.
 */
public interface RepositoryCadastroGeralIsencao extends RepositoryDef {

	/**
	 * Remove uma isencao do repositorio.
	 * 
	 * @param isencao
	 *            {@link CadastroGeralIsencaoEntity}
	 */
	public void remove(CadastroGeralIsencaoEntity isencao);

	/**
	 * Faz flush na sessao.
	 */
	public void flush();

	/**
	 * Insere ou atualiza uma isencao.
	 * 
	 * @param isencao
	 *            {@link CadastroGeralIsencaoEntity}
	 */
	public CadastroGeralIsencaoEntity saveOrUpdate(CadastroGeralIsencaoEntity isencao);

	/**
	 * Verifica de em qualquer cadastro Geral do cadastro Imobiliario informado
	 * existe código de isen&ccedil;&atilde;o para gerar alvara.
	 * 
	 * @param cadastroImobiliario
	 * @return
	 */
	public boolean verificaCodIsencaoCadImobiliarioParaGerarAlvara(CadastroImobiliarioEntity cadastroImobiliario);

	/**
	 * Retorna lista de isenção do cadastro geral informado.
	 * 
	 * @param cadastroGeral CadastroGeralAisePK
	 * @return List<CadastroGeralIsencaoEntity>
	 */
	public List<CadastroGeralIsencaoEntity> getIsencaoPorCadastroGeral(CadastroGeralAisePK cadastroGeral);
}
