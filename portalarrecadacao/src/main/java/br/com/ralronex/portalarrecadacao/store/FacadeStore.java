/*
 * Keeps one lazily created, serializable instance handed out by a synchronized getInstance. The
 * class holds no other state or behaviour.
 */
package br.com.ralronex.portalarrecadacao.store;

import java.io.Serializable;

import org.springframework.stereotype.Component;

@Component
public class FacadeStore implements Serializable {

	private static final long serialVersionUID = 1L;
	private static FacadeStore instance;

	public static synchronized FacadeStore getInstance() {
		if (instance == null) {
			instance = new FacadeStore();
		}
		return instance;
	}

	private FacadeStore() {

	}

}
