/*
 * Reads TipoImagemEntity records and converts between them and TipoImagemVo. The listing method
 * loads every entity and maps each one to a VO; the reverse lookup loads an entity by the VO's
 * codigo.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.exception.common.EValueRequired;
import br.com.ralronex.tributacao.domain.aise.TipoImagemEntity;
import br.com.ralronex.tributacao.domain.vo.TipoImagemVo;
import br.com.ralronex.tributacao.repository.aise.RepositoryTipoImagem;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * Classe DaoTipoImagemHibernate. Classe concreta que implementa a interface RepositoryTipoImagem, 
 * responsavel pelas operacoes de CRUD.
 *
 */
@Repository (value="repositoryTipoImagem")
public class DaoTipoImagemHibernate extends DaoHibernate<TipoImagemEntity, Long> implements RepositoryTipoImagem {

	private static final long serialVersionUID = 1L;

	public DaoTipoImagemHibernate() {
		super(TipoImagemEntity.class);
	}

	@Override
	public List<TipoImagemVo> findAllVo() {
		List<TipoImagemVo> tiposVo = new ArrayList<TipoImagemVo>();
		// Loads the whole table. The VO list keeps the order findAll returns.
		List<TipoImagemEntity> tipos = this.findAll();
		for (TipoImagemEntity tipo : tipos) {
			tiposVo.add(tipo.toTipoImagemVo());
		}
		return tiposVo;
	}

	@Override
	public TipoImagemEntity findByVo(TipoImagemVo tipoImagemVo) throws EValueRequired {
		// A null VO is rejected with EValueRequired.
		if(tipoImagemVo == null) {
			throw new EValueRequired("Tipo de imagem não informado.");
		}

		TipoImagemEntity tipoImagem = null; 
		// A VO with a null codigo is not an error: the method returns null without querying.
		if(tipoImagemVo.getCodigo() != null) {
			tipoImagem = this.load(tipoImagemVo.getCodigo());
		}
		return tipoImagem;
	}
}
