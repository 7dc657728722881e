/*
 * Converts between a selected alvara address entity and its full address text, resolving the text
 * back to an entity through the facade bean.
 */
package br.com.ralronex.portalarrecadacao.converter;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.facade.FacadeEnderecoCadastroAlvara;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.EnderecoCadastroAlvaraEntity;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.FacesConverter;

@FacesConverter(value = "enderecoConverter")
public class EnderecoConverter extends EloLogger implements Converter {

	@Override
	public Object getAsObject(FacesContext context, UIComponent component, String value) {
		try {
			
			// The lookup key is the same full text that getAsString renders, so the two must stay
			// consistent. A null or empty value is handed to the facade unchanged.
			return SpringContext.getBean(FacadeEnderecoCadastroAlvara.class).getEnderecoPorDescricao(value);
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			// A lookup failure is logged and treated as no selection.
			return null;
		}
	}

	@Override
	public String getAsString(FacesContext context, UIComponent component, Object value) {
		// null renders as an empty string instead of failing the cast.
		if (value == null) {
			return "";
		}
		EnderecoCadastroAlvaraEntity endereco = (EnderecoCadastroAlvaraEntity) value;
		return endereco.getEnderecoCompleto();
	}
}
