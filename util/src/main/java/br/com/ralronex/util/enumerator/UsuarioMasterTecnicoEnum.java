/*
 * Enum of two user kinds; isUsuarioTecnicoOuMaster matches either name ignoring case, returning
 * false for null.
 */
package br.com.ralronex.util.enumerator;

public enum UsuarioMasterTecnicoEnum {
	MASTER, TECNICO;

	public static boolean isUsuarioTecnicoOuMaster(final String usuario) {
		return MASTER.name().equalsIgnoreCase(usuario) || TECNICO.name().equalsIgnoreCase(usuario);
	}

}
