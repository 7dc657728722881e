package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.AtividadeMeiEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.filter.FiltroConfiguracaoAtividade;

import java.util.List;

/**
 * MEI lookups come in pairs. The CNAE permission checks exist for a single code and for a list;
 * keep their rules aligned. carregaListaAtividadeMei is keyed by CadastroGeralAisePK, while
 * carregaListaAtividadeMeiPorMobiliario takes the raw mobiliário id.
 */
public interface RepositoryAtividadeMei extends RepositoryDef {
	
	/**
	 * Busca uma atividade MEI pelo seu ID
	 * @param idAtividade
	 * @return AtividadeMeiEntity
	 */
	public AtividadeMeiEntity load(Long idAtividade);
	
	/**
	 * Valada a lista de atividades de MEI por mobiliario
	 * @param idMobiliario
	 * @return
	 */
	public List<AtividadeMeiEntity> carregaListaAtividadeMeiPorMobiliario(Long idMobiliario);
	
	/**
	 * Carrega a lista de atividades MEI com base na descrição e no indicador de prestador.
	 * @param descricao
	 * @param prestador
	 * @return
	 */
	public List<AtividadeMeiEntity> carregarListaMeiPorDescricao(String descricao, String prestador);
	
	/**
	 * Carrega a lista de atividades de uma entidadeMobiliario Aise
	 * @param cadastroGeralPk
	 * @return
	 */
	public List<AtividadeMeiEntity> carregaListaAtividadeMei(CadastroGeralAisePK cadastroGeralPk);
	
	/**
	 * Takes the same CadastroGeralAisePK as carregaListaAtividadeMei and returns only the
	 * activities not permitted for that cadastro.
	 */
	public List<AtividadeMeiEntity> carregaListaAtividadesMeiNaoPermitidas(CadastroGeralAisePK cadastroGeral);

	/**
	 * Busca se uma atividade MEI está configurada
	 * @param cadastroGeralPk
	 * @param codigoAtividade 
	 * @return
	 */
	public boolean verificarMeiNaConfiguracao(CadastroGeralAisePK cadastroGeralPk, String codigoAtividade);
	
	/**
	 * Busca atividades MEI pelo código do CNAE e indicador de prestador
	 * @param codigoAtividade
	 * @param prestador
	 * @return
	 */
	public List<AtividadeMeiEntity> consultaAtividadeMeiPorCnae(final String codigoAtividade, final String prestador);

	/**
	 * Busca lista de atividades a partir do filtro de configuração de atividade
	 * @param filtro
	 * @return
	 */
	List<AtividadeMeiEntity> consultarAtividadeMeiPorFiltroConfiguracaoAtividade(FiltroConfiguracaoAtividade filtro);

	/**
	 * Salva ou atualiza uma atividade MEI 
	 * @param atividade
	 * @return
	 */
	AtividadeMeiEntity saveOrUpdate(AtividadeMeiEntity atividade);


	/**
	 * Busca se o cnae pertence a lista de cnaes de prestador de um cnae MEI
	 * @param idCnae
	 * @return
	 */
	boolean isCnaePermitidoParaMeiPrestador(String idCnae);

	/**
	 * Busca se os cnaes pertencem a lista de cnaes de prestador de um cnae MEI
	 * @param codigosCnaes
	 * @return
	 */
	boolean isCnaesPermitidoParaMeiPrestador(List<String> codigosCnaes);
}
