/*
 * Saves and looks up legal representatives through Hibernate. saveOrUpdate gives a new
 * representative an id from the TRIBUTOS module sequence, then hands it to the inherited save. The
 * three lookups filter either by the person's CPF/CNPJ or by the general registry reached through
 * the mobiliary registry. Two of them turn entities into RepresentanteLegalVo before returning,
 * while findByIdCadastroGeral returns the entities themselves.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.RepresentanteLegalEntity;
import br.com.ralronex.tributacao.domain.vo.RepresentanteLegalVo;
import br.com.ralronex.tributacao.repository.aise.RepositoryRepresentanteLegal;
import br.com.ralronex.util.sql.Modulo;

import com.google.common.base.Predicates;
import com.google.common.collect.FluentIterable;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository
public class DaoRepresentanteLegalHibernate extends DaoSequenciaHibernate<RepresentanteLegalEntity, Long> implements RepositoryRepresentanteLegal {

	public DaoRepresentanteLegalHibernate() {
		super(RepresentanteLegalEntity.class);
	}

	@Override
	public RepresentanteLegalEntity saveOrUpdate(RepresentanteLegalEntity representante) {
		// Only a null id draws a new sequence value; a representative that already has an id is
		// passed on with that id unchanged.
		if (representante.getIdRepresentanteLegal() == null) {
			representante.setIdRepresentanteLegal(getSequence(Modulo.TRIBUTOS, "idRepresentanteLegal"));
		}

		return super.saveOrUpdate(representante);
	}

	@Override
	public List<RepresentanteLegalVo> findByCpfRepresentante(String cpf) {
		List<RepresentanteLegalVo> representantesVo = new ArrayList<RepresentanteLegalVo>();
        // The single positional parameter is bound to the CPF, and only representatives whose type
        // has administrador = 'S' are selected.
        String hql = "select r from RepresentanteLegal r where r.pessoa.cnpjCpf = ? and r.tipoRepresentante.administrador = 'S'";
        List<RepresentanteLegalEntity> representantes = findByHql(hql, new Object[] {cpf});
        // A null or empty query result gives back an empty list, never null.
        if (representantes != null && representantes.size() > 0) {
            for (RepresentanteLegalEntity repr : representantes) {
                representantesVo.add(repr.toRepresentanteLegalVo());
            }
        }
        return representantesVo;
	}

	@Override
	public RepresentanteLegalVo loadRepresentanteByCadastroGeral(Long idCadastro, String cpf) {
        // Walks representative to cadastroMobiliario to cadastroGeral and to pessoa, so both the
        // registry idUnico and the document must match. The ascending id order makes the first row
        // the lowest id.
        DetachedCriteria criteria =
            DetachedCriteria.forClass(RepresentanteLegalEntity.class)
                .createAlias("cadastroMobiliario", "m")
                .createAlias("m.cadastroGeral", "cg")
                .add(Restrictions.eq("cg.idUnico", idCadastro))
                .createAlias("pessoa", "p")
                .add(Restrictions.eq("p.cnpjCpf", cpf))
                .addOrder(Order.asc("idRepresentanteLegal"));

        List<RepresentanteLegalEntity> resultado = findByCriteria(criteria);

        if (resultado != null && !resultado.isEmpty()) {
            // Null elements are filtered out before the first one is taken; if every element was
            // null the method returns null.
            List<RepresentanteLegalEntity> resultadoSemNulos = FluentIterable.from(resultado).filter(Predicates.notNull()).toList();
            if (resultadoSemNulos != null && resultadoSemNulos.isEmpty()) {
                return null;
            }
            return resultadoSemNulos.get(0).toRepresentanteLegalVo();
        }
        return null;
	}

	@Override
	public List<RepresentanteLegalEntity> findByIdCadastroGeral(Long idCadastroGeral) {
		DetachedCriteria criteria = DetachedCriteria.forClass(RepresentanteLegalEntity.class).createAlias("cadastroMobiliario", "m")
				.createAlias("m.cadastroGeral", "cg").add(Restrictions.eq("cg.idUnico", idCadastroGeral));
		// No ordering is applied here, unlike the single-representative lookup.
		return findByCriteriaAny(criteria);
	}

}
