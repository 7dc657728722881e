/*
 * Audit operation kinds, each carrying the integer stored as the operation type.
 */
package br.com.ralronex.syslog;

public enum Operacao {
	INSERT(1),
	UPDATE(2),
	DELETE(3);

	int valor;

	Operacao(int valor) {
		this.valor = valor;
	}

	public int intValue() {
		return valor;
	}
}
