/*
 * Sequence implementation that delegates number generation to EloSqlUtils.nextSequence for the
 * module-and-generator and module-generator-exercise forms, ignoring the deprecated daoSupport
 * argument. The deprecated exercise overload, the plain-name form and the file-id form throw
 * NotImplementedException.
 */
package br.com.ralronex.tributacao.sequence;

import br.com.ralronex.daoSupport.EloDaoSupport;
import br.com.ralronex.util.sql.EloSqlUtils;
import br.com.ralronex.util.sql.Modulo;

import org.apache.commons.lang.NotImplementedException;
import org.springframework.stereotype.Component;

@Component
public class SqlServerSequence extends Sequence {

    /**
     * final on these overrides stops subclasses from replacing the delegation.
     */
    @Override
    @Deprecated
    public final Long getNextSequence(EloDaoSupport daoSupport, Modulo modulo, String nomeGerador) {
        return EloSqlUtils.nextSequence(modulo, nomeGerador);
    }

    @Override
    @Deprecated
    public final Long getNextSequence(EloDaoSupport daoSupport, Modulo modulo, String nomeGerador, String exericio) {
        throw new NotImplementedException("Método ainda não foi implementado");
    }

    @Override
    public final Long getNextSequence(Modulo modulo, String nomeGerador) {
        return EloSqlUtils.nextSequence(modulo, nomeGerador);
    }

    @Override
    public final Long getNextSequence(Modulo modulo, String nomeGerador, String exercicio) {
        return EloSqlUtils.nextSequence(modulo, nomeGerador, exercicio);
    }

	/**
	 * Not final, unlike the delegating overloads, so a subclass could supply it.
	 */
	@Override
	public Long getNextSequence(String sequenceName) {
		throw new NotImplementedException("Método ainda não foi implementado");
	}

	@Override
	public Long getNextSequenceEloArquivo() {
		throw new NotImplementedException("Método ainda não foi implementado");
	}

}
