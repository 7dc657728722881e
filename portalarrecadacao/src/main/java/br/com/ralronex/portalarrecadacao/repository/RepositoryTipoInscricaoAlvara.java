/*
 * Declares lookups and writes for TipoInscricaoAlvaraEntity, which can be fetched by id, by sigla,
 * as menus or as the active set, plus a read of the related TipoInscricaoAlvaraGuiaEntity.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraGuiaEntity;

import java.util.List;

public interface RepositoryTipoInscricaoAlvara extends RepositoryDef {

	public List<TipoInscricaoAlvaraEntity> findAll();

	public TipoInscricaoAlvaraEntity load(Long idInscricaoAlvara);

	public TipoInscricaoAlvaraEntity getTipoInscricaoBySigla(String sigla);

	public List<TipoInscricaoAlvaraEntity> getMenus();

	public List<TipoInscricaoAlvaraEntity> getTipoInscricaoAtivo();

	/**
	 * The guia lookup needs both the sigla and an exercicio value.
	 */
	public TipoInscricaoAlvaraGuiaEntity carregaTipoInscricaoAlvaraGuiaBySigla(
			String sigla, Long exercicio);
	
	/**
	 * saveOrUpdate is overloaded: this form takes and returns one entity, and the next takes a
	 * list and returns a list.
	 */
	TipoInscricaoAlvaraEntity saveOrUpdate(TipoInscricaoAlvaraEntity tipoAlvaraEntity);

	List<TipoInscricaoAlvaraEntity> saveOrUpdate(List<TipoInscricaoAlvaraEntity> inscricaoAlvaraList);

}
