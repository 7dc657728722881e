package br.com.ralronex.tributacao.sequence;

import br.com.ralronex.daoSupport.EloDaoSupport;
import br.com.ralronex.util.sql.Modulo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang.NotImplementedException;
import org.springframework.stereotype.Component;

/**
 * Implementação preparada para geração de sequences, apenas para o banco de
 * dados H2. Essa classe deve ser usada apenas para execução dos testes.
 */
@Component
public class H2SequenceStub extends Sequence {
	/**
	 * The map is static, so all instances and all tests in the JVM share the counters. Values
	 * carry over between tests unless setSequence resets them.
	 */
	private static final Map<String, Long> MAPA_SEQUENCIA = new HashMap<String, Long>();
	private static final AtomicInteger ID_ELO_ARQUIVO = new AtomicInteger();

	@Override
	public Long getNextSequence(EloDaoSupport daoSupport, Modulo modulo, String nomeGerador) {
		return getProximoNumero(nomeGerador);
	}

	@Override
	public Long getNextSequence(EloDaoSupport daoSupport, Modulo modulo, String nomeGerador, String exericio) {
		return getProximoNumero(nomeGerador);
	}

	@Override
	public Long getNextSequence(Modulo modulo, String nomeGerador) {
		return getProximoNumero(nomeGerador);
	}

	@Override
	public Long getNextSequence(Modulo modulo, String nomeGerador, String exercicio) {
		return getProximoNumero(nomeGerador);
	}

	private Long getProximoNumero(String nomeGerador) {
		// A new generator starts at 100000, so its first returned value is 100001.
		if (!MAPA_SEQUENCIA.containsKey(nomeGerador)) {
			MAPA_SEQUENCIA.put(nomeGerador, 100000L);
		}
		// Incrementa o valor atual do mapa, pois, o banco de dados assume
		// para o próximo valor da sequence dele
		MAPA_SEQUENCIA.put(nomeGerador, MAPA_SEQUENCIA.get(nomeGerador) + 1L);
		// Module and exercicio are ignored, so generators with the same name share one counter.
		return MAPA_SEQUENCIA.get(nomeGerador);
	}

	/**
	 * Método que replica o mesmo comportamento do ALTER SEQUENCE XXX RESTART
	 * WITH 1
	 * 
	 * @param nomeGerador Gerador que deseja-se facilitar a manipulação dos valores.
	 * @param valor       Valor inicial ou o valor que deseja-se definir como
	 *                    atual/último.
	 */
	public void setSequence(String nomeGerador, Long valor) {
		// The next call returns valor + 1. For example, setSequence("x", 0L) makes the next value
		// 1.
		MAPA_SEQUENCIA.put(nomeGerador, valor);
	}

	@Override
	public Long getNextSequence(String sequenceName) {
		/*
		 * Implementar considerando requisitos de negócio para esse cenário.
		 */
		throw new NotImplementedException("Método ainda não foi implementado");
	}

	@Override
	public Long getNextSequenceEloArquivo() {
		// This counter is separate from the named generators and returns 1 on its first call.
		return new Long(ID_ELO_ARQUIVO.addAndGet(1));
	}

}
