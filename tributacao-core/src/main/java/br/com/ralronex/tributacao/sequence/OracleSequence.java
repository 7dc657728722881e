/*
 * Oracle implementation of Sequence: every overload fetches the next value through
 * EloSqlUtils.nextOracleSequence. The deprecated overloads ignore the passed EloDaoSupport and
 * forward to their counterparts without it, and the file-sequence method also records its result
 * in the field.
 */
package br.com.ralronex.tributacao.sequence;

import br.com.ralronex.daoSupport.EloDaoSupport;
import br.com.ralronex.util.sql.EloSqlUtils;
import br.com.ralronex.util.sql.Modulo;

import org.springframework.stereotype.Component;

@Component
public class OracleSequence extends Sequence {
	/**
	 * Written only by getNextSequenceEloArquivo and setSequence. The other getNextSequence
	 * overloads leave it unchanged.
	 */
	private Long sequence;

	@Override
	@Deprecated
	public Long getNextSequence(EloDaoSupport daoSupport, Modulo modulo, String nomeGerador) {
		// daoSupport is never read, so any value, including null, gives the same result.
		return getNextSequence(modulo, nomeGerador);
	}

	@Override
	@Deprecated
	public Long getNextSequence(EloDaoSupport daoSupport, Modulo modulo, String nomeGerador, String exercicio) {
		return getNextSequence(modulo, nomeGerador, exercicio);
	}

	@Override
	public Long getNextSequence(String sequence) {
		return EloSqlUtils.nextOracleSequence(sequence);
	}

	@Override
	public Long getNextSequence(Modulo modulo, String nomeGerador) {
		return EloSqlUtils.nextOracleSequence(modulo, nomeGerador);
	}

	@Override
	public Long getNextSequence(Modulo modulo, String nomeGerador, String exercicio) {
		// exercicio is passed through to EloSqlUtils with the module and generator name.
		return EloSqlUtils.nextOracleSequence(modulo, nomeGerador, exercicio);
	}
	
	@Override
	public Long getNextSequenceEloArquivo() {
		String seq = "eloarquivo.gen_eloarquivo";
		// The value is also stored in the field, so getSequence returns the last file sequence
		// fetched by this bean.
		Long next = EloSqlUtils.nextOracleSequence(seq);
		sequence = next;
		
		return next;  
	}

	/**
	 * @return the sequence
	 */
	public Long getSequence() {
		return sequence;
	}

	/**
	 * @param sequence the sequence to set
	 */
	public void setSequence(Long sequence) {
		this.sequence = sequence;
	}
	
}
