package br.com.ralronex.portalarrecadacao.converter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.component.UISelectItems;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.FacesConverter;

/**
 * For a select whose f:selectItems holds the objects themselves (itemValue="#{item}"): the text of a
 * value is its position in that list, found by equals, and the text turns back into the list's item.
 */
@FacesConverter(value = "itemListaConverter")
public class ItemListaConverter implements Converter {

	@Override
	public Object getAsObject(FacesContext context, UIComponent component, String value) {
		if (value == null || value.isEmpty()) {
			return null;
		}
		List<?> itens = itens(component);
		int indice = Integer.parseInt(value);
		return indice < itens.size() ? itens.get(indice) : null;
	}

	@Override
	public String getAsString(FacesContext context, UIComponent component, Object value) {
		if (value == null || "".equals(value)) {
			return "";
		}
		int indice = itens(component).indexOf(value);
		return indice < 0 ? "" : String.valueOf(indice);
	}

	private List<?> itens(UIComponent component) {
		for (UIComponent filho : component.getChildren()) {
			if (filho instanceof UISelectItems && ((UISelectItems) filho).getValue() instanceof Collection) {
				return new ArrayList<>((Collection<?>) ((UISelectItems) filho).getValue());
			}
		}
		return Collections.emptyList();
	}
}
