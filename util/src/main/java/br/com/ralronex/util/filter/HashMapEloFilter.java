package br.com.ralronex.util.filter;

import br.com.ralronex.util.map.EloHashMap;

import java.util.List;

/**
 * Classe de conveniência para criar {@link EloHashMap} com {@link EloFilter}
 */
public class HashMapEloFilter extends EloHashMap {

    private static final long serialVersionUID = -8806779239771072620L;

    /**
     * Hands the filter list straight to the EloHashMap constructor, unchanged.
     */
    public HashMapEloFilter(List<EloFilter> eloFilters) {
	super(eloFilters);
    }

}
