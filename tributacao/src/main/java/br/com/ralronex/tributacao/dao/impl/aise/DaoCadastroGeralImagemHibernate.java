/*
 * Stores and reads images attached to a cadastro geral, converting between CadastroGeralImagemVo
 * and the entity in both directions. Saving copies the VO fields onto a new entity and keeps the
 * VO's id, or draws a new one from a named sequence. It resolves the image type through the
 * injected repositoryTipoImagem before calling saveOrUpdate. Reads return VOs or null. Deletion
 * runs a bulk HQL statement by id.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.exception.common.EValueRequired;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralImagemEntity;
import br.com.ralronex.tributacao.domain.vo.CadastroGeralImagemVo;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroGeralImagem;
import br.com.ralronex.tributacao.repository.aise.RepositoryTipoImagem;
import br.com.ralronex.util.sql.EloSqlUtils;

import javax.annotation.Resource;

import org.hibernate.Query;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 * Repository for images attached to a cadastro geral. The image type is resolved through
 * RepositoryTipoImagem.
 */
@Repository("repositoryCadastroGeralImagem")
public class DaoCadastroGeralImagemHibernate extends DaoHibernate<CadastroGeralImagemEntity, Long> implements RepositoryCadastroGeralImagem {
	/**
	 * Compared for equality with tipoImagem.descricao to pick out the logo image among a
	 * cadastro's images.
	 */
	private static final String LOGOMARCA = "LOGOMARCA";

	private static final long serialVersionUID = -1867331194796685191L;

	@Resource
	private RepositoryTipoImagem repositoryTipoImagem;

	public DaoCadastroGeralImagemHibernate() {
		super(CadastroGeralImagemEntity.class);
	}

	public void setRepositoryTipoImagem(RepositoryTipoImagem repositoryTipoImagem) {
		this.repositoryTipoImagem = repositoryTipoImagem;
	}

	/**
	 * Computes the next id as the largest existing id plus one. For example, a maximum of 41 gives
	 * 42. On an empty table max returns null, which gives 1. gravarArquivoVo does not call this;
	 * it draws ids from EloSqlUtils.nextSequence instead.
	 */
	@Override
	public Long nextSequence() {
		Query query = EloSqlUtils.createQuery("select max(idCadastroGeralImagem) from CadastroGeralImagem");
		// Cast to Number rather than a specific wrapper, so whatever numeric type the aggregate
		// comes back as can be converted with longValue.
		Number max = (Number) query.uniqueResult();

		return max == null ? 1L : max.longValue() + 1;
	}

	@Override
	public CadastroGeralImagemVo gravarArquivoVo(CadastroGeralImagemVo cadastroGeralImagemVo) throws EValueRequired {
		CadastroGeralImagemEntity cadastroGeralImagem = new CadastroGeralImagemEntity();

		// A VO id of 0 is treated the same as a missing id, so both paths lead to a freshly drawn
		// sequence value instead of saving under id 0.
		if (cadastroGeralImagemVo.getIdCadastroGeralImagem() != null && 0 != cadastroGeralImagemVo.getIdCadastroGeralImagem()) {
			cadastroGeralImagem.setIdCadastroGeralImagem(cadastroGeralImagemVo.getIdCadastroGeralImagem());
		} else {
			cadastroGeralImagem.setIdCadastroGeralImagem(EloSqlUtils.nextSequence("IdCadastroGeralImagem"));
		}
		cadastroGeralImagem.setArquivo(cadastroGeralImagemVo.getArquivo());
		cadastroGeralImagem.setDataInclusao(cadastroGeralImagemVo.getDataInclusao());
		cadastroGeralImagem.setIdCadastroGeral(cadastroGeralImagemVo.getIdCadastroGeral());
		cadastroGeralImagem.setMimeType(cadastroGeralImagemVo.getMimeType());
		cadastroGeralImagem.setPessoa(cadastroGeralImagemVo.getPessoa());
		cadastroGeralImagem.setUsuario(cadastroGeralImagemVo.getUsuario());
		// The type is looked up from its VO so the entity references the persisted type instead of
		// a detached copy.
		cadastroGeralImagem.setTipoImagem(repositoryTipoImagem.findByVo(cadastroGeralImagemVo.getTipoImagem()));

		CadastroGeralImagemEntity cadImagem = saveOrUpdate(cadastroGeralImagem);

		// A null from saveOrUpdate is passed on as a null VO rather than dereferenced.
		if (cadImagem != null) {
			return cadImagem.toCadastroGeralImagemVo();
		} else {
			return null;
		}
	}

	/**
	 * load returns the entity for the id or null, and a null is passed straight back to the caller
	 * instead of being converted.
	 */
	@Override
	public CadastroGeralImagemVo findVoById(Long idCadastroGeralImagem) {
		CadastroGeralImagemEntity imagem = load(idCadastroGeralImagem);

		if (imagem != null) {
			return imagem.toCadastroGeralImagemVo();
		} else {
			return null;
		}

	}

	/**
	 * Joins the image to its type under the alias ti and keeps only rows of this cadastro whose
	 * type description is LOGOMARCA. The result is requested as unique. When no logo is stored the
	 * method returns null.
	 */
	@Override
	public CadastroGeralImagemVo carregarLogomarcaPorIdcadastro(Long idCadastro) {
		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroGeralImagemEntity.class, "cgi")
				.add(Restrictions.eq("cgi.idCadastroGeral", idCadastro)).createCriteria("cgi.tipoImagem", "ti")
						.add(Restrictions.eq("ti.descricao", LOGOMARCA));

		CadastroGeralImagemEntity imagem = findByCriteriaUnique(criteria);

		if (imagem != null) {
			return imagem.toCadastroGeralImagemVo();
		}

		return null;
	}

	/**
	 * The parameter is matched against the image's own id, idCadastroGeralImagem. As a bulk HQL
	 * delete, the row is removed without being loaded into the session, so no entity-level
	 * cascades or session state updates take place.
	 */
	@Override
	public void removeByIdDocumento(Long idDocumento) {

		String hql = "delete from CadastroGeralImagem where  idCadastroGeralImagem = :idDocumento ";
		Query query = EloSqlUtils.createQuery(hql);
		query.setParameter("idDocumento", idDocumento);
		query.executeUpdate();
	}
}
