/*
 * Tests how Sequence chooses a generator for the configured database and how PostgreSequence
 * creates and reads sequences. The first test builds a Spring context with a SpringContext bean, a
 * stub generator and a databaseType string. It then looks the generator up both by the configured
 * name and by an explicit one. The second test drives PostgreSequence against dynamic-proxy JDBC
 * objects that record each SQL text and bound parameter, so the exact order of statements can be
 * compared.
 */
package br.com.ralronex.tributacao.sequence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.ralronex.daoSupport.EloDaoSupport;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.util.sql.Modulo;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.jdbc.Work;
import org.junit.Test;
import org.springframework.context.support.StaticApplicationContext;

public class SequenceTest {

	@Test
	public void escolheOGeradorDoBancoConfigurado() {
		StaticApplicationContext context = new StaticApplicationContext();
		context.registerSingleton("springContext", SpringContext.class);
		context.registerSingleton("h2SequenceStub", H2SequenceStub.class);
		context.getBeanFactory().registerSingleton("databaseType", "H2");
		// The context is refreshed before any lookup and closed in finally, so a failing assertion
		// does not leave it open.
		context.refresh();
		try {
			Sequence sequence = Sequence.getInstance();
			// The no-argument lookup must return the very bean registered in the context, and the
			// named lookup must return the same instance.
			assertSame(context.getBean(H2SequenceStub.class), sequence);
			assertSame(sequence, Sequence.getInstance("H2"));
			try {
				Sequence.getInstance("Firebird");
				fail();
			} catch (IllegalArgumentException e) {
				// An unknown name fails, and the message ends with the list of accepted names.
				assertTrue(e.getMessage().endsWith("[[ORACLE, POSTGRESSQL, SQLSERVER, H2]]"));
			}
		} finally {
			context.close();
		}
	}

	@Test
	public void postgresCriaASequenceQueFaltaEDepoisUsaNextval() throws Exception {
		final List<String> comandos = new ArrayList<String>();
		// One-element arrays let the lambda below read and change values that the test body sets.
		final boolean[] existe = { false };
		final int[] linhas = { 0 };
		// One handler serves the connection, statement and result set proxies, because each new
		// proxy reuses this handler, so a single switch answers calls on all three.
		InvocationHandler jdbc = (proxy, method, args) -> {
			switch (method.getName()) {
			case "prepareStatement":
				comandos.add((String) args[0]);
				return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { PreparedStatement.class }, Proxy.getInvocationHandler(proxy));
			case "setString":
				comandos.add("? = " + args[1]);
				return null;
			case "executeQuery":
				// Each query yields one row when existe is true and none when it is false; linhas
				// counts the rows still left for next.
				linhas[0] = existe[0] ? 1 : 0;
				return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { ResultSet.class }, Proxy.getInvocationHandler(proxy));
			case "next":
				// Post-decrement: with linhas at 1, the first next returns true and the second
				// returns false.
				return linhas[0]-- > 0;
			case "getLong":
				return 42L;
			case "executeUpdate":
				return 0;
			default:
				return null;
			}
		};
		final Connection conexao = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Connection.class }, jdbc);
		// The DAO support proxy runs whatever Work comes as the first argument directly on the
		// fake connection.
		EloDaoSupport daoSupport = (EloDaoSupport) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { EloDaoSupport.class },
				(proxy, method, args) -> {
					((Work) args[0]).execute(conexao);
					return null;
				});
		PostgreSequence sequence = new PostgreSequence();
		// The private field is set by reflection, so renaming it in PostgreSequence breaks this
		// test.
		Field campo = PostgreSequence.class.getDeclaredField("eloDaoSupport");
		campo.setAccessible(true);
		campo.set(sequence, daoSupport);

		// No relation is found, so the expected statements create the sequence starting at 2 and
		// the call returns 1.
		assertEquals(Long.valueOf(1), sequence.getNextSequence(Modulo.TRIBUTOS, "GUIA"));
		existe[0] = true;
		// The extra argument is appended to the name, giving S38NOTA2024. The relation now exists,
		// so nextval runs and the stubbed 42 comes back.
		assertEquals(Long.valueOf(42), sequence.getNextSequence(Modulo.MAISISS, "NOTA", "2024"));

		List<String> esperados = new ArrayList<String>();
		// Expected order for each call: the existence query, then its bound upper-case name, then
		// either the create statement or the nextval query.
		esperados.add("SELECT RELNAME FROM PG_CLASS WHERE UPPER(RELNAME) = ?");
		esperados.add("? = S05GUIA");
		esperados.add("Create Sequence s05GUIA start 2");
		esperados.add("SELECT RELNAME FROM PG_CLASS WHERE UPPER(RELNAME) = ?");
		esperados.add("? = S38NOTA2024");
		esperados.add("Select NextVal('S38NOTA2024') as vsequencia");
		assertEquals(esperados, comandos);
	}

}
