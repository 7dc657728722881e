package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.portalarrecadacao.repository.RepositoryTipoDocumentoUsuarioAlvara;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoUsuarioAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.util.sql.Modulo;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 *
 *         Classe que implementa os métodos da interface responsável em inserir,
 *         alterar, remover e consultar os dados no banco referentes ao tipo
 *         documento de usuário alvará.
 *
 */
@Repository(value = "repositoryTipoDocumentoUsuarioAlvara")
public class DaoTipoDocumentoUsuarioAlvaraHibernate extends DaoSequenciaHibernate<TipoDocumentoUsuarioAlvaraEntity, Long>
		implements RepositoryTipoDocumentoUsuarioAlvara {

	private static final long serialVersionUID = -8153096470873396444L;

	public DaoTipoDocumentoUsuarioAlvaraHibernate() {
		// Sequence values for this entity come from module ALVARAONLINE under the name
		// "TIPODOCUMENTOUSUARIOALVARA".
		super(TipoDocumentoUsuarioAlvaraEntity.class, Modulo.ALVARAONLINE, "TIPODOCUMENTOUSUARIOALVARA");
	}

	/**
	 * Descrição: Método responsável em inserir uma lista de objetos do tipo
	 * TipoDocumentoUsuarioAlvara no banco.
	 * 
	 * @param tipoDocUsuarioAlvara
	 * @return List<TipoDocumentoUsuarioAlvara>
	 * @throws ValidacaoException
	 */
	@Override
	public List<TipoDocumentoUsuarioAlvaraEntity> saveList(List<TipoDocumentoUsuarioAlvaraEntity> tipoDocUsuarioAlvara)
			throws ValidacaoException {
		// Elements are saved in list order. If one fails validation, the exception propagates and
		// the loop stops, and earlier elements have already been passed to save. The list returned
		// is the caller's own list.
		for (TipoDocumentoUsuarioAlvaraEntity doc : tipoDocUsuarioAlvara) {
			this.saveWithValidation(doc);
		}

		return tipoDocUsuarioAlvara;
	}

	/**
	 * Descrição: Método responsável em validar e salvar um objeto do tipo
	 * TipoDocumentoUsuarioAlvara.
	 * 
	 * @param tipoDocUsuarioAlvara
	 * @return TipoDocumentoUsuarioAlvara
	 * @throws ValidacaoException
	 */
	@Override
	public TipoDocumentoUsuarioAlvaraEntity saveWithValidation(TipoDocumentoUsuarioAlvaraEntity tipoDocUsuarioAlvara)
			throws ValidacaoException {
		// validar() runs first, so an entity that fails validation never reaches save.
		tipoDocUsuarioAlvara.validar();
		return super.save(tipoDocUsuarioAlvara);
	}

	/**
	 * Descrição: Método responsável em trazer uma lista de objetos do tipo
	 * TipoDocumentoUsuarioAlvara do banco.
	 * 
	 * @param usuario
	 * @return List<TipoDocumentoUsuarioAlvara>
	 */
	@Override
	public List<TipoDocumentoUsuarioAlvaraEntity> carregaTiposDocumentosPorUsuario(UsuarioEntity usuario) {
		DetachedCriteria criteria = DetachedCriteria.forClass(TipoDocumentoUsuarioAlvaraEntity.class);
		// usuario must not be null, since getUsuario() is called on it. The filter is on the user
		// identifier path usuario.usuario.
		criteria.add(Restrictions.eq("usuario.usuario", usuario.getUsuario()));
		return findByCriteria(criteria);
	}

	/**
	 * Descrição: Método responsável em trazer uma lista de objetos do tipo
	 * TipoDocumentoUsuarioAlvara do banco.
	 * 
	 * @param idUsuario
	 * @return List<TipoDocumentoUsuarioAlvara>
	 */
	@Override
	public List<TipoDocumentoUsuarioAlvaraEntity> carregaTiposDocumentosPorIdUsuario(String idUsuario) {
		DetachedCriteria criteria = DetachedCriteria.forClass(TipoDocumentoUsuarioAlvaraEntity.class);
		// Same filter as carregaTiposDocumentosPorUsuario, for callers that hold only the
		// identifier.
		criteria.add(Restrictions.eq("usuario.usuario", idUsuario));
		return findByCriteria(criteria);
	}
}
