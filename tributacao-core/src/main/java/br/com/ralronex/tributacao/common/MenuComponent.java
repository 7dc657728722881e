/*
 * Serializable map from menu keys to an active flag, used to record and query which menu entries
 * are enabled.
 */
package br.com.ralronex.tributacao.common;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MenuComponent implements Serializable {

	private static final long serialVersionUID = 6925521911544670159L;

	private Map<String, Boolean> menu = new HashMap<String, Boolean>();

	/**
	 * A null map left by setMenu is replaced with an empty one, so adicionarMenu and isMenuAtivo
	 * never see null.
	 */
	public Map<String, Boolean> getMenu() {
		if (menu == null) {
			menu = new HashMap<String, Boolean>();
		}
		return menu;
	}

	public void setMenu(Map<String, Boolean> menu) {
		this.menu = menu;
	}

	public void adicionarMenu(String menu, Boolean ativo) {
		getMenu().put(menu, ativo);
	}

	public boolean isMenuAtivo(String menu) {
		Boolean menuAtivo = getMenu().get(menu);
		// A missing key, a null value and false all count as inactive.
		return menuAtivo != null && menuAtivo == true;
	}

}
