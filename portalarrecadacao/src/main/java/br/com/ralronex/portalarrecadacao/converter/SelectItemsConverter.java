package br.com.ralronex.portalarrecadacao.converter;

import java.util.ArrayList;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.FacesConverter;

import com.sun.faces.renderkit.RenderKitUtils;

/**
 * For a select whose items are the objects themselves (f:selectItems var="x" itemValue="#{x}"): an
 * item is written as its place in the component's own list of select items, as JSF reads them
 * (f:selectItem and f:selectItems, each item's itemValue), and read back as the item at that place,
 * so the chosen object is the one the list holds. The place stays the same when the list is restored
 * with the flow scope in the next request, where an item's toString() (an identity hash) may not.
 * An empty value (no selection) is written as "" and read back as null.
 */
@FacesConverter(value = "selectItemsConverter")
public class SelectItemsConverter implements Converter {

	@Override
	public Object getAsObject(FacesContext context, UIComponent component, String value) {
		List<Object> itens = itens(context, component);
		try {
			int posicao = Integer.parseInt(value);
			return posicao >= 0 && posicao < itens.size() ? itens.get(posicao) : null;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	@Override
	public String getAsString(FacesContext context, UIComponent component, Object value) {
		if (value == null || "".equals(value)) {
			return "";
		}
		List<Object> itens = itens(context, component);
		for (int i = 0; i < itens.size(); i++) {
			if (itens.get(i) == value) {
				return String.valueOf(i);
			}
		}
		int posicao = itens.indexOf(value);
		return posicao < 0 ? "" : String.valueOf(posicao);
	}

	private List<Object> itens(FacesContext context, UIComponent component) {
		List<Object> itens = new ArrayList<>();
		RenderKitUtils.getSelectItems(context, component).forEachRemaining(item -> itens.add(item.getValue()));
		return itens;
	}
}
