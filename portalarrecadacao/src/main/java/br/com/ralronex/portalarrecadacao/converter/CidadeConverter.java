package br.com.ralronex.portalarrecadacao.converter;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.facade.FacadeCadastroMobiliario;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.CidadeEntity;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.FacesConverter;

@FacesConverter(value = "cidadeConverter")
public class CidadeConverter extends EloLogger implements Converter {

	/**
	 * An empty or null value yields null, meaning no selection. Any other value must parse as a
	 * long, because only BaseException from the lookup is caught. A
	 * failed lookup is logged and yields null, meaning no selection.
	 */
	@Override
	public Object getAsObject(FacesContext context, UIComponent component, String value) {
		try {
			if (value == null || value.isEmpty()) {
				return null;
			}
			long id = Long.parseLong(value);
			return SpringContext.getBean(FacadeCadastroMobiliario.class).buscaCidadePorId(id);
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			return null;
		}
	}

	@Override
	public String getAsString(FacesContext context, UIComponent component, Object value) {
		// Null or empty renders as "", showing no selection. Otherwise the id is rendered, which
		// getAsObject parses back into the entity.
		if (value != null && !value.equals("")) {
			CidadeEntity cidade = (CidadeEntity) value;
			return cidade.getId().toString();
		}
		return "";
	}
}
