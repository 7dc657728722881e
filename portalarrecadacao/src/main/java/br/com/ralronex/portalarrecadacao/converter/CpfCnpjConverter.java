/*
 * Shows a stored CPF or CNPJ with its display mask, picking the format by length, and passes
 * submitted text back unchanged.
 */
package br.com.ralronex.portalarrecadacao.converter;

import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.util.exceptions.FormatError;
import br.com.ralronex.util.string.EloStringUtils;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.FacesConverter;

@FacesConverter(value = "cpfCnpjConverter")
public class CpfCnpjConverter extends EloLogger implements Converter {

	@Override
	public Object getAsObject(FacesContext context, UIComponent component, String value) {
		// Submitted text comes back exactly as typed, mask included, because nothing strips it
		// here.
		return value;
	}

	@Override
	public String getAsString(FacesContext context, UIComponent component, Object value) {
		String documento = (String) value;
		if (documento == null) {
			return "";
		}
		try {
			// Length is tested before trimming, so only an 11-character value gets the CPF format
			// and only a 14-character one the CNPJ format; any other length is returned
			// unformatted.
			if (documento.length() == 11) {
				documento = EloStringUtils.formatCpf(EloStringUtils.safeTrim(documento));
			} else if (documento.length() == 14) {
				documento = EloStringUtils.formatCnpj(EloStringUtils.safeTrim(documento));
			}
		} catch (FormatError e) {
			// documento is reassigned only on success, so a FormatError returns the raw string.
			logger.error(e.getMessage(), e);
		}
		return documento;
	}
}
