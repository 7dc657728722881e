package br.com.ralronex.portalarrecadacao.converter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import javax.faces.component.UIComponent;
import javax.faces.component.UISelectItems;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.FacesConverter;
import javax.faces.model.SelectItem;

/**
 * For a select whose items are the objects themselves (f:selectItems var="x" itemValue="#{x}"): an
 * item is written as its toString() and read back as the item of the component's own list that is
 * written the same way, so the chosen object is the one the list holds.
 */
@FacesConverter(value = "selectItemsConverter")
public class SelectItemsConverter implements Converter {

	@Override
	public Object getAsObject(FacesContext context, UIComponent component, String value) {
		for (Object item : itens(component)) {
			if (getAsString(context, component, item).equals(value)) {
				return item;
			}
		}
		return null;
	}

	@Override
	public String getAsString(FacesContext context, UIComponent component, Object value) {
		return Objects.toString(value == null ? null : value.toString(), "");
	}

	private List<Object> itens(UIComponent component) {
		List<Object> itens = new ArrayList<>();
		for (UIComponent filho : component.getChildren()) {
			if (filho instanceof UISelectItems) {
				Object valor = ((UISelectItems) filho).getValue();
				Collection<?> lista = valor instanceof Object[] ? Arrays.asList((Object[]) valor) : (Collection<?>) valor;
				if (lista != null) {
					lista.forEach(item -> itens.add(item instanceof SelectItem ? ((SelectItem) item).getValue() : item));
				}
			}
		}
		return itens;
	}
}
