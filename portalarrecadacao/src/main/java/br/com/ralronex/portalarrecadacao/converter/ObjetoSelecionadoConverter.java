package br.com.ralronex.portalarrecadacao.converter;

import java.util.HashMap;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.FacesConverter;

/**
 * Hands back the very object a select or autocomplete offered (an event, a neighbourhood, a street): each
 * offered object is kept in the component's attributes under the key rendered for it.
 */
@FacesConverter(value = "objetoSelecionadoConverter")
public class ObjetoSelecionadoConverter implements Converter {

	private static final String OBJETOS = ObjetoSelecionadoConverter.class.getName();

	@Override
	public Object getAsObject(FacesContext context, UIComponent component, String value) {
		return value == null || value.isEmpty() ? null : objetos(component).get(value);
	}

	@Override
	public String getAsString(FacesContext context, UIComponent component, Object value) {
		if (value == null || "".equals(value)) {
			return "";
		}
		String chave = Integer.toHexString(System.identityHashCode(value));
		objetos(component).put(chave, value);
		return chave;
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> objetos(UIComponent component) {
		Map<String, Object> objetos = (Map<String, Object>) component.getAttributes().get(OBJETOS);
		if (objetos == null) {
			objetos = new HashMap<>();
			component.getAttributes().put(OBJETOS, objetos);
		}
		return objetos;
	}
}
