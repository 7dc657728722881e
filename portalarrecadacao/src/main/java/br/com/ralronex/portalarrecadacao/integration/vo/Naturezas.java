/*
 * Holds the list of natures of an alvará request and answers membership questions about it.
 * getNaturezas creates the list on demand, and setNaturezas appends to it. The has* checks compare
 * entries by getValue().
 */
package br.com.ralronex.portalarrecadacao.integration.vo;

import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.util.list.EloListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Naturezas implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private static Log logger = LogFactory.getLog(Naturezas.class);

	/**
	 * Each Naturezas instance has its own list, and its checks read only that list.
	 */
	List<NaturezaSolicitacaoAlvaraEnum> naturezasList = null;

	/**
	 * A null or empty list is replaced by a new empty one, so callers never receive null.
	 */
	public List<NaturezaSolicitacaoAlvaraEnum> getNaturezas() {
		if (EloListUtils.safeIsEmpty(naturezasList)) {
			naturezasList = new ArrayList<NaturezaSolicitacaoAlvaraEnum>(7);
		}
		return naturezasList;
	}
	
	/**
	 * The given natures are appended to any existing list, and duplicates are kept. Called with no
	 * arguments, it replaces the list with a new empty one, which drops earlier entries.
	 */
	public List<NaturezaSolicitacaoAlvaraEnum> setNaturezas(NaturezaSolicitacaoAlvaraEnum... naturezas) {
		List<NaturezaSolicitacaoAlvaraEnum> asList = Arrays.asList(naturezas);
		if (EloListUtils.safeIsEmpty(asList) || naturezasList == null) {
			naturezasList = new ArrayList<NaturezaSolicitacaoAlvaraEnum>(7);
		}
		naturezasList.addAll(asList);
		return naturezasList;
	}

	/**
	 * True only when the list holds exactly MUDANCA_RAZAO_SOCIAL, or exactly MUDANCA_RAZAO_SOCIAL
	 * together with ALTERACAO_SOCIOS.
	 */
	public boolean isAlteracaoRazaoOuRazaoESocio() {
		if (hasOnlyNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL)
				|| hasOnlyNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL,
						NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS)) {
			return true;
		} else {
			return false;
		}
	}

	public boolean hasAnyNaturezas(NaturezaSolicitacaoAlvaraEnum... naturezas) {
		for (NaturezaSolicitacaoAlvaraEnum naturezaEnum : naturezas) {
			for (NaturezaSolicitacaoAlvaraEnum n : getNaturezas()) {
				if (naturezaEnum.getValue().equals(n.getValue())) {
					return true;
				}
			}
		}

		return false;
	}

	public boolean hasOnlyNaturezas(NaturezaSolicitacaoAlvaraEnum... naturezas) {
		// The list size is compared with the argument count, then each argument is checked for
		// membership. For a list [A, B], both (A, B) and (A, A) return true, while (A) returns
		// false.
		if (naturezas.length == getNaturezas().size()) {
			for (NaturezaSolicitacaoAlvaraEnum naturezaEnum : naturezas) {
				if (!hasAnyNaturezas(naturezaEnum)) {
					return false;
				}
			}
			return true;
		} else {
			return false;
		}
	}

	private void addNatureza(NaturezaSolicitacaoAlvaraEnum newNatureza) {
		if (!(naturezasList != null && naturezasList.contains(newNatureza))) {
			getNaturezas().add(newNatureza);
		}
	}
}
