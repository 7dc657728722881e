package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;

public class Cliente implements EntityDef {
}
