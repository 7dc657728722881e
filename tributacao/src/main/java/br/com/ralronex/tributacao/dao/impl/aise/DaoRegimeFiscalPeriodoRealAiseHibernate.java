/*
 * Stores fiscal regime periods for a registration, drawing new ids from a database sequence and
 * refusing a new period that overlaps an existing one for the same idCadastro. saveOrUpdate
 * assigns the id and runs the overlap check before delegating to the base save. The check loads
 * the registration's periods with findByIdUnico and lets the entity decide whether any of them
 * compete.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.exception.common.ExistRegimeFiscalPeriodoOverloadException;
import br.com.ralronex.exception.common.NaoExisteIdUnicoDoCadastroGeralException;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.RegimeFiscalPeriodoRealAiseEntity;
import br.com.ralronex.tributacao.domain.vo.RegimeFiscalPeriodoVo;
import br.com.ralronex.tributacao.repository.aise.RepositoryRegimeFiscalPeriodoRealAise;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.sql.Modulo;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository
public class DaoRegimeFiscalPeriodoRealAiseHibernate extends DaoSequenciaHibernate<RegimeFiscalPeriodoRealAiseEntity, Long>
										implements RepositoryRegimeFiscalPeriodoRealAise {

	private static final long serialVersionUID = 1009719255333113634L;

	public DaoRegimeFiscalPeriodoRealAiseHibernate() {
		super(RegimeFiscalPeriodoRealAiseEntity.class);
	}
	
	@Override
	public RegimeFiscalPeriodoRealAiseEntity load(Long primaryKey) {
		return super.load(primaryKey);
	}

	@Override
	public RegimeFiscalPeriodoRealAiseEntity saveOrUpdate(RegimeFiscalPeriodoRealAiseEntity regimeFiscalPeriodo) {
		// Only records without an id get a sequence value and the overlap check; updates of
		// existing records go straight to the base save. The id is set before the check, so the
		// entity keeps it even when the check throws.
		if (regimeFiscalPeriodo.getId() == null) {
			regimeFiscalPeriodo.setId(getSequence(Modulo.TRIBUTOS, "IDREGIMEFISCALPERIODO"));
			validToSaveOrUpdate(regimeFiscalPeriodo);
			
		}
		return super.saveOrUpdate(regimeFiscalPeriodo);
	}

	private void validToSaveOrUpdate(RegimeFiscalPeriodoRealAiseEntity periodoSalvo) throws ExistRegimeFiscalPeriodoOverloadException, NaoExisteIdUnicoDoCadastroGeralException {
		if (existPeriodOverload(periodoSalvo))
			throw new ExistRegimeFiscalPeriodoOverloadException("Já existe um regime fiscal para o período informado.");
		
	}

	@Override
	public Boolean existPeriodOverload(RegimeFiscalPeriodoRealAiseEntity periodoSalvo) throws NaoExisteIdUnicoDoCadastroGeralException {
		RegimeFiscalPeriodoVo vo = periodoSalvo.toRegimeFiscalPeriodoVo();
		// Loads every stored period for the registration id taken from the entity's VO, and the
		// entity then compares its own period against them.
		List<RegimeFiscalPeriodoRealAiseEntity> periodos = findByIdUnico(vo.getIdCadastroGeralISS());
		return periodoSalvo.existemRegimesFiscaisComPeriodosConcorrentes(periodos);
	}
	
	@Override
	public List<RegimeFiscalPeriodoRealAiseEntity> findByIdUnico(Long idCadastroGeralISS) {
		DetachedCriteria criteria = DetachedCriteria.forClass(RegimeFiscalPeriodoRealAiseEntity.class, "regimeFiscalPeriodo")
				.add(Restrictions.eq("regimeFiscalPeriodo.idCadastro", idCadastroGeralISS));
		return findByCriteria(criteria);
	}

	@Override
	public boolean existeRegimeFiscalVigente(Long idUnico) {
		DetachedCriteria criteria = DetachedCriteria.forClass(RegimeFiscalPeriodoRealAiseEntity.class);
		criteria.add(Restrictions.eq("idCadastro", idUnico));
		List<RegimeFiscalPeriodoRealAiseEntity> regimesFiscais = findByCriteria(criteria);

		// Returns true when at least one period exists for idUnico; the period dates are not
		// compared here.
		return EloListUtils.safeIsEmpty(regimesFiscais) ? Boolean.FALSE : Boolean.TRUE;
	}

}
