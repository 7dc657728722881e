/*
 * Reads the building segments of a property register through Hibernate criteria, keyed on the
 * register's type and code. One method returns those segments. The other sums their built areas
 * and checks whether a proposed area fits within that total.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioSegmentoEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioSegmentoPK;
import br.com.ralronex.tributacao.domain.aise.TipoSegmentoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryImobiliarioSegmento;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryImobiliarioSegmento")
public class DaoImobiliarioSegmento extends DaoHibernate<CadastroImobiliarioSegmentoEntity, CadastroImobiliarioSegmentoPK> implements RepositoryImobiliarioSegmento {
	
	private static final long serialVersionUID = 1L;
	
	public DaoImobiliarioSegmento() {
		super(CadastroImobiliarioSegmentoEntity.class);
	}
	
	@Override
	public List<CadastroImobiliarioSegmentoEntity> getImobiliarioSegmentoPorCadastroImobiliairo(CadastroGeralAiseEntity cadastroGeral){
		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroImobiliarioSegmentoEntity.class)
				.add(Restrictions.eq("id.cadastroImobiliario.id.tipo", cadastroGeral.getId().getTipo()))
				.add(Restrictions.eq("id.cadastroImobiliario.id.codigo", cadastroGeral.getId().getCodigo()));
		
		return findByCriteria(criteria);
	}
	
	@Override
	public boolean validaSegmentoPorArea(CadastroImobiliarioEntity cadastroImobiliario, TipoSegmentoEntity tipoSegmento, BigDecimal area) {
		// Segments are matched by the two key parts of the property register, the same pair used
		// by the lookup above.
		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroImobiliarioSegmentoEntity.class)
				.add(Restrictions.eq("id.cadastroImobiliario.id.tipo", cadastroImobiliario.getId().getTipo()))
				.add(Restrictions.eq("id.cadastroImobiliario.id.codigo", cadastroImobiliario.getId().getCodigo()));
		List<CadastroImobiliarioSegmentoEntity> listaImobSegmento = findByCriteriaAny(criteria);
		
		BigDecimal areaTotal = BigDecimal.ZERO;
		for(CadastroImobiliarioSegmentoEntity imobSegmento : listaImobSegmento) {
			areaTotal = areaTotal.add(imobSegmento.getAreaConstruida());
		}
		
		// Both sides are rounded to two decimals with HALF_UP before the comparison, and only an
		// area strictly greater than the total fails. For example, segments of 50.004 and 30.001
		// sum to 80.005, which rounds to 80.01, so an area of 80.01 passes and 80.02 returns
		// false. With no segments the total is zero, so any positive area fails.
		if(area.setScale(2, RoundingMode.HALF_UP).compareTo(areaTotal.setScale(2, RoundingMode.HALF_UP)) > 0) {			
			return false;
		}
		return true;
	}
	
}
