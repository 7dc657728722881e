package br.com.ralronex.portalarrecadacao.converter;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.component.UISelectItems;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.FacesConverter;
import javax.faces.model.SelectItem;

/**
 * Selects an object (an entity, a domain object) from the list a select component offers: the text sent to the page
 * is the object's position in that list, and the position posted back gives the object of the list the controller
 * holds at that moment.
 */
@FacesConverter(value = "itemListaConverter")
public class ItemListaConverter implements Converter {

	@Override
	public Object getAsObject(FacesContext context, UIComponent component, String value) {
		if (value == null || value.isEmpty()) {
			return null;
		}
		List<Object> itens = itens(component);
		int indice = Integer.parseInt(value);
		return indice >= 0 && indice < itens.size() ? itens.get(indice) : null;
	}

	@Override
	public String getAsString(FacesContext context, UIComponent component, Object value) {
		if (value == null) {
			return "";
		}
		int indice = itens(component).indexOf(value);
		return indice < 0 ? "" : String.valueOf(indice);
	}

	private List<Object> itens(UIComponent component) {
		List<Object> itens = new ArrayList<>();
		for (UIComponent filho : component.getChildren()) {
			if (filho instanceof UISelectItems) {
				Object valor = ((UISelectItems) filho).getValue();
				if (valor instanceof Collection) {
					itens.addAll((Collection<?>) valor);
				} else if (valor != null && valor.getClass().isArray()) {
					for (int i = 0; i < Array.getLength(valor); i++) {
						itens.add(Array.get(valor, i));
					}
				}
			}
		}
		for (int i = 0; i < itens.size(); i++) {
			if (itens.get(i) instanceof SelectItem) {
				itens.set(i, ((SelectItem) itens.get(i)).getValue());
			}
		}
		return itens;
	}

}
